/*
 * Shows the details of one movie stream and lets the user play it, save it as a favorite, watch
 * its trailer or switch to a related title. The selected stream id is kept in the fragment
 * arguments, and every action looks the stream up again by that id. Opening the view or picking a
 * related poster runs loadVodInfo, which fills the title and poster at once and then fetches the
 * rest over the network through an RxJava Single. Favorite state is read and written through
 * coroutines on the IO dispatcher, and each result is shown on the main thread.
 */
package app.catalog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.innercircleltq2.ltq.R
import com.brabetor.api.XApi
import com.brabetor.core.common.AppStore
import com.brabetor.core.data.Favorite
import com.brabetor.core.data.Info
import com.brabetor.core.data.Profile
import com.brabetor.core.data.Stream
import com.brabetor.core.data.VodInfo
import app.core.SpacingDecoration
import app.core.playStream
import app.menu.BaseContentFragment
import app.ui.adapter.PosterAdapter
import app.ui.binding.NewMovieDetailBinding
import io.realm.RealmModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.bumptech.glide.request.RequestOptions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class MovieDetailFragment : BaseContentFragment() {

    /**
     * Holds the pending detail request, so it can be dropped when another stream is picked or the
     * view is destroyed.
     */
    private val disposables = CompositeDisposable()

    private val userInfo by lazy {
        AppStore.INSTANCE.userInfo
    }

    private val profile: Profile? by lazy {
        AppStore.INSTANCE.currentProfile
    }

    private val serverInfo by lazy {
        AppStore.INSTANCE.serverInfo
    }

    private var vodInfo: VodInfo? = null

    private val relatedAdapter: app.core.AppSettings by lazy {
        app.core.AppSettings(
            context
        )
    }

    /** Kept in the arguments, so a fragment that the system recreates loads the same id. */
    private var streamId: Int
        get() = arguments?.getInt("streamId") ?: 0
        set(value) {
            // Creates the arguments bundle on first write, so newInstance works on a fresh
            // fragment; reading with no arguments gives 0.
            val args = arguments ?: Bundle().also { arguments = it }
            args.putInt("streamId", value)
        }

    /**
     * Looked up each time rather than cached, so every caller sees the stream that streamId points
     * to at that moment.
     */
    private fun getSelectedStream(): Stream? {
        return app.catalog2.ContentRepository.INSTANCE.getStreamById(streamId)
    }

    private val itemClickListener: (RealmModel, ImageView) -> Unit = { item, view ->
        if (item is Stream) {
            // Changing streamId changes what getSelectedStream returns everywhere, so the reload
            // below and later play or favorite clicks all use the related title.
            streamId = item.streamId
            binding.btnPlay.requestFocus()
            loadVodInfo()
        }
    }

    private fun onBackClick(view: View?) {
        supportsBack()
    }

    /**
     * playerName is read from the settings object held in relatedAdapter; nothing happens if no
     * stream matches the id.
     */
    private fun onPlayClick(view: View?) {
        getSelectedStream()?.let { stream ->
            stream.playStream(
                getHomeActivity(),
                relatedAdapter.playerName,
                userInfo,
                serverInfo
            )
        }
    }

    private fun onFavoriteClick(view: View?) {
        getSelectedStream()?.let { stream ->
            lifecycleScope.launch {
                // The database write runs on the IO dispatcher, and the icon refresh is not
                // started until it returns.
                withContext(Dispatchers.IO) {
                    // store favorite in database
                    app.catalog2.ContentRepository.INSTANCE.saveFavorite(
                        Favorite(
                            AppStore.INSTANCE.currentProfile?.key ?: "",
                            stream.streamId,
                            "movie",
                            stream.streamIcon ?: "",
                            stream.name ?: "",
                            System.currentTimeMillis()
                        )
                    )
                }

                // Adds a 150 ms wait after the save and before the icon is read again.
                delay(150)
                withContext(Dispatchers.Main) {
                    updateFavoriteIcon()
                }
            }
        }
    }

    private fun onTrailerClick(view: View?) {
        showTrailer()
    }

    private fun showTrailer() {
        // Nothing opens until a detail response has set vodInfo, so a tap before loading finishes
        // does nothing.
        vodInfo?.let { vodInfo ->
            val dialogFragment = app.dialogs.VideoDialog(
                vodInfo.trailer
            ) {

            }
            dialogFragment.show(childFragmentManager, null)
        }
    }

    private fun loadVodInfo() {
        // Without a current profile there are no credentials for the request, so nothing on screen
        // is updated.
        val profile = profile ?: return
        showMessage("Loading info...")

        // pre set with title and image
        binding.title.text = getSelectedStream()?.name
        updateFavoriteIcon()

        Glide.with(this)
            .load(getSelectedStream()?.streamIcon)
            .apply(RequestOptions().placeholder(R.drawable.poster).error(R.drawable.poster))
            .into(binding.imgPoster)

        // Drops any request still in flight, so a slow response for the earlier stream cannot
        // overwrite the details of the one just picked.
        disposables.clear()

        val single = XApi(
            profile.portalUrl,
            profile.userName,
            profile.password
        ).fetchVodInfo(streamId)

        val disposable = single
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ result ->
                val vodInfo = result as? Info
                navigateBack()

                this.vodInfo = vodInfo?.info

                vodInfo?.info?.let { info ->
                    val genre = info.genre?.let { it.substringBefore(" ") }
                    // A date such as "2019-05-10" gives "2019".
                    val year = info.releasedate?.take(4)
                    binding.subtitle.text = "$genre | Release Date $year"

                    Glide.with(this)
                        .load(getSelectedStream()?.streamIcon)
                        .into(binding.imgBackground)

                    binding.txtDescription.text = info.plot
                    // The source rating is halved for the bar, so "7.4" shows 3.7; a missing or
                    // non-numeric rating shows 0.
                    binding.ratingBar.rating = (info.rating?.toFloatOrNull() ?: 0f) / 2
                }
            },
                { error ->
                    navigateBack()
                    (error as Throwable).printStackTrace()
                })

        disposables.add(disposable)

        // load related movies
        getSelectedStream()?.let { stream ->
            val relatedList = app.catalog2.ContentRepository.INSTANCE.getRelatedStreams(
                stream,
                20
            )
            // Shows up to 20 related streams from the local repository, built without waiting for
            // the network request.
            val adapter = PosterAdapter(relatedList)
            adapter.setOnPosterClick(itemClickListener)
            binding.relatedList.adapter = adapter
        }
    }

    private fun updateFavoriteIcon() {
        // The button is taken from the binding on the calling thread, before the work moves to IO.
        val favoriteButton = binding.btnFavorite
        lifecycleScope.launch(Dispatchers.IO) {
            // check if favorite or not and change icon
            val isFavorite = app.catalog2.ContentRepository.INSTANCE.isFavorite2(
                "movie",
                getSelectedStream()?.streamId ?: -1
            )

            // Icon changes must happen on the main thread, after the lookup on IO.
            withContext(Dispatchers.Main) {
                if (isFavorite) {
                    favoriteButton.setImageResource(R.drawable.ic_favorite_filled)
                } else {
                    favoriteButton.setImageResource(R.drawable.ic_favorite_empty)
                }
            }
        }
    }

    private lateinit var binding: NewMovieDetailBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NewMovieDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Disposes the pending request, so its callbacks no longer touch the binding of a
        // destroyed view.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // hide top bar
        getHomeActivity()?.hideTopbar()

        // Add spacing decoration to recyclerView
        binding.relatedList.addItemDecoration(
            SpacingDecoration(5, 1)
        )

        // set layout manager
        binding.relatedList.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )

        // Starts with focus on Play, so a directional pad can start playback with one press.
        binding.btnPlay.requestFocus()

        // handle button callbacks
        binding.btnBack.setOnClickListener {
            onBackClick(it)
        }


        binding.btnPlay.setOnClickListener {
            onPlayClick(it)
        }

        binding.btnFavorite.setOnClickListener {
            onFavoriteClick(it)
        }

        binding.btnPlayTrailer.setOnClickListener {
            onTrailerClick(it)
        }

        if ("app210" in arrayOf("ltq2", "ltqtest")) {
            binding.imgLogo.setImageResource(R.drawable.ltq_connecting_world)
        } else {
            binding.imgLogo.setImageResource(R.drawable.splash)
        }
        updateFavoriteIcon()
        loadVodInfo()
    }

    /**
     * Pops this fragment off the parent back stack and reports the back press as handled.
     */
    override fun supportsBack(): Boolean {
        parentFragmentManager.popBackStack()
        return true
    }

    companion object {
        /**
         * Creates the fragment for the given stream id.
         */
        fun newInstance(streamId: Int): MovieDetailFragment {
            // The id is stored in the arguments before the fragment is attached, which is what
            // lets a recreated fragment load the same movie.
            return MovieDetailFragment().apply {
                this.streamId = streamId
            }
        }
    }
}
