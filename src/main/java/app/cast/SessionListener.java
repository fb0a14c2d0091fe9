/*
 * Callbacks for each stage of a CastSession's life: starting, started or start failed, resuming,
 * resumed or resume failed, suspended, ending and ended. Failures and endings carry an int error
 * code, and suspension carries an int reason.
 */
package app.cast;

public interface SessionListener {
    public void onSessionEnded(CastSession session, int error);

    public void onSessionEnding(CastSession session);

    public void onSessionResumeFailed(CastSession session, int error);

    public void onSessionResumed(CastSession session, boolean wasSuspended);

    public void onSessionResuming(CastSession session, String sessionId);

    public void onSessionStartFailed(CastSession session, int error);

    public void onSessionStarted(CastSession session, String sessionId);

    public void onSessionStarting(CastSession session);

    public void onSessionSuspended(CastSession session, int reason);
}
