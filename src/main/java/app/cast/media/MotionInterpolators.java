/*
 * Shared cubic-Bezier easing curves: decelerate starts fast and eases out, accelerate eases in,
 * and standard eases at both ends.
 */
package app.cast.media;

import android.view.animation.Interpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

abstract class MotionInterpolators {

  static final Interpolator decelerateInterpolator = PathInterpolatorCompat.create(0f, 0f, 0.2f, 1f);

  static final Interpolator accelerateInterpolator = PathInterpolatorCompat.create(0.4f, 0f, 1f, 1f);

  static final Interpolator standardInterpolator = PathInterpolatorCompat.create(0.4f, 0f, 0.2f, 1f);
}
