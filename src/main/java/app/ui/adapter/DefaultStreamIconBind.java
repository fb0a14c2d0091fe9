/*
 * The icon-binding callback a StreamAdapter starts with. It is called with each Stream and its
 * imgIcon view, checks both are non-null and loads nothing into the view.
 */
package app.ui.adapter;

import android.widget.ImageView;

import io.realm.RealmModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DefaultStreamIconBind extends Lambda implements Function2 {
    public static final DefaultStreamIconBind INSTANCE = new DefaultStreamIconBind();

    DefaultStreamIconBind() {
        super(2);
    }

    public final void onIconBind(RealmModel item, ImageView view) {
        Intrinsics.checkNotNullParameter(item, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
    }

    @Override
    public Object invoke(Object item, Object view) {
        this.onIconBind((RealmModel)item, (ImageView)view);
        return Unit.INSTANCE;
    }
}
