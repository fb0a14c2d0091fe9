/*
 * Binds one subtitle track row in SubtitleDialog's list. It shows the track label and highlights
 * the row whose language matches the dialog's selected language. On a click it stores the new
 * language, hands the track to the dialog's callback and dismisses the dialog. The adapter calls
 * it as a three-argument function through invoke.
 */
package app.dialogs;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import com.innercircleltq2.ltq.R;

import app.model.TrackOption;
import app.ui.binding.FileItemBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final class ItemBinder extends Lambda implements Function3 {
    final SubtitleDialog dialog;

    ItemBinder(SubtitleDialog subtitleDialog) {
        super(3);
        this.dialog = subtitleDialog;
    }

    private static final void onItemClicked(SubtitleDialog subtitleDialog, TrackOption trackOption, View view) {
        Intrinsics.checkNotNullParameter(subtitleDialog, "this$0");
        Intrinsics.checkNotNullParameter(trackOption, "$data");
        // The order matters: the language is stored before the callback runs, and the dialog
        // closes last. A null callback only skips the notification.
        SubtitleDialog.setSelectedLanguage(subtitleDialog, trackOption.getLanguage());
        Function1 onSubtitleSelected = SubtitleDialog.getOnSubtitleSelected(subtitleDialog);
        if (onSubtitleSelected != null) {
            onSubtitleSelected.invoke(trackOption);
        }
        subtitleDialog.dismiss();
    }

    public final void bindItem(FileItemBinding fileItemBinding, int i, TrackOption trackOption) {
        Intrinsics.checkNotNullParameter(fileItemBinding, "$this$$receiver");
        Intrinsics.checkNotNullParameter(trackOption, "data");
        fileItemBinding.title.setText(trackOption.getLabel());
        View view = fileItemBinding.root;
        SubtitleDialog subtitleDialog = this.dialog;
        // The comparison is null-safe, so a null selected language matches only a track whose
        // language is also null.
        if (Intrinsics.areEqual((Object) SubtitleDialog.getSelectedLanguage(subtitleDialog), (Object) trackOption.getLanguage())) {
            TypedValue typedValue = new TypedValue();
            Context context = view.getContext();
            // Without a context or theme the attribute is not resolved, typedValue.data stays 0,
            // and 0 is the colour that gets set.
            if (!(context == null || context.getTheme() == null)) {
                context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
            }
            view.setBackgroundColor(typedValue.data);
        } else {
            // Rows that are not selected get the drawable set explicitly, because a recycled view
            // may still carry the highlight from an earlier bind.
            view.setBackgroundResource(R.drawable.spinner_bg);
        }
        view.setOnClickListener(clickedView -> onItemClicked(subtitleDialog, trackOption, clickedView));
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // Casts the generic arguments and unwraps the boxed position. The position is not used by
        // bindItem.
        bindItem((FileItemBinding) obj, ((Number) obj2).intValue(), (TrackOption) obj3);
        return Unit.INSTANCE;
    }
}
