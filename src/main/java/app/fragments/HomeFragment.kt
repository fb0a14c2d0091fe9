/*
 * Once the view exists, fetches news for the active profile and adds one tappable row per item to
 * a plain vertical layout. Tapping a row opens a detail dialog whose action calls back into
 * openReference, which either opens a link or plays a stream. The fetch subscription lives from
 * onViewCreated until onDestroyView.
 */
package app.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.catalog2.ContentRepository
import app.core.playStream
import app.dialogs.NewsDetailFragment
import app.menu.BaseContentFragment
import app.ui.binding.MenuItemBinding
import com.brabetor.api.Api
import com.brabetor.api.model.NewsItem
import com.brabetor.core.common.AppStore
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/** Preview pane of the "Home" menu item: the maker's news for the current profile, each opening in its detail. */
class HomeFragment : BaseContentFragment() {
    /**
     * Created on first use, which happens only when the view is built.
     */
    private val api by lazy { Api("YOUR_API_TOKEN") }
    private var disposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no current profile the request uses id 0. The work runs on an IO thread, and
        // results arrive on the main thread because rows are added to views. Errors are only
        // printed.
        disposable = (api.news(AppStore.INSTANCE.currentProfile?.id ?: 0) as Single<List<NewsItem>>)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ news ->
                news.forEach { item ->
                    val row = MenuItemBinding.inflate(layoutInflater, view as ViewGroup, true)
                    row.txtMenuTitle.text = item.title
                    row.root.setOnClickListener {
                        NewsDetailFragment.FACTORY.create(item, ::openReference).show(parentFragmentManager, null)
                    }
                }
            }, Throwable::printStackTrace)
    }

    // An announcement's reference is a link; any other item's is the id of the stream to watch.
    private fun openReference(item: NewsItem) {
        if (item.newsType == "Announcement") {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.reference)))
        } else {
            // A reference that is not a number, or an id with no matching stream, does nothing.
            item.reference.toIntOrNull()?.let { ContentRepository.INSTANCE.getStreamById(it) }
                ?.playStream(homeActivity(), homeSettings().defaultPlayer(), AppStore.INSTANCE.userInfo, AppStore.INSTANCE.serverInfo)
        }
    }

    override fun onDestroyView() {
        // Disposing here stops a late response from adding rows to a destroyed view.
        disposable?.dispose()
        super.onDestroyView()
    }
}
