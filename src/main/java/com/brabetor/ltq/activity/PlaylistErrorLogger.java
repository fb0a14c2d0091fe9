/*
 * Final error consumer for HomeActivity's playlist sync. It reports the failure's localized
 * message to Bugsnag under an updateData prefix and prints the stack trace; the untyped invoke
 * casts its argument to Throwable.
 */
package com.brabetor.ltq.activity;

import com.bugsnag.android.Bugsnag;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PlaylistErrorLogger extends Lambda implements Function1 {
    public static final PlaylistErrorLogger INSTANCE = new PlaylistErrorLogger();

    PlaylistErrorLogger() {
        super(1);
    }

    @Override
    public Object invoke(Object error) {
        invoke((Throwable) error);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable th) {
        Bugsnag.notify(new Throwable("updateData:Exception in Updating Playlist: " + th.getLocalizedMessage()));
        th.printStackTrace();
    }
}
