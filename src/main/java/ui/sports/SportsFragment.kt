/*
 * Shows a sports schedule as a vertical list of date rows, each holding a horizontal carousel of
 * event cards. loadCategory fetches the date strings for the current category and submits them as
 * rows, then calls loadEventsForDates, which fetches each date's events and pushes them into that
 * row's adapter, which rowAdapters caches under the date string. Both loads share one disposable,
 * so starting a load cancels whatever chain is still running. Focusing a card fills the details
 * panel, clicking it previews or plays its stream, and long-pressing it lists every channel that
 * carries the event.
 */
package ui.sports

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import app.catalog2.ContentRepository
import app.core.AppConstants
import app.core.SpacingDecoration
import app.core.createAuthorizedRequest
import app.core.formatTimeRemaining
import app.core.logMessage
import app.core.playStream
import app.core.playUrl
import app.core.setHtmlText
import app.ui.adapter.FocusAwareAdapter
import app.ui.binding.CarouselItemBinding
import app.ui.binding.FragmentSportsBinding
import app.ui.binding.SportsGuideItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import io.reactivex.Observable
import io.reactivex.Single
import io.realm.RealmResults
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import com.innercircleltq2.ltq.R
import com.brabetor.api.Api
import com.brabetor.api.model.SportsEvent
import com.brabetor.core.common.AppStore
import com.brabetor.core.common.formatTime
import com.brabetor.core.data.Stream
import app.menu.BaseContentFragment as BaseFragment

class SportsFragment : BaseFragment() {
    companion object {
        /**
         * The id is stored straight in the field. Any value of zero or below makes loadCategory
         * fetch the full schedule.
         */
        fun newInstance(categoryId: Long): SportsFragment {
            return SportsFragment().also {
                it.categoryId = categoryId
            }
        }
    }

    private lateinit var binding: FragmentSportsBinding
    /**
     * Shared by loadCategory and loadEventsForDates, so at most one request chain is held at a
     * time.
     */
    private var disposable: Disposable? = null
    /**
     * Holds the latest long-press channel query, so its listener can be removed before the next
     * query and in onDestroyView.
     */
    private var channelResults: RealmResults<Stream>? = null

    private var categoryId: Long = -1
    /**
     * Id of the stream last previewed. The -1 start value makes the first selection of any stream
     * a preview.
     */
    private var lastStreamId = -1

    private var selectedIndex = 0
    /**
     * Keyed by date string, the same value used as the row title. Cleared whenever a new non-empty
     * date list arrives.
     */
    private val rowAdapters = hashMapOf<String, FocusAwareAdapter<CarouselItemBinding, SportsEvent>>()
    private val profile by lazy { AppStore.INSTANCE.currentProfile }
    private val api by lazy { Api("YOUR_API_TOKEN") }
    private val userInfo by lazy { AppStore.INSTANCE.userInfo }
    private val serverInfo by lazy { AppStore.INSTANCE.serverInfo }

    // 12-hour clock setting selects an AM/PM pattern
    private val timeFormat by lazy {
        if (homeSettings().clockFormat() == 12) {
            "hh:mm a"
        } else {
            "HH:mm"
        }
    }

    /**
     * Outer adapter; each item is a date string whose row hosts its own horizontal RecyclerView.
     */
    private val categoryAdapter by lazy {
        FocusAwareAdapter<SportsGuideItemBinding, String>(
            { parent, _ ->
                SportsGuideItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
            },
            { layout, _, data ->
                layout.root.run {
                    // The row itself never takes focus, so D-pad focus moves between the event
                    // cards inside it.
                    isFocusable = false
                    isFocusableInTouchMode = false
                }
                val rv = layout.rvSportsItem
                val margin = rv.resources.getDimensionPixelSize(R.dimen._3sdp)
                rv.layoutManager = LinearLayoutManager(rv.context, LinearLayoutManager.HORIZONTAL, false)
                // Rows are recycled, so without this guard each rebind would stack another spacing
                // decoration.
                if (rv.itemDecorationCount == 0) rv.addItemDecoration(SpacingDecoration(margin))
                // A recycled row gets back the cached adapter for its date, along with any events
                // already submitted.
                rv.adapter = getChannelAdapter(data)
                layout.txtRowTitle.text = data
            }
        )
    }

