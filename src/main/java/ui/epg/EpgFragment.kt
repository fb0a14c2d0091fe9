/*
 * Shows the programme guide entries of one stream for a single calendar day, counted back from
 * today by a day offset. The stream id and offset come from create, from saved state or from
 * onArgumentsChanged, and each path ends in loadEpg, which queries ContentRepository for that
 * day's window and installs a fresh EpgAdapter. The adapter calls back into the fragment's lambdas
 * to fill subtitle and time text and to handle taps and long presses. A first tap on an entry
 * starts a preview and remembers the entry, and a second tap on the same entry plays the
 * programme. A long press offers in-app playback or an installed external player.
 */
package ui.epg

import app.ui.adapter.EpgAdapter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.DividerItemDecoration
import io.reactivex.disposables.Disposable as Subscription
import app.menu.BaseContentFragment as BaseFragment
import com.innercircleltq2.ltq.R
import com.brabetor.core.common.AppStore
import com.brabetor.core.common.formatTime
import com.brabetor.core.data.Epg
import com.brabetor.core.data.Stream
import com.brabetor.ltq.view.CenterLinearLayoutManager
import app.ui.binding.FragmentCatchupBinding
import io.realm.RealmModel
import app.catalog2.ContentRepository
import app.core.getVideoPlayers
import app.core.isPackageInstalled
import app.core.openVideoUrl
import app.core.playEpgProgram
import app.core.playPreview
import app.core.showInstallDialog
import java.util.Calendar

class EpgFragment : BaseFragment() {

    private lateinit var binding: FragmentCatchupBinding
    /**
     * Days before today: 0 is today and 1 is yesterday.
     */
    private var dayOffset = 0
    /**
     * Remembers the last tapped entry so onItemClick can tell a first tap from a repeat tap.
     */
    private var selectedEpg: Epg? = null
    private var disposable: Subscription? = null
    private var streamId = -1
    private var subtitle = ""

