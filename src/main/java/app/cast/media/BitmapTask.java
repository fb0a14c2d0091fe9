package app.cast.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;

final class BitmapTask extends AsyncTask<Uri, Long, Bitmap> {
    private final Context context;
    private final int width;
    private final int height;
    private final boolean fitWithinBounds;
    private final BitmapCallback callback;

    BitmapTask(Context context, int width, int height, boolean fitWithinBounds, BitmapCallback callback) {
        this.context = context.getApplicationContext();
        this.width = width;
        this.height = height;
        this.fitWithinBounds = fitWithinBounds;
        this.callback = callback;
    }

    BitmapTask(Context context, BitmapCallback callback) {
        this(context, 0, 0, false, callback);
    }

    @Override
    protected Bitmap doInBackground(Uri... uris) {
        try (InputStream in = "content".equals(uris[0].getScheme()) || "file".equals(uris[0].getScheme())
                ? context.getContentResolver().openInputStream(uris[0]) : new URL(uris[0].toString()).openStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null || width <= 0 || height <= 0) {
                return bitmap;
            }
            float scale = fitWithinBounds ? Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight())
                    : Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
            return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        } catch (Exception e) {
            return null;
        }
    }

    void publishProgress(long current, long max) {
        super.publishProgress(new Long[]{current, max});
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        callback.onBitmapLoaded(bitmap);
    }
}
