package app.cast.media;

import android.os.IInterface;

/**
 * Interface of the binder used to access the CastService.
 */
public interface CastServiceInterface extends IInterface {
}
