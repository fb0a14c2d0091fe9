package app.catalog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.innercircleltq2.ltq.R
import com.mradzinski.caster.MediaData
import com.brabetor.api.XApi
import com.brabetor.core.common.AppStore
import com.brabetor.core.data.Episode
import com.brabetor.core.data.Favorite
import com.brabetor.core.data.SeriesInfo
import com.brabetor.core.data.Series
import com.brabetor.core.data.VodInfo
import io.realm.RealmModel
import app.catalog2.ContentRepository
import app.core.AppSettings
import app.core.SpacingDecoration
import app.core.isPackageInstalled
import app.core.openVideoUrl
import app.core.playEpisodeList
import app.core.showInstallDialog
import app.dialogs.VideoDialog
import app.menu.BaseContentFragment
import app.ui.adapter.PosterAdapter
import app.ui.binding.NewSeriesDetailBinding
import app.model.ExternalApp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import io.reactivex.disposables.CompositeDisposable

/**
 * Shows one series: its poster, title, favorite state, and a list of related series. It fetches
 * the series info over the network and groups the episodes by season for the episodes dialog. That
 * dialog reports back through the EpisodeListener methods below, which open, cast or play the
 * chosen episode.
 */
class SeriesDetailFragment : BaseContentFragment(), SeriesEpisodesDialog.EpisodeListener {
    /**
     * Assigned in onCreateView, so any access before the view is inflated throws.
     */
    private lateinit var binding: NewSeriesDetailBinding

    companion object {
        /**
         * The series id is kept in the arguments, so it survives recreation of the fragment by
         * the system.
         */
        fun newInstance(seriesId: Int) = SeriesDetailFragment().apply {
            this.seriesId = seriesId
        }
    }

    /**
     * Returns 0 when the fragment has no arguments. The setter creates the arguments bundle if it
     * is missing. Related-series clicks also write through this setter, so a recreated fragment
     * reopens the last series shown rather than the first one.
     */
    private var seriesId: Int
        get() = arguments?.getInt("seriesId") ?: 0
        set(value) {
            val args = arguments ?: Bundle().also { arguments = it }
            args.putInt("seriesId", value)
        }

    /**
     * Looked up on every call, so it always follows the current seriesId. It is null when the
     * repository has no such series, and callers then skip their work.
     */
    private fun getSelectedSeries() = ContentRepository.INSTANCE.getSeriesById(seriesId)

