package app.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import app.menu.BaseContentFragment;
import binding.HomeSettingsBinding;

import com.brabetor.ltq.activity.HomeActivity;

import app.dialogs.BaseFullscreenDialog;
import app.dialogs.VpnSettingsDialog;

/**
 * Shows VPN status and offers connect and settings actions.
 */
public final class HomeSettingsFragment extends BaseContentFragment {
    private HomeSettingsBinding binding;

    /**
     * Despite its name this is the connect button handler; it does nothing when no home activity
     * is attached.
     */
    private static final void onBackClicked(HomeSettingsFragment fragment, View it) {
        HomeActivity homeActivity = fragment.getHomeActivity();
        if (homeActivity != null) {
            homeActivity.connectVpn();
        }
    }

    private static final void onInfoClicked(HomeSettingsFragment fragment, View it) {
        BaseFullscreenDialog vpnSettingsDialog = new VpnSettingsDialog();
        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
        vpnSettingsDialog.show(childFragmentManager, null);
    }

    /**
     * The button label always follows the running state, whatever message is passed.
     */
    public final void updateVpnStatus(String message) {
        // An empty message is replaced by the current connection state
        if (message.length() == 0) {
            HomeActivity homeActivity = getHomeActivity();
            message = homeActivity != null && homeActivity.isVpnRunning() ? "VPN Connected" : "VPN Disconnected";
        }
        HomeSettingsBinding homeSettingsBinding = this.binding;
        HomeActivity homeActivity2 = getHomeActivity();
        if (homeActivity2 != null && homeActivity2.isVpnRunning()) {
            homeSettingsBinding.connectButton.setText("Disconnect");
            homeSettingsBinding.statusText.setText(message);
            return;
        }
        homeSettingsBinding.connectButton.setText("Connect");
        homeSettingsBinding.statusText.setText(message);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HomeSettingsBinding inflate = HomeSettingsBinding.inflate(inflater, container, false);
        this.binding = inflate;
        return inflate.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The empty message makes the status text show the current connection state.
        updateVpnStatus("");
        HomeSettingsBinding homeSettingsBinding = this.binding;
        homeSettingsBinding.connectButton.setOnClickListener(view1 -> onBackClicked(this, view1));
        homeSettingsBinding.infoButton.setOnClickListener(view1 -> onInfoClicked(this, view1));
    }
}
