/*
 * Binds the parental lock screen: a ConstraintLayout root with a TabLayout and a FrameLayout
 * exposed as contentFrame, both found once in bind and held in final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;
import com.innercircleltq2.ltq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ParentalLockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by the contentParental id, so the field name does not match the id in the layout.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TabLayout tabLayout;

  private ParentalLockBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParentalLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here; attachToParent true with a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.fragment_parental_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParentalLockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentParental;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // Reached only if contentParental was found; a missing tabLayout leaves id at tabLayout for
      // the error message.
      id = R.id.tabLayout;
      // TabLayout is the Material Components class; a view with this id of another type throws
      // ClassCastException on this assignment.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new ParentalLockBinding((ConstraintLayout) rootView, contentFrame, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
