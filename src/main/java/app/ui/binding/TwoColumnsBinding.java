/*
 * Binds fragment_two_columns under a ConstraintLayout root. Its children are a menu button,
 * background images, a nested menu screen, a left menu container, a main content frame, a mini
 * video view, two status text views and a video background frame. inflate builds the tree and
 * calls bind. bind searches for ten ids in alphabetical order and wraps the included menu view in
 * its own MenuScreenBinding. It then either builds the binding or throws, naming the first missing
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.innercircleltq2.ltq.R;
import com.brabetor.ltq.view.BaseFrameLayout;

import dev.sajidali.onplayer.core.VideoView;

public final class TwoColumnsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnMenu;

  @NonNull
  public final ImageView contentBackground;

  @NonNull
  public final ImageView fadedBg;

  /**
   * Holds the binding object made from the included view, not the view itself.
   */
  @NonNull
  public final MenuScreenBinding includedId;

  @NonNull
  public final ConstraintLayout leftmenu;

  @NonNull
  public final BaseFrameLayout mainContent;

  @NonNull
  public final VideoView miniVideo;

  @NonNull
  public final TextView txtSubscription;

  @NonNull
  public final TextView txtVpnStatus;

  @NonNull
  public final FrameLayout videoBg;

  /**
   * Private; its eleven arguments follow the same order as the fields, and bind is the only
   * caller.
   */
  private TwoColumnsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnMenu,
      @NonNull ImageView contentBackground, @NonNull ImageView fadedBg,
      @NonNull MenuScreenBinding includedId, @NonNull ConstraintLayout leftmenu,
      @NonNull BaseFrameLayout mainContent, @NonNull VideoView miniVideo,
      @NonNull TextView txtSubscription, @NonNull TextView txtVpnStatus,
      @NonNull FrameLayout videoBg) {
    this.rootView = rootView;
    this.btnMenu = btnMenu;
    this.contentBackground = contentBackground;
    this.fadedBg = fadedBg;
    this.includedId = includedId;
    this.leftmenu = leftmenu;
    this.mainContent = mainContent;
    this.miniVideo = miniVideo;
    this.txtSubscription = txtSubscription;
    this.txtVpnStatus = txtVpnStatus;
    this.videoBg = videoBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoColumnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is the layout's top view; the optional
    // addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_two_columns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoColumnsBinding bind(@NonNull View rootView) {
    // On the first missing child, id still holds that child's id for the error message.
    int id;
    missingId: {
      id = R.id.btnMenu;
      ImageView btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.contentBackground;
      ImageView contentBackground = ViewBindings.findChildViewById(rootView, id);
      if (contentBackground == null) {
        break missingId;
      }

      id = R.id.fadedBg;
      ImageView fadedBg = ViewBindings.findChildViewById(rootView, id);
      if (fadedBg == null) {
        break missingId;
      }

      id = R.id.included_id;
      // Typed as plain View because it is only handed to MenuScreenBinding.bind; the null check
      // comes first so a missing include is reported under R.id.included_id.
      View includedId = ViewBindings.findChildViewById(rootView, id);
      if (includedId == null) {
        break missingId;
      }
      // Bound right away, before the remaining five lookups run; this local binding, not the raw
      // view, is what goes into the constructor.
      MenuScreenBinding binding_includedId = MenuScreenBinding.bind(includedId);

      id = R.id.leftmenu;
      ConstraintLayout leftmenu = ViewBindings.findChildViewById(rootView, id);
      if (leftmenu == null) {
        break missingId;
      }

      id = R.id.mainContent;
      BaseFrameLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.miniVideo;
      // VideoView here is the imported player view class, not the platform's
      // android.widget.VideoView.
      VideoView miniVideo = ViewBindings.findChildViewById(rootView, id);
      if (miniVideo == null) {
        break missingId;
      }

      id = R.id.txtSubscription;
      TextView txtSubscription = ViewBindings.findChildViewById(rootView, id);
      if (txtSubscription == null) {
        break missingId;
      }

      id = R.id.txtVpnStatus;
      TextView txtVpnStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtVpnStatus == null) {
        break missingId;
      }

      id = R.id.videoBg;
      FrameLayout videoBg = ViewBindings.findChildViewById(rootView, id);
      if (videoBg == null) {
        break missingId;
      }

      // Reached only once all ten children are found and the include is bound; the root cast
      // throws ClassCastException for a root that is not a ConstraintLayout.
      return new TwoColumnsBinding((ConstraintLayout) rootView, btnMenu, contentBackground, fadedBg,
          binding_includedId, leftmenu, mainContent, miniVideo, txtSubscription, txtVpnStatus,
          videoBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if only txtVpnStatus is missing, each earlier lookup succeeds, id is
    // R.id.txtVpnStatus at the break, videoBg is never looked up, and the message ends with that
    // id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
