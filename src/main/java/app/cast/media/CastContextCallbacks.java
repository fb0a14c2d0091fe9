package app.cast.media;

import android.os.IInterface;

public interface CastContextCallbacks extends IInterface {
}
