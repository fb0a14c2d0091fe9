/*
 * A do-nothing callback held as StreamAdapter's initial onStreamFocus; it rejects a null item and
 * otherwise has no effect.
 */
package app.ui.adapter;

import io.realm.RealmModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DefaultStreamFocus extends Lambda implements Function1 {
    public static final DefaultStreamFocus INSTANCE = new DefaultStreamFocus();

    DefaultStreamFocus() {
        super(1);
    }

    public final void onFocus(RealmModel item) {
        Intrinsics.checkNotNullParameter(item, "it");
    }

    @Override
    public Object invoke(Object item) {
        this.onFocus((RealmModel)item);
        return Unit.INSTANCE;
    }
}
