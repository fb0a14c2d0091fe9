/*
 * Lets the user pick a folder for recordings and saves its path to AppStore. The list shows only
 * the subdirectories of the folder being browsed. Tapping a row makes that folder currentDir and
 * highlights it, the refresh button lists that folder's children, the up button moves currentDir
 * to its parent, and the select button stores currentDir, calls the dismiss listener and closes.
 * currentDir is the state shared by the row binder, the button handlers and reloadFiles, and
 * FACTORY.newInstance sets the listener before the dialog is shown.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppConstants;
import app.ui.adapter.FocusAwareAdapter;
import app.ui.binding.FileItemBinding;
import app.ui.binding.FilePickerFragmentBinding;

import com.innercircleltq2.ltq.R;
import com.brabetor.core.common.AppStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FileBrowserDialog extends BaseFullscreenDialog {
    public static final Factory FACTORY = new Factory(null);
    private FilePickerFragmentBinding binding;
    private File currentDir;
    /**
     * Called with Unit when a folder is selected or the dialog is cancelled. The done button
     * closes without calling it.
     */
    private Function1 dismissListener;
    /**
     * Built on the first getAdapter call. Rows are inflated by ItemViewCreator and bound by the
     * lambda below, which reads currentDir each time a row is bound.
     */
    private final Lazy adapter = LazyKt.lazy(() -> new FocusAwareAdapter(
            ItemViewCreator.INSTANCE,
            (receiver, i, data) -> {
                FileItemBinding binding = (FileItemBinding) receiver;
                File file = (File) data;
                binding.title.setText(file.getName());
                final View root = binding.root;
                File file2 = currentDir;
                String absolutePath = file2 != null ? file2.getAbsolutePath() : null;
                // Rows are matched by absolute path, so only the folder last tapped is
                // highlighted. Right after a reload the rows are children of currentDir, so none
                // match until one is tapped.
                if (Objects.equals(absolutePath, file.getAbsolutePath())) {
                    TypedValue result = new TypedValue();
                    Context context = root.getContext();
                    // If the context or theme is missing, result.data keeps its default of 0 and
                    // the row gets colour 0.
                    if (context != null) {
                        Resources.Theme theme = context.getTheme();
                        if (theme != null) {
                            theme.resolveAttribute(R.attr.colorPrimary, result, true);
                        }
                    }
                    root.setBackgroundColor(result.data);
                } else {
                    root.setBackgroundResource(R.drawable.spinner_bg);
                }
                // Tapping a folder only marks it as selected; the list is redrawn to show the highlight
                root.setOnClickListener(view -> {
                    currentDir = file;
                    FilePickerFragmentBinding binding2 = FileBrowserDialog.this.binding;
                    RecyclerView.Adapter adapter = binding2.fileList.getAdapter();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                });
                return Unit.INSTANCE;
            }));

    private final void notifyDismiss(DialogInterface it) {
        Function1 function1 = dismissListener;
        if (function1 != null) {
            function1.invoke(Unit.INSTANCE);
        }
    }

    private final FocusAwareAdapter getAdapter() {
        return (FocusAwareAdapter) adapter.getValue();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Cancelling reports to the listener the same way selecting does, but no path is saved.
        dialog.setOnCancelListener(it -> notifyDismiss(it));
        return dialog;
    }

    public static final class Factory {
        /**
         * The marker argument is ignored; this public constructor only lets FACTORY be built.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        private Factory() {
        }

        public final FileBrowserDialog newInstance(Function1<? super Unit, Unit> onDismiss) {
            FileBrowserDialog dialog = new FileBrowserDialog();
            dialog.dismissListener = onDismiss;
            return dialog;
        }
    }

    private final void onRefreshClick(View it) {
        reloadFiles();
    }

    /**
     * Going up from a root gives a null parent, and reloadFiles then lists the stored recording
     * path instead. Example: at "/" the parent is null, so the list falls back while the path text
     * goes blank.
     */
    private final void onParentClick(View it) {
        File file = currentDir;
        currentDir = file != null ? file.getParentFile() : null;
        reloadFiles();
    }

    private final void onSelectClick(View it) {
        AppStore appStore = AppStore.INSTANCE;
        File file = currentDir;
        // currentDir is null only after stepping above a root, and in that case a null path is
        // stored.
        appStore.setRecordingPath(file != null ? file.getPath() : null);
        Function1 function1 = dismissListener;
        if (function1 != null) {
            function1.invoke(Unit.INSTANCE);
        }
        dismiss();
    }

    private final void onCloseClick(View it) {
        // Unlike select and cancel, this does not call dismissListener.
        dismissAllowingStateLoss();
    }

    private final boolean isDirectoryFilter(File it) {
        return it.isDirectory();
    }

    /**
     * Lists currentDir, or the stored recording path when currentDir is null, or the default
     * recordings directory when nothing is stored either. listFiles returns null for a path that
     * is not a readable directory, and that becomes an empty list. The header shows currentDir
     * itself, so it is blank in the fallback case even though rows are listed.
     */
    private final void reloadFiles() {
        File file = currentDir;
        String currentPath;
        if (file == null) {
            currentPath = AppStore.INSTANCE.getRecordingPath();
            if (currentPath == null) {
                currentPath = AppConstants.instance.getRecordingsDir();
            }
        } else {
            currentPath = file.getPath();
        }
        File[] listFiles = new File(currentPath).listFiles(it -> isDirectoryFilter(it));
        List files = listFiles != null ? ArraysKt.toMutableList(listFiles) : new ArrayList();
        getAdapter().setItems(files);
        getAdapter().notifyDataSetChanged();
        FilePickerFragmentBinding binding2 = binding;
        TextView textView = binding2.pathText;
        File file2 = currentDir;
        textView.setText(file2 != null ? file2.getPath() : null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FilePickerFragmentBinding.inflate(inflater, container, false);
        FilePickerFragmentBinding binding2 = binding;
        return binding2.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts from the stored path, so reopening the dialog returns to the last selection, or
        // from the default directory when none is stored.
        String path = AppStore.INSTANCE.getRecordingPath();
        if (path == null) {
            path = AppConstants.instance.getRecordingsDir();
        }
        currentDir = new File(path);
        FilePickerFragmentBinding binding2 = binding;
        binding2.fileList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding2.fileList.setAdapter(getAdapter());
        // Runs after the adapter is attached, so the first listing appears at once.
        reloadFiles();
        // Reloads for currentDir, which after a tap is the tapped folder, so this steps into it.
        binding2.openButton.setOnClickListener(view2 -> onRefreshClick(view2));
        binding2.upButton.setOnClickListener(view3 -> onParentClick(view3));
        binding2.selectButton.setOnClickListener(view4 -> onSelectClick(view4));
        binding2.doneButton.setOnClickListener(view5 -> onCloseClick(view5));
    }
}