    /**
     * Holds the in-flight series fetch, so that loadSeries and onDestroyView can cancel it.
     */
    private val disposables = CompositeDisposable()
    /**
     * Set from each successful fetch; it stays null until then, or when the response carries no
     * info.
     */
    private var vodInfo: VodInfo? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NewSeriesDetailBinding.inflate(inflater, container, false)
        return binding.root
    }
    /**
     * Maps a season number to its episodes, in response order. It is empty until the first fetch
     * succeeds, so opening the seasons dialog earlier hands over an empty map. The same map
     * instance is passed to the dialog.
     */
    private val episodesBySeason = HashMap<Int, ArrayList<Episode>>()

    /**
     * Clearing, unlike disposing, keeps the container usable, so this instance can start new
     * fetches when its view is recreated.
     */
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        homeActivity?.hideTopbar()
        binding.relatedList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.relatedList.addItemDecoration(SpacingDecoration(resources.getDimensionPixelOffset(R.dimen._3sdp)))
        binding.btnFavorite.requestFocus()
        binding.btnBack.setOnClickListener {
            onBackPressed()
        }
        binding.btnSeasons.setOnClickListener {
            // This fragment is passed as the listener, so episode choices come back to
            // onStreamChosen, onCastEpisode and onPlayEpisode.
            SeriesEpisodesDialog
                .newInstance(getSelectedSeries(), episodesBySeason, this)
                .show(childFragmentManager, null)
        }
        binding.btnFavorite.setOnClickListener {

                // Nothing is saved when the current id is not found in the repository.
                getSelectedSeries()?.let { series ->
                    lifecycleScope.launch{

                        // The record is written on the IO dispatcher to keep the database write
                        // off the main thread.
                        withContext(Dispatchers.IO) {
                            ContentRepository.INSTANCE.saveFavorite(
                                Favorite(
                                    AppStore.INSTANCE.currentProfile?.key ?: "" ,
                                    series.seriesId,
                                    "series",
                                    series.cover ?: "",
                                    series.name ?: "",
                                    System.currentTimeMillis()
                                )
                            )
                        }
                        // Waits 150 ms, then re-reads the favorite state so the icon reflects the
                        // record just saved.
                        delay(150)
                        withContext(Dispatchers.Main) {
                            loadFavoriteIcon()
                        }
                    }
                }

        }
        // The build flavour is fixed here, so only the listed flavours get the alternative logo
        if ("app210" in arrayOf("ltq2", "ltqtest")) {
            binding.imgLogo.setImageResource(R.drawable.ltq_connecting_world)
        } else {
            binding.imgLogo.setImageResource(R.drawable.splash)
        }
        loadFavoriteIcon()
        loadSeries()
    }
    private val userInfoLazy = lazy { AppStore.INSTANCE.userInfo }

    private fun getUserInfo() = userInfoLazy.value

    private val profileLazy = lazy {
        AppStore.INSTANCE.currentProfile
    }
    private fun getProfile() = profileLazy.value
    private val serverInfoLazy = lazy {
        AppStore.INSTANCE.serverInfo
    }

    private fun getServerInfo() = serverInfoLazy.value
    private fun loadFavoriteIcon() {
        val iconView = binding.btnFavorite
        lifecycleScope.launch(Dispatchers.IO) {
            // A missing series is queried as id -1.
            val ifFavorite = ContentRepository.INSTANCE.isFavorite2("series", getSelectedSeries()?.seriesId ?: -1)
            withContext(Dispatchers.Main) {
                iconView.setImageResource(
                    if (ifFavorite) R.drawable.ic_favorite_filled
                    else R.drawable.ic_favorite_empty
                )
            }
        }
    }
    private fun loadSeries() {
        // Without a current profile nothing loads and no loading indicator is shown.
        val profile = getProfile() ?: return
        showLoading("Loading info...")
        binding.title.text = getSelectedSeries()?.name
        loadFavoriteIcon()
        // The poster drawable serves as both the placeholder and the fallback when the cover is
        // null or fails to load.
        Glide.with(this).load(
            getSelectedSeries()?.cover
        ).apply(
            RequestOptions()
            .placeholder(R.drawable.poster)
            .error(R.drawable.poster)
        ).into(binding.imgPoster)
        // Disposing the previous fetch stops an older response from overwriting the screen after a
        // quick switch to a related series.
        disposables.clear()
        // The fetch runs on the IO scheduler. doOnSuccess then rebuilds the season map and sets
        // the background and trailer on the main thread, before subscribe fills in the text
        // fields.
        val disposable = XApi(profile.portalUrl, profile.userName, profile.password)
            .fetchSeriesInfo(seriesId)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { result ->
                val seriesInfo = result as SeriesInfo
                // Cleared first so that episodes from the previously viewed series do not mix in.
                episodesBySeason.clear()
                // Episodes with seasons 1, 1, 2 become {1: [e1, e2], 2: [e3]}.
                seriesInfo.episodes?.forEach { episode ->
                    episodesBySeason.getOrPut(episode.season) {
                        ArrayList()
                    }.add(episode)
                }
                Glide.with(this).load(
                    getSelectedSeries()?.cover
                ).into(binding.imgBackground)
                // The listener is replaced on each successful fetch. It does nothing when the
                // response has no info.
                binding.btnPlayTrailer.setOnClickListener {
                    seriesInfo.info?.let { info ->
                        VideoDialog(info.trailer) {}.show(childFragmentManager, null)
                    }
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                val it = result as? SeriesInfo
                hideLoading()
                this.vodInfo = it?.info
                it?.info?.let { info ->
                    binding.subtitle.text = "Genre | ${info.genre?.substringBefore(" ")}"
                    binding.txtDescription.text = info.plot
                    // The rating text is halved: "8.4" becomes 4.2, while null or non-numeric text
                    // becomes 0.
                    binding.ratingBar.rating = (info.rating?.toFloatOrNull() ?: 0f) / 2
                }
            }, {
                // On failure, the text fields keep whatever the previous series set.
                hideLoading()
                (it as Throwable).printStackTrace()
            })
        // Registered so that the next loadSeries or onDestroyView can cancel it.
        disposables.add(disposable)
        getSelectedSeries()?.let {
            // Queried synchronously on the calling thread each time a series loads.
            val related = ContentRepository.INSTANCE.getRelatedSeries(it, 20)
            // Each reload creates a new adapter for the related list.
            val adapter = PosterAdapter(related)
            adapter.setOnPosterClick(onItemClick)
            binding.relatedList.adapter = adapter
        }
    }
    /**
     * AppSettings is built on first use with the fragment's context at that moment, then cached.
     */
    private val adapterLazy = lazy { AppSettings(context) }
    private fun getAdapter(): AppSettings = adapterLazy.value

    /**
     * Picking a related series reloads this same fragment in place, with no new back-stack entry.
     * Items that are not a Series are ignored.
     */
    private val onItemClick = { item: RealmModel, imageView: ImageView ->
        if(item is Series) {
            seriesId = item.seriesId
            binding.btnFavorite.requestFocus()
            loadSeries()
        }
    }
    /**
     * Returns true to report the back press as handled after popping this fragment.
     */
    override fun onBackPressed(): Boolean {
        parentFragmentManager.popBackStack()
        return true
    }

    /**
     * Does nothing when no external app was chosen.
     */
    override fun onStreamChosen(episode: Episode, app: ExternalApp?) {
        app?.let {
            // A null context counts as not installed, which leads to the install dialog.
            val installed = context?.let { context -> isPackageInstalled(context, app.packageName) } == true
            if (installed) {
                context?.let { context ->
                    openVideoUrl(context, episode.channelUrl(getUserInfo(), getServerInfo()), app.packageName)
                }
            } else {
                showInstallDialog(this, app)
            }
        }
    }

    /**
     * Plays only when a cast session is connected; otherwise it just refreshes the cast button.
     */
    override fun onCastEpisode(episode: Episode) {
        homeActivity?.let { activity ->
            if (activity.castContext?.isConnected == true) {
                activity.castContext?.player?.let { player ->

                    val mediaInfo = MediaData.Builder(episode.channelUrl(getUserInfo(), getServerInfo()))
                    .setStreamType(1)
                    .setContentType("videos/mp4")
                    .setMediaType(2)
                    .addPhotoUrl(episode.info?.movieImage)
                    .build()

                    player.loadMediaAndPlay(mediaInfo)
                }
            } else {
                homeActivity?.refreshCastButton()
            }
        }
    }

    override fun onPlayEpisode(list: List<Episode>, index: Int) {
        // The preferred player comes from AppSettings, and the index selects which episode in the
        // list starts.
        playEpisodeList(list, homeActivity, getAdapter().preferredPlayer, getUserInfo(), getServerInfo(), index)
    }

}
