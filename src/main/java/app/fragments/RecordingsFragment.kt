package app.fragments

import app.ui.adapter.FocusAwareAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.menu.BaseContentFragment as BaseFragment
import kotlinx.coroutines.rx2.rxSingle
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable
import com.innercircleltq2.ltq.R
import com.welbera.recording.RecordingRepository
import com.welbera.recording.db.Recording
import com.brabetor.ltq.activity.VodPlayerActivity
import com.brabetor.ltq.view.CenterLinearLayoutManager
import app.ui.binding.FragmentRecordingsBinding
import app.ui.binding.RecordingItemBinding
import java.io.File
import app.core.SpacingDecoration
import app.core.getVideoPlayers
import app.core.isPackageInstalled
import app.core.makeInfoToast
import app.core.openVideoFile
import app.core.playPreview
import app.core.showInstallDialog

import app.widget.ActionPopupMenu

/**
 * A fragment that displays a list of recordings with playback and deletion options.
 */
class RecordingsFragment : BaseFragment() {
    private lateinit var binding: FragmentRecordingsBinding // ViewBinding for the fragment layout

    // Subscription of the running recordings load, disposed when the view is destroyed
    private var loadDisposable: Disposable? = null

    private val spacingPx: Int by lazy {
        resources.getDimensionPixelSize(R.dimen._2sdp)
    }

    /**
     * Created lazily on first access; it keeps a reference to this fragment through the binder, so
     * item actions reach selectedRecording and loadRecordings.
     */
    private val adapter: FocusAwareAdapter<RecordingItemBinding, Recording> by lazy {
        val menuBinder = RecordingMenuBinder(this) // Binds each recording item and its actions
        FocusAwareAdapter(ItemViewHolderFactory, menuBinder)
    }

    /**
     * Inflates the layout using ViewBinding and returns the root view.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        return FragmentRecordingsBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    /**
     * Sets up RecyclerView with layout manager, decoration, and adapter after view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is assigned in onCreateView, so it is initialised before this method uses
        // it.
        super.onViewCreated(view, savedInstanceState)

        // Hand this screen's focus view to the side menu, if there is one
        sideMenuFragment()?.setMenuFocusView(binding.notificationItem)

        binding.recordingList.run {
            layoutManager = CenterLinearLayoutManager(context)
            addItemDecoration(SpacingDecoration(resources.getDimensionPixelOffset(R.dimen._3sdp)))
            adapter = this@RecordingsFragment.adapter
        }

        loadRecordings() // Fetch and display all recordings
    }

    /**
     * Asynchronously loads all recordings from the repository and updates the adapter.
     */
    private fun loadRecordings() {
        // The repository call blocks, so it is built lazily and subscribed on the IO scheduler,
        // while results are delivered on the main thread where the adapter may be touched.
        val context = requireContext()
        loadDisposable?.dispose()
        loadDisposable = rxSingle {
            RecordingRepository(context).blockingAll()
        }
            .subscribeOn(Schedulers.io())   // Run on IO thread
            .observeOn(AndroidSchedulers.mainThread()) // Handle on main thread
            .doOnSuccess { recordings ->
                adapter.submitList(recordings) // Update adapter with loaded data
            }
            .subscribe({ }, { })
    }

    override fun onDestroyView() {
        loadDisposable?.dispose()
        loadDisposable = null
        super.onDestroyView()
    }

    // Stores the currently selected recording for playback
    private var selectedRecording: Recording? = null

