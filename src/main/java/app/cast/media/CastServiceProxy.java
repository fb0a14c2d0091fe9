/*
 * Wraps an IBinder with the cast service descriptor and adds no methods beyond the base proxy.
 */
package app.cast.media;

import android.os.IBinder;

/**
 * Inteface to the CastService.
 */
public final class CastServiceProxy extends BinderProxy implements CastServiceInterface {

  CastServiceProxy(IBinder binder) {
    super(binder, "com.google.android.gms.cast.internal.ICastService");
  }

}
