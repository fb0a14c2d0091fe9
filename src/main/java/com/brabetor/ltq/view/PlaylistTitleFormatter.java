/*
 * Two-argument callback used as a list adapter's title binder: it writes a stream's number and
 * name into the given TextView. For any item that is not a Stream it leaves the text as it was.
 */
package com.brabetor.ltq.view;

import android.widget.TextView;

import com.brabetor.core.data.Stream;

import io.realm.RealmModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class PlaylistTitleFormatter extends Lambda implements Function2 {

    public static final PlaylistTitleFormatter INSTANCE = new PlaylistTitleFormatter();

    /**
     * Shows a stream as its zero-padded number followed by its name.
     */
    public final void formatTitle(@NotNull RealmModel item, @NotNull TextView title) {
        if (item instanceof Stream) {
            // %04d pads to at least four digits: number 7 with name News gives "0007 - News",
            // while a number above 9999 keeps all its digits.
            String formatted = String.format("%04d - %s", ((Stream) item).getNum(), ((Stream) item).getName());
            title.setText(formatted);
        }
    }

    @Override
    public Object invoke(Object item, Object title) {
        formatTitle((RealmModel) item, (TextView) title);
        return Unit.INSTANCE;
    }

    PlaylistTitleFormatter() {
        super(2);
    }

}
