/*
 * Edits two auto-sync flags, playlist refresh and EPG refresh, through checkboxes. onViewCreated
 * loads both flags from settings and wires save. Save writes both back in one click and shows a
 * toast. AppSettings is built lazily from the fragment context.
 */
package app.category;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.menu.BaseContentFragment;
import app.ui.binding.FragmentAutomationBinding;

import com.innercircleltq2.ltq.R;

import app.core.AppSettings;
import app.core.UiUtilsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class ToggleSettingsFragment extends BaseContentFragment {
    private FragmentAutomationBinding binding;
    /**
     * Created on first access, which first happens in onViewCreated, after the fragment is
     * attached.
     */
    private final Lazy settings = LazyKt.lazy(new Function0<AppSettings>() {
        @Override
        public final AppSettings invoke() {
            return new AppSettings(ToggleSettingsFragment.this.getContext());
        }
    });

    private static final void saveChanges(ToggleSettingsFragment fragment, FragmentAutomationBinding binding, View view) {
        fragment.getSettings().setAutoSyncPlaylist(binding.chkRefreshPlaylist.isChecked());
        // Both flags are written on every save, including one that did not change.
        fragment.getSettings().setAutoSyncEpg(binding.chkRefreshEpg.isChecked());
        Context requireContext = fragment.requireContext();
        UiUtilsKt.makeInfoToast(requireContext, "INFO", "Changes Saved!", R.drawable.ic_info).show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentAutomationBinding inflate = FragmentAutomationBinding.inflate(inflater, container, false);
        this.binding = inflate;
        return inflate.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The binding is read before super.onViewCreated; it was already set by onCreateView.
        FragmentAutomationBinding it = this.binding;
        super.onViewCreated(view, savedInstanceState);
        it.chkRefreshEpg.setChecked(getSettings().isAutoSyncEpg());
        it.chkRefreshPlaylist.setChecked(getSettings().isAutoSyncPlaylist());
        it.btnSave.setOnClickListener(view1 -> saveChanges(this, it, view1));
    }

    /**
     * Public accessor placed after its uses; the first call builds AppSettings from the current
     * context.
     */
    public final AppSettings getSettings() {
        return (AppSettings) this.settings.getValue();
    }
}
