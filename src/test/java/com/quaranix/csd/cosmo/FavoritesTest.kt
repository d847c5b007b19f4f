/*
 * Robolectric tests of the Favorites feature, run end to end: each UI test starts Home through
 * AppDriver, saves or views products, opens the Saved screen from the bottom bar, and checks its
 * tabs, rows, options menu, row popup actions, dialogs and share intents. The private helpers give
 * a RecyclerView a fixed size so its rows can be read and tapped, follow the activity each tap
 * starts, and answer the latest AlertDialog. Other tests build folders and resources straight in
 * the entity boxes and call FavoritesManager, SavedItemsVM and SavedFolderPickerActivity directly.
 * The @Before step removes every saved item and every folder that has a parent, so each test
 * starts with the root folders only.
 */
package com.quaranix.csd.cosmo

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AbsListView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.quaranix.csd.cosmo.Activity.FavoritesItemAction.*
import com.quaranix.csd.cosmo.Activity.Products.ProductInfoActivity
import com.quaranix.csd.cosmo.Activity.ResourceViewingActivity
import com.quaranix.csd.cosmo.Activity.SavedActivity
import com.quaranix.csd.cosmo.Activity.SavedFolderPickerActivity
import com.quaranix.csd.cosmo.Activity.TabOption
import com.quaranix.csd.cosmo.Activity.isEmpty
import com.quaranix.csd.cosmo.Model.FavoritesManager
import com.quaranix.csd.cosmo.Model.SavedItemType
import com.quaranix.csd.cosmo.Model.Swagger.database.infrastructure.entityBox
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ResourceEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.SavedItemEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.SavedItemFolderEntity
import com.quaranix.csd.cosmo.Model.savedFile
import com.quaranix.csd.cosmo.ViewModel.EntityDisplayType
import com.quaranix.csd.cosmo.ViewModel.SavedItemTab
import com.quaranix.csd.cosmo.ViewModel.SavedItemsVM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowWindowManagerImpl

