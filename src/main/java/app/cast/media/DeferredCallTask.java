/*
 * Runnable that hands a captured SessionRequest to the dispatcher's handleSessionRequest when it
 * runs, so the call happens on whatever thread executes it.
 */
package app.cast.media;

final class DeferredCallTask implements Runnable {
    private final MessageDispatcher dispatcher;
    private final SessionRequest request;

    DeferredCallTask(DispatchingListener owner, MessageDispatcher dispatcher, SessionRequest request) {
        this.dispatcher = dispatcher;
        this.request = request;
    }

    @Override
    public final void run() {
        this.dispatcher.handleSessionRequest(this.request);
    }
}
