/*
 * Builds the home screen's side menu from a fixed list of entries keyed by numeric ids, plus four
 * toolbar buttons for refreshing data, switching profile or exiting, the VPN, and multi-screen
 * playback. Selecting an entry (onMenuSelected) replaces the child fragment shown beside the menu.
 * Clicking an entry (onMenuClicked) opens a separate fragment, but only for some ids. Both paths,
 * and buttons 3 and 4, first check the host activity's errorCode and the user's status: selection
 * shows an ErrorFragment instead, while clicks and those buttons do nothing. Each id must appear
 * both in menuItems and in the `when` branches of any handler that should react to it.
 */
package app.fragments

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import app.base.ExtraMenuFragment
import app.catalog.CatalogFragment
import app.category.MenuListFragment
import app.category.SettingsHostFragment
import app.core.StreamType
import app.dialogs.VpnSettingsDialog
import app.epg.ui.EpgFragment
import app.epg.ui.MainGuideFragment
import app.menu.ErrorFragment
import app.menu.SideMenuFragment
import app.model.MenuItem2
import app.widget.ActionPopupMenu
import com.innercircleltq2.ltq.R
import com.brabetor.core.data.Menu
import com.brabetor.ltq.activity.HomeActivity
import com.brabetor.ltq.activity.MultiScreenPlayerActivity
import com.brabetor.ltq.activity.SplashActivity
import ui.epg.CatchupCategoriesFragment
import ui.epg.StreamsFragment
import ui.sports.SportsFragment
import ui.sports.SportsGuideFragment

class MainMenuFragment : SideMenuFragment() {

    val homeId = 10001
    val tvGuideId = 10002
    val sportsGuideId = 10011
    val recordingsId = 10003
    val catchupTvId = 10004
    val moviesId = 10005
    val seriesId = 10006
    val appStoreId = 10007
    val accountId = 10008
    val settingsId = 10009
    /**
     * Not part of menuItems; onMenuSelected still routes this id to ExtraMenuFragment if a Menu
     * carrying it arrives.
     */
    private val extraMenuId = 10010
    /**
     * A Menu with this id skips the error and expiry checks in onMenuSelected, but it has no
     * branch of its own in the `when` that follows.
     */
    private val exemptMenuId = 10012

    /**
     * Lazy because getString needs an attached context; the first access happens in onViewCreated.
     * Entries are handed to setMenus in this order.
     */
    val menuItems by lazy {
        arrayListOf<Menu>(
            MenuItem2(homeId, "Home"),
            MenuItem2(tvGuideId, "TV Guide"),
            MenuItem2(sportsGuideId, "Sports Guide"),
            MenuItem2(recordingsId, "Recordings"),
            MenuItem2(catchupTvId, "Catchup TV"),
            MenuItem2(moviesId, "Movies on Demand"),
            MenuItem2(seriesId, "Series on Demand"),
            MenuItem2(appStoreId, String.format("%s App Store", getString(R.string.app_name))),
            MenuItem2(accountId, "My Account"),
            MenuItem2(settingsId, "My Settings")
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState);
        setBtn1Icon(R.drawable.ic_update, true)
        setBtn2Icon(R.drawable.ic_power, true)
        setBtn3Icon(R.drawable.ic_vpn, true)
        setBtn4Icon(R.drawable.ic_multiscreen, true)
        // Called with an empty string only to give the VPN button its first colour; the override
        // ignores the argument.
        updateStatus("")
        setMenus(menuItems)
    }

    /**
     * Tints the VPN button green while the activity reports a running VPN, and white otherwise; a
     * null homeActivity counts as not running because of the `== true` check.
     */
    override fun updateStatus(status: String) {
        menuBinding.btn3.apply {
            if (homeActivity?.isVpnRunning == true) {
                setColorFilter(Color.parseColor("#00ff00"))
            } else {
                setColorFilter(Color.WHITE)
            }
        }
    }

    /**
     * Themes the popup with a ContextThemeWrapper; item ids 1 and 2 are local to this popup and
     * only matched in its listener.
     */
    override fun onButton1Click(vw: View) {
        val popup2 = PopupMenu(
            ContextThemeWrapper(
                requireContext(),
                R.style.AppTheme_PopupMenu
            ), vw
        );
        popup2.getMenu().add(0, 1, 0, "Update Playlist");
        popup2.getMenu().add(0, 2, 0, "Update EPG");
        popup2.setOnMenuItemClickListener {

            // The direct `activity as HomeActivity` casts require a HomeActivity host and throw
            // otherwise, unlike the null-safe homeActivity used elsewhere.
            when (it.itemId) {
                1 -> {
                    (activity as HomeActivity).updateData(true);
                    return@setOnMenuItemClickListener true
                }

                2 -> {
                    (activity as HomeActivity).updateEpg(true);
                    return@setOnMenuItemClickListener true
                }
            }
            // Returning false for any other id leaves the click unconsumed.
            return@setOnMenuItemClickListener false
        }
        popup2.show();
    }

