/*
 * Runs a PIN-based parental lock screen. It shows whether a PIN is set and offers three buttons:
 * remove or set up the lock, open ChangePasswordFragment, and, after a password dialog, open the
 * category tabs. Each action opens a dialog on the child fragment manager. Three of them get a
 * callback (PinSetCallback, LockRefreshCallback, PinChangeCallback) that acts on this fragment
 * when the dialog invokes it. updateLockState redraws labels and enabled states from
 * isParentalPinSet; outside code reaches it only through refreshLockState. All of these need the
 * binding set in onCreateView.
 */
package app.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import app.menu.BaseContentFragment;
import binding.ParentalLockFragmentBinding;

import app.core.AppSettings;

import app.dialogs.BaseFullscreenDialog;
import app.dialogs.ChangePasswordFragment;
import app.dialogs.PasswordDialog;
import app.dialogs.PasswordSetupDialog;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class ParentalLockFragment extends BaseContentFragment {
    private ParentalLockFragmentBinding binding;
    /**
     * Shared with PinSetCallback through the public getSettings, so both read and write the same
     * AppSettings instance.
     */
    private final Lazy settings = LazyKt.lazy(new Function0<AppSettings>() {
        @Override
        public final AppSettings invoke() {
            return new AppSettings(ParentalLockFragment.this.getContext());
        }
    });

    public final AppSettings getSettings() {
        return (AppSettings) this.settings.getValue();
    }

    private final void updateLockState() {
        ParentalLockFragmentBinding parentalLockFragmentBinding = this.binding;
        // Both secondary buttons are enabled only while a PIN is set, so their handlers are
        // reachable only in the locked state.
        if (getSettings().isParentalPinSet()) {
            parentalLockFragmentBinding.lockButton.setText("Deactivate");
            parentalLockFragmentBinding.statusText.setText("Parental lock is activated");
            parentalLockFragmentBinding.changePinButton.setEnabled(true);
            parentalLockFragmentBinding.pinButton.setEnabled(true);
            return;
        }
        parentalLockFragmentBinding.lockButton.setText("Activate");
        parentalLockFragmentBinding.statusText.setText("Parental lock is deactivated");
        parentalLockFragmentBinding.changePinButton.setEnabled(false);
        parentalLockFragmentBinding.pinButton.setEnabled(false);
    }

    private static final void onLockToggleClicked(ParentalLockFragment fragment, View view) {
        // An active lock is removed after the password check, otherwise a new one is set up
        if (fragment.getSettings().isParentalPinSet()) {
            // When the dialog invokes it, PinSetCallback clears the stored PIN and then redraws
            // this screen.
            BaseFullscreenDialog newInstance = PasswordDialog.FACTORY.newInstance(new PinSetCallback(fragment));
            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
            newInstance.show(childFragmentManager, null);
            return;
        }
        // LockRefreshCallback only redraws this screen; it writes no setting itself.
        BaseFullscreenDialog newInstance2 = PasswordSetupDialog.FACTORY.newInstance(new LockRefreshCallback(fragment));
        FragmentManager childFragmentManager2 = fragment.getChildFragmentManager();
        newInstance2.show(childFragmentManager2, null);
    }

    private static final void onPinClicked(ParentalLockFragment fragment, View view) {
        // Opened directly with no password dialog first, though the button is enabled only while a
        // PIN is set.
        BaseFullscreenDialog changePasswordFragment = new ChangePasswordFragment();
        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
        changePasswordFragment.show(childFragmentManager, null);
    }

    private static final void onChangePinClicked(ParentalLockFragment fragment, View view) {
        // When invoked, PinChangeCallback swaps the side menu's content to
        // ParentalCategoryTabsFragment.
        BaseFullscreenDialog newInstance = PasswordDialog.FACTORY.newInstance(new PinChangeCallback(fragment));
        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
        newInstance.show(childFragmentManager, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ParentalLockFragmentBinding inflate = ParentalLockFragmentBinding.inflate(inflater, container, false);
        this.binding = inflate;
        return inflate.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before the listeners are wired, so labels and enabled states are correct on first
        // display.
        updateLockState();
        ParentalLockFragmentBinding parentalLockFragmentBinding = this.binding;
        parentalLockFragmentBinding.lockButton.setOnClickListener(view1 -> onLockToggleClicked(this, view1));
        parentalLockFragmentBinding.pinButton.setOnClickListener(view1 -> onPinClicked(this, view1));
        parentalLockFragmentBinding.changePinButton.setOnClickListener(view1 -> onChangePinClicked(this, view1));
    }

    /**
     * Static bridge that lets the callback classes in this package reach the private
     * updateLockState.
     */
    public static final void refreshLockState(ParentalLockFragment fragment) {
        fragment.updateLockState();
    }
}
