/*
 * Lets the user replace the parental PIN held by AppSettings from a fullscreen dialog.
 * onCreateView inflates the binding, onViewCreated wires the save button, and each press runs
 * submitPasswordChange. That method reads the three fields, stops at the first failed check and
 * writes the new PIN only when every check passes. The dialog stays open after every outcome,
 * including success.
 */
package app.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.core.AppSettings;
import app.core.UiUtilsKt;
import app.ui.binding.UpdatePasswordBinding;

import com.innercircleltq2.ltq.R;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;

public final class ChangePasswordFragment extends BaseFullscreenDialog {
    /**
     * Built on first access, which is the first save press, so AppSettings gets the context of the
     * attached fragment rather than the null context a fragment has at construction.
     */
    private final Lazy authRepo = LazyKt.lazy(() -> new AppSettings(getContext()));
    private UpdatePasswordBinding binding;

    /**
     * Checks run in this order and only the first failure is reported. Blank fields get an inline
     * error, while a wrong old PIN or a mismatched confirmation gets a toast. Example: a correct
     * old PIN, new "1234" and confirm "1243" reach the equality test, show "Password doesn't
     * match" and store nothing.
     */
    private final void submitPasswordChange(UpdatePasswordBinding it, View view) {
        String oldPass = it.etOldPassword.getText().toString();
        String newPass = it.etNewPassword.getText().toString();
        String confirmNewPass = it.etConfirmPassword.getText().toString();
        if (StringsKt.isBlank(oldPass)) {
            it.etOldPassword.setError("Please enter old password");
        } else if (StringsKt.isBlank(newPass)) {
            it.etNewPassword.setError("Please enter new password");
        } else if (confirmNewPass.length() == 0) {
            it.etConfirmPassword.setError("Please confirm new password");
        } else if (!getAuthRepo().checkParentalPin(oldPass)) {
            Context requireContext = requireContext();
            UiUtilsKt.makeInfoToast(requireContext, "INFO", "Invalid Old Password", R.drawable.ic_info).show();
        } else if (!Objects.equals(newPass, confirmNewPass)) {
            Context requireContext2 = requireContext();
            UiUtilsKt.makeInfoToast(requireContext2, "INFO", "Password doesn't match", R.drawable.ic_info).show();
        } else {
            getAuthRepo().setParentalPin(newPass);
            Context requireContext3 = requireContext();
            UiUtilsKt.makeInfoToast(requireContext3, "INFO", "Password Updated", R.drawable.ic_info).show();
        }
    }

    public final AppSettings getAuthRepo() {
        return (AppSettings) authRepo.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = UpdatePasswordBinding.inflate(inflater, container, false);
        UpdatePasswordBinding binding2 = binding;
        FrameLayout root = binding2.getRoot();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        UpdatePasswordBinding binding2 = binding;
        binding2.btnSave.setOnClickListener(view1 -> submitPasswordChange(binding2, view1));
    }
}