    /**
     * Not gated by runIfAllowed, so profile switching and exit stay reachable when there is an
     * error or the account has expired.
     */
    override fun onButton2Click(vw: View) {
        val popup2 = ActionPopupMenu(requireContext(), vw);
        popup2.getMenu().add(0, 1, 0, "Switch Profile");
        popup2.getMenu().add(0, 2, 0, "Exit");
        popup2.setOnMenuItemClickListener {

            when (it.getItemId()) {
                1 -> {
                    // Restarts at SplashActivity with the extra "profile" set to "Switch_profile";
                    // this fragment does not finish the current activity itself.
                    val i = Intent(requireActivity(), SplashActivity::class.java)
                    i.putExtra("profile", "Switch_profile")
                    startActivity(i)
                    return@setOnMenuItemClickListener true
                }

                2 -> {
                    homeActivity?.confirmExit();
                    return@setOnMenuItemClickListener true
                }

                else -> return@setOnMenuItemClickListener false
            }
        }
        popup2.show()
    }

    override fun onButton3Click(vw: View) = runIfAllowed {
        // Opens the settings dialog if any credential is missing, for example user "a", password
        // "b" and vpnId 0; otherwise it asks the activity to connect.
        if (featureGate.vpnUser.isBlank() || featureGate.vpnPassword.isBlank() || featureGate.vpnId <= 0) {
            (VpnSettingsDialog()).show(childFragmentManager, null)
        } else {
            homeActivity?.connectVpn();
        }
    }

    /**
     * Button 4 launches the multi-screen player with two screens, gated like the other
     * actions.
     */
    override fun onButton4Click(v: View) = runIfAllowed {
        Intent(requireContext(), MultiScreenPlayerActivity::class.java).also {
            it.putExtra("numOfScreens", 2);
            startActivity(it);
        }
    }

    /**
     * Returns silently on an error or an expired account, because onMenuSelected is the path that
     * shows the error. Only movies, series, settings, catch-up, TV guide and sports guide open a
     * fragment here; other ids do nothing.
     */
    override fun onMenuClicked(menuItem: Menu, v: View) {
        // A null homeActivity gives errorCode 0, so it counts as no error. The status must equal
        // "Expired" exactly.
        if ((homeActivity?.errorCode ?: 0) > 0 || userInfo.status == "Expired") {
            return
        }
        val id = menuItem.id
        if (id == moviesId) {
            openFragment(CatalogFragment.newInstance(StreamType.MOVIE))
        } else if (id == seriesId) {
            openFragment(CatalogFragment.newInstance(StreamType.SERIES))
        } else if (id == settingsId) {
            openFragment(SettingsHostFragment.newInstance(1))
        } else if (id == catchupTvId) {
            openFragment(CatchupCategoriesFragment())
        } else if (id == tvGuideId) {
            openFragment(MainGuideFragment())
        } else if (id == sportsGuideId) {
            openFragment(SportsGuideFragment())
        }
    }

    override fun onMenuSelected(menu: Menu, id: Int) {
        if (menu.id != exemptMenuId) {
            // The error check comes before expiry, so when both hold the activity's error is
            // shown. errorCode > 0 implies homeActivity is non-null, so the fallback texts below
            // apply only when the message or description itself is null.
            if ((homeActivity?.errorCode ?: 0) > 0) {
                val errTitle = homeActivity?.errorMessage ?: "Error Occured"
                val errDescription = homeActivity?.errorDescription
                    ?: "An Unspecified error occurred. Please try again or contact us";
                showChildFragment(ErrorFragment.create(errTitle, errDescription));
                return
            } else if (userInfo.status == "Expired") {
                val errTitle = "Account Expired"
                val errDescription =
                    "Your account is expired. Please contact your service provider to renew"
                showChildFragment(ErrorFragment.create(errTitle, errDescription));
                return
            }
        }
        // An id with no branch leaves the current child fragment in place.
        when (menu.id) {
            homeId -> {
                showChildFragment(HomeFragment())
            }

            tvGuideId -> {
                showChildFragment(EpgFragment())
            }

            sportsGuideId -> {
                showChildFragment(SportsFragment())
            }

            catchupTvId -> {
                showChildFragment(StreamsFragment())
            }

            moviesId -> {
                showChildFragment(VodFragment.newInstance(StreamType.MOVIE))
            }

            seriesId -> {
                showChildFragment(VodFragment.newInstance(StreamType.SERIES))
            }

            recordingsId -> {
                showChildFragment(RecordingsFragment())
            }

            appStoreId -> {
                showChildFragment(AppStoreFragment())
            }

            accountId -> {
                showChildFragment(app.fragments.ProfileFragment())
            }

            settingsId -> {
                showChildFragment(MenuListFragment())
            }

            extraMenuId -> {
                showChildFragment(ExtraMenuFragment())
            }
        }
    }

    // Runs the action only when there is no pending error and the account is not expired.
    private fun runIfAllowed(action: () -> Unit) {
        // Uses the same two conditions as onMenuClicked, reversed, so both gates agree on when an
        // action is blocked.
        if ((homeActivity?.errorCode ?: 0) <= 0 && userInfo.status != "Expired") {
            action()
        }
    }
}
