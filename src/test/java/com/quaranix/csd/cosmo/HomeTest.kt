/*
 * Robolectric tests of the Home screen: each of its six rows opens its own screen, tapping Home
 * deeper in its stack unwinds to Home, the other bottom tabs open their screens, and products load
 * from the bundled data. The tests read and clear the Home tab's intent stack in
 * TabbedNavigationActivity.tabIntents, which is kept on the class rather than on one activity.
 */
package com.quaranix.csd.cosmo

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quaranix.csd.cosmo.Activity.CategoryNavigationActivity
import com.quaranix.csd.cosmo.Activity.InitialNavigationActivity
import com.quaranix.csd.cosmo.Activity.MediaCategoryNavigationActivity
import com.quaranix.csd.cosmo.Activity.OnlineToolsActivity
import com.quaranix.csd.cosmo.Activity.PasscodeActivity
import com.quaranix.csd.cosmo.Activity.Products.ProductSelectorNavigationActivity
import com.quaranix.csd.cosmo.Activity.SavedActivity
import com.quaranix.csd.cosmo.Activity.SearchActivity
import com.quaranix.csd.cosmo.Activity.SettingsActivity
import com.quaranix.csd.cosmo.Activity.TabOption
import com.quaranix.csd.cosmo.Activity.TabbedNavigationActivity
import com.quaranix.csd.cosmo.Activity.TabbedNavigationActivity.AdditionalOptions
import com.quaranix.csd.cosmo.Activity.WhereToPurchaseActivity
import com.quaranix.csd.cosmo.Model.DataManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J4 Home rows and bottom tabs, with the content server down: the app runs from its bundled data. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @Before
    fun serverDown() {
        // Starting and then stopping the server leaves it known to be down; the Home stack is
        // cleared because the class keeps it between tests.
        AppDriver.startServer()
        AppDriver.stopServer()
        homeStack.clear()
    }

    /**
     * Fails with a null pointer if no HOME entry exists.
     */
    private val homeStack get() = TabbedNavigationActivity.tabIntents[TabOption.HOME]!!

    private fun tap(activity: Activity, tab: TabOption) {
        // The bottom bar's first child holds one item view per tab, in TabOption ordinal order.
        val menu = activity.findViewById<BottomNavigationView>(R.id.navigationView).getChildAt(0) as ViewGroup
        menu.getChildAt(tab.ordinal).performClick()
    }

    @Test
    fun homeRowsAndTabsOpenTheirScreens() {
        val home: InitialNavigationActivity = AppDriver.startHome()
        val recycler = home.findViewById<RecyclerView>(R.id.initialNavigationListRecycler)
        val titles = mutableListOf<String>()
        // For each of the first six positions: scroll, wait for its holder, record the title,
        // click, then go back and confirm the opened screen finishes; the opened class is
        // collected.
        val opened = (0 until 6).map { i ->
            recycler.scrollToPosition(i)
            AppDriver.runUntil { recycler.findViewHolderForAdapterPosition(i) != null }
            val row = recycler.findViewHolderForAdapterPosition(i)!!.itemView
            titles += row.findViewById<TextView>(R.id.rowTitle).text.toString()
            row.performClick()
            AppDriver.follow<Activity>().also { it.onBackPressed(); assertTrue(it.isFinishing) }.javaClass
        }
        assertEquals(listOf("Product Selectors", "Browse by Product Category", "Browse By Media Type", "COSMO Pro",
            "Online Tools", "Where to Purchase"), titles)
        assertEquals(listOf(ProductSelectorNavigationActivity::class.java, CategoryNavigationActivity::class.java,
            MediaCategoryNavigationActivity::class.java, PasscodeActivity::class.java, OnlineToolsActivity::class.java,
            WhereToPurchaseActivity::class.java), opened)
        // Each back press has left only Home in the stack.
        assertEquals(1, homeStack.size)

        // Re-tapping Home deeper in its stack unwinds to the Home screen.
        recycler.scrollToPosition(1)
        AppDriver.runUntil { recycler.findViewHolderForAdapterPosition(1) != null }
        recycler.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val child: CategoryNavigationActivity = AppDriver.follow()
        // Opening a category pushes a second entry.
        assertEquals(2, homeStack.size)
        tap(child, TabOption.HOME)
        assertTrue(child.isFinishing)
        // Tapping Home in a child finishes it with shouldUnwindID; passing that result to Home
        // drops the stack back to one entry.
        assertEquals(AdditionalOptions.shouldUnwindID, shadowOf(child).resultCode)
        shadowOf(home).receiveResult(homeStack.last(), shadowOf(child).resultCode, null)
        assertEquals(1, homeStack.size)

        // Each other tab opens its own screen, with its tab selected.
        for ((tab, screen) in listOf(TabOption.FAVORITES to SavedActivity::class.java,
                TabOption.MORE to SettingsActivity::class.java, TabOption.SEARCH to SearchActivity::class.java)) {
            tap(home, tab)
            val opened: Activity = AppDriver.follow()
            assertEquals(screen, opened.javaClass)
            // Each screen's bottom bar selects its own tab, whose item id is the tab's ordinal.
            assertEquals(tab.ordinal, opened.findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId)
            // Waits up to the count 2 so that a screen which closes itself would fail the check.
            AppDriver.runUntil(2) { opened.isFinishing }
            assertFalse("$tab", opened.isFinishing)
        }
    }

    /** Taps the list row that shows [text] and launches the screen the app starts. */
    private fun open(activity: Activity, text: String): Activity {
        val list = activity.findViewById<RecyclerView>(R.id.initialNavigationListRecycler)
        // Waits up to the count 10 for the text to show on the screen before searching the list.
        AppDriver.runUntil(10) { text in AppDriver.texts(activity) }
        var row = ArrayList<View>().also { list.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.first()
        // Climbs from the matched text view to its ancestor that is a direct child of the list,
        // which is the row.
        while (row.parent != list) row = row.parent as View
        row.performClick()
        return AppDriver.follow()
    }

    @Test
    fun homeOpensFromBundledDataWhenServerIsDown() {
        val home: Activity = AppDriver.startHome()
        assertTrue(home is InitialNavigationActivity)
        assertTrue(AppDriver.texts(home).containsAll(listOf("Product Selectors", "Home")))
        // With the server down, every language reports a prod version of 1.
        assertTrue(DataManager.shared.data.updateStatus.languages.all { it.prod.version == 1 })
        // The first start imports the bundled seed data although the remote update failed.
        val products = open(open(open(home, "Product Selectors"), "Vehicle Graphics"), "Full Vehicle Wraps")
        // The bundled products include WF180.
        assertTrue(AppDriver.runUntil(10) { "WF180" in AppDriver.texts(products) })
    }
}
