/*
 * Mutable holder that groups a Paint with a width, a height and a scale.
 */
package app.cast.media;

import android.graphics.Paint;

final class PaintParams {
    public int height;
    public Paint paint;
    public float scale;
    public int width;
}
