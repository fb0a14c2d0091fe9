/*
 * Receiving side of the bitmap-progress binder interface. Incoming transactions are decoded by
 * code into calls on the abstract methods, which subclasses such as BitmapProgressListener
 * implement.
 */
package app.cast.media;

import android.os.Parcel;

public abstract class BitmapProgressPublisherStub extends RemoteInterfaceStub implements
    BitmapProgressPublisher {

  public BitmapProgressPublisherStub() {
    super("com.google.android.gms.cast.framework.media.internal.IFetchBitmapTaskProgressPublisher");
  }

  @Override
  protected final boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags) {
    // Unknown codes return false; both known codes write a no-exception reply and return true.
    switch (code) {
      case 1: {
        // Values must be read in the order they were written: current first, then max.
        long current = data.readLong();
        long max = data.readLong();
        onProgress(current, max);
        reply.writeNoException();
        break;
      }
      case 2: {
        // The subclass's result is discarded, and the reply carries the fixed constant instead.
        getInterfaceVersion();
        reply.writeNoException();
        reply.writeInt(12451009);
        break;
      }
      default:
        return false;
    }
    return true;
  }

}
