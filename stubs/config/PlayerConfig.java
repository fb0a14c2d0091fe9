// Stand-in for the onplayer library's player options (the app names it PlayerConfig and PlayerOptions).
package config;

public final class PlayerConfig {
    private String url;
    private boolean autoPlay;
    private long bufferMs;
    private String userAgent;
    private boolean hardwareDecoding;
    private long timeout;
    private boolean retryOnError;
    private long retryDelay;
    private boolean liveStream;
    private float volume;
    private boolean loop;

    public PlayerConfig(String url, boolean autoPlay, int bufferMs, String userAgent, boolean hardwareDecoding, long timeout,
                        boolean retryOnError, long retryDelay, boolean liveStream, float volume, int mask, Object marker) {
        this.url = (mask & 1) != 0 ? "" : url;
        this.autoPlay = (mask & 2) != 0 || autoPlay;
        this.bufferMs = (mask & 4) != 0 ? 2000 : bufferMs;
        this.userAgent = (mask & 8) != 0 ? null : userAgent;
        this.hardwareDecoding = (mask & 16) == 0 && hardwareDecoding;
        this.timeout = (mask & 32) != 0 ? 10000L : timeout;
        this.retryOnError = (mask & 64) == 0 && retryOnError;
        this.retryDelay = (mask & 128) != 0 ? 3000L : retryDelay;
        this.liveStream = (mask & 256) == 0 && liveStream;
        this.volume = (mask & 512) != 0 ? 100f : volume;
    }

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public boolean getAutoPlay() { return autoPlay; }
    public void setAutoPlay(boolean autoPlay) { this.autoPlay = autoPlay; }
    public void setBufferMs(long bufferMs) { this.bufferMs = bufferMs; }
    public String getUserAgent() { return userAgent; }
    public void setUserAgent(String userAgent) { this.userAgent = userAgent; }
    public void setHardwareDecoding(boolean hardwareDecoding) { this.hardwareDecoding = hardwareDecoding; }
    public long getTimeout() { return timeout; }
    public void setTimeout(long timeout) { this.timeout = timeout; }
    public boolean getRetryOnError() { return retryOnError; }
    public void setRetryOnError(boolean retryOnError) { this.retryOnError = retryOnError; }
    public void setRetry(boolean retry) { this.retryOnError = retry; }
    public long getRetryDelay() { return retryDelay; }
    public void setRetryDelay(long retryDelay) { this.retryDelay = retryDelay; }
    public void setLiveStream(boolean liveStream) { this.liveStream = liveStream; }
    public float getVolume() { return volume; }
    public void setVolume(float volume) { this.volume = volume; }
    public void setLoop(boolean loop) { this.loop = loop; }
}
