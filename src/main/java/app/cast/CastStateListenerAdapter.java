package app.cast;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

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
    public final IObjectWrapper getWrappedState() {
        // Wraps the callback, not this adapter, so the remote side receives the forwarding target.
        return ObjectWrapper.wrap(callback);
    }
}
