package app.cast;

import android.os.IInterface;

import com.google.android.gms.cast.CastDevice;

/**
 * Remote interface of the cast connection controller.
 */
public interface CastConnectionController extends IInterface {

    /**
     * Connect a device.
     *
     * @param id the identifier sent with the device.
     * @param device the device object.
     */
    public void connectDevice(String id, CastDevice device);

    /**
     * Disconnect a device.
     *
     * @param id the identifier of the device to disconnect.
     */
    public void disconnect(String id);

    /**
     * The receiving stub replies to this with a fixed version number.
     */
    public int getVersion();

    public void onConnectionEvent(int event);

    /**
     * Dispatched as transaction 1 with both strings read in order.
     */
    public void sendMessage(String firstValue, String secondValue);

}
