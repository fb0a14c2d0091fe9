/*
 * Runnable that passes a channel key captured at construction to onStatusCode on the dispatcher's
 * listener, deferring that call to whichever thread runs it.
 */
package app.cast.media;

final class ChannelDispatchTask implements Runnable {
    private final MessageDispatcher dispatcher;
    private final int channelKey;

    ChannelDispatchTask(DispatchingListener owner, MessageDispatcher dispatcher, int channelKey) {
        this.dispatcher = dispatcher;
        this.channelKey = channelKey;
    }

    @Override
    public final void run() {
        this.dispatcher.listener.onStatusCode(this.channelKey);
    }
}
