package app.category;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.menu.BaseContentFragment;
import app.ui.binding.GeneralSettingsBinding;

import com.innercircleltq2.ltq.R;

import app.core.AppSettings;
import app.core.UiUtilsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * Holds the auto-start toggle and saves it with one button.
 */
public final class NotificationSettingsFragment extends BaseContentFragment {
    private GeneralSettingsBinding binding;
    private final Lazy settings = LazyKt.lazy(new Function0<AppSettings>() {
        @Override
        public final AppSettings invoke() {
            return new AppSettings(NotificationSettingsFragment.this.getContext());
        }
    });

    public final AppSettings getSettings() {
        return (AppSettings) this.settings.getValue();
    }

    private static final void saveToggleChanges(NotificationSettingsFragment fragment, GeneralSettingsBinding binding, View view) {
        // The checkbox state is written on every save, then a confirmation toast is shown.
        fragment.getSettings().setAutoStart(binding.autoStartCheck.isChecked());
        Context requireContext = fragment.requireContext();
        UiUtilsKt.makeInfoToast(requireContext, "INFO", "Changes Saved!", R.drawable.ic_info).show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GeneralSettingsBinding inflate = GeneralSettingsBinding.inflate(inflater, container, false);
        this.binding = inflate;
        return inflate.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GeneralSettingsBinding it = this.binding;
        // The checkbox starts from the stored value so an untouched save keeps it.
        it.autoStartCheck.setChecked(getSettings().isAutoStart());
        it.saveButton.setOnClickListener(view1 -> saveToggleChanges(this, it, view1));
    }
}
