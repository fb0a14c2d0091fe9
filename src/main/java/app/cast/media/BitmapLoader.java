/*
 * Loads one image at a time from a Uri in the background and keeps the result for the last
 * requested Uri. load starts a BitmapTask on the AsyncTask thread pool, and the task reports back
 * through onBitmapLoaded, which stores the bitmap, sets the loaded flag and forwards the bitmap to
 * the optional listener. reset cancels any running task and forgets the Uri, bitmap and loaded
 * flag, but keeps the listener.
 */
package app.cast.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import com.google.android.gms.cast.framework.media.ImageHints;

public final class BitmapLoader implements BitmapCallback {
    private final Context context;
    private ImageCache cache;
    private Uri uri;
    private Bitmap bitmap;
    private BitmapTask task;
    private BitmapListener listener;
    private final ImageHints options;
    private boolean loaded;

    public BitmapLoader(Context context) {
        // The default hints carry a width and height of 0, so load takes the branch that builds
        // the task without a target size.
        this(context, new ImageHints(-1, 0, 0));
    }

    public BitmapLoader(Context context, ImageHints options) {
        super();
        this.context = context;
        this.options = options;
        this.cache = new ImageCache();
        this.reset();
    }

    private final void reset() {
        BitmapTask task = this.task;
        if (task != null) {
            task.cancel(true);
            this.task = null;
        }

        this.uri = null;
        this.bitmap = null;
        this.loaded = false;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmapObj) {
        this.bitmap = bitmapObj;
        this.loaded = true;
        BitmapListener listener = this.listener;
        if (listener != null) {
            listener.onBitmapLoaded(bitmapObj);
        }

        this.task = null;
    }

    public final void release() {
        this.reset();
        this.listener = null;
    }

    public final void setListener(BitmapListener listenerObj) {
        this.listener = listenerObj;
    }

    /**
     * Returns true when nothing needs to wait: a null Uri clears all state, or the same Uri is
     * already loaded. A repeat of a Uri still in flight returns false without starting a second
     * task. A new Uri resets state and returns false, and its bitmap arrives later through
     * onBitmapLoaded.
     */
    public final boolean load(Uri uriObj) {
        Context context;
        if (uriObj == null) {
            this.reset();
            return true;
        }

        if (uriObj.equals(this.uri)) {
            if (this.loaded) {
                return true;
            }

            return false;
        }

        this.reset();
        this.uri = uriObj;
        // The size is passed to the task only when both width and height are nonzero; hints of 0
        // by 0 pick the two-argument constructor.
        if (this.options.getWidthInPixels() != 0 && this.options.getHeightInPixels() != 0) {
            context = this.context;
            int widthPx = this.options.getWidthInPixels();
            int heightPx = this.options.getHeightInPixels();
            this.task = new BitmapTask(context, widthPx, heightPx, false, this);
        } else {
            context = this.context;
            this.task = new BitmapTask(context, this);
        }

        BitmapTask taskObj = this.task;
        Uri imageUri = this.uri;
        taskObj.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Uri[]{imageUri});
        return false;
    }
}