@RunWith(RobolectricTestRunner::class)
class FavoritesTest {
    /**
     * Collects the text of every TextView under v, depth first in child order, so a row's first
     * entry comes from its first TextView in tree order; views that are neither TextView nor
     * ViewGroup add nothing.
     */
    private fun texts(v: View): List<String> =
        if (v is TextView) listOf(v.text.toString()) else if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()
    /**
     * Forces a measure and layout at exactly 1000 by 4000 pixels so rows get bound without a real
     * window, then returns the children attached at that moment; rows that would sit below that
     * height are not returned.
     */
    private fun rowViews(a: Activity, id: Int): List<View> {
        val r = a.findViewById<RecyclerView>(id)
        // The condition is always false, so this call only waits out its count before the list is
        // laid out.
        AppDriver.runUntil(1) { false }
        r.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY)); r.layout(0, 0, 1000, 4000)
        return (0 until r.childCount).map { r.getChildAt(it) }
    }
    /** Row titles of a Favorites list (the fragment's root view carries the fragment's id). */
    private fun titles(a: Activity, id: Int = R.id.savedItemsFragment) = rowViews(a, id).map { texts(it).first() }
    /**
     * Retries up to the count 10 until a laid-out row holds title among any of its texts, then
     * fails with the current row titles in the message if none did.
     */
    private fun row(a: Activity, title: String, id: Int = R.id.savedItemsFragment): View {
        var v: View? = null
        AppDriver.runUntil(10) { v = rowViews(a, id).firstOrNull { title in texts(it) }; v != null }
        return v ?: error("no row $title: ${titles(a, id)}")
    }
    /**
     * Clicks the row and returns whatever AppDriver.follow yields, cast to the caller's T; the
     * default id is the navigation list, so Favorites rows need R.id.savedItemsFragment passed in.
     */
    private fun <T : Activity> tap(a: Activity, title: String, id: Int = R.id.initialNavigationListRecycler): T { row(a, title, id).performClick(); return AppDriver.follow() }
    /** Taps the bottom tab Favorites and launches the screen the app starts for it. */
    private fun favorites(a: Activity): ActivityController<SavedActivity> {
        (a.findViewById<BottomNavigationView>(R.id.navigationView).getChildAt(0) as ViewGroup).getChildAt(TabOption.FAVORITES.ordinal).performClick()
        // Lets the tap on the bottom item at the FAVORITES ordinal take effect before the started
        // intents are read.
        AppDriver.runUntil(1) { false }
        // Drains every intent started so far and keeps only the last, so any earlier start in the
        // queue is skipped; an empty queue makes last() throw.
        val started = generateSequence { shadowOf(AppDriver.app).nextStartedActivity }.toList()
        // Builds SavedActivity from that intent and takes it through Robolectric's setup
        // lifecycle, then waits once more.
        return Robolectric.buildActivity(SavedActivity::class.java, started.last()).setup().also { AppDriver.runUntil(1) { false } }
    }
    /**
     * Titles of the options menu in menu order, as Robolectric's shadow recorded it.
     */
    private fun menu(a: Activity) = shadowOf(a).optionsMenu.let { m -> (0 until m.size()).map { m.getItem(it).title.toString() } }
    /**
     * Finds the item whose title equals title and calls onOptionsItemSelected directly; first()
     * throws when no item matches.
     */
    private fun option(a: Activity, title: String) {
        val m = shadowOf(a).optionsMenu
        a.onOptionsItemSelected((0 until m.size()).map { m.getItem(it) }.first { it.title == title })
        AppDriver.runUntil(1) { false }
    }
    /** Opens the row's "…" popup menu and picks [title] in it. */
    private fun rowAction(a: Activity, rowTitle: String, title: String) {
        // Clicking the row's action area is expected to open a popup list, which the lookup below
        // finds.
        row(a, rowTitle).findViewById<View>(R.id.rowEntityActionLayout).performClick()
        val wm = AppDriver.app.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        fun lists(v: View): List<AbsListView> = if (v is AbsListView) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { lists(v.getChildAt(it)) } else emptyList()
        var l: AbsListView? = null
        // Searches every view the shadow window manager holds for the last list that is shown,
        // which is taken to be the popup just opened, retrying up to the count 5.
        AppDriver.runUntil(5) { l = (Shadow.extract(wm) as ShadowWindowManagerImpl).views.flatMap { lists(it) }.lastOrNull { it.isShown }; l != null }
        // Picks the adapter position whose item's toString equals title; first() throws if the
        // popup lacks that entry.
        val pos = (0 until l!!.adapter.count).first { l!!.adapter.getItem(it).toString() == title }
        // Clicks through the list itself with the matching position and id, so the popup's item
        // listener runs as it would on a tap.
        l!!.performItemClick(l, pos, l!!.adapter.getItemId(pos))
        AppDriver.runUntil(1) { false }
    }
    /** Answers the latest dialog: types [text] into its input if given, then confirms. */
    private fun answer(text: String? = null) {
        // Takes the newest AlertDialog Robolectric recorded; text goes into popupInput only when
        // given, then the positive button is clicked if it is shown, otherwise the neutral one.
        val d = ShadowAlertDialog.getLatestAlertDialog()
        text?.let { d.findViewById<EditText>(R.id.popupInput).setText(it) }
        (d.getButton(DialogInterface.BUTTON_POSITIVE).takeIf { it.isShown } ?: d.getButton(DialogInterface.BUTTON_NEUTRAL)).performClick()
        AppDriver.runUntil(1) { false }
    }
    private fun sharedText(): String {
        var i: Intent? = null
        // Waits up to the count 3 for the next started intent, which must be an ACTION_SEND; the
        // !! calls fail the test when no intent or no EXTRA_TEXT arrives.
        AppDriver.runUntil(3) { i = shadowOf(AppDriver.app).nextStartedActivity; i != null }
        assertEquals(Intent.ACTION_SEND, i!!.action)
        return i!!.getStringExtra(Intent.EXTRA_TEXT)!!
    }
    /** Home → Product Selectors → … → WF180 (saved and put in the workspace), then SF200 (only viewed). */
    private fun saveProducts(home: Activity): Activity {
        // Walks Home through three navigation rows to the product list.
        val list: Activity = tap(tap(tap(home, "Product Selectors"), "Vehicle Graphics"), "Full Vehicle Wraps")
        val wf180: Activity = tap(list, "WF180")
        // On WF180's screen, taps the favorites button and then the workspace button, so WF180 is
        // saved and also put in the workspace.
        wf180.findViewById<View>(R.id.productInfoFavoritesButton).performClick()
        wf180.findViewById<View>(R.id.productInfoWorkspaceButton).performClick()
        AppDriver.runUntil(1) { false }
        // SF200 is only opened, which puts it in Recent but not in Saved.
        return tap(list, "SF200")
    }

    /**
     * Read again on each use so the current home folder is returned.
     */
    private val home get() = FavoritesManager.homeFolder
    /**
     * Stores the new folder under parent, then refreshes folder connections so that parent's
     * sub-folders include it when it is reloaded.
     */
    private fun folder(name: String, parent: SavedItemFolderEntity) = SavedItemFolderEntity(name).also {
        it.parentFolder.target = parent; SavedItemFolderEntity.entityBox.put(it); FavoritesManager.refreshFolderConnections()
    }
    private fun resource(name: String) = ResourceEntity(uuid = "u-$name", title = name, url = "http://h/$name.pdf", isDeleted = null).also { ResourceEntity.entityBox.put(it) }
    /**
     * Fetches a fresh copy by id, so relations show writes made through other instances.
     */
    private fun reload(f: SavedItemFolderEntity) = SavedItemFolderEntity.entityBox.get(f.id)
    /**
     * Titles of the folder's child rows, in the order EntityDisplayType.Folder lists them.
     */
    private fun names(f: SavedItemFolderEntity) = EntityDisplayType.Folder(reload(f), true).childRows.map { it.title }

    @Before
    fun clear() {
        AppDriver.startServer()
        SavedItemEntity.entityBox.removeAll()
        // Keeps only folders whose parent id is 0, the roots, and drops the others.
        SavedItemFolderEntity.entityBox.remove(SavedItemFolderEntity.entityBox.all.filter { it.parentFolder.targetId != 0L })
        // Rebuilds the folder links after the removals so the next test's home folder has no stale
        // sub-folders.
        FavoritesManager.refreshFolderConnections()
    }

    @Test
    fun browseFavoritesAndOpen() {
        val home: Activity = AppDriver.startHome()
        val last = saveProducts(home)
        // Reaches the WF180 bulletin through a second path, the product category rows.
        val viewer: ResourceViewingActivity = tap(tap(tap(tap(home, "Browse by Product Category"), "Films"), "Wrap Films"), "WF180 Product Bulletin")
        AppDriver.runUntil(2) { false }
        // Favorites the bulletin through the viewer's favorite_item menu entry.
        viewer.onOptionsItemSelected(shadowOf(viewer).optionsMenu.findItem(R.id.favorite_item))
        // Waits up to the count 20 for the home folder to hold both WF180 and the bulletin.
        AppDriver.runUntil(20) { FavoritesManager.homeFolder.items.size == 2 }
        val saved = favorites(last).get()
        assertEquals(listOf("WF180", "WF180 Product Bulletin"), titles(saved))
        val tabs = saved.findViewById<TabLayout>(R.id.savedItemsTabLayout)
        assertEquals(listOf("Saved", "Recent", "Workspace"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        tabs.getTabAt(1)!!.select()
        // Recent lists the newest first: the bulletin, then SF200, then WF180, which was opened
        // first.
        assertEquals(listOf("WF180 Product Bulletin", "SF200", "WF180"), titles(saved))
        tabs.getTabAt(2)!!.select()
        // Only WF180 went into the workspace.
        assertEquals(listOf("WF180"), titles(saved))
        tabs.getTabAt(0)!!.select()
        val product: Activity = tap(saved, "WF180", R.id.savedItemsFragment)
        assertTrue(product is ProductInfoActivity && "Wrap Film Series WF180" in AppDriver.texts(product))
        product.onBackPressed()
        // Opens Favorites again from the product screen to check that a saved resource opens its
        // viewer.
        val c = favorites(product)
        assertTrue(tap<Activity>(c.get(), "WF180 Product Bulletin", R.id.savedItemsFragment).also { it.onBackPressed() } is ResourceViewingActivity)
    }

    @Test
    fun organiseFolders() {
        val c = favorites(saveProducts(AppDriver.startHome()))
        val saved = c.get()
        // At the root the menu has no Rename; that entry appears only inside a sub-folder.
        assertEquals(listOf("Share All", "New Folder"), menu(saved))
        option(saved, "New Folder"); answer("Jobs")
        // Folders are listed before items.
        assertEquals(listOf("Jobs", "WF180"), titles(saved))
        rowAction(saved, "WF180", "Move")
        // Paused here so that the resume below runs after the picker has finished.
        c.pause()
        val picker: SavedFolderPickerActivity = AppDriver.follow(5)
        picker.onOptionsItemSelected(picker.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.add_folder)); answer("Sub")
        // The picker lists only folders: Jobs and the new Sub, which is made at the picker's root.
        assertEquals(listOf("Jobs", "Sub"), titles(picker, R.id.recyclerFragmentRecyclerView))
        val sub: SavedFolderPickerActivity = tap(picker, "Jobs", R.id.recyclerFragmentRecyclerView)
        sub.findViewById<View>(R.id.savedFolderChooseFolderButton).performClick()
        // Robolectric does not pass results between activities, so the nested picker's result is
        // handed to the outer picker here, which then finishes too.
        shadowOf(picker).receiveResult(sub.intent, shadowOf(sub).resultCode, shadowOf(sub).resultIntent)
        assertTrue(sub.isFinishing && picker.isFinishing)
        c.resume()
        // WF180 has left the root, while Sub, made at the root inside the picker, now shows there.
        assertEquals(listOf("Jobs", "Sub"), titles(saved))
        val jobs: SavedActivity = tap(saved, "Jobs", R.id.savedItemsFragment)
        assertEquals(listOf("WF180"), titles(jobs))
        option(jobs, "Rename"); answer("Kits")
        assertEquals("Kits", jobs.title)
        jobs.onBackPressed()
        // The pause and resume cycle runs before the rename is expected in the list.
        c.pause(); c.resume()
        assertEquals(listOf("Kits", "Sub"), titles(saved))
        // Moving a folder: its picker keeps it out of the list, also after adding a folder there.
        rowAction(saved, "Sub", "Move")
        // The picker for moving Sub leaves Sub out of its list, and still does so after Bin is
        // added.
        val folderPicker: SavedFolderPickerActivity = AppDriver.follow(5)
        folderPicker.onOptionsItemSelected(folderPicker.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.add_folder)); answer("Bin")
        assertEquals(listOf("Kits", "Bin"), titles(folderPicker, R.id.recyclerFragmentRecyclerView))
        folderPicker.onBackPressed()
        c.pause(); c.resume()
        // Bin and Sub are empty, so they are deleted without a dialog; Kits holds WF180, so its
        // deletion needs the answer() confirmation.
        rowAction(saved, "Bin", "Delete Folder and Contents")
        assertEquals(listOf("Kits", "Sub"), titles(saved))
        rowAction(saved, "Sub", "Delete Folder and Contents")
        assertEquals(listOf("Kits"), titles(saved))
        rowAction(saved, "Kits", "Delete Folder and Contents"); answer()
        assertEquals(listOf<String>(), titles(saved))
        // Folder deletion also removed WF180 from the home folder.
        assertTrue(home.subFolders.isEmpty() && home.items.isEmpty())
        saved.findViewById<TabLayout>(R.id.savedItemsTabLayout).getTabAt(2)!!.select()
        // The workspace still holds WF180 after its folder is deleted.
        assertEquals(listOf("WF180"), titles(saved))
        option(saved, "Remove All"); answer()
        assertEquals(listOf<String>(), titles(saved))
        // Once the workspace is empty its menu is empty as well.
        assertEquals(listOf<String>(), menu(saved))
    }

    @Test
    fun shareItemAndFolder() {
        val saved = favorites(saveProducts(AppDriver.startHome())).get()
        rowAction(saved, "WF180", "Share")
        val text = sharedText()
        // A single row's text starts with "1 Item", then the title line, and holds both an app
        // link and a web link.
        assertTrue(text, text.startsWith("1 Item\nWF180\n") && "cosmo://product/fc21a34e-aea5-5f6e-a59f-05fc3e39992e" in text && "/products/wf180?lang=en" in text)
        option(saved, "Share All")
        // Share All at a root that holds only WF180 gives that same text followed by a blank line.
        assertEquals(text + "\n\n", sharedText())
        // A folder's text: the count of its rows, then each row's text (a sub-folder's rows first) followed by a blank line.
        val kit = folder("Kit", home); val sub = folder("Sub", kit); val r1 = resource("r1"); val r2 = resource("r2")
        FavoritesManager.addItemToFolder(SavedItemType.Resource(r1), reload(kit))
        FavoritesManager.addItemToFolder(SavedItemType.Resource(r2), reload(sub))
        val folderText = EntityDisplayType.Folder(reload(kit), true).shareIntent.getStringExtra(Intent.EXTRA_TEXT)
        val r2Text = EntityDisplayType.Resource(r2, true).shareText
        assertTrue(r2Text, r2Text.startsWith("r2\n") && "cosmo://resource/u-r2" in r2Text && "http://h/r2.pdf" in r2Text)
        // Kit has two rows, Sub and r1, hence "2 Items"; Sub adds r2's text and its blank line,
        // and Sub's row then adds its own, giving four newlines before r1's text and its closing
        // blank line.
        assertEquals("2 Items\n" + r2Text + "\n\n\n\n" + EntityDisplayType.Resource(r1, true).shareText + "\n\n", folderText)
        // An empty folder gives only its count line.
        assertEquals("0 Items\n", EntityDisplayType.Folder(folder("Empty", home), true).shareIntent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun deletingAFolderRemovesItsContents() {
        val a = folder("A", home); val b = folder("B", a)
        // A folder that holds only an empty sub-folder counts as empty.
        assertTrue(reload(a).isEmpty())
        val r1 = resource("r1"); val r2 = resource("r2")
        FavoritesManager.addItemToFolder(SavedItemType.Resource(r1), reload(a))
        FavoritesManager.addItemToFolder(SavedItemType.Resource(r2), reload(b))
        // Writes a file at r2's saved path so its deletion can be checked.
        val file = r2.savedFile!!.apply { writeText("pdf") }
        assertFalse(reload(b).isEmpty() || reload(a).isEmpty())
        FavoritesManager.addToWorkspace(SavedItemType.Resource(r2))
        val vm = SavedItemsVM()
        vm.removeFolder(EntityDisplayType.Folder(reload(a), true))
        // The elvis chain is null only if both A and its nested B are gone.
        assertNull(SavedItemFolderEntity.entityBox.get(a.id) ?: SavedItemFolderEntity.entityBox.get(b.id))
        assertFalse(file.exists())
        // r2 is reloaded, so its saved state comes from the box and not from the old instance.
        assertFalse(FavoritesManager.isSaved(SavedItemType.Resource(ResourceEntity.entityBox.get(r2.id))))
        // Deleting a folder leaves the workspace unchanged.
        assertTrue(FavoritesManager.isInWorkspace(SavedItemType.Resource(r2)))
        vm.removeFolderChildren(EntityDisplayType.Folder(FavoritesManager.workspaceFolder, true))
        assertTrue(reload(FavoritesManager.workspaceFolder).items.isEmpty())
    }

    @Test
    fun moveItemsAndFolders() {
        val a = folder("A", home); val b = folder("B", home); val r = resource("r")
        val item = FavoritesManager.addItemToFolder(SavedItemType.Resource(r), home)
        // Passes the data through makeBundle and makeData before handleResult, as a picker result
        // would.
        fun move(data: SavedFolderPickerActivity.Data) =
            SavedFolderPickerActivity.handleResult(SavedFolderPickerActivity.makeData(SavedFolderPickerActivity.makeBundle(data))!!)
        move(SavedFolderPickerActivity.Data(reload(a), item, true))
        // Moves folder B into A, after item r has been moved into A.
        move(SavedFolderPickerActivity.Data(reload(a), reload(b), true))
        FavoritesManager.refreshFolderConnections()
        assertEquals(listOf("A"), names(home))
        // Inside A, folder B comes before item r.
        assertEquals(listOf("B", "r"), names(a))
        assertTrue(FavoritesManager.isSaved(SavedItemType.Resource(ResourceEntity.entityBox.get(r.id))))
    }

    @Test
    fun homeRecentAndWorkspaceFolders() {
        val r1 = resource("r1"); val r2 = resource("r2")
        for (r in listOf(r1, r2, r1)) {
            // Waits until the clock moves past t, so each recents entry gets its own timestamp.
            val t = System.currentTimeMillis(); AppDriver.runUntil { System.currentTimeMillis() > t }
            FavoritesManager.addItemToRecents(SavedItemType.Resource(r))
        }
        // Adding r2 to the workspace does not mark it as saved.
        FavoritesManager.toggleWorkspace(SavedItemType.Resource(r2))
        assertFalse(FavoritesManager.isSaved(SavedItemType.Resource(ResourceEntity.entityBox.get(r2.id))))
        FavoritesManager.addItemToFolder(SavedItemType.Resource(r2), folder("A", home))
        assertTrue(FavoritesManager.isSaved(SavedItemType.Resource(ResourceEntity.entityBox.get(r2.id))))
        val vm = SavedItemsVM()
        // Observing forever keeps both LiveData values updated, even though no lifecycle owner is
        // attached.
        vm.rows.observeForever {}; vm.menuOptions.observeForever {}
        // Sets the tab and the folder, then waits so the rows and menu options can update.
        fun show(tab: SavedItemTab, folder: SavedItemFolderEntity? = null) { vm.tab.value = tab; vm.parentFolder.value = folder; AppDriver.runUntil(1) { false } }
        show(SavedItemTab.RECENT)
        // r1 was added twice, yet it is listed only once, as the newest.
        assertEquals(listOf("r1", "r2"), vm.rows.value!!.map { it.title })
        assertFalse(vm.rows.value!!.any { it.actionEnabled })
        assertEquals(listOf<Any>(), vm.menuOptions.value)
        show(SavedItemTab.SAVED)
        assertEquals(listOf("A"), vm.rows.value!!.map { it.title })
        assertEquals(listOf(SHARE_ALL, NEW_FOLDER), vm.menuOptions.value)
        show(SavedItemTab.SAVED, reload(home.subFolders.first()))
        // RENAME is offered only inside a sub-folder of Saved.
        assertEquals(listOf(SHARE_ALL, NEW_FOLDER, RENAME), vm.menuOptions.value)
        show(SavedItemTab.WORKSPACE)
        assertEquals(listOf("r2"), vm.rows.value!!.map { it.title })
        assertEquals(listOf(SHARE_ALL, REMOVE_ALL), vm.menuOptions.value)
        // Taking the only row out of the workspace leaves no menu options.
        vm.toggleWorkspace(vm.rows.value!!.first()); show(SavedItemTab.WORKSPACE)
        assertEquals(listOf<Any>(), vm.menuOptions.value)
    }
}
