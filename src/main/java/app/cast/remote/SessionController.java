package app.cast.remote;

import android.os.IInterface;

public interface SessionController extends IInterface {
}
