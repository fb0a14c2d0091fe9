/*
 * A full-screen dialog that asks for a parental password twice. When both entries are non-blank
 * and equal, it stores the password as the parental PIN in AppSettings, runs an optional save
 * callback and closes. onCreateView inflates the layout binding, and the fragment lifecycle runs
 * it before onViewCreated, which wires the save and close buttons to static handlers. The settings
 * object is created lazily, and it is first read inside the save handler, after the view exists.
 * FACTORY attaches the callback before the dialog is returned.
 */
package app.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.core.AppSettings;
import app.core.UiUtilsKt;
import app.ui.binding.FragmentSetParentalBinding;

import com.innercircleltq2.ltq.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PasswordSetupDialog extends BaseFullscreenDialog {

    private FragmentSetParentalBinding binding;
    /**
     * The settings object is built on the first getPrefs call rather than in the constructor, so
     * the context is read only when the settings are actually needed.
     */
    private final Lazy prefs;
    /**
     * This may be null; saving then still stores the PIN and dismisses, it just notifies no one.
     */
    private Function1 onSaveCallback;

    public PasswordSetupDialog() {
        this.prefs = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                return new AppSettings(PasswordSetupDialog.this.getContext());
            }
        });
    }

    private final AppSettings getPrefs() {
        return (AppSettings) this.prefs.getValue();
    }

    /**
     * Factory.newInstance uses this setter, and a later call replaces any earlier callback.
     */
    public static final void setOnSaveCallback(PasswordSetupDialog dialog, Function1 cb) {
        dialog.onSaveCallback = cb;
    }

    /**
     * The checks run in order and only the first failure is reported; whitespace-only text counts
     * as blank. For example, password "abc" with confirmation "abd" passes both blank checks,
     * fails the equality check, shows a toast and leaves the dialog open with nothing saved.
     */
    private static final void onViewCreated$lambda$4$lambda$2(FragmentSetParentalBinding $this_apply, PasswordSetupDialog this$0, View view) {
        String password = $this_apply.passwordField.getText().toString();
        String confirmation = $this_apply.confirmField.getText().toString();
        if (StringsKt.isBlank(password)) {
            $this_apply.passwordField.setError("Please enter password");
        } else if (StringsKt.isBlank(confirmation)) {
            $this_apply.confirmField.setError("Please confirm password");
        } else if (!Intrinsics.areEqual(password, confirmation)) {
            Context requireContext = this$0.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            UiUtilsKt.makeInfoToast(requireContext, "INFO", "Password doesn't match", R.drawable.ic_info).show();
        } else {
            // The PIN is stored before the callback runs, so the callback already sees the new
            // value; the callback receives only Unit, never the password.
            this$0.getPrefs().setParentalPin(password);
            Function1 callback = this$0.onSaveCallback;
            if (callback != null) {
                callback.invoke(Unit.INSTANCE);
            }
            this$0.dismiss();
        }
    }

    /**
     * Closing dismisses without saving and without calling onSaveCallback.
     */
    private static final void onViewCreated$lambda$4$lambda$3(PasswordSetupDialog this$0, View view) {
        this$0.dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FragmentSetParentalBinding inflated = FragmentSetParentalBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater, container, false)");
        this.binding = inflated;
        if (inflated == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflated = null;
        }
        return inflated.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        FragmentSetParentalBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }
        FragmentSetParentalBinding this_binding = currentBinding;
        // The binding is captured so the handler reads the text fields of this dialog's view.
        currentBinding.saveButton.setOnClickListener(v -> onViewCreated$lambda$4$lambda$2(this_binding, this, v));
        currentBinding.closeButton.setOnClickListener(v -> onViewCreated$lambda$4$lambda$3(this, v));
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * Creates a dialog with onSave attached; onSave may be null.
         */
        public final PasswordSetupDialog newInstance(Function1 onSave) {
            PasswordSetupDialog dialog = new PasswordSetupDialog();
            PasswordSetupDialog.setOnSaveCallback(dialog, onSave);
            return dialog;
        }

        public Factory(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    public static final Factory FACTORY = new Factory(null);
}
