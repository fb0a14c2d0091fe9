/*
 * Abstract two-column screen: a focusable side menu on the left and a child content fragment in
 * mainContent on the right, with subclasses deciding what selection, clicks and header buttons do.
 * Row focus events flow through a 250 ms debounced subject to MenuSelectHandler, which calls
 * onMenuSelected only when the focused id differs from selectedMenuId and saves the row index in
 * the arguments for setMenus to restore. Keys and back presses reach the content fragment first;
 * with smode enabled in settings, the left menu also slides in and out. Binding getters throw
 * until onCreateView has run, so view-touching methods must follow it.
 */
package app.menu;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.innercircleltq2.ltq.R;
import com.brabetor.core.common.CommonUtilsKt;
import com.brabetor.core.data.Menu;
import com.brabetor.core.data.UserInfo;
import com.brabetor.ltq.activity.HomeActivity;
import com.brabetor.ltq.view.FRecyclerView;

import dev.sajidali.onplayer.core.VideoView;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.core.AppSettings;
import app.core.UiUtilsKt;
import app.ui.adapter.FocusAwareAdapter;
import app.ui.binding.MenuScreenBinding;
import app.ui.binding.MenuItemBinding;
import app.ui.binding.TwoColumnsBinding;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Screen that houses the side menu and shows a child content fragment beside it
public abstract class SideMenuFragment extends BaseContentFragment {

    /**
     * Receives (binding, menu, focused) triples from row focus listeners; subscribed once in the
     * constructor.
     */
    private final PublishSubject menuSubject;
    private final Lazy menuAdapter;
    public TwoColumnsBinding binding;
    public MenuScreenBinding menuBinding;
    /**
     * Id of the last selected menu; -1 until a focus selection or a restored index in setMenus
     * sets it.
     */
    private int selectedMenuId;
    private final Lazy userInfo;
    private final Lazy featureGate;
    /**
     * View handed to both width animations when the menu is toggled; set through setMenuFocusView
     * and may stay null.
     */
    private View menuFocusView;
    private final Lazy isTvDevice;

    public SideMenuFragment() {
        super();

        // Focus changes on menu items are debounced before a menu gets selected
        PublishSubject subject = PublishSubject.create();
        // Debounce keeps only the last triple after 250 ms of quiet, so moving focus quickly
        // through several rows selects just the row where it stops. If that last triple is a focus
        // loss, the handler does nothing. Results are observed on the main thread because the
        // handler touches the fragment and its views.
        Observable base = subject.debounce(250L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread());

        Function1 handler = new MenuSelectHandler();
        base.subscribe((o) -> delegateInvoke(handler, o));
        this.menuSubject = subject;

        // The lazy fields defer work that needs a context or resources until first use, since the
        // constructor runs before the fragment is attached.
        this.menuAdapter = LazyKt.lazy(new AdapterProvider());
        this.selectedMenuId = -1;
        this.userInfo = LazyKt.lazy(UserInfoProvider.INSTANCE);
        this.featureGate = LazyKt.lazy(new SettingsProvider());
        this.isTvDevice = LazyKt.lazy(new TvProvider());
    }

    private final class MenuSelectHandler extends Lambda implements Function1 {
        MenuSelectHandler() {
            super(1);
        }

        /**
         * Acts only on focus gained for a different id. With selectedMenuId 3 and row id 5
         * focused, it calls onMenuSelected(menu, 0), stores the row's list index under "menu" and
         * sets selectedMenuId to 5. Focusing row 5 again afterwards does nothing.
         */
        public final void handleMenuSelection(Triple triple) {

            MenuItemBinding binding = (MenuItemBinding) triple.component1();
            Menu menu = (Menu) triple.component2();
            Boolean focused = (Boolean) triple.component3();
            if (focused) {
                if (selectedMenuId != menu.getId()) {
                    onMenuSelected(menu, 0);
                    if (getArguments() == null) {
                        setArguments(new Bundle());
                    }
                    Bundle args = getArguments();
                    if (args != null) {
                        args.putInt("menu", indexOfMenu(menu));
                    }
                    setSelectedMenuId(menu.getId());
                }
            }
        }

        @Override
        public Object invoke(Object p1) {
            handleMenuSelection((Triple) p1);
            return Unit.INSTANCE;
        }
    }

