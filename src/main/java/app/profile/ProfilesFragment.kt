/*
 * Shows the stored profiles in a horizontal list that ends with an "Add" placeholder row. A tap on
 * a profile logs in with it, and a tap on the placeholder opens a creation dialog. A long press on
 * a profile opens an update/delete menu. The list is fed only by one listener field registered on
 * AppStore's shared profile results. Each change rebuilds the whole list from a frozen snapshot.
 * The listener is removed when the view is destroyed. The first item gets focus one animation
 * frame after setup.
 */
package app.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.catalog2.ContentRepository
import app.core.SpacingDecoration
import app.widget.ActionPopupMenu
import app.ui.adapter.FocusAwareAdapter
import app.ui.binding.FragmentProfileBinding
import app.ui.binding.ProfileItemBinding
import com.innercircleltq2.ltq.R
import com.brabetor.core.common.AppStore
import com.brabetor.core.data.Profile
import com.brabetor.core.data.UserInfo
import com.brabetor.ltq.activity.SplashActivity
import com.brabetor.ltq.view.CenterLinearLayoutManager
import com.brabetor.ltq.view.FRecyclerView
import io.realm.OrderedCollectionChangeSet
import io.realm.OrderedRealmCollectionChangeListener
import io.realm.RealmResults
import app.menu.BaseContentFragment

class ProfilesFragment : BaseContentFragment() {

    private lateinit var binding: FragmentProfileBinding

    /**
     * The listener is held in a field so the exact same instance can be passed to
     * removeChangeListener in onDestroyView.
     */
    private val profilesListener =
        OrderedRealmCollectionChangeListener<RealmResults<Profile>> { profiles, changes ->
            submitProfiles(profiles, changes)
        }

    private val adapter by lazy {
        FocusAwareAdapter(
            ProfileViewHolderFactory::inflate,
            ProfileBinder(this)::bind
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.profileList.apply {

            layoutManager =
                CenterLinearLayoutManager(
                    context,
                    RecyclerView.HORIZONTAL,
                    false
                )

            // Focus is deferred to the next animation frame because no view holder exists before
            // the first layout.
            postOnAnimation {
                focusFirstItem(this)
            }

            addItemDecoration(
                SpacingDecoration(
                    resources.getDimensionPixelSize(R.dimen._3sdp)
                )
            )

            adapter = this@ProfilesFragment.adapter
        }

        updateData()
    }

    override fun onDestroyView() {
        AppStore.INSTANCE.profiles.removeChangeListener(profilesListener)
        super.onDestroyView()
    }

    private fun submitProfiles(
        profiles: RealmResults<Profile>,
        changes: OrderedCollectionChangeSet?
    ) {

        // Example: two stored profiles produce three items, the two frozen profiles followed by
        // the placeholder named "Add" at index 2.
        val list: List<Profile> =
            buildList {

                profiles.freeze().forEach { profile ->
                    add(profile)
                }

                // trailing placeholder item that opens the add-profile dialog
                add(
                    Profile(0, "Add", "", "", "", "")
                )
            }

        adapter.submitList(list)
    }

    private fun focusFirstItem(
        list: FRecyclerView
    ) {

        // If the list has no bound holder at position 0 yet, the safe calls leave focus unchanged.
        list.findViewHolderForAdapterPosition(0)
            ?.itemView
            ?.requestFocus()
    }

    private fun updateData() {

        // Each call registers the fragment's listener on the shared results; it resubmits the
        // whole list on every change and is removed when the view is destroyed.
        AppStore.INSTANCE.profiles.addChangeListener(profilesListener)
    }

    /**
     * After the profile is deleted, the saved user info is replaced with a freshly constructed
     * UserInfo. Because the listener is still registered, the list refreshes through it without an
     * explicit resubmit.
     */
    private fun deleteProfile(profile: Profile) {

        AppStore.INSTANCE.deleteProfile(profile)
        AppStore.INSTANCE.saveUserInfo(UserInfo())
    }

    private object ProfileViewHolderFactory {

        fun inflate(
            parent: ViewGroup,
            viewType: Int
        ): ProfileItemBinding {

            return ProfileItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        }
    }

    private class ProfileBinder(
        private val fragment: ProfilesFragment
    ) {

        fun bind(
            holder: ProfileItemBinding,
            position: Int,
            data: Profile
        ) {

            // The placeholder is recognised only by its name. Any profile named exactly "Add"
            // takes this branch too.
            if (data.name == "Add") {

                holder.imgIcon.setImageResource(
                    R.drawable.ic_add
                )

                holder.txtTitle.text = "Add Profile"

            } else {

                holder.imgIcon.setImageResource(
                    R.drawable.ic_person
                )

                holder.txtTitle.text = data.name
            }

            // Both listeners are set again on each bind because holders are recycled and must act
            // on this bind's profile.
            holder.root.setOnClickListener { view ->
                onProfileClick(data, fragment, view)
            }

            holder.root.setOnLongClickListener { view ->
                onProfileLongClick(data, fragment, view)
            }
        }

        private fun onProfileClick(
            data: Profile,
            fragment: ProfilesFragment,
            view: View
        ) {

            if (data.name == "Add") {

                ProfileDialog {
                    // Registers the profiles listener again once the dialog reports back.
                    fragment.updateData()
                }.show(fragment.childFragmentManager, null)

            } else {

                // Logout happens only when the chosen profile's key differs from the current one,
                // which includes the case where there is no current profile. The host activity
                // must be SplashActivity, or the cast throws.
                if (
                    AppStore.INSTANCE.currentProfile?.key !=
                    data.key
                ) {

                    ContentRepository.INSTANCE.logout()
                }

                (fragment.activity as SplashActivity)
                    .startLogin(data)
            }
        }

        private fun onProfileLongClick(
            data: Profile,
            fragment: ProfilesFragment,
            view: View
        ): Boolean {

            // The placeholder gets no menu, but the press is still consumed.
            if (data.name != "Add") {

                val context = fragment.context

                val popup = ActionPopupMenu(context, view)

                // Item ids 1 and 2 are the values onMenuItemClick dispatches on. The order
                // arguments keep "Update" above "Delete Profile".
                popup.menu.add(
                    0,
                    1,
                    1,
                    "Update"
                )

                popup.menu.add(
                    0,
                    2,
                    2,
                    "Delete Profile"
                )

                popup.setOnMenuItemClickListener { item ->
                    onMenuItemClick(data, fragment, item)
                }

                popup.show()
            }

            return true
        }

        private fun onMenuItemClick(
            data: Profile,
            fragment: ProfilesFragment,
            item: MenuItem
        ): Boolean {

            when (item.itemId) {

                1 -> {

                    // The dialog opens with the existing profile for editing. Its callback
                    // registers the profiles listener again, as the creation dialog does.
                    ProfileDialog(data) {
                        fragment.updateData()
                    }.show(fragment.childFragmentManager, null)
                }

                2 -> {
                    fragment.deleteProfile(data)
                }
            }

            return true
        }
    }
}
