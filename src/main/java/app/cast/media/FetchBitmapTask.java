/*
 * Binder interface for fetching a Bitmap by Uri. Its nested stub base class offers asInterface,
 * which turns an IBinder into a FetchBitmapTask.
 */
package app.cast.media;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface FetchBitmapTask extends IInterface {

  Bitmap fetchBitmap(Uri uri) throws RemoteException;

  abstract class BitmapTaskStub extends RemoteInterfaceStub implements FetchBitmapTask {

    /**
     * A null binder yields null. A binder whose local interface already implements FetchBitmapTask
     * is returned directly; any other binder is wrapped in a FetchBitmapTaskProxy.
     */
    public static FetchBitmapTask asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      }
      IInterface iface = binder
          .queryLocalInterface("com.google.android.gms.cast.framework.media.internal.IFetchBitmapTask");
      if (iface instanceof FetchBitmapTask) {
        return (FetchBitmapTask) iface;
      }
      return new FetchBitmapTaskProxy(binder);
    }

    protected BitmapTaskStub() {
      super("com.google.android.gms.cast.framework.media.internal.IFetchBitmapTask");
    }

  }

}
