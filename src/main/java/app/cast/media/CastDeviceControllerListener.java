/*
 * Binder interface of callbacks about a cast device. It covers standby and connection changes,
 * application connect and disconnect, volume and mute, and text or binary messages arriving on a
 * namespace. It also covers per-message results keyed by namespace and message number, and
 * identifier or device status updates. CastDeviceControllerListenerStub decodes incoming
 * transactions into these calls.
 */
package app.cast.media;

import android.os.IInterface;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.internal.zzac;

public interface CastDeviceControllerListener extends IInterface {

  void onStandbyStateChanged(int state);

  void onApplicationConnected(
      ApplicationMetadata metadata, String applicationStatus, String applicationId, boolean wasLaunched);

  void onApplicationDisconnected(int errorCode);

  void onVolumeChanged(String namespace, double volume, boolean mute);

  void onTextMessageReceived(String namespace, String message);

  void onCustomDataReceived(String namespace, byte[] data);

  void onVolumeMuteChanged(int muteState);

  void onConnectionStateChanged(int state);

  void onSessionError(int errorCode);

  void onAsyncResult(String namespace, long messageNumber, int statusCode);

  void onRequestCompleted(String namespace, long messageNumber);

  void onIdentifierChanged(StringValueParcelable uniqueIdentifier);

  void onDeviceStatusChanged(zzac request);

}
