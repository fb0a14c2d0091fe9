package app.ui.adapter;

import io.realm.d1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Default focus callback; it does nothing.
 */
final class DefaultStreamFocus extends Lambda implements Function1 {
    public static final DefaultStreamFocus INSTANCE = new DefaultStreamFocus();

    DefaultStreamFocus() {
        super(1);
    }

    /**
     * The item must be non-null.
     */
    public final void onFocus(d1_2 item) {
        Intrinsics.checkNotNullParameter(item, "it");
    }

    @Override
    public Object invoke(Object item) {
        this.onFocus((d1_2)item);
        return Unit.INSTANCE;
    }
}
