/*
 * The subtitle callback an EpgAdapter starts with: it receives the subtitle TextView, rejects null
 * and leaves the view as the layout made it.
 */
package app.ui.adapter;

import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DefaultEpgSubtitleBind extends Lambda implements Function1 {
    public static final DefaultEpgSubtitleBind INSTANCE = new DefaultEpgSubtitleBind();

    DefaultEpgSubtitleBind() {
        super(1);
    }

    public final void onSubtitleBind(TextView view) {
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
    }

    @Override
    public Object invoke(Object view) {
        this.onSubtitleBind((TextView)view);
        return Unit.INSTANCE;
    }
}
