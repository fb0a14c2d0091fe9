/*
 * Shows a parental PIN prompt as a full-window dialog and calls a success callback only after the
 * entered PIN passes the settings check. Factory.newInstance builds the dialog and stores the
 * callback. onCreateView inflates the layout into binding, and onViewCreated then wires the save
 * and close buttons. The settings object is created lazily from the fragment's context the first
 * time the save handler needs it.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.core.AppSettings;
import app.ui.binding.ParentalCheckBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

public final class PasswordDialog extends BaseFullscreenDialog {
    public static final Factory FACTORY = new Factory(null);
    private ParentalCheckBinding binding;
    /**
     * Kept only in memory. If the framework recreates the dialog through the no-argument
     * constructor, there is no callback, and a correct PIN then only dismisses the dialog.
     */
    private Function1 onSuccess;
    private final Lazy viewModel$delegate;

    public PasswordDialog() {
        final class AppSettingsInitializer extends Lambda implements Function0 {
            AppSettingsInitializer() {
                super(0);
            }

            @Override
            public final AppSettings invoke() {
                return new AppSettings(PasswordDialog.this.getContext());
            }
        }
        // The lazy delay keeps AppSettings from being built until getContext can return a context.
        // The constructor runs before the fragment is attached.
        viewModel$delegate = LazyKt.lazy(new AppSettingsInitializer());
    }

    public static final void setCallback(PasswordDialog passwordDialog, Function1 function1) {
        passwordDialog.onSuccess = function1;
    }

    private final AppSettings getViewModel() {
        return (AppSettings) viewModel$delegate.getValue();
    }

    private static final void onPasswordSubmitted(PasswordDialog passwordDialog, ParentalCheckBinding parentalCheckBinding, View view) {
        Intrinsics.checkNotNullParameter(passwordDialog, "this$0");
        Intrinsics.checkNotNullParameter(parentalCheckBinding, "$this_apply");
        // A wrong PIN clears the field, shows an inline error and returns. The dialog stays open
        // for another try.
        if (!passwordDialog.getViewModel().checkParentalPin(parentalCheckBinding.etPassword.getText().toString())) {
            parentalCheckBinding.etPassword.setText("");
            parentalCheckBinding.etPassword.setError("Please enter valid password");
            return;
        }
        // The callback runs before dismiss and receives Unit, since a success carries no value.
        Function1 function1 = passwordDialog.onSuccess;
        if (function1 != null) {
            function1.invoke(Unit.INSTANCE);
        }
        passwordDialog.dismiss();
    }

    private static final void onCancelClicked(PasswordDialog passwordDialog, View view) {
        Intrinsics.checkNotNullParameter(passwordDialog, "this$0");
        // Closing skips the callback entirely, so the caller gets no notification for a cancel.
        passwordDialog.dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        ParentalCheckBinding inflate = ParentalCheckBinding.inflate(layoutInflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        // Stored for onViewCreated, which runs after this method and reads binding.
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        return inflate.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ParentalCheckBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }
        PasswordDialog passwordDialog = this;
        ParentalCheckBinding parentalCheckBinding = binding2;
        // Locals are captured so the listeners reach this dialog and binding without reading the
        // field again.
        binding2.btnSave.setOnClickListener(clickedView -> onPasswordSubmitted(passwordDialog, parentalCheckBinding, clickedView));
        binding2.btnClose.setOnClickListener(clickedView -> onCancelClicked(passwordDialog, clickedView));
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The callback is stored without a null check; with null, a correct PIN just dismisses the
         * dialog.
         */
        public final PasswordDialog newInstance(Function1 function1) {
            PasswordDialog passwordDialog = new PasswordDialog();
            PasswordDialog.setCallback(passwordDialog, function1);
            return passwordDialog;
        }
    }
}
