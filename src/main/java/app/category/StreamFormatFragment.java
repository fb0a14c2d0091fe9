/*
 * Shows the current stream format and lets the user change it through a quality dialog. The label
 * is set from AppSettings when the view is created. It is re-read whenever the dialog's callback
 * calls refreshFormat, so it updates after the dialog reports back.
 */
package app.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.menu.BaseContentFragment;
import app.core.AppSettings;
import app.dialogs.BaseFullscreenDialog;
import app.dialogs.QualityDialog;
import app.ui.binding.FragmentStreamFormatBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class StreamFormatFragment extends BaseContentFragment {
    /**
     * AppSettings is created on the first getFormatHelper call, using the context at that time,
     * and reused after that.
     */
    private final Lazy formatHelperLazy;
    private FragmentStreamFormatBinding binding;

    public StreamFormatFragment() {
        this.formatHelperLazy = LazyKt.lazy(() -> new AppSettings(getContext()));
    }

    /**
     * Static entry used by the dialog callback; it reads the binding, so the view must still exist
     * when the dialog reports back.
     */
    public static final void refreshFormat(StreamFormatFragment this$0) {
        this$0.updateFormatLabel();
    }

    /**
     * Each click opens a new QualityDialog on the child fragment manager with no tag. Its callback
     * ignores its argument and only re-reads the format.
     */
    private static final void onChangeFormatClick(StreamFormatFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        BaseFullscreenDialog dialogBuilder = QualityDialog.factory.newInstance((unit) -> {
            refreshFormat(this$0);
            return Unit.INSTANCE;
        });
        FragmentManager childFragmentManager = this$0.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        dialogBuilder.show(childFragmentManager, null);
    }

    public final AppSettings getFormatHelper() {
        return (AppSettings) this.formatHelperLazy.getValue();
    }

    private final void updateFormatLabel() {
        FragmentStreamFormatBinding viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }
        TextView textView = viewBinding.txtCurrentFormat;
        String streamFormat = getFormatHelper().getStreamFormat();
        // Only the exact value "ts" shows the MPEG label; any other value, including null, shows
        // HLS.
        textView.setText(Intrinsics.areEqual(streamFormat, "ts") ? "MPEG(ts)" : "HLS(m3u8)");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FragmentStreamFormatBinding inflate = FragmentStreamFormatBinding.inflate(inflater, container, false);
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
        // Called after onCreateView has set the binding, so the label shows the stored format
        // before the button can open the dialog.
        updateFormatLabel();
        FragmentStreamFormatBinding viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }
        viewBinding.btnChangeFormat.setOnClickListener(view1 -> onChangeFormatClick(this, view1));
    }
}
