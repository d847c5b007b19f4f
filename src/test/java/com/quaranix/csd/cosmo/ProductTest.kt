/*
 * Drives the app under Robolectric through the product-selector screens and checks their rows,
 * tabs, links and started intents. Other tests call the entity boxes and view models behind those
 * screens directly. Screen tests chain tap: it waits for a row showing a text, clicks that row and
 * returns whatever activity AppDriver.follow() yields, so each step feeds the next. List rows are
 * read by forcing a measure and layout pass, then collecting every TextView's text per child.
 * Tests that add entities start the server first, and the decision-tree test removes its rows in a
 * finally block.
 */
package com.quaranix.csd.cosmo

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.quaranix.csd.cosmo.Activity.OverlamActivity
import com.quaranix.csd.cosmo.Activity.Products.ProductAssignmentActivity
import com.quaranix.csd.cosmo.Activity.Products.ProductInfoActivity
import com.quaranix.csd.cosmo.Activity.Products.ProductSelectorNavigationActivity
import com.quaranix.csd.cosmo.Activity.ResourceViewingActivity
import com.quaranix.csd.cosmo.Activity.WebViewActivity
import com.quaranix.csd.cosmo.Model.Swagger.database.infrastructure.entityBox
import com.quaranix.csd.cosmo.Model.Swagger.database.model.DecisionTreeNodeEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ProductAssignmentEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ProductEntity
import com.quaranix.csd.cosmo.ViewModel.ProductAssignmentVM
import com.quaranix.csd.cosmo.ViewModel.ProductInfoVM
import com.quaranix.csd.cosmo.ViewModel.ProductSelectionVM
import com.quaranix.csd.cosmo.ViewModel.ProductSelectorType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProductTest {
    /**
     * Read from a system property on each access; the expected share and web URLs below are built
     * by prefixing it.
     */
    private val server get() = System.getProperty("cosmo.contentServer")

    /**
     * Collects TextView texts depth-first in child order, and other leaf views add nothing, so a
     * row with an icon and two labels gives two strings.
     */
    private fun texts(v: View): List<String> =
        if (v is TextView) listOf(v.text.toString()) else if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()

    /** The rows' texts of [list] once laid out. */
    private fun rows(list: RecyclerView): List<List<String>> {
        // Exact 1080 by 5000 specs make the RecyclerView bind rows without the activity being
        // drawn, and the tall height lets every row these tests expect be laid out as a child at
        // once.
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(5000, MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5000)
        // A child's index equals its row position only because all rows fit; tap relies on this
        // when it clicks by index.
        return (0 until list.childCount).map { texts(list.getChildAt(it)) }
    }

    /**
     * Lets AppDriver.runUntil retry until the supplier matches, with 10 passed as its limit, then
     * asserts anyway, so a mismatch fails showing the last actual value.
     */
    private fun <T> settled(expected: T, actual: () -> T) {
        AppDriver.runUntil(10) { actual() == expected }
        assertEquals(expected, actual())
    }

    /**
     * Every navigation and product list screen used here shares this recycler id.
     */
    private fun list(a: Activity): RecyclerView = a.findViewById(R.id.initialNavigationListRecycler)

    /** Taps the row of [list] that shows [text] and launches the screen the app starts. */
    private fun <T : Activity> tap(list: RecyclerView, text: String): T {
        // Re-lays the rows on each check, since the list may be filled after the screen starts.
        AppDriver.runUntil(10) { rows(list).any { text in it } }
        // Lays the rows out again to find the index; clicking that child must start an activity
        // for follow() to return one.
        list.getChildAt(rows(list).indexOfFirst { text in it }).performClick()
        // T comes only from the caller's expected type, so a wrong type surfaces as a cast failure
        // where the result is used.
        return AppDriver.follow()
    }

    /** Home → Product Selectors → Vehicle Graphics → Full Vehicle Wraps: the product list. */
    private fun productList(): ProductAssignmentActivity {
        AppDriver.startServer()
        // Reads inside-out: the innermost tap runs first on the home screen, and each result's
        // list feeds the next tap.
        return tap(list(tap(list(tap(list(AppDriver.startHome()), "Product Selectors")), "Vehicle Graphics")), "Full Vehicle Wraps")
    }

    private fun wf180(): ProductInfoActivity = tap(list(productList()), "WF180")

    /** Selects the product screen's tab [i] and returns its page. */
    private fun page(info: ProductInfoActivity, i: Int): View {
        // The tab index must exist or the !! fails.
        info.findViewById<TabLayout>(R.id.productInfoTabLayout).getTabAt(i)!!.select()
        val decor = info.window.decorView
        // Each retry measures the decor with zero specs and lays it out at 1080 by 1920 so the
        // pager creates the page; the page's fragment is looked up by the tag "f" plus the tab
        // index.
        AppDriver.runUntil { decor.measure(0, 0); decor.layout(0, 0, 1080, 1920); (info as FragmentActivity).supportFragmentManager.findFragmentByTag("f$i")?.view != null }
        // requireView throws if the fragment has no view, which the wait above has ruled out once
        // it succeeded.
        return info.supportFragmentManager.findFragmentByTag("f$i")!!.requireView()
    }

    /**
     * Returns the HTML last passed to loadDataWithBaseURL on the webview under v, or null if
     * nothing was loaded that way.
     */
    private fun html(v: View) = shadowOf(v.findViewById<WebView>(R.id.webview)).lastLoadDataWithBaseURL?.data

    @Test
    fun j5_decisionTreeLeadsToTheProductList() {
        AppDriver.startServer()
        val roots: ProductSelectorNavigationActivity = tap(list(AppDriver.startHome()), "Product Selectors")
        // Each root row shows only its title, so each row is a one-element list.
        settled(listOf(listOf("Vehicle Graphics"), listOf("Signage"))) { rows(list(roots)) }
        // Opens Vehicle Graphics once and backs out before opening it again below.
        tap<ProductSelectorNavigationActivity>(list(roots), "Vehicle Graphics").onBackPressed()
        // The same row opens again after coming back.
        val vehicle: ProductSelectorNavigationActivity = tap(list(roots), "Vehicle Graphics")
        settled(listOf(listOf("Full Vehicle Wraps"), listOf("Fleet Graphics"))) { rows(list(vehicle)) }
        assertEquals("Vehicle Graphics", vehicle.title)
        val products: ProductAssignmentActivity = tap(list(vehicle), "Full Vehicle Wraps")
        // Product rows show short name, formal name and description, in that order.
        settled(listOf(
            listOf("WF180", "Wrap Film Series WF180", "Best for complex curves"),
            listOf("SF200", "Sign Film Series SF200", "Flat-sided vans on a budget"),
            listOf("WF280", "Wrap Film Series WF280 Plus", "Fast installs on rivets"))) { rows(list(products)) }
        val info: ProductInfoActivity = tap(list(products), "WF280")
        // The info screen's title is the tapped product's formal name, not its short name.
        settled("Wrap Film Series WF280 Plus") { info.title.toString() }
    }

    @Test
    fun j6_productInfoFillsItsFourTabs() {
        val info = wf180()
        settled(listOf("Wrap Film Series WF180", "Best for complex curves")) {
            listOf(R.id.productInfoTitle, R.id.productInfoSubTitle).map { info.findViewById<TextView>(it).text.toString() }
        }
        val tabs = info.findViewById<TabLayout>(R.id.productInfoTabLayout)
        // These four tabs in this order fix the indices page() uses: 0 Files, 1 Specs, 2 Overlams,
        // 3 Purchase.
        assertEquals(listOf("Files", "Specs", "Overlams", "Purchase"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        val files = page(info, 0) as RecyclerView
        // A header row comes before the file rows.
        settled(listOf(listOf("WF180 Documents"), listOf("WF180 Data Sheet"), listOf("WF180 Warranty"))) { rows(files) }
        // single requires exactly one stored product named WF180, and the Specs page must show its
        // displayHtml unchanged.
        settled(ProductEntity.entityBox.all.single { it.shortName == "WF180" }.displayHtml) { html(page(info, 1)) }
        // Finish names and overlaminate products alternate, each finish followed by its product.
        settled(listOf(listOf("Gloss"), listOf("Gloss Overlaminate OL8518"), listOf("Matte"), listOf("Matte Overlaminate OL8520"))) { rows(page(info, 2) as RecyclerView) }
        assertEquals(listOf("Where to Purchase", "Request A Sample"), texts(page(info, 3)))

        info.findViewById<View>(R.id.productInfoShareButton).performClick()
        // A predicate that is never true makes runUntil use its whole limit of 5, giving the share
        // click time to start its intent.
        AppDriver.runUntil(5) { false }
        // The sequence ends when nextStartedActivity returns null, and single demands that exactly
        // one activity, the share, was started.
        val share = generateSequence { shadowOf(AppDriver.app).nextStartedActivity }.toList().single()
        // Pairing action and text checks both in one assertion; the text is the product's page
        // under the server, with lang=en.
        assertEquals(Intent.ACTION_SEND to "$server/products/wf180?lang=en", share.action to share.getStringExtra(Intent.EXTRA_TEXT))

        // page(info, 0) selects the Files tab again before tapping.
        val viewer: ResourceViewingActivity = tap(page(info, 0) as RecyclerView, "WF180 Warranty")
        settled("WF180 Warranty") { viewer.title.toString() }
    }

    @Test
    fun j7_overlaminateOpensItsSpecSheet() {
        val sheet: OverlamActivity = tap(page(wf180(), 2) as RecyclerView, "Matte Overlaminate OL8520")
        val html = ProductEntity.entityBox.all.single { it.shortName == "OL8520" }.displayHtml
        // html searches for the webview anywhere under the decor, so the whole sheet activity is
        // covered.
        settled(html) { html(sheet.window.decorView) }
    }

    @Test
    fun j8_purchaseCardsOpenTheProductPagesWithTheirTitles() {
        val info = wf180()
        // Each triple gives the card's view id, the expected toolbar title and the URL path
        // segment after the product.
        for ((card, title, path) in listOf(
            Triple(R.id.whereToPurchaseCardView, "Where To Purchase", "where-to-buy"),
            Triple(R.id.requestASampleCardView, "Request A Sample", "request-sample"))) {
            page(info, 3).findViewById<View>(card).performClick()
            val web: WebViewActivity = AppDriver.follow()
            assertEquals(title, web.findViewById<Toolbar>(R.id.toolbar).title)
            assertEquals("$server/products/wf180/$path?lang=en", shadowOf(web.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
            // Returns to the product screen so the next card is clicked on the same Purchase page.
            web.onBackPressed()
        }
    }

    @Test
    fun decisionTreeIsOrderedBySortOrderAndNodesWithProductsAreLeaves() {
        AppDriver.startServer()
        val nodes = DecisionTreeNodeEntity.entityBox
        // The French node's -2 would put it first if locale were not filtered; Early at -1 must
        // lead and Late at 9 must end.
        val late = DecisionTreeNodeEntity(title = "Late", locale = "en", sortOrder = 9, isDeleted = false)
        val early = DecisionTreeNodeEntity(title = "Early", locale = "en", sortOrder = -1, isDeleted = false)
        val french = DecisionTreeNodeEntity(title = "Tôt", locale = "fr", sortOrder = -2, isDeleted = false)
        // Ids are read from these entities after put, so put must assign them.
        nodes.put(late, early, french)
        // Second is stored before First to show that child order comes from sortOrder, not
        // insertion.
        val second = DecisionTreeNodeEntity(title = "Second", sortOrder = 2, parentNodeId = late.id, isDeleted = false)
        val first = DecisionTreeNodeEntity(title = "First", sortOrder = 1, parentNodeId = late.id, isDeleted = false)
        nodes.put(second, first)
        // Sort orders 3, 1 and 2 are stored in that order and must come back as p1, p2, p3.
        val products = listOf(3, 1, 2).map { ProductAssignmentEntity(tag = "p$it", sortOrder = it, decisionTreeNodesId = first.id) }
        ProductAssignmentEntity.entityBox.put(products)
        // The finally removes every added entity whether the assertions pass or not.
        try {
            val roots = ProductSelectionVM().makeBaseProducts().map { it.title }
            assertEquals("Early", roots.first()); assertEquals("Late", roots.last()); assertTrue("Tôt" !in roots)
            assertEquals(listOf("First", "Second"), ProductSelectorType.DecisionTree(late).childRows.map { it.title })
            val vm = ProductAssignmentVM()
            // rows.value is read synchronously below, and a LiveData transformation only
            // recomputes while it has an active observer, so an empty one is attached.
            vm.rows.observeForever { }
            // The node is read back from the box, and setting it as parent should fill rows.
            vm.parentItem.value = nodes.get(first.id)
            assertEquals(listOf("p1", "p2", "p3"), vm.rows.value!!.map { it.tag })

            // A node with products opens them even when it has children; one without opens its children.
            val screen: ProductSelectorNavigationActivity = AppDriver.launch(Intent(AppDriver.app, ProductSelectorNavigationActivity::class.java))
            for ((node, next) in listOf(nodes.get(first.id) to ProductAssignmentActivity::class, nodes.get(late.id) to ProductSelectorNavigationActivity::class,
                    nodes.get(early.id) to ProductSelectorNavigationActivity::class)) {
                // Each selection is expected to start one activity, read back on the next line.
                screen.selected(node)
                val started = shadowOf(AppDriver.app).nextStartedActivity
                // Both the started screen's class and its "Model" long extra must match; a missing
                // extra reads as 0.
                assertEquals(next.java.name to node.id, started.component!!.className to started.getLongExtra("Model", 0))
            }
        } finally {
            ProductAssignmentEntity.entityBox.remove(products)
            nodes.remove(late, early, french, second, first)
        }
    }

    @Test
    fun overlaminatesShowOnlySetRelationsInFixedOrderAndSelectByPosition() {
        AppDriver.startServer()
        // Alphabetical, which is the order overlams must return no matter in which order the
        // fields are set.
        val finishes = listOf("Durable", "Gloss", "Luster", "Matte", "Optically Clear", "Textured", "Ultra Matte")
        // Each product's shortName is its finish, so the check below can compare finish labels
        // with product names.
        val p = finishes.associateWith { ProductEntity(shortName = it).also { e -> ProductEntity.entityBox.put(e) } }
        val all = ProductAssignmentEntity(
            overlaminateUltraMatteProductId = p["Ultra Matte"]!!.id, overlaminateTexturedProductId = p["Textured"]!!.id,
            overlaminateOpticallyClearProductId = p["Optically Clear"]!!.id, overlaminateMatteProductId = p["Matte"]!!.id,
            overlaminateLusterProductId = p["Luster"]!!.id, overlaminateGlossProductId = p["Gloss"]!!.id,
            overlaminateDurableProductId = p["Durable"]!!.id)
        val two = ProductAssignmentEntity(overlaminateUltraMatteProductId = p["Ultra Matte"]!!.id, overlaminateGlossProductId = p["Gloss"]!!.id)
        ProductAssignmentEntity.entityBox.put(all, two)
        val vm = ProductInfoVM()
        // Both values are read synchronously, so each gets an empty observer.
        vm.overlams.observeForever { }
        vm.selectedOverlam.observeForever { }
        vm.parentItem.value = all
        assertEquals(finishes.map { it to it }, vm.overlams.value!!.map { it.first to it.second.shortName })
        // Index 5 of the alphabetical list is Textured (0 Durable, 1 Gloss, 2 Luster, 3 Matte, 4
        // Optically Clear).
        vm.overlamSelectionIndex.value = 5 to 0
        assertEquals("Textured", vm.selectedOverlam.value?.shortName)
        vm.parentItem.value = two
        // Only the two set relations appear, still in fixed order: Gloss comes before Ultra Matte
        // although Ultra Matte is set first.
        assertEquals(listOf("Gloss", "Ultra Matte"), vm.overlams.value!!.map { it.second.shortName })
    }

    @Test
    fun shareSendsTheAssignmentPageWithTheProductName() {
        AppDriver.startServer()
        // Product and assignment carry different web URLs so the test can tell which one the share
        // text uses.
        val product = ProductEntity(shortName = "XY1", webUrl = "https://example.test/product").also { ProductEntity.entityBox.put(it) }
        val assignment = ProductAssignmentEntity(webUrl = "https://example.test/assignment", productId = product.id)
        ProductAssignmentEntity.entityBox.put(assignment)
        val vm = ProductInfoVM()
        vm.shareIntent.observeForever { }
        vm.parentItem.value = assignment
        val intent = vm.shareIntent.value!!
        // The text must be the assignment's URL and the subject the product's short name.
        assertEquals(listOf(Intent.ACTION_SEND, "text/plain", "https://example.test/assignment", "XY1"),
            listOf(intent.action, intent.type, intent.getStringExtra(Intent.EXTRA_TEXT), intent.getStringExtra(Intent.EXTRA_SUBJECT)))
    }
}
