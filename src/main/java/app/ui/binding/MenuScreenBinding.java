/*
 * Binds an already inflated menu screen whose root is a BaseConstraintLayout, giving typed access
 * to four image buttons, a logo, a menu bar, a FrameLayout named rectView, an FRecyclerView and a
 * title. bind is the only factory here, so callers pass in a view tree they inflated themselves.
 * It resolves nine child ids in order and uses the root itself as contentLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.innercircleltq2.ltq.R;
import com.brabetor.ltq.view.BaseConstraintLayout;
import com.brabetor.ltq.view.FRecyclerView;

public final class MenuScreenBinding implements ViewBinding {
  /**
   * Same object as contentLayout, since both come from casting the view given to bind.
   */
  @NonNull
  private final BaseConstraintLayout rootView;

  @NonNull
  public final ImageView btn1;

  @NonNull
  public final ImageView btn2;

  @NonNull
  public final ImageView btn3;

  @NonNull
  public final ImageView btn4;

  /**
   * Not looked up by id. It is the root view, so it refers to the same BaseConstraintLayout that
   * getRoot returns.
   */
  @NonNull
  public final BaseConstraintLayout contentLayout;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ConstraintLayout menubar;

  @NonNull
  public final FrameLayout rectView;

  @NonNull
  public final FRecyclerView recyclerView;

  @NonNull
  public final TextView txtMainTitle;

  private MenuScreenBinding(@NonNull BaseConstraintLayout rootView, @NonNull ImageView btn1,
      @NonNull ImageView btn2, @NonNull ImageView btn3, @NonNull ImageView btn4,
      @NonNull BaseConstraintLayout contentLayout, @NonNull ImageView imgLogo,
      @NonNull ConstraintLayout menubar, @NonNull FrameLayout rectView,
      @NonNull FRecyclerView recyclerView, @NonNull TextView txtMainTitle) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.contentLayout = contentLayout;
    this.imgLogo = imgLogo;
    this.menubar = menubar;
    this.rectView = rectView;
    this.recyclerView = recyclerView;
    this.txtMainTitle = txtMainTitle;
  }

  @Override
  @NonNull
  public BaseConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the first absent id, in the order btn1 to btn4, imgLogo,
   * menubar, rectView, recyclerView, txtMainTitle.
   */
  @NonNull
  public static MenuScreenBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn1;
      ImageView btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      ImageView btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn3;
      ImageView btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn4;
      ImageView btn4 = ViewBindings.findChildViewById(rootView, id);
      if (btn4 == null) {
        break missingId;
      }

      // The root view doubles as the content layout.
      BaseConstraintLayout contentLayout = (BaseConstraintLayout) rootView;

      // The contentLayout cast sits between the button lookups and the logo lookup. A missing
      // button is reported before a root of the wrong type is noticed, while a wrong root type
      // throws ClassCastException before imgLogo is searched for.
      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.menubar;
      ConstraintLayout menubar = ViewBindings.findChildViewById(rootView, id);
      if (menubar == null) {
        break missingId;
      }

      id = R.id.rectView;
      FrameLayout rectView = ViewBindings.findChildViewById(rootView, id);
      if (rectView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      FRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txtMainTitle;
      TextView txtMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtMainTitle == null) {
        break missingId;
      }

      // rootView is cast again here. It is the object already held in contentLayout, so the two
      // fields point to one view.
      return new MenuScreenBinding((BaseConstraintLayout) rootView, btn1, btn2, btn3, btn4,
          contentLayout, imgLogo, menubar, rectView, recyclerView, txtMainTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