    /**
     * Linear search of the adapter's current list by id, skipping null entries; returns the first
     * match's index or -1. For ids [4, 9, 2], id 9 gives 1.
     */
    private final int indexOfMenu(Menu menu) {
        List<Menu> list = getMenuAdapter().getCurrentList();
        Intrinsics.checkNotNullExpressionValue(list, "menuAdapter.currentList");
        int index = 0;
        for (Menu item : list) {
            if ((item != null && item.getId() == menu.getId())) {
                return index;
            }
            index++;
        }
        return -1;
    }

    public abstract void onMenuSelected(Menu menu, int position);

    private final class AdapterProvider extends Lambda implements Function0 {
        AdapterProvider() {
            super(0);
        }

        @Override
        public final FocusAwareAdapter invoke() {
            Function2 factory = MenuItemBindingFactory.INSTANCE;
            Function3 binder = new MenuItemBinder(SideMenuFragment.this);
            return new FocusAwareAdapter(factory, binder);
        }
    }

    private final class SettingsProvider extends Lambda implements Function0 {
        SettingsProvider() {
            super(0);
        }

        @Override
        public final AppSettings invoke() {
            return new AppSettings(SideMenuFragment.this.getContext());
        }
    }

    private final class TvProvider extends Lambda implements Function0 {
        TvProvider() {
            super(0);
        }

        @Override
        public final Boolean invoke() {
            // Reads a boolean resource; getResources needs the fragment attached, so the first
            // isTv call must come after attachment.
            return getResources().getBoolean(R.bool.isTV);
        }
    }

    private final boolean isTv() {
        return (boolean) this.isTvDevice.getValue();
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The menu binding is the layout included inside the two-column binding, so both are set
        // here together. Their getters stop throwing from this point on.
        binding = app.ui.binding.TwoColumnsBinding.inflate(inflater, container, false);
        menuBinding = binding.includedId;
        return binding.getRoot();
        
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The video background starts hidden; showVideoBackground reveals it and showChildFragment
        // hides it again.
        UiUtilsKt.hide(getBinding().videoBg);
        HomeActivity home = getHomeActivity();
        if (home != null) {
            home.showTopbar();
        }
        FRecyclerView recyclerView = getMenuBinding().recyclerView;
        Context context = recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setWrappable(true);
        recyclerView.setAdapter(getMenuAdapter());

        // All four header buttons start hidden until a subclass gives them an icon through the
        // setBtnIcon methods. btn4 uses hide while the others use makeInvisible, matching their
        // setters.
        UiUtilsKt.makeInvisible(getMenuBinding().btn1);
        UiUtilsKt.makeInvisible(getMenuBinding().btn2);
        UiUtilsKt.makeInvisible(getMenuBinding().btn3);
        UiUtilsKt.hide(getMenuBinding().btn4);
        getMenuBinding().btn1.setOnClickListener(v -> {
            onButton1Click(v);
        });
        getMenuBinding().btn2.setOnClickListener(v -> {
            onButton2Click(v);
        });
        getMenuBinding().btn3.setOnClickListener(v -> {
            onButton3Click(v);
        });
        getMenuBinding().btn4.setOnClickListener(v -> {
            onButton4Click(v);
        });
        UserInfo info = getUserInfo();
        String expText = "Your subscription is unlimited";
        // Expiry is stored in seconds and converted to milliseconds for formatting, so 86400
        // becomes 86,400,000 ms. Zero or a negative value keeps the unlimited text.
        if (info.getExpDate() > 0L) {
            long millis = info.getExpDate() * 1000L;
            String formatted = CommonUtilsKt.formatTime(millis, "dd/MM/yyyy");
            expText = "Your subscription ends on " + formatted;
        }
        getBinding().txtSubscription.setText(expText);
        boolean featureGate = getFeatureGate().isUseSmode();
        // The menu toggle button is shown only when smode is on and the device is not a TV;
        // otherwise it is hidden.
        if (featureGate && !isTv()) {
            ImageView menuButton = getBinding().btnMenu;
            UiUtilsKt.show(menuButton);
            menuButton.setOnClickListener(v -> {
                toggleLeftMenu();
            });
        } else {
            UiUtilsKt.hide(getBinding().btnMenu);
        }
    }

    /**
     * Submits the list, then restores the selection from the "menu" argument. With 5 items and a
     * saved 2, selectedMenuId is preset to item 2's id and row 2 is focused, so its debounced
     * focus does not select it again. When the value is missing or out of range, row 0 is focused
     * and selectedMenuId is left unchanged, so that focus triggers onMenuSelected if the ids
     * differ.
     */
    public final void setMenus(List menus) {
        getMenuAdapter().submitList(menus);
        Bundle args = getArguments();
        int index = -1;
        if (args != null) {
            // A Bundle without "menu" selects the first item and shows its content.
            index = args.getInt("menu", -1);
        }
        // A saved index outside the current list falls back to the first item.
        if (index >= getMenuAdapter().getCurrentList().size()) {
            index = -1;
        }
        if (index >= 0) {
            Menu current = (Menu) getMenuAdapter().getCurrentList().get(index);
            // A null entry at the saved index sets selectedMenuId to -1.
            int nextId = current != null ? current.getId() : -1;
            selectedMenuId = nextId;
        }
        if (index < 0) {
            index = 0;
        }
        selectMenuAt(index, true);
    }

