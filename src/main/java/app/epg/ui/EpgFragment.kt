/*
 * Shows a TV guide grid of live channels and their programmes, filtered by a category or a search
 * keyword, and lets the user preview, play, cast, favourite and record them. reloadPrograms
 * subscribes to a stream search and hands each result to the EPGViewer through StreamEpgSource,
 * and the viewer then calls back into epgClickListener for clicks, long clicks and selection
 * changes. The click callbacks and playSelectedStream share selectedChannelId and selectedStream,
 * so a first click on a channel previews it and a second click on the same channel plays it.
 * Recording requests go out as Intents to RecordingService, and the status shown for a programme
 * is read back from RecordingRepository.
 */
package app.epg.ui

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.menu.BaseContentFragment as BaseFragment
import com.bumptech.glide.Glide
import com.innercircleltq2.ltq.R
import com.mradzinski.caster.MediaData
import com.welbera.epg.EPGViewer
import com.welbera.recording.RecordingRepository
import com.welbera.recording.RecordingService
import com.brabetor.core.common.AppStore
import com.brabetor.core.common.formatTime
import com.brabetor.core.data.Epg
import com.brabetor.core.data.Favorite
import com.brabetor.core.data.Stream
import com.brabetor.core.epg.EpgService
import app.ui.binding.FragmentTvGuideBinding
import epgmodel.ChannelItem
import epgmodel.EpgEvent
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import app.catalog2.ContentRepository
import app.core.AppConstants as AppConstantsHolder
import app.core.StreamEpgSource
import app.core.getVideoPlayers
import app.core.hide
import app.core.isPackageInstalled
import app.core.makeInfoToast
import app.core.openVideoUrl
import app.core.playEpgProgram
import app.core.playPreview
import app.core.playStream
import app.core.show2
import app.core.showInstallDialog
import io.reactivex.disposables.Disposable

class EpgFragment : BaseFragment() {
    private lateinit var binding: FragmentTvGuideBinding

    /**
     * Set by the favourite menu action; the next emission of the search then keeps the current
     * scroll position instead of jumping to the first channel, and clears the flag again.
     */
    private var refreshPending = false

    private var selectedStream: Stream? = null
    /**
     * Starts at -1, so the first click on any channel takes the preview branch in the click
     * callbacks.
     */
    private var selectedChannelId = -1

    /**
     * -1 until newInstance or onArgumentsChanged supplies a category; it is passed to the search
     * as a Long when no keyword is set.
     */
    private var categoryId = -1
    private var keyword = ""

    /**
     * Holds the active search subscription, so a new search or the destruction of the view can
     * dispose it before its callbacks touch the binding.
     */
    private var searchJob: Disposable? = null

    /**
     * Worked out once per fragment instance, on first use, so a later change of the clock setting
     * only shows in a new fragment; 12 gives for example "07:30 PM", anything else gives "19:30".
     */
    private val timeFormat by lazy {
        if (settings().clockFormat() == 12)
            "hh:mm a"
        else
            "HH:mm"
    }

    companion object {
        /**
         * Writes the category straight into the field rather than into the arguments bundle.
         */
        fun newInstance(categoryId: Int): EpgFragment {
            val fragment = EpgFragment()
            fragment.categoryId = categoryId
            return fragment
        }
    }

    /**
     * Uses the recording path kept in AppStore when it is set, and otherwise falls back to the
     * default recordings directory.
     */
    private fun resolveDownloadPath(): String {
        return AppStore.INSTANCE.recordingPath ?: AppConstantsHolder.instance.recordingsDir
    }

