/*
 * Runnable that passes a captured StringValueParcelable to the dispatcher's handleStringValue when
 * it runs, deferring that call to the executing thread.
 */
package app.cast.media;

final class ProcessTask implements Runnable {
    private final MessageDispatcher dispatcher;
    private final StringValueParcelable request;

    ProcessTask(DispatchingListener owner, MessageDispatcher dispatcher, StringValueParcelable request) {
        this.dispatcher = dispatcher;
        this.request = request;
    }

    @Override
    public final void run() {
        this.dispatcher.handleStringValue(request);
    }
}
