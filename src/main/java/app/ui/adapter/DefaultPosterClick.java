/*
 * The click callback a PosterAdapter uses until setOnPosterClick replaces it. It gets the tapped
 * item and its poster ImageView, checks both are non-null and does nothing else.
 */
package app.ui.adapter;

import android.widget.ImageView;

import io.realm.RealmModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DefaultPosterClick extends Lambda implements Function2 {
    public static final DefaultPosterClick INSTANCE = new DefaultPosterClick();

    DefaultPosterClick() {
        super(2);
    }

    public final void onPosterClick(RealmModel item, ImageView view) {
        Intrinsics.checkNotNullParameter(item, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
    }

    @Override
    public Object invoke(Object item, Object view) {
        this.onPosterClick((RealmModel)item, (ImageView)view);
        return Unit.INSTANCE;
    }
}
