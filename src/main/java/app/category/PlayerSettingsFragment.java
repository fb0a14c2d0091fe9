package app.category;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.innercircleltq2.ltq.R;

import java.util.List;

import app.menu.BaseContentFragment;
import app.core.AppSettings;
import app.core.UiUtilsKt;
import app.model.ExternalApp;
import app.ui.binding.PlayerSelectionBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Settings screen that picks the player by storing "Default", "VLC" or "MX" as the player name
 * through AppSettings.
 */
public final class PlayerSettingsFragment extends BaseContentFragment {
    private final Lazy playerHelperLazy;
    private PlayerSelectionBinding binding;

    public PlayerSettingsFragment() {
        // AppSettings is built on first use, so getContext() is read then rather than in the
        // constructor, when no context is attached yet.
        this.playerHelperLazy = LazyKt.lazy(() -> new AppSettings(getContext()));
    }

    private final AppSettings getPlayerHelper() {
        return (AppSettings) this.playerHelperLazy.getValue();
    }

    /**
     * A VLC or MX choice is saved only when its app is installed; otherwise the install dialog is
     * shown and the stored name stays unchanged.
     */
    private static final void savePlayerChoice(PlayerSettingsFragment this$0, PlayerSelectionBinding this_apply, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
        Context ctx = this$0.getContext();
        // The player list is read by position: index 0 is used for MX and index 1 for VLC, so
        // reordering getVideoPlayers breaks both branches.
        List<ExternalApp> exo = ctx != null ? UiUtilsKt.getVideoPlayers(ctx) : null;
        int checkedId = this_apply.selectionGroup.getCheckedRadioButtonId();
        if (checkedId == R.id.rbDefaultPlayer) {
            this$0.getPlayerHelper().setPlayerName("Default");
            Context requireContext = this$0.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            UiUtilsKt.makeInfoToast(requireContext, "INFO", "Changes Saved!", R.drawable.ic_info).show();
        } else if (checkedId == R.id.rbVlcPlayer) {
            Context ctx2 = this$0.getContext();
            // Without a context the choice is saved without checking the installation
            boolean notInstalled = false;
            if (ctx2 != null) {
                // A list with fewer than two entries throws here, and a null list or package name
                // fails the following not-null check.
                ExternalApp vlcApp = exo != null ? exo.get(1) : null;
                String packageName = vlcApp != null ? vlcApp.getPackageName() : null;
                Intrinsics.checkNotNull(packageName);
                notInstalled = !UiUtilsKt.isPackageInstalled(ctx2, packageName);
            }
            // Saving is skipped on a missing install, so no toast is shown in that case.
            if (notInstalled) {
                ExternalApp installTarget = exo != null ? exo.get(1) : null;
                Intrinsics.checkNotNull(installTarget);
                UiUtilsKt.showInstallDialog(this$0, installTarget);
            } else {
                this$0.getPlayerHelper().setPlayerName("VLC");
                Context requireContext2 = this$0.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
                UiUtilsKt.makeInfoToast(requireContext2, "INFO", "Changes Saved!", R.drawable.ic_info).show();
            }
        } else if (checkedId == R.id.rbMxPlayer) {
            Context ctx22 = this$0.getContext();
            // Without a context the choice is saved without checking the installation
            boolean notInstalled = false;
            if (ctx22 != null) {
                // Same rule as the VLC branch, using the first list entry.
                ExternalApp mxApp = exo != null ? exo.get(0) : null;
                String packageName = mxApp != null ? mxApp.getPackageName() : null;
                Intrinsics.checkNotNull(packageName);
                notInstalled = !UiUtilsKt.isPackageInstalled(ctx22, packageName);
            }
            if (notInstalled) {
                ExternalApp installTarget = exo != null ? exo.get(0) : null;
                Intrinsics.checkNotNull(installTarget);
                UiUtilsKt.showInstallDialog(this$0, installTarget);
            } else {
                this$0.getPlayerHelper().setPlayerName("MX");
                Context requireContext22 = this$0.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext22, "requireContext()");
                UiUtilsKt.makeInfoToast(requireContext22, "INFO", "Changes Saved!", R.drawable.ic_info).show();
            }
        }
    }

    /**
     * The binding is kept in a field so onViewCreated can set up the radio group and the save
     * button.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        PlayerSelectionBinding inflate = PlayerSelectionBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        View root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        PlayerSelectionBinding viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }
        // Any stored name other than "VLC" or "MX", including null, preselects the default player.
        if (Intrinsics.areEqual(getPlayerHelper().getPlayerName(), "VLC")) {
            viewBinding.selectionGroup.check(R.id.rbVlcPlayer);
        } else if (Intrinsics.areEqual(getPlayerHelper().getPlayerName(), "MX")) {
            viewBinding.selectionGroup.check(R.id.rbMxPlayer);
        } else {
            viewBinding.selectionGroup.check(R.id.rbDefaultPlayer);
        }
        PlayerSelectionBinding boundBinding = viewBinding;
        // The listener holds this binding, so each new view gets its own listener with its own
        // binding.
        viewBinding.saveButton.setOnClickListener(view1 -> savePlayerChoice(this, boundBinding, view1));
    }
}
