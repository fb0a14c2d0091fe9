/*
 * Shows a grid of movies or series drawn from ContentRepository, filtered by category or search
 * keyword and ordered by the chosen sort order, and opens detail screens or a long-press play menu
 * for them. The factory sets the type, category and sort order, then onViewCreated sets the title
 * and grid and calls refreshList, which rebuilds the adapter and the header texts. Later argument
 * updates, back presses and expand or collapse events change that same state or the column count
 * and reload the list in place. The play menu either starts playback, casts to a connected device
 * or hands the stream URL to an installed external player.
 */
package app.catalog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import io.reactivex.disposables.Disposable as Subscription
import app.menu.BaseContentFragment as BaseFragment
import app.catalog2.ContentRepository
import app.catalog2.SortOrder
import app.core.AppSettings
import app.core.SpacingDecoration
import app.core.StreamType
import app.core.getVideoPlayers
import app.core.isPackageInstalled
import app.core.openVideoUrl
import app.core.playStream
import app.core.showInstallDialog
import app.model.ExternalApp
import androidx.transition.ChangeBounds as ScaleTransition
import androidx.transition.Fade as FadeTransition
import androidx.transition.Slide as SlideTransition
import androidx.transition.TransitionSet
import app.ui.adapter.ContentAdapter
import app.ui.binding.FragmentVodBinding
import com.innercircleltq2.ltq.R
import com.mradzinski.caster.MediaData
import com.brabetor.core.common.AppStore
import com.brabetor.core.data.Series
import com.brabetor.core.data.ServerInfo
import com.brabetor.core.data.Stream
import com.brabetor.core.data.UserInfo
import com.brabetor.ltq.activity.HomeActivity
import com.brabetor.ltq.view.CenterGridLayoutManager
import com.brabetor.ltq.view.FRecyclerView
import io.realm.RealmResults

/**
 * contentType, category, keyword and sortOrder together pick the query that refreshList runs, so
 * any change to them needs a refreshList call before it shows on screen.
 */
class MediaListFragment : BaseFragment() {

    private lateinit var binding: FragmentVodBinding
    private var pendingRequest: Subscription? = null
    private var pendingSearch: Subscription? = null
    private var category = -1
    private var keyword = ""
    private var contentType = StreamType.MOVIE
    private var sortOrder = SortOrder.NEW_ON_TOP

    private val appSettings by lazy {
        AppSettings(context)
    }

    private val userInfo: UserInfo by lazy {
        AppStore.INSTANCE.userInfo
    }

    private val serverInfo: ServerInfo by lazy {
        AppStore.INSTANCE.serverInfo
    }

    /**
     * The RealmResults are passed to the adapter as an ordered Realm collection; taps open a
     * detail screen for Series or Stream items, while long presses open the play menu only for
     * Stream items.
     */
    private fun createAdapter(items: RealmResults<*>) = ContentAdapter(@Suppress("UNCHECKED_CAST") (items as io.realm.OrderedRealmCollection<io.realm.RealmModel>)).also { ad ->
        ad.setOnItemClick { obj, title, poster ->
            when (obj) {
                is Series -> openSeries(obj, poster as View, title as View)
                is Stream -> openMovie(obj, poster as View, title as View)
            }
        }

        ad.setOnItemLongClick { obj, view ->
            if (obj is Stream) showStreamMenu(obj, view as View)
        }
    }

    private fun focusFirstItem(list: FRecyclerView) {
        list.findViewHolderForAdapterPosition(0)?.itemView?.requestFocus()
    }

    /**
     * Movies get the category value -3 and every other type gets -5, the same values refreshList
     * passes to the movie and series searches.
     */
    private fun setType(type: StreamType) {
        contentType = type
        category = if (type == StreamType.MOVIE) -3 else -5
    }

    /**
     * apply sets the enter transitions on the new detail fragment, while inside also the
     * exitTransition belongs to this list fragment; the title and poster views are shared under
     * the names "title" and "poster".
     */
    private fun openMovie(movie: Stream, view: View, textView: View) {
        MovieDetailFragment.newInstance(movie.streamId).apply {
            sharedElementEnterTransition = TransitionSet()
                .addTransition(FadeTransition())
                .addTransition(ScaleTransition())
            enterTransition = SlideTransition()
        }.also {
            exitTransition = SlideTransition()
            openDetail(it, textView to "title", view to "poster")
        }
    }