    /**
     * Turns a channel or programme name into one safe folder name: both kinds of slash become
     * underscores, so "News/Sport" becomes "News_Sport". A null name becomes the text "null"
     * through the string template. A name of "." or ".." becomes "_" or "__", so it can never
     * point at the current or the parent directory.
     */
    private fun pathSegment(name: String?): String {
        val segment = "$name".replace('/', '_').replace('\\', '_')
        return if (segment == "." || segment == "..") segment.replace('.', '_') else segment
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentTvGuideBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Disposes the search before the view goes away, so a late result cannot reach a binding whose
     * view has been destroyed.
     */
    override fun onDestroyView() {
        searchJob?.dispose()
        super.onDestroyView()
    }

    /**
     * Blocks the calling thread until the repository lookup for this programme returns, then maps
     * the status to the label: no recording hides it, "completed" and "scheduled" get their own
     * text, and any other status is shown as recording now.
     */
    private fun updateRecordingMessage(epg: Epg) {
        val recording = runBlocking {
            RecordingRepository(requireContext()).get(epg.id)
        }
        when {
            recording == null -> {
                binding.recorded.hide()
            }

            recording.status == "completed" -> {
                binding.recorded.show2()
                binding.recorded.text = "AVAILABLE TO WATCH"
            }

            recording.status == "scheduled" -> {
                binding.recorded.show2()
                binding.recorded.text = "RECORDING SCHEDULED"
            }

            else -> {
                binding.recorded.show2()
                binding.recorded.text = "RECORDING NOW"
            }
        }
    }

    /**
     * Shows the search caption only when a keyword is set, then swaps the old subscription for a
     * new one. A blank keyword lists the streams of categoryId, while a keyword searches with -1
     * in place of a category. Both branches handle a result the same way: they install the list as
     * the viewer's data source, scroll to the top unless refreshPending is set, and after 250 ms
     * reset the viewer when at least one stream came back. Errors are only printed.
     */
    private fun reloadPrograms() {
        val binding = binding
        if (keyword.isNotBlank())
            binding.filter.text = "Search results for \"$keyword\""
        else
            binding.filter.text = ""

        // Disposing first means only the newest search can deliver results to the viewer.
        searchJob?.dispose()
        searchJob = if (keyword.isBlank()) ContentRepository.INSTANCE.searchLiveStreams(
            "",
            settings().isShowAllChannels(),
            settings().isLocked(),
            categoryId.toLong(), 0, 0
        ).subscribe(
            {
                binding.epgViewer.setDataProvider(StreamEpgSource(it as List<Stream>))
                if (!refreshPending)
                    binding.epgViewer.scrollToChannel(0)
                else
                    refreshPending = false
                if (it.size > 0) {
                    val epgViewer = binding.epgViewer
                    epgViewer.postDelayed(
                        { resetEpgScroll(epgViewer) },
                        250L
                    )
                }
            },
            { it2 ->
                (it2 as Throwable).printStackTrace()
            }
        ) else ContentRepository.INSTANCE.searchLiveStreams(
            keyword,
            settings().isShowAllChannels(),
            settings().isLocked(), -1, 0, 0
        ).subscribe(
            {
                binding.epgViewer.setDataProvider(StreamEpgSource(it as List<Stream>))
                if (!refreshPending)
                    binding.epgViewer.scrollToChannel(0)
                else
                    refreshPending = false
                if (it.size > 0) {
                    val epgViewer = binding.epgViewer
                    epgViewer.postDelayed(
                        { resetEpgScroll(epgViewer) },
                        250L
                    )
                }
            },
            { it2 ->
                (it2 as Throwable).printStackTrace()
            }
        )
    }


    private val userInfo by lazy { AppStore.INSTANCE.userInfo }
    private val serverInfo by lazy { AppStore.INSTANCE.serverInfo }
    /**
     * Handles every interaction with the guide grid; the callbacks use item.id as the stream id
     * for repository lookups.
     */
    private val epgClickListener = object : EPGViewer.EPGClickListener {
        // Builds a themed popup menu for the long-pressed channel and programme. Item ids select
        // the action in the click handler below: 1 watch, 2 cast, 3 favourite, 4 to 7 recording, 9
        // the "Open With" submenu, and 10 and up one entry per installed video player. The third
        // argument of add only orders the entries.
        override fun onEventLongClicked(row: Int, column: Int, item: ChannelItem?, epgItem: EpgEvent?) {
            if (item == null) return
            // Gives up silently when the stream is no longer in the repository, so no menu
            // appears.
            val stream = ContentRepository.INSTANCE.getStreamById(item.id) ?: return
            val epg = epgItem?.let { ContentRepository.INSTANCE.getEpgById(it.id) }

            val wrapper =
                ContextThemeWrapper(context, R.style.AppTheme_PopupMenu)
            val popupMenu = PopupMenu(wrapper, binding.epgViewer, Gravity.CENTER)
            popupMenu.menu.add(0, 1, 0, "Watch Live")
            // Cast is offered only while a cast session is connected; the handler checks this
            // again, because the session may end while the menu is open.
            if (homeActivity()?.castContext?.isConnected == true) popupMenu.menu.add(0, 2, 1, "Cast")
            popupMenu.menu
                .add(0, 3, 2, if (stream.isFavorite) "Remove Favourite" else "Add Favourite")
            if (epg != null) {
                val recording = runBlocking {
                    RecordingRepository(requireContext()).get(epg.id)
                }
                //Start recording program stuff
                if (epg.jobId == -1) {
                    if (epg.isRecordable())
                        popupMenu.menu.add(0, 4, 3, "Schedule Recording")
                } else {
                    if (recording?.status == "scheduled") {
                        popupMenu.menu
                            .add(
                                0,
                                5,
                                4,
                                "Cancel Recording"
                            )
                    } else if (recording?.status == "completed") {
                        popupMenu.menu
                            .add(
                                0,
                                6,
                                5,
                                "Watch Program"
                            )
                    } else if (recording?.status == "running") {
                        popupMenu.menu
                            .add(
                                0,
                                7,
                                6,
                                "Stop Recording"
                            )
                    }
                }
            }
            // The submenu gets order 1, so it sits near the top of the menu.
            val subMenu = popupMenu.menu.addSubMenu(0, 9, 1, "Open With")
            val videoPlayers = context?.let { getVideoPlayers(it) }
            if (videoPlayers != null) {
                // Player entries use item ids starting at 10
                for ((i, player) in videoPlayers.withIndex()) {
                    // Player i gets id i + 10, and the else branch below subtracts 10 to find the
                    // player again; for example the third player has id 12 and maps back to index
                    // 2.
                    subMenu.add(1, i + 10, 0, player.name)
                }
            }
            popupMenu.setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    1 -> {
                        // Stores the stream first, because playSelectedStream plays selectedStream
                        // and ignores its id argument.
                        selectedStream = stream
                        playSelectedStream(stream.streamId)
                    }

                    2 -> {
                        homeActivity()?.let {
                            if (it.castContext?.isConnected == true) {
                                it.castContext?.player?.loadMediaAndPlay(
                                    MediaData.Builder(stream.channelUrl(userInfo, serverInfo))
                                        .setStreamType(2)
                                        .setContentType("video/mpeg2")
                                        .setMediaType(0)
                                        .addPhotoUrl(stream.streamIcon)
                                        .build()
                                )
                            }
                        }
                    }

                    3 -> {
                        // Set before the save starts, so the next emission of the search keeps the
                        // scroll position.
                        refreshPending = true
                        lifecycleScope.launch {
                            // Writes the favourite on the IO dispatcher, keyed by the current
                            // profile key, or by an empty key when no profile is set, with the
                            // current time as timestamp.
                            withContext(Dispatchers.IO) {
                                ContentRepository.INSTANCE.saveFavorite(
                                    Favorite(
                                        AppStore.INSTANCE.currentProfile?.key ?: "",
                                        stream.streamId,
                                        "live",
                                        stream.streamIcon ?: "",
                                        stream.name ?: "",
                                        System.currentTimeMillis()
                                    )
                                )
                            }
                        }
                    }

                    4 -> {
                        if (epg != null) {
                            scheduleProgramRecording(stream, epg)
                        }
                    }

                    5 -> {
                        if (epg != null) {
                            // Cancel and stop both go through scheduleRecording, which sends
                            // RecordingService its stop action for this programme id.
                            scheduleRecording(epg)
                        }
                    }

                    6 -> {
                        if (epg != null) {
                            playEpgProgram(
                                epg, homeActivity(), settings().player(), userInfo, serverInfo,
                                exitOnClose = true
                            )
                        }
                    }

                    7 -> {
                        if (epg != null) {
                            scheduleRecording(epg)
                        }
                    }

                    8 -> {
                        startTestRecording(stream)
                    }

                    else -> {
                        // getOrNull returns null for ids that fit no player, so those items do
                        // nothing.
                        val app = videoPlayers?.getOrNull(menuItem.itemId - 10)
                        if (app != null) {
                            // Opens the stream URL in the chosen player when it is installed, and
                            // otherwise offers to install it.
                            if (context?.isPackageInstalled(app.packageName) == true) {
                                context?.openVideoUrl(
                                    stream.channelUrl(userInfo, serverInfo),
                                    app.packageName
                                )
                            } else {
                                showInstallDialog(this@EpgFragment, app)
                            }
                        }
                    }
                }
                // Returning true marks each menu click as handled.
                true
            }
            popupMenu.show()
        }

