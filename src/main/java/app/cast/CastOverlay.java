package app.cast;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.mediarouter.app.MediaRouteButton;

import app.cast.media.ControlHost;
import app.cast.media.ControlHostModern;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.common.internal.Preconditions;

/**
 * Overlay shown for a cast button in an activity.
 */
public interface CastOverlay {

    /**
     * Shows the overlay.
     */
    void show();

    interface Handle { }

    /**
     * Builds a {@link CastOverlay} for an activity and its cast button.
     */
    class Builder {

        private final Activity activity;
        private final View button;

        /**
         * Stays false until enableOverlay is called; no other shown code sets it.
         */
        private boolean enabled;
        /**
         * Never assigned in the builder, so getCode returns zero.
         */
        private int code;
        private String title;
        /**
         * Never assigned in the builder, so getSubtitle returns null.
         */
        private String subtitle;
        /**
         * Never assigned in the builder, so getOffset returns 0.0.
         */
        private float offset;

        /**
         * Creates a builder for the given activity and cast button.
         *
         * @param activity The {@link android.app.Activity} context.
         * @param button   The cast button the overlay belongs to.
         */
        public Builder(Activity activity, MediaRouteButton button) {
            // Both arguments are checked at construction, so every built overlay has a non-null
            // activity and button.
            this.activity = Preconditions.checkNotNull(activity);
            this.button = Preconditions.checkNotNull(button);
        }

        /**
         * Builds a new {@link CastOverlay} instance with this {@link app.cast.CastOverlay.Builder}
         * object.
         *
         * @return the built {@link CastOverlay}.
         */
        public CastOverlay build() {
            // Devices that fail the platform check get the older ControlHost; all others get
            // ControlHostModern.
            if(!PlatformVersion.isAtLeastJellyBean())
                return new ControlHost(this);
            else
                return new ControlHostModern(this);
        }

        /**
         * @return A reference to the {@link android.app.Activity} context.
         */

        public final Activity getActivity() {
            return this.activity;
        }

        /**
         * Enables the overlay.
         *
         * @return This {@link app.cast.CastOverlay.Builder} instance.
         */
        public Builder enableOverlay() {
            this.enabled = true;
            return this;
        }

        /**
         * Sets the title from a string resource.
         *
         * @return This {@link app.cast.CastOverlay.Builder} instance.
         */
        public Builder setTitle(int title) {
            // Resolves the resource immediately, so the activity's resources must be available
            // when this is called; an unknown id throws from getString.
            this.title = getActivity().getResources().getString(title);
            return this;
        }

        /**
         * @return A reference to the cast button.
         */
        public final View getButton() {
            return this.button;
        }

        /**
         * @return Always {@code null}.
         */
        public final Handle getController() {
            // No controller is held by the builder; callers must handle a null result.
            return null;
        }

        /**
         * @return The stored code.
         */
        public final int getCode() {
            return this.code;
        }

        /**
         * @return Whether the overlay was enabled.
         */
        public final boolean isOverlayEnabled() {
            return this.enabled;
        }

        /**
         * @return The {@link String} title.
         */
        public final String getTitle() {
            return this.title;
        }

        /**
         * @return The {@link String} subtitle.
         */
        public final String getSubtitle() {
            return this.subtitle;
        }
        
        /**
         * @return The offset.
         */
        public final float getOffset() {
            return this.offset;
        }
    }

    /**
     * Stores in the default shared preferences whether the overlay has been shown.
     */
    abstract class OverlayPrefs {

        /**
         * Uses apply, so the write is asynchronous; wasShown in the same process sees it at once
         * through the shared preferences instance.
         */
        public static void markShown(Context context) {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putBoolean("googlecast-introOverlayShown", true).apply();
        }

        /**
         * Returns false until markShown has been called for this preferences file.
         */
        public static boolean wasShown(Context context) {
            return PreferenceManager.getDefaultSharedPreferences(context)
                    .getBoolean("googlecast-introOverlayShown", false);
        }

    }

}
