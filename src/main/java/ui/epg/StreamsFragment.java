/*
 * Shows the channels of one catch-up category in a recycler list and opens the day picker for a
 * chosen channel. The category id comes from the factory-set field or from the arguments.
 * onCreateView inflates the binding that every later step reads, and onViewCreated sets up the
 * list before loadStreams builds an adapter over the category's streams. loadStreams looks for the
 * stream id stored under "selected" in the arguments and focuses that row, so the list can return
 * to the last clicked channel. onArgumentsReceived reloads the list for a new category.
 */
package ui.epg;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.brabetor.core.data.Stream;
import com.brabetor.ltq.view.CenterLinearLayoutManager;
import com.brabetor.ltq.view.FRecyclerView;

import io.realm.RealmModel;
import io.realm.RealmResults;

import java.util.Iterator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.adapter.StreamAdapter;

import app.menu.BaseContentFragment;

import app.catalog2.ContentRepository;

import io.reactivex.disposables.Disposable;

import app.core.AppSettings;

import app.ui.binding.FragmentCatchupChannelsBinding;

public final class StreamsFragment extends BaseContentFragment {
   public static final StreamsFragment.Companion FACTORY = new StreamsFragment.Companion((DefaultConstructorMarker)null);
   private FragmentCatchupChannelsBinding binding;
   private Disposable disposable;
   private long categoryId = -1L;
   /**
    * Built on first access, from the fragment's context at that moment.
    */
   private final Lazy settings;
   private final Function2 titleBinder;
   private final Function2 iconBinder;
   private final Function1 clickListener;

   public StreamsFragment() {
      final class SettingsProvider extends Lambda implements Function0 {
         SettingsProvider() {
            super(0);
         }

         public final AppSettings invoke() {
            return new AppSettings(StreamsFragment.this.getContext());
         }
      }
      this.settings = LazyKt.lazy(new SettingsProvider());
      // Both binders are shared singletons, so each adapter built in loadStreams reuses them.
      this.titleBinder = StreamTitleBinder.INSTANCE;
      this.iconBinder = StreamIconBinder.INSTANCE;
      final class StreamClickListener extends Lambda implements Function1 {
         StreamClickListener() {
            super(1);
         }

         public final void onItemClick(RealmModel item) {
            Intrinsics.checkNotNullParameter(item, "item");
            if(item instanceof Stream) {
               BaseBundle args = StreamsFragment.this.getArguments();
               if(args != null) {
                  // Storing the clicked id in the arguments lets the next loadStreams run on this
                  // fragment focus the same row.
                  args.putInt("selected", ((Stream)item).getStreamId());
               }

               StreamsFragment.this.navigateTo(DaysFragment.FACTORY.create(((Stream)item).getStreamId()));
            }

         }

         public Object invoke(Object item) {
            this.onItemClick((RealmModel)item);
            return Unit.INSTANCE;
         }
      }
      this.clickListener = new StreamClickListener();
   }

   /**
    * The factory calls this before arguments are attached; onViewCreated falls back to the
    * arguments only while the field is still -1.
    */
   public static final void setCategoryId(StreamsFragment fragment, long categoryId) {
      fragment.categoryId = categoryId;
   }

