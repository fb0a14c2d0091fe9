/*
 * Lists content categories with a lock icon on each row and lets a long press flip a category's
 * lock. The mode chosen in newInstance decides whether movie categories or live categories are
 * queried from ContentRepository. The query's RealmResults are held in a field, and their change
 * listener is the only path that fills the adapter. Each notification submits a frozen snapshot.
 * The listener is removed in onDestroyView. A long press runs the lock toggle on the IO dispatcher
 * and then updates that row's icon on the main thread.
 */
package app.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag
import com.innercircleltq2.ltq.R
import com.brabetor.core.data.Category
import app.catalog2.ContentRepository
import app.core.hide
import app.core.show2
import app.ui.adapter.FocusAwareAdapter
import app.ui.binding.ParentalCategoriesBinding
import app.ui.binding.ParentalCategoryItemBinding
import io.realm.OrderedCollectionChangeSet
import io.realm.RealmResults
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ParentalCategoriesFragment : Fragment() {

    companion object {

        /**
         * These are plain vals, not const, so JvmName gives Java callers getModeDefault() and
         * getModeParental() as the getter names.
         */
        @get:JvmName("getModeDefault") val MODE_DEFAULT = 0
        @get:JvmName("getModeParental") val MODE_PARENTAL = 1

        /**
         * The mode is written straight to the field after construction, so it must be set before
         * onViewCreated, where loadCategories reads it.
         */
        fun newInstance(mode: Int): ParentalCategoriesFragment {
            return ParentalCategoriesFragment().apply {
                this.mode = mode
            }
        }
    }

    private lateinit var binding: ParentalCategoriesBinding

    private var mode: Int = MODE_DEFAULT

    private var categoryResults: RealmResults<Category>? = null

    /**
     * The adapter is built on first use in onViewCreated. The binder captures this fragment so
     * long-press work can use its lifecycleScope.
     */
    private val adapter by lazy {
        FocusAwareAdapter(
            CategoryViewHolderFactory::inflate,
            CategoryBinder(this)::bind
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = ParentalCategoriesBinding.inflate(
            inflater,
            container,
            false
        )

        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {

        super.onViewCreated(view, savedInstanceState)

        binding.categoriesRecycler.apply {

            layoutManager = LinearLayoutManager(context)

            adapter = this@ParentalCategoriesFragment.adapter
        }

        loadCategories()
    }

    /**
     * Listeners are detached before the view goes away so no notification touches a destroyed
     * binding. Clearing the field means the next view creation registers on a new query.
     */
    override fun onDestroyView() {

        categoryResults?.removeAllChangeListeners()
        categoryResults = null

        super.onDestroyView()
    }

    private fun loadCategories() {

        // MODE_PARENTAL reads movie categories; any other value, including MODE_DEFAULT, reads
        // live categories and leaves a breadcrumb first.
        val categories =

            if (mode == MODE_PARENTAL) {

                ContentRepository.INSTANCE
                    .getMovieCategories(true, true, true, false) as RealmResults<Category>

            } else {

                Bugsnag.leaveBreadcrumb(
                    "ParentalCategoriesFragment:updateData calling Core:getLiveCategories",
                    mapOf(
                        "isLocked" to false
                    ),
                    BreadcrumbType.LOG
                )

                ContentRepository.INSTANCE
                    .getLiveCategories(true, true, false, true) as RealmResults<Category>
            }

        // Nothing is submitted here directly, so the list stays empty until Realm delivers the
        // first change notification.
        categories.addChangeListener { entries, state ->

            onCategoriesLoaded(entries, state)
        }

        // Keeping a strong reference keeps the results alive for Realm to keep notifying, and
        // gives onDestroyView something to detach from.
        categoryResults = categories
    }

    private fun onCategoriesLoaded(
        categories: RealmResults<Category>,
        state: OrderedCollectionChangeSet?
    ) {

        // An empty result is still reported to Bugsnag and then submitted, so the list is cleared
        // rather than left stale.
        if (categories.isEmpty()) {

            Bugsnag.notify(
                Throwable(
                    "ParentalCategoriesFragment:updateData:Live categories no data received"
                )
            )

        } else {

            Bugsnag.leaveBreadcrumb(
                "ParentalCategoriesFragment:updateData:Live categories received",
                mapOf(
                    "size" to categories.size
                ),
                BreadcrumbType.LOG
            )
        }

        // Freezing gives the adapter an immutable snapshot that later writes cannot change. The
        // full-data notify then rebinds every row so each lock icon matches that snapshot.
        adapter.submitList(categories.freeze())
        adapter.notifyDataSetChanged()
    }

    private object CategoryViewHolderFactory {

        fun inflate(
            parent: ViewGroup,
            viewType: Int
        ): ParentalCategoryItemBinding {

            return ParentalCategoryItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        }
    }

    private class CategoryBinder(
        private val fragment: ParentalCategoriesFragment
    ) {

        fun bind(
            holder: ParentalCategoryItemBinding,
            position: Int,
            data: Category
        ) {

            holder.title.text = data.categoryName

            val icon = holder.icon

            if (data.locked) {

                icon.show2()

                icon.setImageResource(
                    R.drawable.ic_lock_black_24dp
                )

            } else {

                icon.hide()
            }

            // The listener is set again on every bind because holders are recycled, so it always
            // carries this bind's category.
            holder.container.setOnLongClickListener { view ->

                onCategoryLongClick(
                    fragment,
                    data,
                    holder,
                    view
                )
            }
        }

        private fun onCategoryLongClick(
            fragment: ParentalCategoriesFragment,
            data: Category,
            holder: ParentalCategoryItemBinding,
            view: View
        ): Boolean {

            // The flipped value is taken on the main thread before the toggle runs, and the icon
            // update below is based on it.
            val locked = !data.locked
            // The toggle runs off the main thread inside the fragment's lifecycle scope, so it is
            // cancelled when the fragment is destroyed.
            fragment.lifecycleScope.launch(Dispatchers.IO) {

                ContentRepository.INSTANCE.toggleCategoryLock(data)

                // The icon is a view, so it is updated back on the main dispatcher.
                withContext(Dispatchers.Main) {

                    val icon = holder.icon

                    // The toggle saves a copy, so the new state is the flipped one read before it.
                    if (locked) {

                        icon.show2()

                        icon.setImageResource(
                            R.drawable.ic_lock_black_24dp
                        )

                    } else {

                        icon.hide()
                    }
                }
            }

            // Returning true consumes the long press so no normal click follows it.
            return true
        }
    }
}
