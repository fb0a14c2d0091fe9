/*
 * Cast session listener that makes its CastButtonController refresh the mute button whenever the
 * session volume changes.
 */
package app.cast.media;

import com.google.android.gms.cast.Cast;

final class SessionUpdateListener extends Cast.Listener {
    private final CastButtonController owner;

    SessionUpdateListener(CastButtonController owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onVolumeChanged() {
        this.owner.refreshState();
    }
}
