/*
 * The title-binding callback a StreamAdapter starts with. Each bind passes the Stream and its
 * txtTitle view, and this checks both are non-null but sets no text.
 */
package app.ui.adapter;

import android.widget.TextView;

import io.realm.RealmModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DefaultStreamTitleBind extends Lambda implements Function2 {
    public static final DefaultStreamTitleBind INSTANCE = new DefaultStreamTitleBind();

    DefaultStreamTitleBind() {
        super(2);
    }

    public final void onTitleBind(RealmModel item, TextView view) {
        Intrinsics.checkNotNullParameter(item, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
    }

    @Override
    public Object invoke(Object item, Object view) {
        this.onTitleBind((RealmModel)item, (TextView)view);
        return Unit.INSTANCE;
    }
}
