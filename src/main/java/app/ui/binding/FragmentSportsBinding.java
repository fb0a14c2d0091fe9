/*
 * Binds the sports screen layout, a ConstraintLayout root under which bind finds thirteen views by
 * id: a details ConstraintLayout, a plain divider View, three ImageViews, an FRecyclerView and
 * seven TextViews. inflate builds the tree from fragment_sports and defers to bind. bind searches
 * for the views in declaration order and throws on the first absent one, so a binding either has
 * all thirteen views or is never created. The fields are final and set once, so they point at the
 * same views for the life of the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.innercircleltq2.ltq.R;
import com.brabetor.ltq.view.FRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSportsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout details;

  /**
   * Kept as a plain View, so any widget type under the divider id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgChannelLogo;

  @NonNull
  public final ImageView imgTeamA;

  @NonNull
  public final ImageView imgTeamB;

  @NonNull
  public final FRecyclerView rvSports;

  @NonNull
  public final TextView txtChannelName;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtInstructions;

  @NonNull
  public final TextView txtStartTime;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTotalTime;

  @NonNull
  public final TextView txtVs;

  /**
   * Takes the root plus the thirteen child views in the same order as the fields; bind is its only
   * caller.
   */
  private FragmentSportsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout details, @NonNull View divider, @NonNull ImageView imgChannelLogo,
      @NonNull ImageView imgTeamA, @NonNull ImageView imgTeamB, @NonNull FRecyclerView rvSports,
      @NonNull TextView txtChannelName, @NonNull TextView txtDesc, @NonNull TextView txtInstructions,
      @NonNull TextView txtStartTime, @NonNull TextView txtTitle, @NonNull TextView txtTotalTime,
      @NonNull TextView txtVs) {
    this.rootView = rootView;
    this.details = details;
    this.divider = divider;
    this.imgChannelLogo = imgChannelLogo;
    this.imgTeamA = imgTeamA;
    this.imgTeamB = imgTeamB;
    this.rvSports = rvSports;
    this.txtChannelName = txtChannelName;
    this.txtDesc = txtDesc;
    this.txtInstructions = txtInstructions;
    this.txtStartTime = txtStartTime;
    this.txtTitle = txtTitle;
    this.txtTotalTime = txtTotalTime;
    this.txtVs = txtVs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The fragment_sports tree is inflated unattached; when attachToParent is true it is added as
    // parent's last child, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_sports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSportsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below.
    int id;
    // With thirteen lookups, the order decides what is reported: if both img_team_b and txt_vs are
    // missing, img_team_b is hit fifth, the break leaves id at R.id.img_team_b, and txt_vs is
    // never searched.
    missingId: {
      id = R.id.details;
      ConstraintLayout details = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.img_channel_logo;
      ImageView imgChannelLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgChannelLogo == null) {
        break missingId;
      }

      id = R.id.img_team_a;
      ImageView imgTeamA = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgTeamA == null) {
        break missingId;
      }

      id = R.id.img_team_b;
      ImageView imgTeamB = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgTeamB == null) {
        break missingId;
      }

      id = R.id.rv_sports;
      FRecyclerView rvSports = (FRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSports == null) {
        break missingId;
      }

      id = R.id.txt_channel_name;
      TextView txtChannelName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtChannelName == null) {
        break missingId;
      }

      id = R.id.txt_desc;
      TextView txtDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txt_instructions;
      TextView txtInstructions = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtInstructions == null) {
        break missingId;
      }

      id = R.id.txt_start_time;
      TextView txtStartTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtStartTime == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_total_time;
      TextView txtTotalTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTotalTime == null) {
        break missingId;
      }

      id = R.id.txt_vs;
      TextView txtVs = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVs == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; this root cast throws ClassCastException
      // if fragment_sports is given a root other than a ConstraintLayout.
      return new FragmentSportsBinding((ConstraintLayout) rootView, details, divider,
          imgChannelLogo, imgTeamA, imgTeamB, rvSports, txtChannelName, txtDesc, txtInstructions,
          txtStartTime, txtTitle, txtTotalTime, txtVs);
    }
    // Resolves the id left by the break into its full resource name, in a package:id/txt_desc
    // form, so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