   private final void loadStreams() {
      Disposable subscription = this.disposable;
      if(subscription != null) {
         subscription.dispose();
      }

      // getInt gives 0 when the "selected" key is absent, and that 0 is then searched for like any
      // other id.
      BaseBundle args = this.getArguments();
      int selectedId;
      if(args != null) {
         selectedId = args.getInt("selected");
      } else {
         selectedId = 0;
      }

      // The adapter is rebuilt over a fresh query on each call rather than updated in place.
      RealmResults streams = ContentRepository.getStreamsByCategoryDefault(ContentRepository.INSTANCE, this.categoryId, true, null, 4, null);
      StreamAdapter adapter = new StreamAdapter(streams);
      adapter.setOnTitleBind(this.titleBinder);
      adapter.setOnIconBind(this.iconBinder);
      adapter.setOnSelect(this.clickListener);
      FragmentCatchupChannelsBinding currentBinding = this.binding;
      FragmentCatchupChannelsBinding listBinding = currentBinding;
      if(currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         listBinding = null;
      }

      listBinding.recyclerView.setAdapter(adapter);
      Iterator iterator = streams.iterator();
      int index = 0;

      // Linear search for the position of the stream whose id equals selectedId; index ends as -1
      // when no stream matches.
      while(true) {
         if(!iterator.hasNext()) {
            index = -1;
            break;
         }

         boolean matches;
         if(((Stream)iterator.next()).getStreamId() == selectedId) {
            matches = true;
         } else {
            matches = false;
         }

         if(matches) {
            break;
         }

         ++index;
      }

      FragmentCatchupChannelsBinding focusBinding = this.binding;
      if(focusBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         focusBinding = null;
      }

      FRecyclerView recyclerView = focusBinding.recyclerView;
      // With no match the list just selects row 0; with a match, focus is requested after a 500 ms
      // delay.
      if(index == -1) {
         recyclerView.setSelection(0);
      } else {
         final int position = index;
         // give the list time to lay out before focusing the selected row
         recyclerView.postDelayed(() -> requestFocusAt(recyclerView, position), 500L);
      }

   }

   /**
    * findViewHolderForAdapterPosition returns null when that row has no laid-out view, for example
    * when it is off screen, and then nothing gets focus.
    */
   private static final void requestFocusAt(FRecyclerView recyclerView, int position) {
      Intrinsics.checkNotNullParameter(recyclerView, "$this_apply");
      RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
      if(holder != null) {
         View itemView = holder.itemView;
         if(itemView != null) {
            itemView.requestFocus();
         }
      }

   }

   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // attachToRoot is false because the framework attaches the returned root view itself.
      FragmentCatchupChannelsBinding inflated = FragmentCatchupChannelsBinding.inflate(inflater, container, false);
      Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater, container, false)");
      // The other methods read this field, so onCreateView must run before onViewCreated,
      // loadStreams or onArgumentsReceived; the null branches throw
      // UninitializedPropertyAccessException.
      this.binding = inflated;
      if(inflated == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         inflated = null;
      }

      return inflated.getRoot();
   }

   public void onDestroyView() {
      Disposable subscription = this.disposable;
      if(subscription != null) {
         subscription.dispose();
      }

      super.onDestroyView();
   }

   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      FragmentCatchupChannelsBinding currentBinding = this.binding;
      FragmentCatchupChannelsBinding listBinding = currentBinding;
      if(currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         listBinding = null;
      }

      FRecyclerView recyclerView = listBinding.recyclerView;
      // Rows are centred by the custom layout manager, and dividers are drawn between them
      // (orientation 1 is the vertical constant).
      recyclerView.setLayoutManager(new CenterLinearLayoutManager(recyclerView.getContext()));
      recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), 1));
      Bundle args = this.getArguments();
      // The id is taken from the arguments only when the factory did not set the field, as after
      // recreation; it stays -1 if the key is missing.
      if(args != null && this.categoryId == -1L) {
         this.categoryId = args.getLong("category", this.categoryId);
      }

      this.loadStreams();
   }

   public void onArgumentsReceived(Bundle arguments) {
      Intrinsics.checkNotNullParameter(arguments, "arguments");
      // The current category is kept when the new arguments have no "category" key.
      this.categoryId = arguments.getLong("category", this.categoryId);
      // -1 is the same no-selection value that CatchupCategoriesFragment sends.
      arguments.putInt("selected", -1);
      this.loadStreams();
      FragmentCatchupChannelsBinding currentBinding = this.binding;
      FragmentCatchupChannelsBinding listBinding = currentBinding;
      if(currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         listBinding = null;
      }

      // Replays the list's layout animation for the newly loaded category.
      listBinding.recyclerView.scheduleLayoutAnimation();
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Sets both the field and the "category" argument: the field spares onViewCreated the
       * lookup, and the argument survives recreation.
       */
      public final StreamsFragment create(long categoryId) {
         StreamsFragment fragment = new StreamsFragment();
         StreamsFragment.setCategoryId(fragment, categoryId);
         Bundle args = new Bundle();
         args.putLong("category", categoryId);
         fragment.setArguments(args);
         return fragment;
      }
   }
}
