/*
 * Resizes or alters a resource for a target size; as a Key, it also contributes to cache keys.
 */
package app.imaging.engine;

import android.content.Context;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

public interface Transformation extends Key {
    Resource transform(Context context, Resource resource, int outWidth, int outHeight);
}
