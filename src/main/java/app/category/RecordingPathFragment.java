/*
 * Shows the current recording folder and lets the user change it through a file browser dialog.
 * The label is filled when the view is created and again whenever the dialog reports back through
 * refreshPath. The path is read from AppStore, and AppConstants supplies the folder shown when
 * none is stored.
 */
package app.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import app.menu.BaseContentFragment;
import app.core.AppConstants;
import app.core.AppSettings;
import app.dialogs.BaseFullscreenDialog;
import app.dialogs.FileBrowserDialog;
import app.ui.binding.FragmentRecordingPathBinding;

import com.brabetor.core.common.AppStore;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class RecordingPathFragment extends BaseContentFragment {
    private final Lazy pathHelperLazy;
    private FragmentRecordingPathBinding binding;
    /**
     * Built once in the constructor and handed to startPathPicker on each click. Running it opens
     * a new FileBrowserDialog on the child fragment manager with no tag, and the dialog's callback
     * refreshes the shown path.
     */
    private final Function0 pickPathAction;

    public RecordingPathFragment() {
        this.pathHelperLazy = LazyKt.lazy(() -> new AppSettings(getContext()));
        this.pickPathAction = () -> {
            BaseFullscreenDialog dialogBuilder = FileBrowserDialog.FACTORY.newInstance((unit) -> {
                refreshPath(this);
                return Unit.INSTANCE;
            });
            FragmentManager childFragmentManager = this.getChildFragmentManager();
            dialogBuilder.show(childFragmentManager, null);
            return Unit.INSTANCE;
        };
    }

    /**
     * Static entry that the dialog callback goes through. The view must still exist at that point,
     * because updatePathText reads the binding set in onCreateView.
     */
    public static final void refreshPath(RecordingPathFragment this$0) {
        this$0.updatePathText();
    }

    private static final void onPickPathClick(RecordingPathFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.startPathPicker(this$0.pickPathAction);
    }

    private final void updatePathText() {
        FragmentRecordingPathBinding viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }
        TextView textView = viewBinding.currentPath;
        String recordingPath = AppStore.INSTANCE.getRecordingPath();
        // A null stored path shows the default recordings folder, so the label shows a fallback
        // instead of an empty value.
        textView.setText(recordingPath == null ? AppConstants.instance.getRecordingsDir() : recordingPath);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FragmentRecordingPathBinding inflate = FragmentRecordingPathBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        ConstraintLayout root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Runs before the listener is set, so the current folder is visible at once; the binding
        // already exists because onCreateView runs first.
        updatePathText();
        FragmentRecordingPathBinding viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }
        viewBinding.changePathButton.setOnClickListener(view1 -> onPickPathClick(this, view1));
    }
}
