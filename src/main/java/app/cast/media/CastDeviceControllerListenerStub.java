/*
 * Receiving side of the device-controller listener binder interface. Each transaction code from 1
 * to 13 maps to one callback. Its arguments are read from the parcel in the order they were
 * written and passed to the abstract methods that subclasses implement. Unlike
 * BitmapProgressPublisherStub, no case writes to the reply parcel, so callers get no result data
 * back.
 */
package app.cast.media;

import android.os.Parcel;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.internal.zzac;

public abstract class CastDeviceControllerListenerStub extends RemoteInterfaceStub implements
    CastDeviceControllerListener {

  public CastDeviceControllerListenerStub() {
    super("com.google.android.gms.cast.internal.ICastDeviceControllerListener");
  }

  @Override
  protected final boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags) {
    // Codes outside 1 to 13 return false to mark the transaction as unhandled; every handled code
    // returns true.
    switch (code) {
      case 1: {
        int standbyState = data.readInt();
        onStandbyStateChanged(standbyState);
        break;
      }
      case 2: {
        // Parcelables are read with ParcelHelper.readTypedObject and the matching CREATOR, then
        // cast to the expected type.
        ApplicationMetadata metadata = (ApplicationMetadata) ParcelHelper.readTypedObject(data, ApplicationMetadata.CREATOR);
        String applicationStatus = data.readString();
        String applicationId = data.readString();
        // Booleans are read through ParcelHelper.readBoolean rather than a plain int read, so the
        // writer must encode them the same way.
        boolean wasLaunched = ParcelHelper.readBoolean(data);
        onApplicationConnected(metadata, applicationStatus, applicationId, wasLaunched);
        break;
      }
      case 3: {
        int reason = data.readInt();
        onApplicationDisconnected(reason);
        break;
      }
      case 4: {
        String namespace = data.readString();
        double volume = data.readDouble();
        boolean mute = ParcelHelper.readBoolean(data);
        onVolumeChanged(namespace, volume, mute);
        break;
      }
      case 5: {
        String namespace = data.readString();
        String text = data.readString();
        onTextMessageReceived(namespace, text);
        break;
      }
      case 6: {
        String namespace = data.readString();
        // createByteArray allocates a new array whose length is taken from the parcel.
        byte[] bytes = data.createByteArray();
        onCustomDataReceived(namespace, bytes);
        break;
      }
      case 7: {
        // Mute state arrives here as an int, unlike the boolean carried by code 4.
        int mute = data.readInt();
        onVolumeMuteChanged(mute);
        break;
      }
      case 8: {
        int state = data.readInt();
        onConnectionStateChanged(state);
        break;
      }
      case 9: {
        int errorCode = data.readInt();
        onSessionError(errorCode);
        break;
      }
      case 10: {
        String namespace = data.readString();
        // Codes 10 and 11 share the same layout, a namespace string followed by a long; code 10
        // adds a trailing int status.
        long messageNumber = data.readLong();
        int statusCode = data.readInt();
        onAsyncResult(namespace, messageNumber, statusCode);
        break;
      }
      case 11: {
        String namespace = data.readString();
        long messageNumber = data.readLong();
        onRequestCompleted(namespace, messageNumber);
        break;
      }
      case 12: {
        StringValueParcelable value =
            (StringValueParcelable) ParcelHelper.readTypedObject(data, StringValueParcelable.CREATOR);
        onIdentifierChanged(value);
        break;
      }
      case 13: {
        // Read with zzac.CREATOR and passed on unchanged.
        zzac request = (zzac) ParcelHelper.readTypedObject(data, zzac.CREATOR);
        onDeviceStatusChanged(request);
        break;
      }
      default:
        return false;
    }
    return true;
  }

}
