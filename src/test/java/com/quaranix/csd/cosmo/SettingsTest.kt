/*
 * Checks Settings, the online tools, the where-to-purchase links, language switching, data
 * versions, download permissions and analytics events by driving the app under Robolectric.
 * Screens are reached through clickRow, which drains earlier started intents, waits for a row with
 * the given text and clicks it; AppDriver.follow() then yields the started activity. tab instead
 * calls tabSelected and launches the tab's root intent. A language change and a refresh both pass
 * through a Splash activity before Home, so each is followed twice. The analytics tests read
 * MobileCore.trackedActions, and the last test hands AnalyticsManager a provider that records
 * buckets.
 */
package com.quaranix.csd.cosmo

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import android.content.pm.PackageManager
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import com.adobe.marketing.mobile.MobileCore
import com.google.android.material.tabs.TabLayout
import com.quaranix.csd.cosmo.Activity.InitialNavigationActivity
import com.quaranix.csd.cosmo.Activity.Products.ProductInfoActivity
import com.quaranix.csd.cosmo.Activity.ResourceViewingActivity
import com.quaranix.csd.cosmo.Activity.SearchActivity
import com.quaranix.csd.cosmo.Activity.SettingsActivity
import com.quaranix.csd.cosmo.Activity.SplashActivity
import com.quaranix.csd.cosmo.Activity.TabOption
import com.quaranix.csd.cosmo.Activity.TabbedNavigationActivity
import com.quaranix.csd.cosmo.Activity.WebViewActivity
import com.quaranix.csd.cosmo.Main.AnalyticsManager
import com.quaranix.csd.cosmo.Main.AnalyticsProvider
import com.quaranix.csd.cosmo.Main.chosenLanguagePreference
import com.quaranix.csd.cosmo.Model.AppResources
import com.quaranix.csd.cosmo.Model.DataManager
import com.quaranix.csd.cosmo.Model.Swagger.api.model.Language
import com.quaranix.csd.cosmo.PasscodeView.PasscodeView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * choose finds these with indexOf in DataManager's available languages, so each must equal an
     * offered entry.
     */
    private val english = Language("English", "en")
    private val french = Language("Français", "fr")

    /**
     * Collects TextView texts depth-first, and other leaf views contribute nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> listOf()
    }

    /**
     * Depth-first: returns v itself if it has the type, else the first match among its children in
     * order, else null.
     */
    private fun <T : View> find(v: View, type: Class<T>): T? =
        type.takeIf { it.isInstance(v) }?.cast(v) ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), type) } }
    private inline fun <reified T : View> find(v: View): T? = find(v, T::class.java)

    /** Drops what the app started before, so the next follow() gets what comes next. */
    private fun drain() { while (shadowOf(AppDriver.app).nextStartedActivity != null) Unit }

    /** Taps the row of the activity's list ([id]) that shows [text]. */
    private fun clickRow(activity: Activity, text: String, id: Int = R.id.initialNavigationListRecycler) {
        // The queue is emptied before the click, so the start this click causes is what follow()
        // or searchAndOpen reads next.
        drain()
        val list = activity.findViewById<RecyclerView>(id)
        // Assigned inside the predicate when found, and read only after the assertion confirms it
        // was.
        lateinit var row: View
        assertTrue(AppDriver.runUntil(10) {
            // Re-measured on every attempt, since rows may be bound after data arrives.
            list.measure(0, 0); list.layout(0, 0, 1080, 5000)
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in texts(it) }?.also { row = it } != null
        })
        row.performClick()
    }

    private fun <T : Activity> open(activity: Activity, row: String): T { clickRow(activity, row); return AppDriver.follow() }

    /**
     * Drains earlier starts first, so the search below only sees what tabSelected starts.
     */
    private fun <T : Activity> tab(activity: Activity, tab: TabOption): T {
        drain()
        (activity as TabbedNavigationActivity).tabSelected(tab)
        // The tab's whole back stack is started; tests share it, so go on from its root.
        val root = TabbedNavigationActivity.tabIntents[tab]!!.first().component
        // Launches the first started intent whose component equals the root of the tab's intent
        // list; any starts before it are discarded.
        return AppDriver.launch(generateSequence { shadowOf(AppDriver.app).nextStartedActivity }.first { it.component == root })
    }

    /**
     * Fetches the stub server's request log as one string.
     */
    private fun serverRequests(): String = URL(System.getProperty("cosmo.contentServer") + "/_stub/requests").readText()

    private fun start(): InitialNavigationActivity { AppDriver.startServer(); return AppDriver.startHome() }

    /** Picks [language] in Settings and follows the restart through Splash to Home. */
    private fun choose(settings: Activity, language: Language): InitialNavigationActivity {
        val spinner = settings.findViewById<Spinner>(R.id.settingsLanguageSelectionSpinner)
        // indexOf gives -1 for a language that is not offered; selecting an offered one restarts
        // the app.
        spinner.setSelection(DataManager.shared.data.allAvailableLanguages.indexOf(language))
        assertTrue(AppDriver.follow<Activity>() is SplashActivity)
        // The second follow yields Home after Splash.
        return AppDriver.follow()
    }

    /** Search tab → types [text] → taps the result [title]; returns the intent the app starts for it. */
    private fun searchAndOpen(from: Activity, text: String, title: String): Intent {
        val search: SearchActivity = tab(from, TabOption.SEARCH)
        search.findViewById<EditText>(R.id.searchActivityEditText).setText(text)
        clickRow(search, title, R.id.searchResultsFragment)
        var next: Intent? = null
        // Polls the started-activity queue each round, keeping the first intent that is not null.
        AppDriver.runUntil { next = shadowOf(AppDriver.app).nextStartedActivity; next != null }
        // Fails here if the result click started nothing.
        return next!!
    }

    @Test
    fun j26_eachOnlineToolOpensItsPage() {
        val tools: Activity = open(start(), "Online Tools")
        for ((title, url) in listOf("Restyling Studio" to "https://www.vendor.example/restylingstudio",
                "360 Experience for Restaurants" to "https://www.vendor.example/virtualrestaurant")) {
            val web: WebViewActivity = open(tools, title)
            assertEquals(title, web.title)
            assertEquals(url, shadowOf(web.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
        }
    }

    @Test
    fun j27_eachWhereToPurchaseLinkOpensItsPageAndIsReported() {
        val list: Activity = open(start(), "Where to Purchase")
        val titles = listOf("Graphic & Wrap Film Distributors", "Printed Graphics / Wrap Shops", "Window Film Installation - Auto",
            "Window Film Installation - Commercial", "Window Film Installation - Residential", "Facility Care Distributors", "Food Service")
        val urls = titles.map { title ->
            val web: WebViewActivity = open(list, title)
            assertEquals(title, web.title)
            shadowOf(web.findViewById<WebView>(R.id.webview)).lastLoadedUrl
        }
        // Seven distinct URLs show that each title opens its own page.
        assertEquals(7, urls.toSet().size)
        // Index 2 is the third title, Window Film Installation - Auto.
        assertEquals("https://get.installer-directory.example/home/open/#/companies/publicsearchwf/auto", urls[2])
        // The last seven tracked actions must be these clicks in title order, each with its title
        // as product_name.
        assertEquals(titles.map { "Where to buy clicked" to mapOf("product_name" to it) }, MobileCore.trackedActions.takeLast(7))
    }

    @Test
    fun j28_choosingALanguageRestartsTheAppWithItsData() {
        val home = start()
        // The More tab opens Settings, and choosing French restarts into a French Home.
        val french1 = choose(tab(home, TabOption.MORE), french)
        assertTrue(AppDriver.texts(french1).contains("Parcourir par catégorie"))
        val categories: Activity = open(french1, "Parcourir par catégorie")
        // Waits for the French category data, not just the French label.
        assertTrue(AppDriver.runUntil { AppDriver.texts(categories).contains("Pose") })
        // Back to English: its seed file did not change since the first sync.
        val english1 = choose(tab(french1, TabOption.MORE), english)
        assertTrue(AppDriver.texts(english1).contains("Browse by Product Category"))
        // A search from the English Home still opens a product info screen.
        assertTrue(searchAndOpen(english1, "WF180", "Wrap Film Series WF180").component!!.className.endsWith("ProductInfoActivity"))
    }

    @Test
    fun j29_settingsShowsTheVersionsAndRefreshReloads() {
        val home = start()
        // A stored language that is no longer offered: opening Settings does not restart the app.
        PreferenceManager.getDefaultSharedPreferences(home).chosenLanguagePreference = Language("Deutsch", "de")
        val settings: SettingsActivity = tab(home, TabOption.MORE)
        // A predicate that is never true spends the whole limit of 1, so any restart would have
        // been started by now.
        AppDriver.runUntil(1) { false }
        assertEquals(null, shadowOf(AppDriver.app).nextStartedActivity)
        assertTrue(AppDriver.texts(settings).containsAll(listOf("Application Version 7.1.2", "Data Version 2")))
        // Splitting on the marker gives one more piece than it has occurrences, so comparing sizes
        // compares counts of content_versions requests.
        val before = serverRequests().split("content_versions").size
        settings.findViewById<View>(R.id.settingsRefreshButton).performClick()
        assertTrue(AppDriver.follow<Activity>() is SplashActivity)
        AppDriver.follow<InitialNavigationActivity>()
        assertTrue(serverRequests().split("content_versions").size > before)
    }

    @Test
    fun j30_aFileLinkInAWebPageGoesToTheDownloadManagerAfterThePermission() {
        val home = start()
        val web: WebViewActivity = open(open(home, "Online Tools"), "Restyling Studio")
        // Built from the search result's intent rather than followed, so both the web activity and
        // this product screen stay usable.
        val product = Robolectric.buildActivity(ProductInfoActivity::class.java, searchAndOpen(home, "WF180", "Wrap Film Series WF180")).setup().get()
        product.findViewById<TabLayout>(R.id.productInfoTabLayout).getTabAt(1)!!.select()
        assertTrue(AppDriver.runUntil { find<WebView>(product.window.decorView) != null })
        val downloads = shadowOf(AppDriver.app.getSystemService(DownloadManager::class.java))
        val file = System.getProperty("cosmo.contentServer") + "/media/wf180-data-sheet.pdf"
        // A page in WebViewActivity, then the product's spec sheet in a WebViewFragment.
        for ((n, activity) in listOf(web, product).withIndex()) {
            // Denied first, so the download has to ask for the permission.
            shadowOf(AppDriver.app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            shadowOf(find<WebView>(activity.window.decorView)!!).downloadListener.onDownloadStart(file, "agent", "", "application/pdf", 10)
            AppDriver.runUntil(1) { false }
            val request = shadowOf(activity).lastRequestedPermission
            assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), request.requestedPermissions.toList())
            // No new download before the grant: 0 in the first pass, and 1 in the second, from the
            // first pass's download.
            assertEquals(n, downloads.requestCount)
            shadowOf(AppDriver.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            // Delivers a granted result to the activity directly.
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
            AppDriver.runUntil(1) { false }
            assertEquals(n + 1, downloads.requestCount)
        }
    }

    @Test
    fun j31_eventsReachAdobeWithTheItemsName() {
        val home = start()
        // Cleared so the list holds only this test's eight events.
        MobileCore.trackedActions.clear()
        val wf180 = "Wrap Film Series WF180"
        val product = Robolectric.buildActivity(ProductInfoActivity::class.java, searchAndOpen(home, "WF180", wf180)).setup()
        // Waits for the first Asset Viewed, logged by opening the product.
        AppDriver.runUntil { MobileCore.trackedActions.isNotEmpty() }
        product.get().findViewById<TabLayout>(R.id.productInfoTabLayout).getTabAt(3)!!.select()
        // Each click adds one event in this order: where to buy, sample request, share.
        for (id in listOf(R.id.whereToPurchaseCardView, R.id.requestASampleCardView, R.id.productInfoShareButton)) {
            assertTrue(AppDriver.runUntil { product.get().findViewById<View>(id) != null })
            product.get().findViewById<View>(id).performClick()
            AppDriver.runUntil(1) { false }
        }
        // Pause then resume logs a second Asset Viewed for the product.
        product.pause().resume()
        AppDriver.runUntil(1) { false }
        val video = "Wrap Installation Basics"
        // Opening the video logs its own Asset Viewed.
        val viewer = Robolectric.buildActivity(ResourceViewingActivity::class.java, searchAndOpen(home, "installation", video)).setup()
        val player = AppDriver.runUntil { find<VideoView>(viewer.get().window.decorView) != null }.let { find<VideoView>(viewer.get().window.decorView)!! }
        shadowOf(player).setDuration(2000)
        // 1100 of 2000 is 55 percent, inside the 51-75% bucket that is reported on pause.
        player.seekTo(1100)
        viewer.pause()
        val passcode: Activity = open(home, "COSMO Pro")
        // Typed in lower case; the login event reports the identifier upper-cased.
        passcode.findViewById<PasscodeView>(R.id.passcodeView).setText("abc123")
        // Eight events: five for the product, two for the video, one for the login.
        AppDriver.runUntil { MobileCore.trackedActions.size == 8 }
        assertEquals(listOf(
            "Asset Viewed" to mapOf("asset_name" to wf180),
            "Where to buy clicked" to mapOf("product_name" to wf180),
            "Sample request clicked" to mapOf("product_name" to wf180),
            "Asset shared" to mapOf("asset_name" to wf180),
            "Asset Viewed" to mapOf("asset_name" to wf180),
            "Asset Viewed" to mapOf("asset_name" to video),
            "Video viewed" to mapOf("asset_name" to video, "media_percentage_viewed" to "51-75%"),
            "COSMO Pro Login" to mapOf("unique_identifier" to "ABC123")), MobileCore.trackedActions)
    }

    @Test
    fun dataVersionComesFromTheStoredSeedFileElseTheBundledOne() {
        val home = start()
        assertTrue(AppDriver.texts(tab(home, TabOption.MORE)).contains("Data Version 2"))
        val file = AppResources.main.localizedProductSelectorData.resourceFile
        // An empty stored seed file makes Settings show the bundled data version, 1.
        file.writeText("")
        assertTrue(AppDriver.texts(tab(home, TabOption.MORE)).contains("Data Version 1"))
        file.delete()
        // A missing stored file also shows version 1.
        assertTrue(AppDriver.texts(tab(home, TabOption.MORE)).contains("Data Version 1"))
    }

    @Test
    fun videoViewedReportsTheRoundedPercentageBucket() {
        val buckets = mutableListOf<String?>()
        val analytics = AnalyticsManager(object : AnalyticsProvider {
            // Only the bucket is recorded; a missing key records null.
            override fun log(key: String, data: Map<String, String>) { buckets += data["media_percentage_viewed"] }
        })
        // Values are fractions: 0.024 is 2.4 percent and lands in 0-2%, while 0.026 is 2.6 and
        // lands in 3-25%; 0.506 lands in 51-75% and 0.756 in 76-100%; 1.5 still gives 76-100%, and
        // -0.1 gives an empty bucket.
        listOf(0.0, 0.024, 0.026, 0.25, 0.26, 0.5, 0.506, 0.75, 0.756, 1.5, -0.1).forEach { analytics.videoViewed("v", it) }
        assertEquals(listOf("0-2%", "0-2%", "3-25%", "3-25%", "26-50%", "26-50%", "51-75%", "51-75%", "76-100%", "76-100%", ""), buckets)
    }
}
