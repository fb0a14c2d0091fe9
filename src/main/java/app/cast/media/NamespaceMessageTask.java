/*
 * Delivers one received message to the callback registered for its namespace, which it looks up in
 * the dispatcher's namespaceChannels map.
 */
package app.cast.media;

import com.google.android.gms.cast.Cast;

final class NamespaceMessageTask implements Runnable {
    private final MessageDispatcher dispatcher;
    private final String namespace;
    private final String payload;

    NamespaceMessageTask(DispatchingListener owner, MessageDispatcher dispatcher, String namespace, String payload) {
        this.dispatcher = dispatcher;
        this.namespace = namespace;
        this.payload = payload;
    }

    @Override
    public final void run() {
        Cast.MessageReceivedCallback channel;
        // Only the lookup holds the map's lock; the callback runs after the lock is released, so a
        // callback that changes channels on the same map does not run inside this block.
        synchronized (this.dispatcher.namespaceChannels) {
            channel = (Cast.MessageReceivedCallback) this.dispatcher.namespaceChannels.get(this.namespace);
        }
        if (channel != null) {
            channel.onMessageReceived(this.dispatcher.castDevice, this.namespace, this.payload);
        } else {
            // Messages for a namespace with no registered callback are logged and dropped.
            MessageDispatcher.LOGGER.d("Discarded message for unknown namespace '%s'", this.namespace);
        }
    }
}
