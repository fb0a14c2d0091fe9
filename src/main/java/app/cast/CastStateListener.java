package app.cast;

import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Listener for cast state changes; the stub maps codes 1 to 3 onto these methods.
 */
public interface CastStateListener extends IInterface {

    /**
     * Receives the current cast state.
     *
     * @param state  the new cast state.
     */
    public void onStateChanged(int state);

    public int getVersion();

    /**
     * Answers transaction 1 with this listener as a wrapped object.
     */
    public IObjectWrapper getWrappedState();

}
