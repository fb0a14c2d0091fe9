package app.cast.media;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cast.CastOverlay;

public class ControlHost extends RelativeLayout implements CastOverlay {
    private final CastOverlay.Builder builder;

    public ControlHost(CastOverlay.Builder builder) {
        super(builder.getActivity());
        this.builder = builder;
    }

    @Override
    public void show() {
        Activity activity = builder.getActivity();
        if (getParent() != null || !builder.getButton().isShown()
                || builder.isOverlayEnabled() && CastOverlay.OverlayPrefs.wasShown(activity)) {
            return;
        }
        setAlpha(1f);
        TextView title = new TextView(activity);
        title.setText(builder.getTitle());
        addView(title);
        setOnClickListener(new FadeClickListener(this));
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this);
        if (builder.isOverlayEnabled()) {
            CastOverlay.OverlayPrefs.markShown(activity);
        }
    }

    public void hide() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