    /**
     * Adapter binder: Binds recording data to each item view and sets up interaction logic.
     */
    private class RecordingMenuBinder(private val fragment: RecordingsFragment) :
        (RecordingItemBinding, Int, Recording) -> Unit {

        override fun invoke(binding: RecordingItemBinding, position: Int, data: Recording) {
            binding.txtTitle.text = data.title // Set recording title

            binding.itemRecordingsCard.run {
                // Handle normal click: play or select
                setOnClickListener {
                    // The first tap on an item only selects it and starts a preview; a second tap
                    // on the same recording opens the full player. Comparison uses Recording
                    // equality, so an equal object from a reloaded list still counts as selected.
                    if (fragment.selectedRecording == data) {
                        val intent = Intent(context, VodPlayerActivity::class.java)
                        intent.putExtra("type", 2)
                        intent.putExtra(
                            "paths",
                            arrayListOf(Pair(data.title, "file://${data.path}"))
                        ) // Send file URI
                        fragment.startActivity(intent) // Start activity
                    } else {
                        fragment.apply {
                            selectedRecording = data
                            // The preview uses a file URI built from the stored path.
                            playPreview("file://${data.path}")
                        }
                    }
                }

                // Handle long press: show action menu
                setOnLongClickListener { view ->
                    val menu = ActionPopupMenu(context, view)

                    // Only the four listed statuses add fixed actions; any other status gets just
                    // the "Open With" submenu.
                    when (data.status) {
                        "completed" -> {
                            menu.menu.add(0, 1, 1, "Play Recording")
                            menu.menu.add(0, 2, 2, "Delete Recording")
                        }

                        "running" -> {
                            menu.menu.add(0, 3, 3, "Stop And Delete")
                            menu.menu.add(0, 4, 4, "Stop And Save")
                        }

                        "scheduled" -> {
                            menu.menu.add(0, 3, 3, "Cancel Recording")
                        }

                        "canceled" -> {
                            menu.menu.add(0, 2, 2, "Delete Recording")
                        }
                    }

                    // Add "Open With" submenu for external players; id 0 so its own click, which
                    // also reaches the listener, matches no action
                    val appsSubMenu = menu.menu.addSubMenu(0, 0, 1, "Open With")
                    // Null when the view has no context; then the submenu stays empty and the else
                    // branch below finds no app.
                    val installedApps = context?.getVideoPlayers()
                    installedApps?.forEachIndexed { index, app ->
                        appsSubMenu.add(
                            1,           // Group ID for sub-items
                            index + 5,   // IDs start above the fixed action IDs 1..4
                            0,           // Default order
                            app.name     // App name
                        )
                    }

                    // Handle menu item clicks
                    menu.setOnMenuItemClickListener { item ->
                        when (item.itemId) {
                            1 -> {
                                val path = data.path
                                val intent = Intent(context, VodPlayerActivity::class.java)
                                intent.putExtra("type", 2)
                                intent.putExtra(
                                    "paths",
                                    arrayListOf(Pair(data.title, path))
                                )
                                fragment.startActivity(intent)
                            }

                            // Delete runs the repository call, then shows a toast and reloads the
                            // list so the removed item disappears. No scheduler is set here,
                            // unlike loadRecordings.
                            2 -> {
                                rxSingle {
                                    RecordingRepository(fragment.requireContext()).delete(data)
                                }.observeOn(AndroidSchedulers.mainThread()).doOnSuccess {
                                    fragment.requireContext().makeInfoToast(
                                        "INFO",
                                        "Recording Deleted",
                                        R.drawable.ic_info
                                    ).show()
                                    // Reloading queries the repository again instead of removing
                                    // the item locally, so the list matches stored state.
                                    fragment.loadRecordings()
                                }.subscribe({ }, { })
                            }

                            // Both "Stop And Delete" and "Cancel Recording" use ID 3 and call
                            // cancel with true; "Stop And Save" (ID 4) passes false.
                            3 -> {
                                RecordingRepository(fragment.requireContext()).cancel(
                                    fragment.requireActivity(),
                                    data,
                                    true
                                )
                            }

                            4 -> {
                                RecordingRepository(fragment.requireContext()).cancel(
                                    fragment.requireActivity(),
                                    data,
                                    false
                                )
                            }

                            else -> {
                                // Sub-items were added with IDs index + 5, so subtracting 5
                                // recovers the index into installedApps; getOrNull yields null for
                                // any ID outside that list, and nothing happens.
                                val app = installedApps?.getOrNull(item.itemId - 5)
                                if (app != null) {
                                    // The package can be uninstalled after the menu was built, so
                                    // it is checked again before opening and an install dialog is
                                    // shown instead.
                                    if (context?.isPackageInstalled(app.packageName) == true) {
                                        context?.openVideoFile(
                                            File(data.path),
                                            app.packageName
                                        )
                                    } else {
                                        showInstallDialog(fragment, app)
                                    }
                                }
                            }
                        }
                        // Returning true marks every click as handled, including IDs that matched
                        // no app.
                        true
                    }
                    menu.show() // Show the popup menu
                    // Consumes the long press so a normal click does not also fire.
                    true
                }
            }
        }
    }

    /**
     * Adapter factory to create ViewBindings for each recording item.
     */
    private object ItemViewHolderFactory : (ViewGroup, Int) -> RecordingItemBinding {
        override fun invoke(parent: ViewGroup, viewType: Int): RecordingItemBinding {
            return RecordingItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        }
    }

}
