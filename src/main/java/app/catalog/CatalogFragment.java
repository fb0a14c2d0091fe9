/*
 * Shows a side menu of movie or series categories and hosts a child list for the chosen one, under
 * a header whose three buttons go back, open a search dialog and pick a sort order. Categories are
 * loaded as live query results in onViewCreated. Each change is frozen and handed to setMenus, and
 * onDestroyView removes that listener. Picking a category, a keyword or a sort order builds a
 * Bundle and passes it on with forwardArgs. The exception is a category picked when no
 * MediaListFragment is shown yet, which creates one through its factory. The media type is carried
 * across recreation through the saved instance state.
 */
package app.catalog;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;

import app.catalog2.ContentRepository;
import app.catalog2.SortOrder;
import app.core.StreamType;
import app.dialogs.SearchDialog;
import app.menu.SideMenuFragment;

import com.innercircleltq2.ltq.R;
import com.brabetor.core.data.Menu;

import io.realm.OrderedCollectionChangeSet;
import io.realm.RealmResults;

import kotlin.jvm.internal.DefaultConstructorMarker;

import io.reactivex.disposables.Disposable;

public final class CatalogFragment extends SideMenuFragment {

    /**
     * Holds the factory method; the static newInstance below only delegates to it.
     */
    public static final Companion Companion = new Companion(null);

    public static CatalogFragment newInstance(StreamType type) {
        return Companion.newInstance(type);
    }

    private Disposable disposable;

    /**
     * Chooses both the header title and which category query runs; stays MOVIE unless newInstance
     * or a restored state changes it.
     */
    private StreamType mediaType;
    private RealmResults categories;

    /**
     * Sort order sent with every category shown; starts as NEW_ON_TOP and changes only through the
     * sort popup.
     */
    private SortOrder sortOrder;

    public CatalogFragment() {
        this.mediaType = StreamType.MOVIE;
        this.sortOrder = SortOrder.NEW_ON_TOP;
    }

    /**
     * These static accessors let SearchListener and the Companion read and set private state from
     * outside the class.
     */
    public static final StreamType getMediaType(CatalogFragment catalogFragment) {
        return catalogFragment.mediaType;
    }

    /**
     * Target of the keyword listener that onButton2Click gives to the search dialog.
     */
    public static final void applyKeyword(CatalogFragment catalogFragment, String keyword) {
        catalogFragment.reloadWithKeyword(keyword);
    }

    public static final void setMediaType(CatalogFragment catalogFragment, StreamType streamType) {
        catalogFragment.mediaType = streamType;
    }

    /**
     * Maps a sort popup item to a SortOrder. It stores the order so later category picks use it
     * too, and asks the shown list to reload. Any other id returns false, which leaves the click
     * unhandled.
     */
    private static final boolean onSortItemSelected(CatalogFragment fragment, MenuItem menuItem) {
        switch(menuItem.getItemId()) {
            case R.id.mnuSortAZ:
                fragment.sortOrder = SortOrder.A_TO_Z;
                fragment.reloadWithOrder(SortOrder.A_TO_Z);
                return true;
            case R.id.mnuSortDefault:
                fragment.sortOrder = SortOrder.DEFAULT;
                fragment.reloadWithOrder(SortOrder.DEFAULT);
                return true;
            case R.id.mnuSortNewAdded:
                fragment.sortOrder = SortOrder.NEW_ON_TOP;
                fragment.reloadWithOrder(SortOrder.NEW_ON_TOP);
                return true;
            case R.id.mnuSortZA:
                fragment.sortOrder = SortOrder.Z_TO_A;
                fragment.reloadWithOrder(SortOrder.Z_TO_A);
                return true;
            default:
                return false;
        }
    }

    /**
     * The bundle carries only the keyword key; category and order are not resent with it.
     */
    private final void reloadWithKeyword(String value) {
        Bundle bundle = new Bundle();
        bundle.putString("keyword", value);
        forwardArgs(bundle);
    }

    /**
     * The order is sent as its enum name, for example "A_TO_Z".
     */
    private final void reloadWithOrder(SortOrder sortOrder) {
        Bundle bundle = new Bundle();
        bundle.putString("order", sortOrder.name());
        forwardArgs(bundle);
    }

    /**
     * i is the category id and i2 the entry id to select, both from onMenuSelected; a selected id
     * of zero or below is left out of the bundle.
     */
    private final void showCategory(int i, int i2) {
        if (getContentFragment() instanceof MediaListFragment) {
            // the list is already shown, pass the new category on to it
            Bundle bundle = new Bundle();
            bundle.putInt("category", i);
            if (i2 > 0) {
                bundle.putInt("selected", i2);
            }
            bundle.putString("order", sortOrder.name());
            forwardArgs(bundle);
        } else {
            // No list is shown yet, so one is built for the current type, category and order; a
            // positive selected id goes into its arguments instead.
            MediaListFragment.Companion factory = MediaListFragment.Companion;
            StreamType type = mediaType;
            SortOrder order = sortOrder;
            Fragment fragment = factory.create(type, i, order);
            Bundle bundle = new Bundle();
            if (i2 > 0) {
                bundle.putInt("selected", i2);
            }
            fragment.setArguments(bundle);
            showChildFragment(fragment);
        }
    }