    public final void requestMenuToggle() {
        toggleLeftMenu();
    }

    public final void showChildFragment(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        HomeActivity home = getHomeActivity();
        if (home != null) {
            home.setCastVisible(false);
        }
        UiUtilsKt.hide(getBinding().videoBg);
        // Replaces whatever occupies mainContent. commitAllowingStateLoss lets this run even after
        // the fragment state has been saved, but then the change may be lost on restore.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction().replace(R.id.mainContent, fragment);
        Intrinsics.checkNotNullExpressionValue(transaction, "childFragmentManager\n   \u2026id.mainContent, fragment)");
        transaction.commitAllowingStateLoss();
    }

    /**
     * Runs onMenuSelected again for the current id with position -1, where focus-driven selection
     * passes 0. Does nothing when no listed item has that id.
     */
    public final void reselectCurrentMenu() {
        Menu menu = findMenuById(selectedMenuId);
        if (menu != null) {
            Menu safe = menu;
            onMenuSelected(safe, -1);
        }
    }
    /**
     * Returns the first non-null item whose id matches, or null when none does.
     */
    private final Menu findMenuById(int id) {
        Iterable menusList = getMenuAdapter().getCurrentList();
        Intrinsics.checkNotNullExpressionValue(menusList, "menuAdapter.currentList");
        Iterator iterator = menusList.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            Menu item = (Menu) element;
            if ((item != null && item.getId() == id)) {
                return (Menu) element;
            }
        }
        return null;
    }

    private final FocusAwareAdapter getMenuAdapter() {
        return (FocusAwareAdapter) menuAdapter.getValue();
    }

    /**
     * A null icon, or show set to false, makes btn1 invisible; only a non-null icon with show true
     * displays the button and sets its image. The btn2 and btn3 setters follow the same rule.
     */
    public final void setBtn1Icon(Integer icon, boolean show) {
        MenuScreenBinding bindings = getMenuBinding();
        if (icon == null) {
            UiUtilsKt.makeInvisible(bindings.btn1);
        } else {
            int resId = (int) icon;
            if (show) {
                UiUtilsKt.show(bindings.btn1);
                bindings.btn1.setImageResource(resId);
            } else {
                UiUtilsKt.makeInvisible(bindings.btn1);
            }

        }
    }

    public abstract void onButton1Click(View view);

    public final void setBtn2Icon(Integer icon, boolean iconVisible) {
        MenuScreenBinding bindings = getMenuBinding();
        if (icon == null) {
            UiUtilsKt.makeInvisible(bindings.btn2);
        } else {
            int resId = (int) icon;
            if (iconVisible) {
                UiUtilsKt.show(bindings.btn2);
                bindings.btn2.setImageResource(resId);
            } else {
                UiUtilsKt.makeInvisible(bindings.btn2);
            }

        }
    }

    public abstract void onButton2Click(View view);

    public final void setBtn3Icon(Integer icon, boolean visible) {
        MenuScreenBinding bindings = getMenuBinding();
        if (icon == null) {
            UiUtilsKt.makeInvisible(bindings.btn3);
        } else {
            int resId = (int) icon;
            if (visible) {
                UiUtilsKt.show(bindings.btn3);
                bindings.btn3.setImageResource(resId);
            } else {
                UiUtilsKt.makeInvisible(bindings.btn3);
            }

        }
    }

    public abstract void onButton3Click(View view);

    /**
     * Same rules as the other setters, except that btn4 is removed with hide instead of
     * makeInvisible.
     */
    public final void setBtn4Icon(Integer icon, boolean visible) {
        MenuScreenBinding bindings = getMenuBinding();
        if (icon == null) {
            UiUtilsKt.hide(bindings.btn4);
        } else {
            int resId = (int) icon;
            if (visible) {
                UiUtilsKt.show(bindings.btn4);
                bindings.btn4.setImageResource(resId);
            } else {
                UiUtilsKt.hide(bindings.btn4);
            }

        }
    }

    /**
     * Unlike the other three buttons, btn4's handler is not abstract and does nothing by default.
     */
    public void onButton4Click(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
    }

    public final void setLogoResource(int resId) {
        ImageView background = getBinding().contentBackground;
        // -1 is not used as a resource id; it clears the background image instead.
        if (resId != -1) {
            background.setImageResource(resId);
        } else {
            background.setImageDrawable(null);
        }
    }

    public final void setHeaderTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        getMenuBinding().txtMainTitle.setText(title);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        boolean handled = false;
        // The content fragment sees every key first; its result is kept but may be overridden
        // below.
        BaseContentFragment contentFragment = getContentFragment();
        if (contentFragment != null) {
            BaseContentFragment c = contentFragment;
            handled = c.onKeyDown(keyCode, event);
        }
        TwoColumnsBinding bind = getBinding();
        // 22 and 21 are Android's D-pad right and left key codes. Pressing right while the menu is
        // open hides the menu unless the menu's content layout consumes the key, and then marks
        // the key handled even if the content fragment already did.
        if (keyCode == 22) {
            boolean isMenuVisible = UiUtilsKt.isVisible(bind.leftmenu);
            if (isMenuVisible && getFeatureGate().isUseSmode() && !getMenuBinding().contentLayout.handleDpadKey(event)) {
                toggleLeftMenu();
                handled = true;
            }
        }
        // Left opens the hidden menu only if nothing has handled the key yet and mainContent does
        // not consume it, so left moves within the content before it reaches the menu.
        if (!handled && keyCode == 21) {
            boolean isMenuVisible = UiUtilsKt.isVisible(bind.leftmenu);
            if (!isMenuVisible && getFeatureGate().isUseSmode() && !bind.mainContent.handleDpadKey(event)) {
                toggleLeftMenu();
                handled = true;
            }
        }
        return handled;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        BaseContentFragment contentFragment = getContentFragment();
        if (contentFragment != null) {
            BaseContentFragment c = contentFragment;
            return c.onKeyUp(keyCode, event);
        }
        return false;
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        BaseContentFragment contentFragment = getContentFragment();
        if (contentFragment != null) {
            BaseContentFragment c = contentFragment;
            return c.onKeyLongPress(keyCode, event);
        }
        return false;
    }

    @Override
    public boolean onBackPressed() {
        if (getFeatureGate().isUseSmode()) {
            boolean isMenuVisible = UiUtilsKt.isVisible(getBinding().leftmenu);
            if (isMenuVisible) {
                getParentFragmentManager().popBackStack();
                return true;
            } else {
                toggleLeftMenu();
                return true;
            }
        } else {
            getParentFragmentManager().popBackStack();
            return false;
        }
    }

    /**
     * The direction follows the current visibility. A visible menu slides closed through
     * hideWithWidthAnimation, and a hidden one slides open to the _150sdp dimension width;
     * menuFocusView is passed to both animations.
     */
    private final void toggleLeftMenu() {
        TwoColumnsBinding bind = getBinding();
        ConstraintLayout leftMenu = bind.leftmenu;
        boolean isMenuVisible = UiUtilsKt.isVisible(leftMenu);
        if (isMenuVisible) {
            ConstraintLayout hideMenu = bind.leftmenu;
            Function0 hideCallback = new HideCallback();
            View source = menuFocusView;
            UiUtilsKt.hideWithWidthAnimation(hideMenu, source, hideCallback);
        } else {
            ConstraintLayout showMenu = bind.leftmenu;
            int width = getResources().getDimensionPixelOffset(R.dimen._150sdp);
            Function1 showCallback = new ShowCallback();
            View source = menuFocusView;
            UiUtilsKt.showWithWidthAnimation(showMenu, width, source, showCallback);
        }
    }

    private final class ShowCallback extends Lambda implements Function1 {
        ShowCallback() {
            super(1);
        }

        /**
         * After the menu opens, focus moves to the menu list and the content fragment is told it
         * has collapsed.
         */
        public final void onShown(Unit it) {
            Intrinsics.checkNotNullParameter(it, "it");
            MenuScreenBinding menu = getMenuBinding();
            menu.recyclerView.requestFocus();
            BaseContentFragment contentFragment = getContentFragment();
            if (contentFragment != null) {
                contentFragment.onContentCollapsed();
            }
        }

        @Override
        public Object invoke(Object arg) {
            onShown((Unit) arg);
            return Unit.INSTANCE;
        }
    }

    private final class HideCallback extends Lambda implements Function0 {
        HideCallback() {
            super(0);
        }

        /**
         * After the menu closes, the content fragment is told it has expanded; focus is not moved
         * here.
         */
        public final void onHidden() {
            BaseContentFragment contentFragment = getContentFragment();
            if (contentFragment != null) {
                contentFragment.onContentExpanded();
            }
        }

        @Override
        public Object invoke() {
            onHidden();
            return Unit.INSTANCE;
        }
    }

    public abstract void onMenuClicked(Menu menu, View clickedView);

    /**
     * Scrolls first, then waits 100 ms before focusing, because the holder for a position just
     * scrolled to may not exist yet. The focus fires the row's focus listener, which feeds the
     * debounced selection.
     */
    public final void selectMenuAt(final int position, boolean focus) {
        MenuScreenBinding menu = getMenuBinding();
        List list = getMenuAdapter().getCurrentList();
        Intrinsics.checkNotNullExpressionValue(list, "menuAdapter.currentList");
        Menu target = (Menu) CollectionsKt.getOrNull(list, position);
        FRecyclerView view = menu.recyclerView;
        view.scrollToPosition(position);
        view.postDelayed(() -> focusItemAt(view, position), 100L);

    }

    private static void focusItemAt(FRecyclerView recyclerView, int position) {
        // If there is still no holder after the delay, for example for a position past the end of
        // the list, nothing gets focus.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            View itemView = holder.itemView;
            if (itemView != null) {
                itemView.requestFocus();
            }
        }
        // Follow-up callback that does nothing
        recyclerView.postDelayed(() -> { }, 500L);
    }

    public final void showVideoBackground() {
        FrameLayout videoBg = getBinding().videoBg;
        UiUtilsKt.show(videoBg);
    }

    /**
     * Passes args on only when mainContent holds a BaseContentFragment; otherwise they are
     * dropped.
     */
    public final void forwardArgs(Bundle args) {
        Intrinsics.checkNotNullParameter(args, "args");
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.mainContent);
        BaseContentFragment content = null;
        if (fragment instanceof BaseContentFragment) {
            content = (BaseContentFragment) fragment;
        }
        BaseContentFragment contentFragment = content;
        if (contentFragment != null) {
            contentFragment.receiveArgs(args);
        }
    }

    /**
     * Lets the Rx subscription call a Kotlin Function1; the return value is discarded.
     */
    private final void delegateInvoke(Function1 $function, Object p1) {
        Intrinsics.checkNotNullParameter($function, "$tmp0");
        $function.invoke(p1);
    }

    /**
     * These static accessors give MenuItemBinder access to the private subject and to the index
     * lookup.
     */
    public static final PublishSubject getMenuSubject(SideMenuFragment fragment) {
        return fragment.menuSubject;
    }

    public static final int getMenuPosition(SideMenuFragment fragment, Menu menu) {
        return fragment.indexOfMenu(menu);
    }

    /**
     * Looks up mainContent on each call instead of caching it, so the result reflects the latest
     * replace.
     */
    public final BaseContentFragment getContentFragment() {
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.mainContent);
        if (fragment instanceof BaseContentFragment) {
            return (BaseContentFragment) fragment;
        }
        return null;
    }

    public final UserInfo getUserInfo() {
        return (UserInfo) userInfo.getValue();
    }

    /**
     * The settings object is created once, with the context at first access, and then reused.
     */
    public AppSettings getFeatureGate() {
        return (AppSettings) featureGate.getValue();
    }

    protected final int getSelectedMenuId() {
        return selectedMenuId;
    }

    protected final void setSelectedMenuId(int value) {
        selectedMenuId = value;
    }

    public final VideoView getMiniVideo() {
        VideoView videoView = getBinding().miniVideo;
        Intrinsics.checkNotNullExpressionValue(videoView, "binding.miniVideo");
        return videoView;
    }

    /**
     * Throws UninitializedPropertyAccessException until onCreateView sets binding; the null return
     * after it is never reached.
     */
    public final TwoColumnsBinding getBinding() {
        TwoColumnsBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(TwoColumnsBinding binding) {
        this.binding = binding;
    }

    public final MenuScreenBinding getMenuBinding() {
        MenuScreenBinding menuBinding = this.menuBinding;
        if (menuBinding != null) {
            return menuBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("menuBinding");
        return null;
    }

    public final void setMenuBinding(MenuScreenBinding menuBinding) {
        this.menuBinding = menuBinding;
    }

    /**
     * Sets the view passed to the width animations in toggleLeftMenu; null is accepted.
     */
    public final void setMenuFocusView(View menuFocusView) {
        this.menuFocusView = menuFocusView;
    }

}
