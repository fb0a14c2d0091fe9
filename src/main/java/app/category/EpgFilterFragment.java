package app.category;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.menu.BaseContentFragment;
import app.ui.binding.EpgTimelineBinding;

import com.innercircleltq2.ltq.R;

import app.core.AppSettings;
import app.core.UiUtilsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * Chooses whether the programme guide shows every channel or only channels with guide data.
 */
public final class EpgFilterFragment extends BaseContentFragment {
    private EpgTimelineBinding binding;
    private final Lazy settings = LazyKt.lazy(new Function0<AppSettings>() {
        @Override
        public final AppSettings invoke() {
            return new AppSettings(EpgFilterFragment.this.getContext());
        }
    });

    private final AppSettings getSettings() {
        return (AppSettings) this.settings.getValue();
    }

    private static final void saveEpgFilter(EpgFilterFragment fragment, EpgTimelineBinding binding, View view) {
        // Anything other than the show-all button, including no selection, stores false.
        fragment.getSettings().setShowAllChannels(binding.timelineGroup.getCheckedRadioButtonId() == R.id.rbShowAll);
        Context requireContext = fragment.requireContext();
        UiUtilsKt.makeInfoToast(requireContext, "INFO", "Changes Saved!", R.drawable.ic_info).show();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EpgTimelineBinding inflate = EpgTimelineBinding.inflate(inflater, container, false);
        this.binding = inflate;
        return inflate.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EpgTimelineBinding it = this.binding;
        // Exactly one button is checked from the stored flag, so a save without changes keeps the
        // value.
        if (getSettings().isShowAllChannels()) {
            it.timelineGroup.check(R.id.rbShowAll);
        } else {
            it.timelineGroup.check(R.id.rbShowOnlyWithEpg);
        }
        it.saveButton.setOnClickListener(view1 -> saveEpgFilter(this, it, view1));
    }
}
