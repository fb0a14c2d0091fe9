/*
 * Client-side binder proxy that sends fetchBitmap as transaction 1 and reads the resulting Bitmap
 * from the reply.
 */
package app.cast.media;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class FetchBitmapTaskProxy extends BinderProxy implements FetchBitmapTask {

  FetchBitmapTaskProxy(IBinder binder) {
    super(binder, "com.google.android.gms.cast.framework.media.internal.IFetchBitmapTask");
  }

  @Override
  public final Bitmap fetchBitmap(Uri url) throws RemoteException {
    Parcel parcel = obtainParcel();
    ParcelHelper.writeTypedObject(parcel, url);
    // The reply parcel replaces the request reference and is recycled after the Bitmap has been
    // read from it.
    parcel = transactForResult(1, parcel);
    Bitmap bitmap = (Bitmap) ParcelHelper.readTypedObject(parcel, Bitmap.CREATOR);
    parcel.recycle();
    return bitmap;
  }

}
