/*
 * Binds the file_picker_fragment layout: four buttons, a LinearLayout button bar, a RecyclerView
 * file list and two TextViews under a FrameLayout root. inflate inflates the layout detached,
 * optionally adds it to parent, and hands it to bind. bind looks up all eight children in a fixed
 * order and stops at the first one that is missing. When every lookup succeeds, bind passes the
 * views to the private constructor, which stores them in final fields. Callers then read the views
 * directly, and getRoot returns the outer FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.innercircleltq2.ltq.R;

public final class FilePickerFragmentBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot. It is the FrameLayout that contains every view
   * found in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final Button openButton;

  @NonNull
  public final Button selectButton;

  @NonNull
  public final Button upButton;

  @NonNull
  public final LinearLayout buttonBar;

  @NonNull
  public final RecyclerView fileList;

  @NonNull
  public final TextView pathText;

  @NonNull
  public final TextView title;

  private FilePickerFragmentBinding(@NonNull FrameLayout rootView, @NonNull Button doneButton,
      @NonNull Button openButton, @NonNull Button selectButton, @NonNull Button upButton,
      @NonNull LinearLayout buttonBar, @NonNull RecyclerView fileList,
      @NonNull TextView pathText, @NonNull TextView title) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.openButton = openButton;
    this.selectButton = selectButton;
    this.upButton = upButton;
    this.buttonBar = buttonBar;
    this.fileList = fileList;
    this.pathText = pathText;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilePickerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.file_picker_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null here whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilePickerFragmentBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // The lookups run in this order and stop at the first null, so the error names only the
      // first absent id. For example, a layout lacking both btnOpen and txtPath reports btnOpen.
      // Each lookup searches rootView's descendants, not rootView itself.
      id = R.id.btnDone;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.btnOpen;
      Button openButton = ViewBindings.findChildViewById(rootView, id);
      if (openButton == null) {
        break missingId;
      }

      id = R.id.btnSelect;
      Button selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      id = R.id.btnUp;
      Button upButton = ViewBindings.findChildViewById(rootView, id);
      if (upButton == null) {
        break missingId;
      }

      id = R.id.llButtons;
      LinearLayout buttonBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      id = R.id.recyclerFiles;
      RecyclerView fileList = ViewBindings.findChildViewById(rootView, id);
      if (fileList == null) {
        break missingId;
      }

      id = R.id.txtPath;
      TextView pathText = ViewBindings.findChildViewById(rootView, id);
      if (pathText == null) {
        break missingId;
      }

      // Other layouts use the same txtTitle id name. That causes no clash because the search is
      // limited to views under this rootView.
      id = R.id.txtTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to FrameLayout runs only after all eight lookups succeed. A root of the wrong
      // type therefore surfaces as ClassCastException, never as the missing-id error.
      return new FilePickerFragmentBinding((FrameLayout) rootView, doneButton, openButton,
          selectButton, upButton, buttonBar, fileList, pathText, title);
    }
    // id holds the last id assigned before the break, which is the one whose lookup came back
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
