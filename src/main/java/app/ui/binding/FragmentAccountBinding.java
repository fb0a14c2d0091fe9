/*
 * Maps the fragment_account layout to typed fields: a backdrop image, three LinearLayout sections,
 * a nested ConstraintLayout and five TextViews. inflate creates the view tree detached and passes
 * it to bind. bind resolves the ten children one by one, in a fixed order, and aborts at the first
 * missing one with an exception naming its resource. Only when all ten are found does bind cast
 * the root and call the private constructor. The constructor sets every final field once. The
 * returned binding exposes the views directly, and getRoot returns the outer ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.innercircleltq2.ltq.R;

public final class FragmentAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backdrop;

  @NonNull
  public final LinearLayout expiryLayout;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final LinearLayout usernameLayout;

  /**
   * A ConstraintLayout found under rootView by the notification_item id. It is a separate view
   * from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout notificationItem;

  @NonNull
  public final TextView accountStatus;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView expiryDate;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView username;

  private FragmentAccountBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backdrop,
      @NonNull LinearLayout expiryLayout, @NonNull LinearLayout statusLayout,
      @NonNull LinearLayout usernameLayout, @NonNull ConstraintLayout notificationItem,
      @NonNull TextView accountStatus, @NonNull TextView description, @NonNull TextView expiryDate,
      @NonNull TextView title, @NonNull TextView username) {
    this.rootView = rootView;
    this.backdrop = backdrop;
    this.expiryLayout = expiryLayout;
    this.statusLayout = statusLayout;
    this.usernameLayout = usernameLayout;
    this.notificationItem = notificationItem;
    this.accountStatus = accountStatus;
    this.description = description;
    this.expiryDate = expiryDate;
    this.title = title;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    // parent must be non-null when attachToParent is true, or adding the view fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // The lookup order matters only for the error. If several ids are absent, only the first one
      // in this sequence is reported. For example, missing layoutStatus and txtUsername reports
      // layoutStatus.
      id = R.id.imgBackdrop;
      ImageView backdrop = ViewBindings.findChildViewById(rootView, id);
      if (backdrop == null) {
        break missingId;
      }

      id = R.id.layoutExpiry;
      LinearLayout expiryLayout = ViewBindings.findChildViewById(rootView, id);
      if (expiryLayout == null) {
        break missingId;
      }

      id = R.id.layoutStatus;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.layoutUsername;
      LinearLayout usernameLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameLayout == null) {
        break missingId;
      }

      // This id is snake_case while its neighbours are camelCase. The generated constant must
      // match the XML id exactly, or this lookup returns null and bind throws.
      id = R.id.notification_item;
      ConstraintLayout notificationItem = ViewBindings.findChildViewById(rootView, id);
      if (notificationItem == null) {
        break missingId;
      }

      id = R.id.txtAccountStatus;
      TextView accountStatus = ViewBindings.findChildViewById(rootView, id);
      if (accountStatus == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.txtExpiryDate;
      TextView expiryDate = ViewBindings.findChildViewById(rootView, id);
      if (expiryDate == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtUsername;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all ten lookups pass. A root of another
      // type throws ClassCastException at this point.
      return new FragmentAccountBinding((ConstraintLayout) rootView, backdrop, expiryLayout,
          statusLayout, usernameLayout, notificationItem, accountStatus, description, expiryDate,
          title, username);
    }
    // Builds the message from the id that failed. getResourceName also throws if id has no
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