    /**
     * The popup is themed through a wrapper context; if the fragment has no context, apps is null
     * and the "Open With" submenu stays empty.
     */
    private fun showStreamMenu(movie: Stream, anchor: View) {
        val context = this.context
        val wrapper = ContextThemeWrapper(context, R.style.AppTheme_PopupMenu)
        val popup = PopupMenu(wrapper, anchor, Gravity.CENTER)
        popup.menu.add(0, 1, 0, "Watch Now")
        popup.menu.add(0, 2, 0, "Cast Screen")
        val subMenu = popup.menu.addSubMenu(0, 3, 1, "Open With")
        // ids 1 to 3 are taken by the fixed entries above
        var menuId = 4
        val apps = context?.getVideoPlayers()
        apps?.forEach { app ->
            subMenu.add(1, menuId++, Menu.NONE, app.label())
        }
        // The same apps list is passed on so that a menu id can be mapped back to its player.
        popup.setOnMenuItemClickListener { item -> onStreamMenuItem(movie, apps, item) }
        popup.show()
    }

    /**
     * Id 1 plays, id 2 casts, and any other id is read as a player from the submenu; id 3 is the
     * submenu itself and matches no list index.
     */
    private fun onStreamMenuItem(movie: Stream, apps: List<ExternalApp>?, item: MenuItem): Boolean {
        when (item.itemId) {
            1 -> {
                playStream(movie, activity as? HomeActivity, appSettings.playerName, userInfo, serverInfo)
            }
            2 -> {
                (activity as? HomeActivity)?.let { homeActivity ->
                    val caster = homeActivity.castContext
                    // Media is only loaded when a cast session is connected; otherwise the cast
                    // button is refreshed and nothing plays.
                    if (caster != null && caster.isConnected) {
                        homeActivity.castContext?.player?.loadMediaAndPlay(
                            MediaData.Builder(movie.channelUrl(userInfo, serverInfo))
                                .setStreamType(1)
                                .setContentType("videos/mp4")
                                .setMediaType(1)
                                .addPhotoUrl(movie.streamIcon)
                                .build()
                        )
                    } else {
                        homeActivity.refreshCastButton()
                    }
                }
            }
            else -> {
                // Player ids start at 4, so id 6 maps to index 2, the third player; getOrNull
                // ignores ids outside the list.
                apps?.getOrNull(item.itemId - 4)?.run {
                    // A player not installed on the device leads to an install dialog rather than
                    // an open attempt.
                    val appInstalled = context?.isPackageInstalled(packageName()) == true
                    if (appInstalled) {
                        context?.openVideoUrl(
                            movie.channelUrl(userInfo, serverInfo),
                            packageName(),
                        )
                    } else {
                        showInstallDialog(this@MediaListFragment, app = this)
                    }
                }
            }
        }
        // The listener returns false on every branch, whether or not an action ran.
        return false
    }

    private fun openSeries(series: Series, view: View, textView: View) {
        SeriesDetailFragment.newInstance(series.seriesId).apply {
            sharedElementEnterTransition = TransitionSet()
                .addTransition(FadeTransition())
                .addTransition(ScaleTransition())
            enterTransition = SlideTransition()
        }.also {
            exitTransition = SlideTransition()
            openDetail(it, textView to "title", view to "poster")
        }
    }