    private fun getChannelAdapter(category: String): FocusAwareAdapter<CarouselItemBinding, SportsEvent> {
        // Reuses the cached adapter for the date; only a miss builds and caches a new one.
        return rowAdapters[category] ?: FocusAwareAdapter<CarouselItemBinding, SportsEvent>(
            { parent, _ -> CarouselItemBinding.inflate(LayoutInflater.from(parent.context), parent, false) },
            { itemBinding, _, data ->

                Glide.with(itemBinding.imgPoster)
                    .load(
                        createAuthorizedRequest(
                            AppConstants.baseUrl + "api/${data.backdrop}"
                        )
                    )
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(itemBinding.imgPoster)

                itemBinding.root.run {
                    // The focused event fills the details panel
                    onFocusChangeListener = View.OnFocusChangeListener { _, _ ->
                        if (hasFocus()) {
                            binding.run {
                                Glide.with(imgTeamA)
                                    .load(
                                        createAuthorizedRequest(
                                            AppConstants.baseUrl + "api/${data.teamA.logo}"
                                        )
                                    )
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true)
                                    .into(imgTeamA)
                                Glide.with(imgTeamB)
                                    .load(
                                        createAuthorizedRequest(
                                            AppConstants.baseUrl + "api/${data.teamB.logo}"
                                        )
                                    )
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true)
                                    .into(imgTeamB)
                                txtTitle.setHtmlText("${data.teamA.name} vs ${data.teamB.name}")
                                txtDesc.setHtmlText(data.description)
                                // With the 12-hour setting the start time reads like "07:30 PM";
                                // otherwise it reads like "19:30".
                                txtStartTime.text = "Starts at : ${data.start.formatTime(timeFormat)}"
                                txtTotalTime.text = formatTimeRemaining(data.start, data.end)
                                Glide.with(imgChannelLogo)
                                    .load(
                                        createAuthorizedRequest(
                                            AppConstants.baseUrl + "api/${data.backdrop}"
                                        )
                                    )
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true)
                                    .into(imgChannelLogo)
                                // Without a stream the previous channel name stays on screen.
                                data.stream?.run {
                                    txtChannelName.text = name
                                }
                            }
                        }
                    }
                    setOnClickListener {
                        // Plays the default stream, or the channel picked earlier from the
                        // long-press menu; with no stream nothing happens.
                        data.stream?.run {
                            playStreamItem(this)
                        }
                    }
                    // Long press offers every channel that carries the event
                    setOnLongClickListener {
                        val pm = PopupMenu(
                            ContextThemeWrapper(context, R.style.AppTheme_PopupMenu),
                            this,
                            Gravity.CENTER
                        )
                        // Detaches the previous query so an older menu cannot be filled again.
                        channelResults?.removeAllChangeListeners()
                        (ContentRepository.INSTANCE.getStreamsByIds(data.channelIds.toTypedArray()) as RealmResults<Stream>)
                            .also { channelResults = it }
                            .addChangeListener { channels, _ ->
                                channels.removeAllChangeListeners()
                                // The listener removes itself first, so the menu is built once
                                // from the first result. Each item's id is the stream id, which
                                // the click handler looks up.
                                channels.forEach { stream ->
                                    pm.menu.add(1, stream.streamId, 0, stream.name)
                                }

                                pm.setOnMenuItemClickListener {
                                    // The chosen channel replaces the event's stream, so later
                                    // clicks play it and later focus shows its name. If the lookup
                                    // finds nothing, the handler returns false without playing.
                                    data.stream = ContentRepository.INSTANCE.getStreamById(it.itemId)
                                        ?: return@setOnMenuItemClickListener false
                                    data.stream?.run {
                                        playStreamItem(this)
                                    }
                                    pm.dismiss()
                                    false
                                }
                                pm.show()
                            }
                        // Returning true consumes the long press, so the click listener does not
                        // also fire.
                        true
                    }
                }
            }
        ).also {
            // Caching here is what lets loadEventsForDates reach this row's adapter by its date
            // key; a row not yet bound gets its adapter made there and finds its events when bound.
            rowAdapters[category] = it
        }
    }

    /**
     * With no profile, id 0 is sent. The result is a list of date strings, one per row.
     */
    private fun loadCategory(categoryId: Long) {
        disposable?.dispose()
        // Without a category the full schedule is loaded
        var observable = if (categoryId > 0)
            api.sportsScheduleByCategory(categoryId, profile?.id ?: 0)
        else
            null
        if (observable == null) {
            observable = api.sportsSchedule(profile?.id ?: 0)
        }
        disposable = (observable as Single<List<String>>)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                it.printStackTrace()
            }
            .subscribe({
                // Clearing before submitting makes each row bind a fresh adapter, so it cannot
                // show events left over from the previous category.
                if (it.isNotEmpty()) {
                    rowAdapters.clear()
                    categoryAdapter.submitList(it)
                    loadEventsForDates(categoryId, it)
                } else {
                    // An empty schedule removes all rows.
                    categoryAdapter.submitList(arrayListOf())
                }
                binding.rvSports.setSelection(0)
            }, {
                it.printStackTrace()
            })
    }

    /**
     * flatMapSingle runs one request per date at once, so results can arrive in any order. Pairing
     * each result with its date routes it to the right row. For two dates, two requests run and
     * each emits (date, events).
     */
    private fun loadEventsForDates(categoryId: Long, list: List<String>) {
        disposable?.dispose()
        disposable = Observable.fromIterable(list).flatMapSingle { date ->
            var observable = if (categoryId > 0)
                api.eventsByDateInCategory(date, categoryId, profile?.id ?: 0)
            else
                null
            if (observable == null) {
                observable = api.eventsByDate(date, profile?.id ?: 0)
            }
            (observable as Single<List<SportsEvent>>).map {
                it.map { programme ->
                    programme.apply {
                        // The event keeps its date for later use.
                        programme.date = date
                        // Only the first channel id picks the default stream. The long-press menu
                        // offers the other channels.
                        stream = channelIds.firstOrNull()?.let { ContentRepository.INSTANCE.getStreamById(it) }
                    }
                }
                date to it
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                it.printStackTrace()
            }
            .subscribe({ (key, list) ->
                getChannelAdapter(key).submitList(list)
            }, {})
    }

    /**
     * The first selection of a stream previews it through playUrl. Selecting the same stream again
     * opens it in the user's default player. A null channel URL becomes an empty string.
     */
    private fun playStreamItem(stream: Stream) {
        logMessage(this, "Streams name ${stream.name}")
        // A second selection of the same stream opens the player
        if (stream.streamId == lastStreamId) {
            stream.playStream(
                homeActivity(),
                homeSettings().defaultPlayer(),
                userInfo,
                serverInfo
            )
        } else {
            lastStreamId = stream.streamId
            playUrl(stream.channelUrl(userInfo, serverInfo) ?: "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSportsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Stops pending results from touching the binding after the view is gone, and detaches the
        // Realm listener.
        disposable?.dispose()
        channelResults?.removeAllChangeListeners()
        channelResults = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Falls back to 0 when there are no arguments or the key is absent.
        selectedIndex = arguments?.getInt("selected", 0) ?: 0

        binding.run {
            txtInstructions.text = getString(R.string.sports_guide_instructions)
            // Focus leaving the side menu lands on the details panel.
            sideMenu()?.setMenuFocusView(details)
            binding.rvSports.run {
                val margin = resources.getDimensionPixelSize(R.dimen._3sdp)
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(SpacingDecoration(margin))
                adapter = categoryAdapter
            }
            // Runs only after the adapter is attached, so the submitted rows have a list to fill.
            loadCategory(categoryId)
        }
    }

    override fun onNewArguments(arguments: Bundle) {
        // Keeps the current category when the bundle has no "category" key.
        categoryId = arguments.getLong("category", categoryId)
        arguments.putInt("selected", -1)
        loadCategory(categoryId)
        // Replays the row animation for the reloaded list.
        binding.rvSports.scheduleLayoutAnimation()
    }
}
