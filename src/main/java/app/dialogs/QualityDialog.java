/*
 * Lets the user pick the stream format saved in AppSettings, either the HLS option or the TS
 * option, in a full-window dialog. onViewCreated reads the saved format to preselect and focus a
 * radio button, attaches focus scaling and wires the buttons. Saving writes "m3u8" or "ts" back to
 * the settings. Both save and close dismiss the dialog and then call the optional callback with
 * Unit, so the callback alone does not tell the two apart.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.innercircleltq2.ltq.R;

import app.core.AppSettings;
import app.core.UiUtilsKt;
import app.ui.binding.FragmentDialogStreamFormatBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

public final class QualityDialog extends BaseFullscreenDialog {
    public static final Factory factory = new Factory(null);
    private FragmentDialogStreamFormatBinding binding;
    private Function1 onQualitySelected;
    private final Lazy viewModel$delegate;

    public QualityDialog() {
        final class AppSettingsInitializer extends Lambda implements Function0 {
            AppSettingsInitializer() {
                super(0);
            }

            @Override
            public final AppSettings invoke() {
                return new AppSettings(QualityDialog.this.getContext());
            }
        }
        // Lazy, so AppSettings is built from the context only on its first read in onViewCreated,
        // when the fragment is already attached.
        viewModel$delegate = LazyKt.lazy(new AppSettingsInitializer());
    }

    private static final void onDirectFocusChanged(View view, boolean z) {
        // Hands the view, its focus state and a factor of 1.1 to the shared scale action. Both
        // radio focus handlers pass the same values.
        UiUtilsKt.getScaleAction().invoke(view, Boolean.valueOf(z), Float.valueOf(1.1f));
    }

    private static final void onSecondFocusChanged(View view, boolean z) {
        UiUtilsKt.getScaleAction().invoke(view, Boolean.valueOf(z), Float.valueOf(1.1f));
    }

    private static final void onCloseClicked(QualityDialog qualityDialog, View view) {
        Intrinsics.checkNotNullParameter(qualityDialog, "this$0");
        // Dismisses first and then notifies, the same order as the save path, but no setting is
        // written.
        qualityDialog.dismiss();
        Function1 function1 = qualityDialog.onQualitySelected;
        if (function1 != null) {
            function1.invoke(Unit.INSTANCE);
        }
    }

    private static final void onConfirmClicked(QualityDialog qualityDialog, FragmentDialogStreamFormatBinding fragmentDialogStreamFormatBinding, View view) {
        Intrinsics.checkNotNullParameter(qualityDialog, "this$0");
        Intrinsics.checkNotNullParameter(fragmentDialogStreamFormatBinding, "$this_apply");
        // Any checked id other than rbHls saves "ts", including when nothing is checked. For
        // example, rbHls checked saves "m3u8" and rbTs checked saves "ts".
        qualityDialog.getViewModel().setStreamFormat(fragmentDialogStreamFormatBinding.streamFormatGroup.getCheckedRadioButtonId() != R.id.rbHls ? "ts" : "m3u8");
        qualityDialog.dismiss();
        Function1 function1 = qualityDialog.onQualitySelected;
        if (function1 != null) {
            function1.invoke(Unit.INSTANCE);
        }
    }

    public static final void setCallback(QualityDialog qualityDialog, Function1 function1) {
        qualityDialog.onQualitySelected = function1;
    }

    /**
     * Public, so callers can read the same lazily built settings instance the dialog writes to.
     */
    public final AppSettings getViewModel() {
        return (AppSettings) viewModel$delegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        FragmentDialogStreamFormatBinding inflate = FragmentDialogStreamFormatBinding.inflate(layoutInflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        FrameLayout root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        FragmentDialogStreamFormatBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }
        binding2.hlsRadio.setOnFocusChangeListener((focusedView, hasFocus) -> onDirectFocusChanged(focusedView, hasFocus));
        binding2.tsRadio.setOnFocusChangeListener((focusedView, hasFocus) -> onSecondFocusChanged(focusedView, hasFocus));
        String streamFormat = getViewModel().getStreamFormat();
        // A saved "ts" and any unrecognised value, null included, both preselect TS; only "m3u8"
        // selects HLS. For example, a stored "mp4" falls through to the last branch and checks
        // rbTs.
        if (Intrinsics.areEqual((Object) streamFormat, (Object) "ts")) {
            binding2.streamFormatGroup.check(R.id.rbTs);
            // Focus moves to the preselected radio so key navigation starts on the current choice.
            binding2.tsRadio.requestFocus();
        } else if (Intrinsics.areEqual((Object) streamFormat, (Object) "m3u8")) {
            binding2.streamFormatGroup.check(R.id.rbHls);
            binding2.hlsRadio.requestFocus();
        } else {
            binding2.streamFormatGroup.check(R.id.rbTs);
            binding2.tsRadio.requestFocus();
        }
        QualityDialog qualityDialog = this;
        binding2.closeButton.setOnClickListener(clickedView -> onCloseClicked(qualityDialog, clickedView));
        // The save handler captures the binding and reads the checked id when it is clicked, not
        // when the listener is set.
        FragmentDialogStreamFormatBinding viewBinding = binding2;
        binding2.saveButton.setOnClickListener(clickedView -> onConfirmClicked(qualityDialog, viewBinding, clickedView));
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Stores the callback, which may be null. No arguments bundle is set, so nothing here
         * survives recreation.
         */
        public final QualityDialog newInstance(Function1 function1) {
            QualityDialog qualityDialog = new QualityDialog();
            QualityDialog.setCallback(qualityDialog, function1);
            return qualityDialog;
        }
    }
}
