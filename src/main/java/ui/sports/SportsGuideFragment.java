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

import la.m_2;

import w8.b_2;

/**
 * Side-menu screen listing sports categories; picking one shows or updates a SportsFragment in the
 * content area.
 */
public final class SportsGuideFragment extends SideMenuFragment {
    /**
     * The Api is built on first use through ApiProvider, once per fragment.
     */
    private final Lazy apiLazy = LazyKt.lazy(ApiProvider.INSTANCE);
    private b_2 disposable;

    private final Api getApi() {
        return (Api) this.apiLazy.getValue();
    }

    private final void loadSports() {
        // Disposes any earlier request so two responses never race to fill the menu.
        b_2 subscription = this.disposable;
        if (subscription != null) {
            subscription.d();
        }
        Api api = getApi();
        // Without a current profile, id 0 is sent.
        Profile profile = AppStore.INSTANCE.getCurrentProfile();
        t8.p_2 observeOn = api.sportsCategories(profile != null ? profile.getId() : 0).o(o9.a_2.b()).j(v8.b_2.c());
        Function1 loadErrorLogger = LoadErrorLogger.INSTANCE;
        t8.p_2 doOnError = observeOn.c(o -> loadSports$lambda$0(loadErrorLogger, o));
        final class ListConsumer extends Lambda implements Function1 {
            ListConsumer() {
                super(1);
            }

            public final void invoke(List list) {
                m_2.e(list, "it");
                SportsGuideFragment.this.setMenuItems(aa.n_2.Z(list));
            }

            @Override
            public Object invoke(Object o) {
                invoke((List) o);
                return Unit.INSTANCE;
            }
        }
        Function1 listConsumer = new ListConsumer();
        y8.d_2 consumer = o -> loadSports$lambda$1(listConsumer, o);
        Function1 subscribeErrorLogger = SubscribeErrorLogger.INSTANCE;
        // Kept so F0 and the next loadSports call can dispose it.
        this.disposable = doOnError.m(consumer, o -> loadSports$lambda$2(subscribeErrorLogger, o));
    }

    private static final void loadSports$lambda$0(Function1 function1, Object obj) {
        m_2.f(function1, "$tmp0");
        function1.invoke(obj);
    }

    private static final void loadSports$lambda$1(Function1 function1, Object obj) {
        m_2.f(function1, "$tmp0");
        function1.invoke(obj);
    }

    private static final void loadSports$lambda$2(Function1 function1, Object obj) {
        m_2.f(function1, "$tmp0");
        function1.invoke(obj);
    }

    /**
     * An existing SportsFragment is reused by forwarding new args; otherwise a new one is created
     * for id and shown.
     */
    private final void openCategory(long id, int selected) {
        if (getContentFragment() instanceof SportsFragment) {
            Bundle bundle2 = new Bundle();
            bundle2.putLong("category", id);
            bundle2.putInt("selected", selected);
            forwardArgs(bundle2);
            return;
        }
        Fragment create = SportsFragment.FACTORY.create(id);
        Bundle bundle = new Bundle();
        bundle.putInt("selected", selected);
        create.K1(bundle);
        showChildFragment(create);
    }

    @Override
    public void F0() {
        // Disposes the pending request before handing on to the base F0.
        b_2 subscription = this.disposable;
        if (subscription != null) {
            subscription.d();
        }
        super.F0();
    }

    @Override
    public void onButton1Click(View view) {
        m_2.f(view, "view");
    }

    /**
     * Button 2 carries the back arrow set in onViewCreated.
     */
    @Override
    public void onButton2Click(View view) {
        m_2.f(view, "view");
        androidx.fragment.app.m_2 host = G();
        if (host != null) {
            host.S0();
        }
    }

    @Override
    public void onButton3Click(View view) {
        m_2.f(view, "view");
    }

    /**
     * A click always opens at position 0; a selection keeps the given position.
     */
    @Override
    public void onMenuClicked(Menu menu, View view) {
        m_2.f(menu, "menu");
        openCategory(menu.getId(), 0);
    }

    @Override
    public void onMenuSelected(Menu menu, int selected) {
        m_2.f(menu, "menu");
        openCategory(menu.getId(), selected);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        m_2.f(view, "view");
        super.onViewCreated(view, bundle);
        setHeaderTitle("Sports Guide");
        setBtn2Icon(com.innercircleltq2.ltq.R.drawable.ic_arrow_back, true);
        // Runs on every view creation, replacing any earlier request.
        loadSports();
    }
}
