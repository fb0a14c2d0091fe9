/*
 * Side-menu screen that lists up to seven recent days of archive for one stream and opens the
 * programme guide for the chosen day. The stream id arrives through the factory and the fragment
 * arguments. onViewCreated reads the id before loadDays first touches the lazily looked-up stream,
 * whose archive length decides how many day entries are built. Selecting a day either forwards
 * stream and day to the EpgFragment already shown or shows a new one.
 */
package ui.epg;

import android.os.Bundle;
import android.view.View;

import com.innercircleltq2.ltq.R;
import com.brabetor.core.common.CommonUtilsKt;
import com.brabetor.core.data.Menu;
import com.brabetor.core.data.Stream;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.catalog2.ContentRepository;

import app.menu.SideMenuFragment;

import app.model.MenuItem2;

public final class DaysFragment extends SideMenuFragment {
   public static final DaysFragment.Companion FACTORY = new DaysFragment.Companion((DefaultConstructorMarker)null);
   private int selectedStreamId = -1;
   /**
    * Looked up in ContentRepository on first access only, with whatever selectedStreamId holds at
    * that moment; later changes to the id do not refresh it.
    */
   private final Lazy selectedStream;

   public DaysFragment() {
      final class SelectedStreamProvider extends Lambda implements Function0 {
         SelectedStreamProvider() {
            super(0);
         }

         public final Stream invoke() {
            return ContentRepository.INSTANCE.getStreamById(DaysFragment.getSelectedStreamId(DaysFragment.this));
         }
      }
      this.selectedStream = LazyKt.lazy(new SelectedStreamProvider());
   }

   public static final int getSelectedStreamId(DaysFragment fragment) {
      return fragment.selectedStreamId;
   }

   public static final void setSelectedStreamId(DaysFragment fragment, int streamId) {
      fragment.selectedStreamId = streamId;
   }

   private final Stream getSelectedStream() {
      return (Stream)this.selectedStream.getValue();
   }

   private final void loadDays() {
      Stream stream = this.getSelectedStream();
      // A missing stream gives zero days, and an archive longer than seven days is capped at
      // seven.
      int dayCount = kotlin.ranges.RangesKt.coerceAtMost(stream != null?stream.getTvArchiveDuration():0, 7);
      ArrayList days = new ArrayList();

      int remaining;
      // remaining counts down, so dayOffset counts up from 0; with a 3-day archive the entries are
      // today, one day back and two days back, and each uses its offset as its menu id.
      for(remaining = dayCount; remaining > 0; --remaining) {
         long now = CommonUtilsKt.nowMillis();
         TimeUnit unit = TimeUnit.DAYS;
         int dayOffset = dayCount - remaining;
         long time = now;
         // The offset is subtracted as whole days of milliseconds before formatting, so offset 2
         // is the current time minus 172800000 ms.
         days.add(new MenuItem2(dayOffset, CommonUtilsKt.formatTime(time - unit.toMillis((long)dayOffset), "EEE, dd-MM-yyyy"), 0));
      }

      this.setMenus(days);
      this.selectMenuAt(0, true);
   }

   private final void openDay(int streamId, int day) {
      Bundle args;
      if(this.getContentFragment() instanceof EpgFragment) {
         args = new Bundle();
         args.putInt("stream", streamId);
         args.putInt("day", day);
         this.forwardArgs(args);
      } else {
         this.showChildFragment(EpgFragment.Companion.create(streamId, day));
      }

   }

   public void onButton1Click(View view) {
      Intrinsics.checkNotNullParameter(view, "view");
   }

   public void onButton2Click(View view) {
      Intrinsics.checkNotNullParameter(view, "view");
      this.getParentFragmentManager().popBackStack();
   }

   public void onButton3Click(View view) {
      Intrinsics.checkNotNullParameter(view, "view");
   }

   public void onMenuClicked(Menu menu, View view) {
      Intrinsics.checkNotNullParameter(menu, "menu");
   }

   public void onMenuSelected(Menu menu, int position) {
      Intrinsics.checkNotNullParameter(menu, "menu");
      // The menu id is the day offset set in loadDays, 0 for today.
      this.openDay(this.selectedStreamId, menu.getId());
   }

   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      Bundle args = this.getArguments();
      // The arguments are read before super.onViewCreated and loadDays, so a fragment recreated by
      // the framework, whose field starts at -1, still finds its stream.
      if(args != null && args.containsKey("stream")) {
         this.selectedStreamId = args.getInt("stream");
      }
      super.onViewCreated(view, savedInstanceState);
      this.setHeaderTitle("CATCHUP");
      this.setBtn2Icon(R.drawable.ic_arrow_back, true);
      this.loadDays();
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * The id is set both on the field and in the arguments bundle; onViewCreated reads the
       * bundle back, and the bundle survives recreation.
       */
      public final DaysFragment create(int streamId) {
         DaysFragment fragment = new DaysFragment();
         DaysFragment.setSelectedStreamId(fragment, streamId);
         Bundle args = new Bundle();
         args.putInt("stream", streamId);
         fragment.setArguments(args);
         return fragment;
      }
   }
}
