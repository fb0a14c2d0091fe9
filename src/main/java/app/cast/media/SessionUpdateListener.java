package app.cast.media;

import castapi.CastApi;

/**
 * Refreshes the owner button whenever the cast state changes.
 */
final class SessionUpdateListener extends CastApi.Listener {
    private final CastButtonController owner;

    SessionUpdateListener(CastButtonController owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onStateChanged() {
        this.owner.refreshState();
    }
}
