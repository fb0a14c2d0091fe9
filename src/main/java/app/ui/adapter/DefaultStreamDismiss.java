/*
 * A do-nothing callback held as StreamAdapter's initial onStreamDismiss; it checks its item is not
 * null and returns Unit.
 */
package app.ui.adapter;

import io.realm.RealmModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DefaultStreamDismiss extends Lambda implements Function1 {
    public static final DefaultStreamDismiss INSTANCE = new DefaultStreamDismiss();

    DefaultStreamDismiss() {
        super(1);
    }

    public final void onDismiss(RealmModel item) {
        Intrinsics.checkNotNullParameter(item, "it");
    }

    @Override
    public Object invoke(Object item) {
        this.onDismiss((RealmModel)item);
        return Unit.INSTANCE;
    }
}
