package app.cast.media;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.LruCache;

final class ImageCache extends LruCache<Uri, Bitmap> {
    ImageCache() {
        super(8);
    }
}
