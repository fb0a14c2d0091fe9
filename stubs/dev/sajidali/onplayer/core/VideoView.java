// Stand-in for the onplayer library's VideoView: the surface a Player renders into (here nothing is drawn).
package dev.sajidali.onplayer.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VideoView extends FrameLayout {
    public enum AspectRatio { AR_ASPECT_FIT_PARENT, AR_ASPECT_FILL_PARENT, AR_MATCH_PARENT, AR_16_9_FIT_PARENT, AR_4_3_FIT_PARENT }

    private AspectRatio aspectRatio = AspectRatio.AR_ASPECT_FIT_PARENT;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(AspectRatio ratio) {
        // The ratio is only stored and nothing measures by it, unlike the library's view, which
        // sizes its video by it.
        aspectRatio = ratio;
        requestLayout();
    }
}
