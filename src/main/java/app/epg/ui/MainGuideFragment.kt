/*
 * A TV guide screen built on a side menu: when the view is created it sets the header and three
 * button icons, shows an EpgFragment for id -1 and starts watching the live categories as a Realm
 * flow. Each emission is frozen, passed to setMenus and the first entry is selected. Picking a
 * category or a search keyword puts it in a Bundle and hands it on through forwardArgs. Button 1
 * opens MainMenuFragment, button 2 opens a search dialog, and button 3 shows a popup that switches
 * the show-all-channels setting and rebuilds the EPG.
 */
package app.epg.ui

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import androidx.appcompat.view.ContextThemeWrapper
import androidx.lifecycle.lifecycleScope
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.BreadcrumbType
import com.innercircleltq2.ltq.R
import com.brabetor.core.data.Category
import com.brabetor.core.data.Menu
import io.realm.RealmResults
import app.core.AppSettings
import app.catalog2.ContentRepository
import app.menu.SideMenuFragment
import kotlinx.coroutines.launch
import app.dialogs.SearchDialog
import io.realm.kotlin.toFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import app.fragments.MainMenuFragment

class MainGuideFragment : SideMenuFragment() {

    /**
     * Both items save the choice in AppSettings, then rebuild the EpgFragment for selectedMenuId
     * unless it is -1000. Any other id returns false, so the popup treats it as unhandled.
     */
    private fun onTimelineMenuItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.mnuTLAll -> {
                AppSettings(requireContext()).setShowAllChannels(true)
                if (selectedMenuId != -1000) {
                    showChildFragment(EpgFragment.newInstance(selectedMenuId))
                }
                true
            }
            R.id.mnuTLOnlyWithEPG -> {
                AppSettings(requireContext()).setShowAllChannels(false)
                if (selectedMenuId != -1000) {
                    showChildFragment(EpgFragment.newInstance(selectedMenuId))
                }
                true
            }
            else -> false
        }
    }

    /**
     * Uses the same forwardArgs path as onMenuSelected, but under the key "keyword" instead of
     * "category".
     */
    private fun showSearchResults(keyword:String){
        val newBundle = Bundle()
        newBundle.putString("keyword", keyword)
        forwardArgs(newBundle)
    }

    private fun loadLiveCategories(){
        Bugsnag.leaveBreadcrumb(
            "MainGuideFragment:updateData calling Core:getLiveCategories",
            mapOf(
                "shouldIncludeAll" to false,
                "isLocked" to featureGate.isLocked()

            ),
            BreadcrumbType.LOG
        )
        // Tied to the view's lifecycleScope, so collection stops when the fragment's view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            (ContentRepository.INSTANCE.getLiveCategories(
                false, true, featureGate.isLocked(), true
            ) as RealmResults<Category>)
                .toFlow()
                .catch {
                    // After catch handles an error the flow completes, so the menu gets no further
                    // updates until the view is created again.
                    it.printStackTrace()
                    Bugsnag.notify(it)
                    ContentRepository.INSTANCE.logDatabaseState()
                }.collect {
                    // An empty result is reported to Bugsnag as an error, but it still goes on to
                    // setMenus, which leaves the menu empty.
                    if (it.size == 0) {
                        val msg = "MainGuideFragment:updateData:Live categories no data received"
                        Bugsnag.notify(Throwable(msg))
                        ContentRepository.INSTANCE.logDatabaseState()
                    } else {
                        Bugsnag.leaveBreadcrumb(
                            "MainGuideFragment:updateData:Live categories received",
                            mapOf(
                                "size" to it.size),BreadcrumbType.LOG)
                    }
                    // The results are frozen before setMenus. Selection then resets to index 0 on
                    // every emission, so each database change moves the user back to the first
                    // category.
                    setMenus(it.freeze())
                    selectMenuAt(0, true)
                }
        }
    }

    override fun onButton1Click(view: View) {
        //BTN1 BACK
        val mainMenuFragment = MainMenuFragment()
        val args = Bundle()
        // Tells MainMenuFragment which menu to open, using the key "menu" with the value 1.
        args.putInt("menu",1)
        mainMenuFragment.arguments = args
       openFragment(mainMenuFragment)
    }

    override fun onButton2Click(view: View) {
        //BTN2 SEARCH
        val dialog=SearchDialog.FACTORY.newInstance {
            showSearchResults(it)
        }
        dialog.setTextListener {
            // Suggestions appear only after more than two characters. For example, "new" (3
            // characters) asks for up to 10 stream names, while "ne" clears both the text and the
            // suggestions.
            if (it.length>2){
                dialog.clearText("Suggested Titles based on your search $it ")
                dialog.setSuggestions(ContentRepository.INSTANCE.searchLiveStreamNames(it,10))
            }else{
                dialog.clearText("")
                dialog.setSuggestions(arrayListOf<String>())
            }
        }
        dialog.show(childFragmentManager,null)
    }

    override fun onButton3Click(view: View) {
        //BTN3 TIME MODE
        val wrapper2 = ContextThemeWrapper(requireContext(), R.style.AppTheme_PopupMenu)
        //This code is used ti use the correct style to render the popup menu, is safe to use if not needed
        val popup = PopupMenu(wrapper2, view)

        popup.inflate(R.menu.timeline_menu)
        popup.setOnMenuItemClickListener { menuItem ->
            return@setOnMenuItemClickListener this.onTimelineMenuItemSelected(menuItem)
        }

        // Index 0 is checked when all channels are shown and index 1 otherwise, so only one of the
        // two appears checked.
        popup.menu.getItem(0).isChecked = AppSettings(requireContext()).isShowAllChannels()
        popup.menu.getItem(1).isChecked = !AppSettings(requireContext()).isShowAllChannels()
        popup.show()
    }

    /**
     * Menu clicks do nothing here; category changes are handled in onMenuSelected.
     */
    override fun onMenuClicked(menu: Menu, view: View?) {

    }

    override fun onMenuSelected(item: Menu, position: Int) {
        val newBundle = Bundle()
        newBundle.putInt("category", item.id)
        forwardArgs(newBundle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHeaderTitle("TV Guide")

        setBtn1Icon(R.drawable.ic_arrow_back,true)
        setBtn2Icon(R.drawable.ic_search,true)
        setBtn3Icon(R.drawable.ic_timeline,true) //TIME MODE
        // Shows the guide for id -1 straight away, before any categories have arrived.
        showChildFragment(EpgFragment.newInstance(-1))

        loadLiveCategories()
    }

    /**
     * Only delegates to the base class.
     */
    override fun onBackPressed(): Boolean {
        return super.onBackPressed()
    }

}