    companion object {

        /**
         * Fields are set directly rather than through arguments, so onSaveInstanceState is what
         * carries them across recreation.
         */
        fun create(streamId: Int, dayOffset: Int): EpgFragment {
            val fragment = EpgFragment()
            fragment.streamId = streamId
            fragment.dayOffset = dayOffset
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCatchupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved values override those set by create, and each falls back to the current field when
        // its key is absent.
        savedInstanceState?.let {
            streamId = it.getInt("stream", streamId)
            dayOffset = it.getInt("day", dayOffset)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("stream", streamId)
        outState.putInt("day", dayOffset)
    }

    override fun onDestroyView() {
        disposable?.dispose()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getSideMenu()?.setMenuFocusView(binding.notificationItem)
        // Read once per view creation, and subtitleBinder then shows it on every row.
        subtitle = stream?.name.orEmpty()

        binding.recyclerView.setLayoutManager(CenterLinearLayoutManager(context))
        resources.getDimensionPixelOffset(R.dimen._3sdp)
        // The value 1 is DividerItemDecoration.VERTICAL, giving a divider between stacked rows.
        binding.recyclerView.addItemDecoration(DividerItemDecoration(context, 1))
        loadEpg()
    }

    override fun onArgumentsChanged(arguments: Bundle) {
        dayOffset = arguments.getInt("day", dayOffset)
        // Unlike the day, a missing stream key resets the id to -1 rather than keeping the current
        // one.
        streamId = arguments.getInt("stream", -1)
        loadEpg()
        binding.recyclerView.apply {
            scheduleLayoutAnimation()
            setSelection(0)
        }
    }

    private fun loadEpg() {
        // Disposes before the null check, so a missing stream still ends the previous work but
        // leaves the old adapter in place.
        disposable?.dispose()
        if (stream == null) return
        val cal1 = Calendar.getInstance()
        // Calendar is lenient by default, so a day below 1 rolls into the previous month. On the
        // 2nd with offset 3, day -1 becomes the second-to-last day of the previous month.
        val validFrom = cal1.get(Calendar.DAY_OF_MONTH) - dayOffset
        cal1.set(Calendar.DAY_OF_MONTH, validFrom)
        cal1.set(Calendar.HOUR_OF_DAY, 0)
        cal1.set(Calendar.MINUTE, 0)
        cal1.set(Calendar.SECOND, 0)

        // Built from the same offset, so the window runs from 00:00:00 to 23:59:59 local time of
        // that one day.
        val cal2 = Calendar.getInstance()
        val validTo = cal2.get(Calendar.DAY_OF_MONTH) - dayOffset
        cal2.set(Calendar.DAY_OF_MONTH, validTo)
        cal2.set(Calendar.HOUR_OF_DAY, 23)
        cal2.set(Calendar.MINUTE, 59)
        cal2.set(Calendar.SECOND, 59)
        val epgs = ContentRepository.INSTANCE.getChannelEpg(
            stream?.epgChannelId.orEmpty(),
            cal1.timeInMillis,
            cal2.timeInMillis
        )
        // Each load builds a new adapter and rebinds every callback instead of updating the
        // existing list.
        val adapter = EpgAdapter(epgs)
        adapter.setOnSubtitleBind(subtitleBinder)
        adapter.setOnTimeBind(itemTimeBinder)
        adapter.setOnSelect(onItemClick)
        adapter.setOnLongClick(onItemLongClick)
        binding.recyclerView.adapter = adapter
    }

    private val subtitleBinder: (TextView) -> Unit = {
        it.text = subtitle
    }

    private val itemTimeBinder: (RealmModel, TextView) -> Unit = { item, time ->
        if(item is Epg) {
            // With the fallback date format and a 24-hour clock, a programme from 14:00 to 15:30
            // reads "05-03-24 | 14:00 - 15:30".
            time.text = String.format(
                "%s | %s - %s",
                item.startTimestamp.formatTime(
                    context?.getString(R.string.date_format) ?: "dd-MM-yy"
                ),
                item.startTimestamp.formatTime(timeFormat),
                item.stopTimestamp.formatTime(timeFormat)
            )
        }
    }

    private val timeFormat by lazy {
        // A 12-hour setting renders 14:00 as "02:00 PM", and any other value uses the 24-hour
        // pattern.
        if (settings().getClockFormat() == 12) "hh:mm a" else "HH:mm"
    }

    private val userInfo by lazy { AppStore.INSTANCE.userInfo }
    private val serverInfo by lazy { AppStore.INSTANCE.serverInfo }
    /**
     * Looked up on every access, so it always follows the current streamId.
     */
    private val stream: Stream? get() = ContentRepository.INSTANCE.getStreamById(streamId)
    private val onItemClick: (RealmModel) -> Unit = {
        if (it is Epg) {
            // A repeat tap on the already previewed entry starts full playback, and any other
            // entry only becomes the new selection with a preview.
            if (selectedEpg == it) {
                playEpgProgram(
                    it,
                    getHomeActivity(),
                    settings().getPlayerType(),
                    userInfo,
                    serverInfo,
                    false,
                    stream = stream
                )
            } else {
                selectedEpg = it
                // An empty string is passed when no catch-up URL can be built.
                playPreview(it.catchupUrl(
                    serverInfo, userInfo, stream, settings().getCatchupOption()
                ) ?: "")
            }
        }
    }
    private val onItemLongClick: (RealmModel, LinearLayout) -> Boolean = { data, item ->
        if (data is Epg) {
            val popup = PopupMenu(
                ContextThemeWrapper(
                    context, R.style.AppTheme_PopupMenu
                ), item, Gravity.CENTER
            )
            val popupMenu = popup.menu
            // Menu ids: 1 is Watch Now and 3 is the submenu, while external players take 4 and up
            // in list order.
            popupMenu.add(0, 1, 0, "Watch Now")
            val subMenu = popupMenu.addSubMenu(0, 3, 1, "Open With")
            val videoPlayers =
                context?.let { getVideoPlayers(it) }
            // External players get item ids starting at 4
            videoPlayers?.forEachIndexed { index, externalApp ->
                subMenu.add(1, index + 4, 0, externalApp.name)
            }
            popup.setOnMenuItemClickListener {
                when (it.itemId) {
                    1 -> {
                        playEpgProgram(
                            data,
                            getHomeActivity(),
                            settings().getPlayerType(),
                            userInfo,
                            serverInfo,
                            false,
                            stream = stream,
                            epgUrl = settings().getCatchupOption()
                        )
                    }

                    2 -> {

                    }

                    else -> {
                        // Subtracting 4 maps the id back to a list index; id 3 gives -1, so
                        // getOrNull returns null and nothing happens.
                        val externalApp = videoPlayers?.getOrNull(it.itemId - 4)
                        externalApp?.let { app ->
                            val installed = context?.let { isPackageInstalled(it, app.packageName) }
                                ?: false
                            // A null context counts as not installed and leads to the install
                            // dialog.
                            if (installed)
                                data.catchupUrl(serverInfo, userInfo, stream)?.let { url ->
                                    context?.openVideoUrl(
                                        url,
                                        app.packageName
                                    )
                                }
                            else {
                                showInstallDialog(this, app)
                            }
                        }
                    }
                }
                // Returning false reports the click as not consumed by this listener.
                false
            }
            popup.show()
        }
        true
    }

    private val dimenSize: Lazy<Int> = lazy {
        resources.getDimensionPixelSize(R.dimen._2sdp)
    }

}
