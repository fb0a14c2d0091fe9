package ui.epg;

import android.os.Bundle;
import android.view.View;

import com.innercircleltq2.ltq.R;
import com.brabetor.core.data.Menu;

import io.realm.f0_2;
import io.realm.g1_2;

import kotlin.jvm.internal.Intrinsics;

import app.catalog2.ContentRepository;

import app.menu.SideMenuFragment;

import io.reactivex.disposables.Disposable;

/**
 * Side menu of catchup categories. Selecting one shows that category's streams in the content
 * area.
 */
public final class CatchupCategoriesFragment extends SideMenuFragment {
   private Disposable disposable;

   private final void openCategory(long categoryId, int selected) {
      Bundle args;
      // An existing StreamsFragment is reused by forwarding new arguments, so only its category
      // and selection change.
      if(this.getContentFragment() instanceof StreamsFragment) {
         args = new Bundle();
         args.putLong("category", categoryId);
         args.putInt("selected", selected);
         this.forwardArgs(args);
      } else {
         StreamsFragment fragment = StreamsFragment.FACTORY.create(categoryId);
         args = new Bundle();
         // The category is not put in this bundle. The factory sets it on the new fragment
         // instead.
         args.putInt("selected", selected);
         fragment.K1(args);
         this.showChildFragment(fragment);
      }

   }

   private final void updateData() {
      com.bugsnag.android.j_2.b("CatchupCategoriesFragment:updateData");
      ContentRepository.getCategories$default(ContentRepository.INSTANCE, false, false, this.getFeatureGate().isEnabled(), false, 10, null)
            .h((data, changes) -> onDataChanged(this, (g1_2)data, changes));
   }

   private static final void onDataChanged(CatchupCategoriesFragment this$0, g1_2 data, f0_2 changes) {
      Intrinsics.f(this$0, "this$0");
      // The menus are given the frozen copy named by the "data.freeze()" check, not the live
      // results.
      g1_2 frozen = data.n();
      Intrinsics.e(frozen, "data.freeze()");
      this$0.setMenus(frozen);
   }

   public void onButton1Click(View view) {
      Intrinsics.f(view, "view");
   }

   public void onButton2Click(View view) {
      Intrinsics.f(view, "view");
      this.N().S0();
   }

   public void onButton3Click(View view) {
      Intrinsics.f(view, "view");
   }

   /**
    * Disposes any held subscription before the superclass runs its teardown.
    */
   public void F0() {
      Disposable subscription = this.disposable;
      if(subscription != null) {
         subscription.dispose();
      }

      super.F0();
   }

   public void onMenuClicked(Menu menu, View view) {
      Intrinsics.f(menu, "menu");
   }

   public void onMenuSelected(Menu menu, int position) {
      Intrinsics.f(menu, "menu");
      this.openCategory(menu.getId(), position);
   }

   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.f(view, "view");
      super.onViewCreated(view, savedInstanceState);
      this.setHeaderTitle("CATCHUP");
      this.setBtn2Icon(R.drawable.ic_arrow_back, true);
      this.updateData();
   }
}
