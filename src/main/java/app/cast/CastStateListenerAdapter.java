package app.cast;

import app.cast.wrapper.ObjectWrapper;
import app.cast.wrapper.ObjectWrappers;

/**
 * Forwards cast state changes to an {@link IntCallback}.
 */
public final class CastStateListenerAdapter extends CastStateListenerStub {
    
    private final IntCallback callback;
    
    /**
     * Create a new adapter.
     * @param callback the callback to forward changes.
     */
    public CastStateListenerAdapter(IntCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public final int getVersion() {
        // Reported to the remote side as the listener version; the stub's transaction 3 writes the
        // same number, so keep the two in step.
        return 12451009;
    }
    
    @Override
    public final void onStateChanged(int newState) {
        callback.onResult(newState);
    }

    @Override
    public final ObjectWrapper getWrappedState() {
        // Wraps the callback, not this adapter, so the remote side receives the forwarding target.
        return ObjectWrappers.wrap(callback);
    }
}
