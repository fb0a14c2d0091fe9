/*
 * The long-press callback an EpgAdapter uses until another is set: it takes an item and its card
 * layout and reports the press as not handled.
 */
package app.ui.adapter;

import android.widget.LinearLayout;

import io.realm.RealmModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DefaultEpgLongClick extends Lambda implements Function2 {
    public static final DefaultEpgLongClick INSTANCE = new DefaultEpgLongClick();

    DefaultEpgLongClick() {
        super(2);
    }

    public final Boolean onLongClick(RealmModel item, LinearLayout layout) {
        Intrinsics.checkNotNullParameter(item, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(layout, "<anonymous parameter 1>");
        // Returning false tells the long-click listener the event is not consumed, so the view's
        // usual long-press handling continues.
        return false;
    }

    @Override
    public Object invoke(Object item, Object layout) {
        return this.onLongClick((RealmModel)item, (LinearLayout)layout);
    }
}
