/*
 * Side-menu screen that lists live TV categories for catch-up and opens a channel list for the
 * chosen category. onViewCreated sets the header and back icon, then updateData queries the
 * categories and registers a change listener that pushes a frozen snapshot into the menu on each
 * update. Selecting a category either forwards new arguments to the StreamsFragment already shown
 * or creates a new one. onDestroyView removes the listener.
 */
package ui.epg;

import android.os.Bundle;
import android.view.View;

import com.innercircleltq2.ltq.R;
import com.brabetor.core.data.Menu;

import io.realm.OrderedCollectionChangeSet;
import io.realm.RealmResults;

import kotlin.jvm.internal.Intrinsics;

import app.catalog2.ContentRepository;

import app.menu.SideMenuFragment;

import io.reactivex.disposables.Disposable;

public final class CatchupCategoriesFragment extends SideMenuFragment {
   private Disposable disposable;

   private RealmResults liveCategories;

   /**
    * Reusing the visible StreamsFragment through forwardArgs avoids stacking a new child for each
    * selection; the selected value of -1 normally matches no stream id, so StreamsFragment starts
    * its list at row 0.
    */
   private final void openCategory(long categoryId, int selected) {
      Bundle args;
      if(this.getContentFragment() instanceof StreamsFragment) {
         args = new Bundle();
         args.putLong("category", categoryId);
         args.putInt("selected", selected);
         this.forwardArgs(args);
      } else {
         StreamsFragment fragment = StreamsFragment.FACTORY.create(categoryId);
         args = new Bundle();
         args.putLong("category", categoryId);
         args.putInt("selected", selected);
         fragment.setArguments(args);
         this.showChildFragment(fragment);
      }

   }

   private final void updateData() {
      com.bugsnag.android.Bugsnag.leaveBreadcrumb("CatchupCategoriesFragment:updateData");
      this.liveCategories = ContentRepository.getLiveCategoriesDefault(ContentRepository.INSTANCE, false, false, this.getFeatureGate().isEnabled(), false, 10, null);
      // The listener runs on each change to the live results and replaces the whole menu list.
      this.liveCategories.addChangeListener((data, changes) -> onDataChanged(this, (RealmResults)data, changes));
   }

   private static final void onDataChanged(CatchupCategoriesFragment this$0, RealmResults data, OrderedCollectionChangeSet changes) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      // Freezing gives an immutable snapshot, so the menu holds a stable list that later changes
      // to the live query cannot alter underneath it.
      RealmResults frozen = data.freeze();
      Intrinsics.checkNotNullExpressionValue(frozen, "data.freeze()");
      this$0.setMenus(frozen);
   }

   public void onButton1Click(View view) {
      Intrinsics.checkNotNullParameter(view, "view");
   }

   public void onButton2Click(View view) {
      Intrinsics.checkNotNullParameter(view, "view");
      // The back button pops this fragment off the parent's back stack.
      this.getParentFragmentManager().popBackStack();
   }

   public void onButton3Click(View view) {
      Intrinsics.checkNotNullParameter(view, "view");
   }

   public void onDestroyView() {
      Disposable subscription = this.disposable;
      if(subscription != null) {
         subscription.dispose();
      }

      // Removing the listeners before the view is gone stops later result changes from calling
      // setMenus on a destroyed view.
      if(this.liveCategories != null) {
         this.liveCategories.removeAllChangeListeners();
         this.liveCategories = null;
      }

      super.onDestroyView();
   }

   public void onMenuClicked(Menu menu, View view) {
      Intrinsics.checkNotNullParameter(menu, "menu");
   }

   public void onMenuSelected(Menu menu, int position) {
      Intrinsics.checkNotNullParameter(menu, "menu");
      // The menu id is used as the category id.
      this.openCategory(menu.getId(), -1);
   }

   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      this.setHeaderTitle("CATCHUP");
      this.setBtn2Icon(R.drawable.ic_arrow_back, true);
      this.updateData();
   }
}
