/*
 * Lets the user pick a 12- or 24-hour clock with a radio group and saves the pick to app settings.
 * onCreateView inflates the binding and keeps it in a field. onViewCreated then reads the stored
 * format to preselect a button and wires the save button, so the binding must exist before that
 * runs. AppSettings is built lazily from the fragment context on first access.
 */
package app.category;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.menu.BaseContentFragment;
import app.ui.binding.FragmentTimeFormatBinding;

import com.innercircleltq2.ltq.R;

import app.core.AppSettings;
import app.core.UiUtilsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class ClockFormatFragment extends BaseContentFragment {
    private FragmentTimeFormatBinding binding;
    /**
     * Built on the first getValue call, which needs a non-null context, so it must not be touched
     * before the fragment is attached.
     */
    private final Lazy settings = LazyKt.lazy(new Function0<AppSettings>() {
        @Override
        public final AppSettings invoke() {
            return new AppSettings(ClockFormatFragment.this.getContext());
        }
    });

    private final AppSettings getSettings() {
        return (AppSettings) this.settings.getValue();
    }

    private static final void saveClockFormat(ClockFormatFragment fragment, FragmentTimeFormatBinding binding, View view) {
        AppSettings settings = fragment.getSettings();
        int checkedRadioButtonId = binding.timeFormatGroup.getCheckedRadioButtonId();
        // Nested ternary: rb12Hr gives 12 and rb24Hr gives 24. Any other id, including -1 when no
        // button is checked, falls back to 12.
        settings.setTimeFormat(checkedRadioButtonId != R.id.rb12Hr ? checkedRadioButtonId != R.id.rb24Hr ? 12 : 24 : 12);
        Context requireContext = fragment.requireContext();
        UiUtilsKt.makeInfoToast(requireContext, "INFO", "Changes Saved!", R.drawable.ic_info).show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentTimeFormatBinding inflate = FragmentTimeFormatBinding.inflate(inflater, container, false);
        this.binding = inflate;
        return inflate.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTimeFormatBinding binding = this.binding;
        // A stored value other than 12 or 24 leaves both buttons unchecked. Saving in that state
        // would then store 12.
        switch (getSettings().getTimeFormat()) {
            case 12:
                binding.timeFormatGroup.check(R.id.rb12Hr);
                break;
            case 24:
                binding.timeFormatGroup.check(R.id.rb24Hr);
                break;
        }
        // The lambda captures this binding instance, so the save handler reads the same radio
        // group that was preselected above.
        binding.saveButton.setOnClickListener(view1 -> saveClockFormat(this, binding, view1));
    }
}
