package app.category;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.menu.BaseContentFragment;
import app.ui.binding.UiModeBinding;

import com.innercircleltq2.ltq.R;

import app.core.AppSettings;
import app.core.UiUtilsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import app.menu.SideMenuFragment;

/**
 * Switches between the two interface modes, asking the side menu to refresh when the mode changes.
 */
public final class ModeSettingsFragment extends BaseContentFragment {
    private UiModeBinding binding;
    private final Lazy settings = LazyKt.lazy(new Function0<AppSettings>() {
        @Override
        public final AppSettings invoke() {
            return new AppSettings(ModeSettingsFragment.this.getContext());
        }
    });

    private final AppSettings getSettings() {
        return (AppSettings) this.settings.getValue();
    }

    private static final void saveModeChanges(ModeSettingsFragment fragment, UiModeBinding binding, View view) {
        // The old value is read before writing so the change check below can compare against it.
        boolean useSmode = fragment.getSettings().isUseSmode();
        fragment.getSettings().setUseSmode(binding.uiModeGroup.getCheckedRadioButtonId() == R.id.rbSMode);
        // The side menu only needs rebuilding when the mode actually changed
        if (useSmode != fragment.getSettings().isUseSmode()) {
            // With no side menu attached the mode is still saved but no menu toggle is requested.
            SideMenuFragment sideMenu = fragment.getSideMenu();
            if (sideMenu != null) {
                sideMenu.requestMenuToggle();
            }
        }
        Context requireContext = fragment.requireContext();
        UiUtilsKt.makeInfoToast(requireContext, "INFO", "Changes Saved!", R.drawable.ic_info).show();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        UiModeBinding inflate = UiModeBinding.inflate(inflater, container, false);
        this.binding = inflate;
        return inflate.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        UiModeBinding it = this.binding;
        // The group starts on the stored mode, so saving without a change does not toggle the
        // menu.
        if (getSettings().isUseSmode()) {
            it.uiModeGroup.check(R.id.rbSMode);
        } else {
            it.uiModeGroup.check(R.id.rbQMode);
        }
        it.saveButton.setOnClickListener(view1 -> saveModeChanges(this, it, view1));
    }
}
