/*
 * The select callback a StreamAdapter starts with. StreamViewHolder's click listener calls it with
 * the tapped item, and it only checks that the item is not null.
 */
package app.ui.adapter;

import io.realm.RealmModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DefaultStreamSelect extends Lambda implements Function1 {
    public static final DefaultStreamSelect INSTANCE = new DefaultStreamSelect();

    DefaultStreamSelect() {
        super(1);
    }

    public final void onSelect(RealmModel item) {
        Intrinsics.checkNotNullParameter(item, "<anonymous parameter 0>");
    }

    @Override
    public Object invoke(Object item) {
        this.onSelect((RealmModel)item);
        return Unit.INSTANCE;
    }
}
