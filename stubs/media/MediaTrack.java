// Stand-in for the onplayer library's MediaTrack (an audio or subtitle track of the loaded stream).
package media;

public final class MediaTrack {
    private final String id;
    private final String language;

    public MediaTrack(String id, String language) {
        this.id = id;
        this.language = language;
    }

    public String getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }
}
