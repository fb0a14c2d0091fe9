/*
 * Shows movies or series on demand as a vertical list of category rows, each row holding its own
 * list of items. The content type comes from the fragment arguments and decides the title, the
 * description and which repository queries run. loadGrid installs a CategoryAdapter whose
 * rowBinder fills each row with a ContentAdapter for that category, sorted newest first. Item
 * clicks open a detail fragment with shared-element transitions on the title and poster, and the
 * progress binder shows the playback percent for streams.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.menu.BaseContentFragment as BaseFragment
import app.catalog.MovieDetailFragment
import app.catalog.SeriesDetailFragment
import app.catalog2.ContentRepository
import app.catalog2.SortOrder
import app.core.AppSettings
import app.core.StreamType
import app.ui.adapter.CategoryAdapter
import app.ui.adapter.ContentAdapter
import app.ui.binding.VodFragmentBinding
import io.reactivex.disposables.Disposable as Subscription
import com.innercircleltq2.ltq.R
import com.brabetor.core.common.AppStore
import com.brabetor.core.data.Category
import com.brabetor.core.data.Series
import com.brabetor.core.data.ServerInfo
import com.brabetor.core.data.Stream
import com.brabetor.core.data.UserInfo
import androidx.transition.ChangeBounds
import androidx.transition.ChangeTransform
import androidx.transition.Fade
import androidx.transition.TransitionSet
import io.realm.OrderedRealmCollection
import io.realm.RealmModel

class VodFragment : BaseFragment() {
    private lateinit var binding: VodFragmentBinding;

    companion object{

        /**
         * The type is kept in the arguments, so it is restored after recreation.
         */
        fun newInstance(type: StreamType): VodFragment {
            val f = VodFragment();
            // The type is stored as its enum name so contentType can turn it back with valueOf.
            f.arguments = Bundle().apply { putString("type", type.name) };
            return f;
        }
    }

    /**
     * Disposed both before each reload and when the view is destroyed.
     */
    private var pollTimer: Subscription? = null;
    /**
     * Defaults to MOVIE when the arguments or the "type" key are missing; valueOf throws on a name
     * that is not a StreamType.
     */
    private val contentType by lazy { StreamType.valueOf(arguments?.getString("type") ?: StreamType.MOVIE.name) }

    /**
     * Both values are read from the AppStore singleton on first use and used only to build stream
     * URLs for the progress lookup.
     */
    private val userInfo: UserInfo by lazy { AppStore.INSTANCE.userInfo }
    private val serverInfo: ServerInfo by lazy { AppStore.INSTANCE.serverInfo }
    /**
     * Used only for isParentalPinSet in the movie category query.
     */
    private val repository by lazy { AppSettings(requireContext()) }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Every later use of binding depends on this assignment; touching it before onCreateView
        // throws because it is lateinit.
        binding = VodFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    override fun onDestroyView() {
        super.onDestroyView();
        pollTimer?.dispose();
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState);

        val title: String = if (contentType == StreamType.MOVIE) "Movies on Demand" else "Series on Demand";
        val desc = resources.getString(if (contentType == StreamType.MOVIE) R.string.movies_desc else R.string.series_desc);
        binding.txtDescription.setText(desc);
        binding.txtTitle.setText(title);
        // Vertical list of category rows; each row's RecyclerView gets its adapter from rowBinder.
        binding.recyclerView.setLayoutManager(LinearLayoutManager(requireContext()));

        loadGrid();
    }

    private var selectedPosition = -1;
    /**
     * Records the streamId of the last clicked movie.
     */
    private var selectedStreamId = 0;
    private val spacingLazy = lazy { resources.getDimensionPixelSize(R.dimen._3sdp) }
    /**
     * A single pool set on every row RecyclerView, so item views can be recycled across
     * categories.
     */
    private val sharedViewPool = RecyclerView.RecycledViewPool()
    /**
     * Called by CategoryAdapter for each row; items that are not a Category are ignored, and the
     * category id is widened to Long for the queries.
     */
    private val rowBinder: (RealmModel, RecyclerView) -> Unit = { item: RealmModel, rvVod: RecyclerView ->
        if (item is Category) {
            rvVod.setRecycledViewPool(sharedViewPool)
            populateRow(rvVod, item.id.toLong());
        }
    }


    /**
     * A new ContentAdapter is built every time a row is bound. Both query results are cast to
     * OrderedRealmCollection<RealmModel> to fit the adapter's type, and the movie query passes an
     * extra `false` flag that the series query lacks.
     */
    private fun populateRow(vw: RecyclerView, categoryid: Long) {
        val adapter: ContentAdapter = if (contentType == StreamType.MOVIE) {
            ContentAdapter(ContentRepository.INSTANCE.getStreamsByCategory(categoryid, false, SortOrder.NEW_ON_TOP) as OrderedRealmCollection<RealmModel>);
        } else {
            ContentAdapter(ContentRepository.INSTANCE.getSeriesByCategory(categoryid, SortOrder.NEW_ON_TOP) as OrderedRealmCollection<RealmModel>)
        }
        adapter.setOnItemClick(itemBinder);
        adapter.setOnItemLongClick(onAnchorBound)
        adapter.setOnProgressBind(progressBinder);
        vw.setAdapter(adapter);
    }

    /**
     * Only Stream items get a value; for other items the progress bar is left as it was. The
     * percent is looked up by the stream's playback URL, so it depends on the current user and
     * server info.
     */
    private val progressBinder: (RealmModel, ProgressBar) -> Unit = { item: RealmModel, progressBar: ProgressBar ->
        if (item is Stream) {
            val url = item.channelUrl(userInfo, serverInfo)
            val percent = ContentRepository.INSTANCE.getPlayerPercent(url)
            progressBar.progress = percent
        }
    }

    /**
     * Streams open the movie detail and Series open the series detail; the clicked title and image
     * views are passed on as the shared elements.
     */
    private val itemBinder: (RealmModel, TextView, ImageView) -> Unit = { item, title, img ->
        if (item is Stream) {
            selectedStreamId = item.streamId
            openStreamDetail(
                item,
                img,
                title,
            )
        } else if (item is Series) {
            openSeriesDetail(
                item,
                img,
                title,
            )
        }
    }

    private object ItemAnchorNoOp : (RealmModel, View) -> Unit {
        override fun invoke(item: RealmModel, anchor: View) = Unit
    }
    /**
     * Long clicks on items do nothing.
     */
    private val onAnchorBound: (RealmModel, View) -> Unit = ItemAnchorNoOp


    /**
     * The detail fragment animates the shared title and poster with ChangeBounds plus
     * ChangeTransform and fades in, while this fragment fades out. The transition names "title"
     * and "poster" must match the ones used in the detail layout for the shared elements to
     * connect.
     */
    private fun openStreamDetail(stream: Stream, img: View, title: View) {
        val detailFragment = MovieDetailFragment.newInstance(stream.streamId);
        val transition = TransitionSet().addTransition(ChangeBounds()).addTransition(ChangeTransform())
        detailFragment.sharedElementEnterTransition = transition;
        detailFragment.enterTransition = Fade();
        exitTransition = Fade();
        openFragment(detailFragment, Pair(title, "title"), Pair(img, "poster"));
    }

    private fun openSeriesDetail(series: Series, img: View, title: View) {
        // Same transition setup as openStreamDetail, keyed by seriesId.
        val detailFragment = SeriesDetailFragment.newInstance(series.seriesId);
        val transition = TransitionSet().addTransition(ChangeBounds()).addTransition(ChangeTransform())
        detailFragment.sharedElementEnterTransition = transition;
        detailFragment.enterTransition = Fade();
        exitTransition = Fade();
        openFragment(detailFragment, Pair(title, "title"), Pair(img, "poster"));
    }

    private fun loadGrid() {
        pollTimer?.dispose();
        // Only the movie query receives the parental PIN flag; the series query takes three flags.
        val categories = (if (contentType == StreamType.MOVIE) {
            ContentRepository.INSTANCE.getMovieCategories(false, false, false, repository.isParentalPinSet)
        } else {
            ContentRepository.INSTANCE.getSeriesCategories(false, false, false)
        })
        val adapter = CategoryAdapter(categories as OrderedRealmCollection<RealmModel>);
        adapter.setOnBindRow(rowBinder);
        binding.recyclerView.setAdapter(adapter);
    }


}
