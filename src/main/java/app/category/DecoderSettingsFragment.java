package app.category;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.innercircleltq2.ltq.R;

import app.menu.BaseContentFragment;
import app.core.AppSettings;
import app.core.UiUtilsKt;
import app.ui.binding.PlayerSettingsBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Settings screen that stores the decoder choice as "HardDecoder", "Native" or "SoftDecoder".
 */
public final class DecoderSettingsFragment extends BaseContentFragment {
    private final Lazy decoderHelperLazy;
    private PlayerSettingsBinding binding;

    public DecoderSettingsFragment() {
        this.decoderHelperLazy = LazyKt.lazy(() -> new AppSettings(getContext()));
    }

    private final AppSettings getDecoderHelper() {
        return (AppSettings) this.decoderHelperLazy.getValue();
    }

    /**
     * When no button is checked nothing is stored, yet the "Changes Saved!" toast is still shown.
     */
    private static final void saveDecoderChoice(PlayerSettingsBinding this_apply, DecoderSettingsFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        int checkedId = this_apply.settingsGroup.getCheckedRadioButtonId();
        if (checkedId == R.id.rbHardwareDecoder) {
            this$0.getDecoderHelper().setPlayerSettings("HardDecoder");
        } else if (checkedId == R.id.rbNative) {
            this$0.getDecoderHelper().setPlayerSettings("Native");
        } else if (checkedId == R.id.rbSoftwareDecoder) {
            this$0.getDecoderHelper().setPlayerSettings("SoftDecoder");
        }
        Context requireContext = this$0.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        UiUtilsKt.makeInfoToast(requireContext, "INFO", "Changes Saved!", R.drawable.ic_info).show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The layout class is PlayerSettingsBinding even though this screen is about the decoder;
        // settingsGroup and saveButton come from it.
        PlayerSettingsBinding inflate = PlayerSettingsBinding.inflate(inflater, container, false);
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
        PlayerSettingsBinding viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }
        // Any stored value other than "SoftDecoder" or "HardDecoder", null included, preselects
        // Native.
        if (Intrinsics.areEqual(getDecoderHelper().getPlayerSettings(), "SoftDecoder")) {
            viewBinding.settingsGroup.check(R.id.rbSoftwareDecoder);
        } else if (Intrinsics.areEqual(getDecoderHelper().getPlayerSettings(), "HardDecoder")) {
            viewBinding.settingsGroup.check(R.id.rbHardwareDecoder);
        } else {
            viewBinding.settingsGroup.check(R.id.rbNative);
        }
        PlayerSettingsBinding boundBinding = viewBinding;
        // The lambda keeps this view's binding, so the save handler reads the radio group that
        // belongs to the current view.
        viewBinding.saveButton.setOnClickListener(view1 -> saveDecoderChoice(boundBinding, this, view1));
    }
}