    /**
     * Builds a new adapter on each call from one of four queries, chosen by content type and by
     * whether a keyword is set, then restores focus and updates the header labels.
     */
    private fun refreshList() {
        if (!keyword.isBlank()) {
            binding.searchResults.text = "Search results for \"${keyword}\""
        } else {
            binding.searchResults.text = ""
        }

        // With no "selected" argument, id 0 is searched; onArgumentsUpdated stores -1 there, so a
        // value that matches no item leaves indexOfFirst at -1.
        val selected = arguments?.getInt("selected") ?: 0
        val (items, index) = when {
            contentType == StreamType.MOVIE -> {
                when {
                    keyword.isBlank() -> {
                        val m = ContentRepository.INSTANCE.getStreamsByCategory(category.toLong(), false, sortOrder)
                        m to m.indexOfFirst { (it as Stream).streamId == selected }
                    }
                    else -> {
                        val m = ContentRepository.INSTANCE.searchMovieStreams(keyword, -3L, sortOrder)
                        m to m.indexOfFirst { (it as Stream).streamId == selected }
                    }
                }
            }
            else -> {
                when {
                    keyword.isBlank() -> {
                        val m = ContentRepository.INSTANCE.getSeriesByCategory(category.toLong(), sortOrder)
                        m to m.indexOfFirst { (it as Series).seriesId == selected }
                    }
                    else -> {
                        val m =
                            ContentRepository.INSTANCE.searchSeriesItems(keyword, -5L, sortOrder)
                        m to m.indexOfFirst { (it as Series).seriesId == selected }
                    }
                }
            }
        }

        binding.recyclerView.adapter = createAdapter(items)

        // With no match the grid moves to position 0; otherwise focus is set after 500 ms, and if
        // that holder is still not laid out, no item gets focus.
        if (index == -1) {
            binding.recyclerView.setSelection(0)
        } else {
            binding.recyclerView.postDelayed({ binding.recyclerView.findViewHolderForAdapterPosition(index)?.itemView?.requestFocus() }, 500)
        }

        // SortOrder values other than the three listed are labelled "Default".
        val sort = when (sortOrder) {
            SortOrder.A_TO_Z -> "A-Z"
            SortOrder.Z_TO_A -> "Z-A"
            SortOrder.NEW_ON_TOP -> "Date Added"
            else -> "Default"
        }
        binding.sortedBy.text = "Sorted By: $sort"
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?,
    ): View {
        binding = FragmentVodBinding.inflate(layoutInflater, viewGroup, false)
        return binding.root
    }

    /**
     * Both subscriptions are disposed before the view is torn down.
     */
    override fun onDestroyView() {
        pendingRequest?.dispose()
        pendingSearch?.dispose()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // contentType is already set by create, so the title and cast button visibility match the
        // type from the start.
        if (contentType == StreamType.SERIES) {
            binding.title.text = "Series on Demand"
            (activity as? HomeActivity)?.setCastVisible(false)
        } else {
            binding.title.text = "Movies on Demand"
            (activity as? HomeActivity)?.setCastVisible(true)
        }
        binding.recyclerView.apply {
            // The grid starts with 5 columns; onContentExpanded and onContentCollapsed switch it
            // between 7 and 5.
            layoutManager = CenterGridLayoutManager(requireContext(), 5)

            val spacing = resources.getDimensionPixelOffset(R.dimen._3sdp)
            addItemDecoration(SpacingDecoration(spacing))

            refreshList()
        }
    }

    /**
     * When a search is active, back clears the keyword, reloads the full category and consumes the
     * press; only without a keyword does it reach the base class.
     */
    override fun onBackPressed(): Boolean {
        when {
            !keyword.isBlank() -> {
                keyword = ""
                refreshList()
                return true
            }
            else -> return super.onBackPressed()
        }
    }

    override fun onArgumentsUpdated(arguments: Bundle) {
        // A missing "order" keeps the current sort order; valueOf throws if the stored string
        // names no SortOrder.
        val order = arguments.getString("order", sortOrder.name)
        category = arguments.getInt("category", category)
        sortOrder = SortOrder.valueOf(order)
        // A missing keyword resets it to empty, so an update without one ends any search.
        keyword = arguments.getString("keyword", "")

        // Writing -1 into the same bundle stops refreshList from focusing the item chosen earlier.
        arguments.putInt("selected", -1)

        refreshList()

        binding.recyclerView.scheduleLayoutAnimation()
    }

    override fun onContentExpanded() {
        binding.recyclerView.apply {
            layoutManager = CenterGridLayoutManager(requireContext(), 7)
            // Focus waits for the next animation frame so the grid can lay out under its new
            // layout manager first.
            postOnAnimation {
                focusFirstItem(this)
            }
        }
    }

    override fun onContentCollapsed() {
        binding.recyclerView.layoutManager = CenterGridLayoutManager(requireContext(), 5)
    }

    companion object {
        fun create(
            type: StreamType,
            category: Int,
            sortOrder: SortOrder,
        ) = MediaListFragment().also {
            // setType runs first because it also writes a category; the category argument then
            // overrides that value.
            it.setType(type)
            it.category = category
            it.sortOrder = sortOrder
        }
    }
}