    /**
     * Runs from onViewCreated. Any type other than MOVIE loads series categories, and only the
     * movie query also takes the feature gate's current state.
     */
    private final void loadContent() {
        ContentRepository repository = ContentRepository.INSTANCE;
        if (mediaType == StreamType.MOVIE) {
            categories = ContentRepository.getMovieCategoriesDefault(repository, false, false, false, getFeatureGate().isEnabled(), 6, null);
        } else {
            categories = ContentRepository.getSeriesCategoriesDefault(repository, false, false, false, 6, null);
        }
        categories.addChangeListener((data, changeSet) -> onDataLoaded(this, (RealmResults) data, changeSet));
    }

    private static final void onDataLoaded(CatalogFragment fragment, RealmResults data, OrderedCollectionChangeSet changeSet) {
        // A frozen snapshot is passed, so the menu holds data that later changes to the live
        // results do not alter.
        RealmResults frozen = data.freeze();
        fragment.setMenus(frozen);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the type saved in onSaveInstanceState. newInstance sets it only as a field, so
        // without this step a recreated fragment would fall back to MOVIE.
        if (savedInstanceState != null && savedInstanceState.getString("mediaType") != null) {
            mediaType = StreamType.valueOf(savedInstanceState.getString("mediaType"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mediaType", mediaType.name());
    }

    @Override
    public void onDestroyView() {
        Disposable subscription = disposable;
        if (subscription != null) {
            subscription.dispose();
        }
        // Removes the listener before the view goes, so later data changes no longer call
        // setMenus; the next onViewCreated starts a fresh query.
        if (categories != null) {
            categories.removeAllChangeListeners();
            categories = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onButton1Click(View view) {
        // Back button: pops the parent manager's back stack and leaves this screen.
        getParentFragmentManager().popBackStack();
    }

    @Override
    public void onButton2Click(View view) {
        // The keyword the dialog reports goes through applyKeyword to the child list.
        kotlin.jvm.functions.Function1 keywordListener = new kotlin.jvm.functions.Function1() {
            @Override
            public Object invoke(Object keyword) {
                applyKeyword(CatalogFragment.this, (String) keyword);
                return kotlin.Unit.INSTANCE;
            }
        };
        SearchDialog searchDialog = SearchDialog.FACTORY.newInstance(keywordListener);
        // SearchListener reacts to typing and fills the dialog's suggestions.
        searchDialog.setTextListener(new SearchListener(searchDialog, this));
        androidx.fragment.app.FragmentManager fragmentManager = requireFragmentManager();
        searchDialog.show(fragmentManager, null);
    }

    @Override
    public void onButton3Click(View view) {
        // Sort button: the popup is styled through a themed context and anchored on the pressed
        // button.
        ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.AppTheme_PopupMenu);
        PopupMenu popupMenu = new PopupMenu(themedContext, view);
        popupMenu.inflate(R.menu.sort_menu);
        CatalogFragment fragment = this;
        popupMenu.setOnMenuItemClickListener(menuItem -> onSortItemSelected(fragment, menuItem));
        popupMenu.show();
    }

    /**
     * Plain clicks on a menu entry do nothing; only a selection shows a category.
     */
    @Override
    public void onMenuClicked(Menu menu, View view) {
    }

    @Override
    public void onMenuSelected(Menu inputMenu, int selectedId) {
        // The menu's own id is used as the category, and selectedId as the entry to select.
        showCategory(inputMenu.getId(), selectedId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any type other than MOVIE is titled SERIES.
        String title = mediaType == StreamType.MOVIE ? "MOVIES" : "SERIES";
        setHeaderTitle(title);
        setBtn1Icon(R.drawable.ic_arrow_back, true);
        setBtn2Icon(R.drawable.ic_search, true);
        setBtn3Icon(R.drawable.ic_sort, true);
        loadContent();
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Sets the type, then a shared element enter transition that animates bounds and
         * transform, with a fade for the other views.
         */
        public final CatalogFragment newInstance(StreamType type) {
            CatalogFragment fragment = new CatalogFragment();
            CatalogFragment.setMediaType(fragment, type);
            androidx.transition.TransitionSet transition = new androidx.transition.TransitionSet().addTransition(new androidx.transition.ChangeBounds()).addTransition(new androidx.transition.ChangeTransform());
            fragment.setSharedElementEnterTransition(transition);
            fragment.setEnterTransition(new androidx.transition.Fade());
            return fragment;
        }
    }
}
