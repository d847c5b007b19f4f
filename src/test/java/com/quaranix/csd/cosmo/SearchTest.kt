/*
 * Opens the Search tab of a running app and checks the results list, then calls the findWithText
 * helpers directly for products, media assets, resources and gated resources. openSearch must run
 * first in each test. It starts the server and home screen and sets search, the activity that
 * field, results, rows and open all read through. Those getters look their views up again on each
 * access.
 */
package com.quaranix.csd.cosmo

import android.app.Activity
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.FirebaseApp
import com.quaranix.csd.cosmo.Activity.Products.ProductInfoActivity
import com.quaranix.csd.cosmo.Activity.ResourceViewingActivity
import com.quaranix.csd.cosmo.Activity.SearchActivity
import com.quaranix.csd.cosmo.Activity.TabOption
import com.quaranix.csd.cosmo.Main.chosenLanguagePreference
import com.quaranix.csd.cosmo.Model.GatedContentManager
import com.quaranix.csd.cosmo.Model.Swagger.api.model.Language
import com.quaranix.csd.cosmo.Model.Swagger.database.model.GatedResourceEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.MediaFrameworkAssetEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ProductAssignmentEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ResourceEntity
import com.quaranix.csd.cosmo.ViewModel.findWithText
import com.quaranix.csd.cosmo.ViewModel.localizedTitle
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private lateinit var search: SearchActivity
    private val field get() = search.findViewById<EditText>(R.id.searchActivityEditText)
    private val results get() = search.findViewById<RecyclerView>(R.id.searchResultsFragment)

    /** Starts the app and taps the Search tab. */
    private fun openSearch() {
        AppDriver.startServer()
        val home: Activity = AppDriver.startHome()
        // The bottom navigation's first child holds the tab buttons, and the Search button is
        // picked by TabOption.SEARCH.ordinal, so the enum's order must match the menu's.
        val tabs = home.findViewById<BottomNavigationView>(R.id.navigationView).getChildAt(0) as ViewGroup
        tabs.getChildAt(TabOption.SEARCH.ordinal).performClick()
        // The tab's whole back stack is started; tests share it, so go on from its root.
        search = AppDriver.launch(generateSequence { shadowOf(AppDriver.app).nextStartedActivity }.first { it.component?.className == SearchActivity::class.java.name })
    }

    /** The title of each row of the results list, as laid out. */
    private fun rows(): List<String> {
        // Zero specs measure unspecified; laying out 5000 high binds all rows, so a child's index
        // equals its row position.
        results.measure(0, 0); results.layout(0, 0, 1080, 5000)
        // Header rows such as Products and Media also carry entityTitleView, so they appear here
        // as titles.
        return (0 until results.childCount).map { results.getChildAt(it).findViewById<TextView>(R.id.entityTitleView).text.toString() }
    }

    private fun <T : Activity> open(row: String): T {
        // A title that is not shown gives index -1, so the row must already be listed.
        rows().indexOf(row).let { results.getChildAt(it).performClick() }
        return AppDriver.follow()
    }

    @Test
    fun j25_typingListsProductsAndMediaUnderHeadersAndAResultOpens() {
        openSearch()
        field.setText("WF180")
        // Each header sits before its group: Products, then matching products, then Media, then
        // matching media items.
        val found = listOf("Products", "WF180", "Media",
            "WF180 Product Bulletin", "WF180 Data Sheet", "WF180 Warranty", "WF180 Product Bulletin")
        AppDriver.runUntil { rows() == found }
        assertEquals(found, rows())
        val product: ProductInfoActivity = open("WF180")
        assertTrue(AppDriver.runUntil { product.title == "Wrap Film Series WF180" })
        val viewer: ResourceViewingActivity = open("WF180 Warranty")
        assertTrue(AppDriver.runUntil { viewer.title == "WF180 Warranty" })

        // A text that matches nothing empties the list, headers included.
        field.setText("zzzz")
        assertTrue(AppDriver.runUntil { rows().isEmpty() })
        field.setText("guide")
        // A match in media alone lists the Media header first, with no Products header.
        assertTrue(AppDriver.runUntil { rows().firstOrNull() == "Media" })
        search.findViewById<View>(R.id.searchBarClear).performClick()
        // Clear must empty both the list and the field.
        assertTrue(AppDriver.runUntil { rows().isEmpty() && field.text.isEmpty() })
    }

    @Test
    fun productsMatchNamesOrTagOncePerFormalNameInEnglishOnly() {
        openSearch()
        // Maps each matching assignment to its product's formal name.
        fun products(text: String) = ProductAssignmentEntity.findWithText(text).map { it.product.target.marketplaceFormalName }
        // WF180 has two assignments but one formal name; matching ignores case.
        assertEquals(listOf("Wrap Film Series WF180"), products("wf180"))
        assertEquals(listOf("Wrap Film Series WF180", "Wrap Film Series WF280 Plus"), products("Wrap Film"))
        // rivets appears in neither formal name, so this match comes from another field of the
        // WF280 assignment.
        assertEquals(listOf("Wrap Film Series WF280 Plus"), products("rivets"))
        // Empty text matches nothing rather than everything.
        assertEquals(listOf<String>(), products(""))
        val prefs = PreferenceManager.getDefaultSharedPreferences(AppDriver.app)
        prefs.chosenLanguagePreference = Language("Français", "fr")
        // With French chosen, no product matches, not even by its English name.
        assertEquals(listOf<String>(), products("WF180"))
        // Reset so later code sees no stored choice.
        prefs.chosenLanguagePreference = null
    }

    @Test
    fun mediaMatchesAssetResourceAndGatedTitlesAndNotTheEmptyText() {
        openSearch()
        FirebaseApp.initializeApp(AppDriver.app)
        // submitPin suspends, hence runBlocking, and it runs only after FirebaseApp is
        // initialised.
        runBlocking { GatedContentManager.submitPin("ABC123") }
        // Upper-case GUIDE still matches, so asset matching ignores case.
        assertEquals(listOf("Overlaminate Selection Guide"), MediaFrameworkAssetEntity.findWithText("GUIDE").map { it.localizedTitle })
        assertEquals(listOf("Overlaminate Selection Guide", "Storage and Handling Guide"), ResourceEntity.findWithText("guide").map { it.title })
        assertEquals(listOf("Edge Sealing Checklist"), GatedResourceEntity.findWithText("sealing").map { it.title })
        // Summing the sizes checks that all three searches return nothing for empty text.
        assertEquals(0, MediaFrameworkAssetEntity.findWithText("").size + ResourceEntity.findWithText("").size + GatedResourceEntity.findWithText("").size)
    }
}
