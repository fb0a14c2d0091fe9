/*
 * A do-nothing callback held as PosterAdapter's initial onPosterSelect. Given an item, it checks
 * that the item is not null and returns Unit.
 */
package app.ui.adapter;

import io.realm.RealmModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DefaultPosterSelect extends Lambda implements Function1 {
    public static final DefaultPosterSelect INSTANCE = new DefaultPosterSelect();

    DefaultPosterSelect() {
        super(1);
    }

    public final void onSelect(RealmModel item) {
        Intrinsics.checkNotNullParameter(item, "it");
    }

    @Override
    public Object invoke(Object item) {
        this.onSelect((RealmModel)item);
        return Unit.INSTANCE;
    }
}
