/*
 * Side-menu screen that fetches sports categories and shows them as the menu, then opens a
 * SportsFragment for the chosen category. onViewCreated sets the header and back icon and calls
 * loadSports. loadSports requests categories for the current profile on the IO scheduler and
 * replaces the menu on the main thread. Picking an entry either forwards it to the SportsFragment
 * already shown or creates a new one. A new load or onDestroyView disposes the previous request
 * held in the disposable field.
 */
package ui.sports;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.menu.SideMenuFragment;

import com.brabetor.api.Api;
import com.brabetor.core.common.AppStore;
import com.brabetor.core.data.Menu;
import com.brabetor.core.data.Profile;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SportsGuideFragment extends SideMenuFragment {
    /**
     * The client is built on the first getApi call, not when the fragment is constructed.
     */
    private final Lazy apiLazy = LazyKt.lazy(ApiProvider.INSTANCE);
    private Disposable disposable;

    private final Api getApi() {
        return (Api) this.apiLazy.getValue();
    }

    private final void loadSports() {
        // Cancels an earlier request so that its late result cannot overwrite the menu after a
        // reload.
        Disposable subscription = this.disposable;
        if (subscription != null) {
            subscription.dispose();
        }
        Api api = getApi();
        Profile profile = AppStore.INSTANCE.getCurrentProfile();
        // With no current profile the id 0 is sent. subscribeOn runs the request on the IO pool,
        // and observeOn delivers results and errors on the main thread.
        Single observeOn = api.sportsCategories(profile != null ? profile.getId() : 0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Function1 loadErrorLogger = LoadErrorLogger.INSTANCE;
        // Errors are printed here and then still reach the subscriber's error consumer.
        Single doOnError = observeOn.doOnError(o -> loadSports$lambda$0(loadErrorLogger, o));
        final class ListConsumer extends Lambda implements Function1 {
            ListConsumer() {
                super(1);
            }

            public final void invoke(List list) {
                Intrinsics.checkNotNullParameter(list, "it");
                // setMenus gets a mutable copy, not the list emitted by the API.
                SportsGuideFragment.this.setMenus(CollectionsKt.toMutableList(list));
            }

            @Override
            public Object invoke(Object o) {
                invoke((List) o);
                return Unit.INSTANCE;
            }
        }
        Function1 listConsumer = new ListConsumer();
        Consumer consumer = o -> loadSports$lambda$1(listConsumer, o);
        Function1 subscribeErrorLogger = SubscribeErrorLogger.INSTANCE;
        this.disposable = doOnError.subscribe(consumer, o -> loadSports$lambda$2(subscribeErrorLogger, o));
    }

    private static final void loadSports$lambda$0(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    private static final void loadSports$lambda$1(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    private static final void loadSports$lambda$2(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    private final void openCategory(long id, int selected) {
        // If a SportsFragment is already the content, it is reused: the category and selection are
        // passed to it through forwardArgs.
        if (getContentFragment() instanceof SportsFragment) {
            Bundle bundle2 = new Bundle();
            bundle2.putLong("category", id);
            bundle2.putInt("selected", selected);
            forwardArgs(bundle2);
            return;
        }
        // Otherwise a new fragment gets the id through newInstance and the selection through its
        // arguments bundle.
        Fragment create = SportsFragment.Companion.newInstance(id);
        Bundle bundle = new Bundle();
        bundle.putInt("selected", selected);
        create.setArguments(bundle);
        showChildFragment(create);
    }

    @Override
    public void onDestroyView() {
        // Disposing the pending request means no result arrives after the view is gone.
        Disposable subscription = this.disposable;
        if (subscription != null) {
            subscription.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onButton1Click(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
    }

    @Override
    public void onButton2Click(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Back pops the fragment manager's stack; a fragment without a manager does nothing.
        androidx.fragment.app.FragmentManager host = getFragmentManager();
        if (host != null) {
            host.popBackStack();
        }
    }

    @Override
    public void onButton3Click(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
    }

    @Override
    public void onMenuClicked(Menu menu, View view) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        // A click always opens the category with selection 0.
        openCategory(menu.getId(), 0);
    }

    @Override
    public void onMenuSelected(Menu menu, int selected) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        // Selecting an entry passes its index through to openCategory.
        openCategory(menu.getId(), selected);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        setHeaderTitle("Sports Guide");
        setBtn2Icon(com.innercircleltq2.ltq.R.drawable.ic_arrow_back, true);
        loadSports();
    }
}