        // A click on the channel that is already selected plays it; a click on another channel
        // selects it and starts a preview of its URL, or of an empty string when the stream cannot
        // be found.
        override fun onEventClicked(row: Int, column: Int, item: ChannelItem?, epgItem: EpgEvent?) {
            if (item == null) return
            if (item.id == selectedChannelId) {
                playSelectedStream(item.id)
            } else {
                selectedChannelId = item.id
                selectedStream = ContentRepository.INSTANCE.getStreamById(item.id)
                playPreview(
                    selectedStream?.channelUrl(userInfo, serverInfo) ?: ""
                )
            }
        }


        // Same preview-then-play rule as onEventClicked, for clicks on the channel column.
        override fun onChannelClicked(row: Int, item: ChannelItem?) {
            if (item == null) return
            if (item.id == selectedChannelId) {
                playSelectedStream(item.id)
            } else {
                selectedChannelId = item.id
                selectedStream = ContentRepository.INSTANCE.getStreamById(item.id)
                playPreview(
                    selectedStream?.channelUrl(userInfo, serverInfo) ?: ""
                )
            }
        }

        override fun onEventSelected(item: ChannelItem?, epgItem: EpgEvent?) {
            // Selection events that arrive before the fragment is started, or after it has
            // stopped, change nothing in the info panel.
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return

            val binding = binding
            Glide.with(this@EpgFragment)
                .load(item?.logo)
                .into(binding.logo)

            // With no programme under the cursor the text fields are cleared, but the channel logo
            // is still loaded.
            if (epgItem == null) {
                binding.epgTitle.text = ""
                binding.description.text = ""
                binding.time.text = ""
            } else {
                binding.epgTitle.text = epgItem.title
                binding.description.text = epgItem.description
                binding.time.text = String.format(
                    "%s - %s",
                    epgItem.start.formatTime(timeFormat),
                    epgItem.end.formatTime(timeFormat)
                )

                // Any failure while looking up the programme or its recording is printed and
                // swallowed, so the title and times stay on screen.
                try {
                    val epg = ContentRepository.INSTANCE.getEpgById(epgItem.id)
                    if (epg != null) {
                        updateRecordingMessage(epg)
                    }
                } catch (err: Throwable) {
                    err.printStackTrace()
                }
            }
        }
    }

    /**
     * Sends RecordingService the stop action with the programme id; the menu uses this for both
     * cancel and stop.
     */
    fun scheduleRecording(event: Epg) {
        val intent = Intent(requireContext(), RecordingService::class.java)
        intent.action = "com.welbera.recording.ACTION_STOP"
        intent.putExtra("id", event.id)
        requireContext().startService(intent)
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Plays selectedStream with the player from settings and does nothing when no stream is
     * selected; the id parameter is not read.
     */
    fun playSelectedStream(id: Int) {
        selectedStream?.let {
            playStream(
                it, homeActivity(), settings().player(), userInfo, serverInfo
            )
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Runs the lambda at once on the calling thread.
     */
    private fun runAction(action: () -> Unit) = action()

    /**
     * Queues a one-minute test recording of the channel as an HLS stream into
     * <root>/<channel>/Test/<day-month-year>.mp4. The id is the current time in whole seconds cut
     * to an Int, the duration is sent in seconds (60 000 ms / 1000 = 60), and the start time is
     * now.
     */
    fun startTestRecording(channel: Stream) {
        runAction {
            val streamUrl = channel.channelUrl(userInfo, serverInfo, "m3u8")
            val dirPath =
                File(resolveDownloadPath(), "${pathSegment(channel.name)}/Test")
            // mkdirs also creates any missing parent folders, such as the channel folder.
            if (!dirPath.exists()) {
                dirPath.mkdirs()
            }
            val outputPath = "${dirPath.path}/${
                System.currentTimeMillis().formatTime("ddMMyyyy")
            }.mp4"

            val duration = TimeUnit.MINUTES.toMillis(1)
            val intent = Intent(requireContext(), RecordingService::class.java)
            intent.action = "com.welbera.recording.ACTION_SCHEDULE"
            intent.putExtras(
                bundleOf(
                    "id" to (System.currentTimeMillis() / 1000).toInt(),
                    "title" to "Test ${System.currentTimeMillis().formatTime("HH:mm")}",
                    "url" to streamUrl,
                    "path" to outputPath,
                    "duration" to duration / 1000,
                    "start" to System.currentTimeMillis()
                )
            )
            requireContext().startService(intent)
        }
    }

    /**
     * Queues a recording of one programme into <root>/<channel>/<title>/<day-month-year of
     * start>.ts. The duration is in seconds: a programme already on air records from now to its
     * end, any other from start to end; a 30-minute programme gives 1 800 000 ms / 1000 = 1800.
     * The start sent is always the scheduled start, even for a programme already on air.
     */
    fun scheduleProgramRecording(channel: Stream, event: Epg) {
        runAction {
            val streamUrl = channel.channelUrl(userInfo, serverInfo, "m3u8")
            val dirPath =
                File(resolveDownloadPath(), "${pathSegment(channel.name)}/${pathSegment(event.title)}")
            if (!dirPath.exists()) {
                dirPath.mkdirs()
            }
            val outputPath = "${dirPath.path}/${
                event.startTimestamp.formatTime("ddMMyyyy")
            }.ts"

            val duration =
                (if (event.isCurrent()) event.stopTimestamp.minus(System.currentTimeMillis()) else event.stopTimestamp.minus(
                    event.startTimestamp
                ))

            val intent = Intent(requireContext(), RecordingService::class.java)
            intent.action = "com.welbera.recording.ACTION_SCHEDULE"
            intent.putExtras(
                bundleOf(
                    "id" to event.id,
                    "title" to event.title,
                    "url" to streamUrl,
                    "path" to outputPath,
                    "duration" to duration / 1000,
                    "start" to event.startTimestamp
                )
            )
            requireContext().startService(intent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the side menu logo, and focus leaving the side menu goes to the info panel.
        sideMenu()?.setLogoResource(R.drawable.netflix)
        val binding = binding
        sideMenu()?.setMenuFocusView(binding.epgInfo)

        // Only informs the user that guide data is still being refreshed in the background;
        // loading goes on either way.
        if (EpgService.isRunning()) {
            makeInfoToast(
                requireContext(),
                "",
                "EPG Updating in background", R.drawable.ic_info
            ).show()
        }
        // The listener and time format are set before reloadPrograms, so the first data shown
        // already uses them.
        binding.epgViewer.setEPGClickListener(epgClickListener)
        binding.epgViewer.setLongClickable(false)

        binding.epgViewer.setTimeFormat(timeFormat)

        reloadPrograms()
    }

    /**
     * Back first clears an active search and reloads the category listing, consuming the press;
     * with no keyword it returns false so the default back handling runs.
     */
    override fun onBackPressed(): Boolean {
        if (keyword.isNotBlank()) {
            keyword = ""
            reloadPrograms()
            return true
        }
        return false
    }

    /**
     * Keys missing from the bundle keep their current values, then the list is reloaded with the
     * merged filter.
     */
    override fun onArgumentsChanged(arguments: Bundle) {
        categoryId = arguments.getInt("category", categoryId)
        keyword = arguments.getString("keyword", keyword)
        reloadPrograms()
    }

    /**
     * Waits 250 ms, as after each load, before resetting the viewer.
     */
    override fun onFocusRestored() {
        val epgViewer = binding.epgViewer
        epgViewer.postDelayed(
            { resetEpgScroll(epgViewer) },
            250L
        )
    }

    /**
     * Calls reset, then selectChannel with -1 and false, the same steps run after each non-empty
     * load and when focus comes back.
     */
    private fun resetEpgScroll(epgViewer: EPGViewer) {
        epgViewer.reset()
        epgViewer.selectChannel(-1, false)
    }
}
