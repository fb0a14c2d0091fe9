/*
 * Binder interface for reporting a bitmap fetch's progress as current and maximum values.
 */
package app.cast.media;

import android.os.IInterface;

public interface BitmapProgressPublisher extends IInterface {

  void onProgress(long current, long max);

  int getInterfaceVersion();

}
