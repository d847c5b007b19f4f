/*
 * Drives the resource viewer end to end under Robolectric. From the home screen, tests tap list
 * rows by their text, launch each intent the app starts, and check the PDF, video and web link
 * viewers, their options menu actions, the saved and workspace folders, and the file downloader.
 * tap lays the list out at a fixed size until the row appears, and open folds a path of titles
 * into a chain of activities. Assets are read back from the object box by localized title, and
 * their folders by the names of the folders their saved items sit in.
 */
package com.quaranix.csd.cosmo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.ConnectivityManager
import android.net.Uri
import android.os.CancellationSignal
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintJob
import android.print.PrintManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.csd.cosmo.Activity.MediaCategoryNavigationActivity
import com.quaranix.csd.cosmo.Activity.ResourceReference
import com.quaranix.csd.cosmo.Activity.ResourceViewingActivity
import com.quaranix.csd.cosmo.Fragment.Resources.PDFViewerFragment
import com.quaranix.csd.cosmo.Fragment.Resources.VideoViewerFragment
import com.quaranix.csd.cosmo.Fragment.Resources.WebLinkViewerFragment
import com.quaranix.csd.cosmo.Model.AssetType
import com.quaranix.csd.cosmo.Model.DownloadFailedException
import com.quaranix.csd.cosmo.Model.FileDownloader
import com.quaranix.csd.cosmo.Model.InvalidURLException
import com.quaranix.csd.cosmo.Model.NoInternetException
import com.quaranix.csd.cosmo.Model.Swagger.database.infrastructure.entityBox
import com.quaranix.csd.cosmo.Model.Swagger.database.model.MediaFrameworkAssetEntity
import com.quaranix.csd.cosmo.Model.fileSafeURL
import com.quaranix.csd.cosmo.ViewModel.localizedTitle
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** Records the documents handed to the print manager (Robolectric has no print service). */
@Implements(PrintManager::class)
class RecordingPrintManager {
    /**
     * Keeps the job name and adapter so the test can call onWrite itself; the caller gets no
     * PrintJob back.
     */
    @Implementation
    fun print(name: String, adapter: PrintDocumentAdapter, attributes: PrintAttributes?): PrintJob? {
        jobs.add(name to adapter); return null
    }
    /**
     * This list lives on the companion and is not cleared here, so it holds every print made in
     * the process under this shadow; the print test's single() expects exactly one.
     */
    companion object { val jobs = mutableListOf<Pair<String, PrintDocumentAdapter>>() }
}

@RunWith(RobolectricTestRunner::class)
class ViewerTest {
    /**
     * This is the same file the server serves under /media, so downloads and prints are compared
     * byte for byte with it.
     */
    private val bulletinPdf = File("stubs/server/data/media/wf180-bulletin.pdf")

    /**
     * Gathers the text of every TextView under v, depth first, so a row matches on any of its
     * labels.
     */
    private fun rowTexts(v: View): List<String> =
        if (v is TextView) listOf(v.text.toString()) else if (v is ViewGroup) (0 until v.childCount).flatMap { rowTexts(v.getChildAt(it)) } else emptyList()

    /** Taps the list row showing [title] and returns the intent the app starts. */
    private fun tap(a: Activity, title: String): Intent {
        val list = a.findViewById<RecyclerView>(R.id.initialNavigationListRecycler)
        var row: View? = null
        // RecyclerView only creates rows during layout, so each round measures and lays out the
        // list at 1080 by 4000 pixels and looks again, since rows can arrive once data loads.
        AppDriver.runUntil(10) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { title in rowTexts(it) }
            row != null
        }
        // Robolectric records the started activity instead of launching it, and the loop below
        // waits for that record.
        row!!.performClick()
        var next: Intent? = null
        AppDriver.runUntil { next = shadowOf(AppDriver.app).nextStartedActivity; next != null }
        return next!!
    }

    /**
     * Each title is tapped on the current activity and the resulting intent launched. For example,
     * Films then Wrap Films taps on a, launches, taps on that activity and launches again. The
     * cast to T is unchecked because of erasure.
     */
    private fun <T : Activity> open(a: Activity, vararg path: String): T =
        path.fold(a) { at, title -> AppDriver.launch(tap(at, title)) } as T

    /**
     * The server starts before home so that the sync at start can reach it.
     */
    private fun <T : Activity> fromHome(vararg path: String): T {
        AppDriver.startServer()
        return open(AppDriver.startHome(), *path)
    }

    /**
     * first throws NoSuchElementException when no asset has that title.
     */
    private fun asset(title: String) = MediaFrameworkAssetEntity.entityBox.all.first { it.localizedTitle == title }
    private fun folders(title: String) = asset(title).savedItems.map { it.folder.target.name }

    /**
     * The print, save and workspace tests share this entry point, which waits until the viewer
     * shows its one-page PDF text.
     */
    private fun pdfViewer(): ResourceViewingActivity =
        fromHome<ResourceViewingActivity>("Browse by Product Category", "Films", "Wrap Films", "WF180 Product Bulletin").also { v ->
            assertTrue(AppDriver.runUntil { "PDF: 1 pages" in AppDriver.texts(v) })
        }

    /**
     * A hidden item returns false without being selected, so false means hidden or not handled;
     * j14 relies on this to see that inWorkSpace starts hidden.
     */
    private fun menu(v: ResourceViewingActivity, id: Int): Boolean {
        val item = shadowOf(v).optionsMenu.findItem(id)
        return item.isVisible && v.onOptionsItemSelected(item)
    }

    @Test
    fun j9_categoryTreeOpensAPdfAndAWebLink() {
        // root is kept so that a second path can start from the same list later.
        val root: Activity = fromHome("Browse by Product Category")
        val viewer: ResourceViewingActivity = open(root, "Films", "Wrap Films", "WF180 Product Bulletin")
        assertTrue(AppDriver.runUntil { "PDF: 1 pages" in AppDriver.texts(viewer) })
        assertTrue(viewer.fragment is PDFViewerFragment)
        assertEquals("WF180 Product Bulletin", viewer.title)

        // A resolve info is added for the view intent of this URL so that the intent resolves to
        // an activity.
        val url = asset("Installer Training Portal").originalUrl!!
        val browse = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        shadowOf(AppDriver.app.packageManager).addResolveInfoForIntent(browse,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        // Installation is opened from the same root activity, which is still alive after the first
        // path.
        val opened = tap(open(root, "Installation"), "Installer Training Portal")
        assertEquals(Intent.ACTION_VIEW to url, opened.action to opened.dataString)
    }

    @Test
    fun j10_mediaTypeBrowseReachesAServerOnlyResource() {
        val root: Activity = fromHome("Browse By Media Type")
        val viewer: ResourceViewingActivity = open(root, "Product Bulletins", "Storage and Handling Guide")
        assertTrue(AppDriver.runUntil { "PDF: 1 pages" in AppDriver.texts(viewer) })
        assertEquals("Storage and Handling Guide", viewer.title)
        // Back on the first list, the same row opens again.
        assertEquals(MediaCategoryNavigationActivity::class.java.name, tap(root, "Product Bulletins").component!!.className)
    }

    @Test
    fun j11_videoPlaysItsUrlAndViewingGoesToRecents() {
        val viewer = fromHome<ResourceViewingActivity>("Browse by Product Category", "Films", "Wrap Films", "Wrap Installation Basics")
        assertTrue(viewer.fragment is VideoViewerFragment)
        // Searches the view tree depth first for the first VideoView.
        fun find(v: View): VideoView? = v as? VideoView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val video = find(viewer.window.decorView)!!
        // The player is given the asset's original URL directly.
        assertEquals(asset("Wrap Installation Basics").originalUrl, shadowOf(video).videoURIString)
        // Viewing is recorded asynchronously, so the test waits for the __RECENT__ folder before
        // reading isNew.
        assertTrue(AppDriver.runUntil { "__RECENT__" in folders("Wrap Installation Basics") })
        assertFalse(asset("Wrap Installation Basics").isNew)

        // Share starts ACTION_SEND with the asset's URL as the text extra.
        assertTrue(menu(viewer, R.id.share_item))
        val share = shadowOf(AppDriver.app).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(asset("Wrap Installation Basics").originalUrl, share.getStringExtra(Intent.EXTRA_TEXT))

        // Leaving before the player's delayed seek bar tint runs (100 ms after the load).
        val again = Robolectric.buildActivity(ResourceViewingActivity::class.java, viewer.intent).setup()
        val looper = shadowOf(Looper.getMainLooper())
        // Up to 1000 rounds of idling the main looper plus 10 ms of real sleep, until the new
        // viewer's VideoView holds a URI; the sleep lets work outside the looper move on.
        assertTrue((1..1000).any { looper.idle(); Thread.sleep(10); find(again.get().window.decorView)?.let { shadowOf(it).videoURIString } != null })
        again.pause().stop().destroy()
        // Advancing the clock 300 ms, past the 100 ms delay noted above, makes the delayed tint
        // task run after the activity is destroyed.
        looper.idleFor(Duration.ofMillis(300))
    }

    @Test
    @Config(shadows = [RecordingPrintManager::class])
    fun j12_printHandsTheDownloadedPdfToThePrintManager() {
        val viewer = pdfViewer()
        // The print item hands the document to the print manager, where the shadow records it.
        assertTrue(menu(viewer, R.id.print_item))
        val (name, adapter) = RecordingPrintManager.jobs.single()
        assertEquals("${viewer.getString(R.string.app_name)} Document", name)
        val out = File.createTempFile("print", ".pdf")
        val fd = ParcelFileDescriptor.open(out, ParcelFileDescriptor.MODE_WRITE_ONLY)
        // Writes all pages into a temp file, whose bytes must equal the server's PDF, so the
        // downloaded file is passed through unchanged.
        adapter.onWrite(arrayOf(PageRange.ALL_PAGES), fd, CancellationSignal(), object : PrintDocumentAdapter.WriteResultCallback() {})
        assertArrayEquals(bulletinPdf.readBytes(), out.readBytes())
        // A destination that can't be written fails the job.
        var failed: CharSequence? = null
        // A read-only descriptor makes the write fail; failed takes the error or an empty string,
        // so even a null message counts as a failure.
        adapter.onWrite(arrayOf(PageRange.ALL_PAGES), ParcelFileDescriptor.open(out, ParcelFileDescriptor.MODE_READ_ONLY), CancellationSignal(),
            object : PrintDocumentAdapter.WriteResultCallback() { override fun onWriteFailed(error: CharSequence?) { failed = error ?: "" } })
        assertTrue(failed != null)
    }

    @Test
    fun j13_saveKeepsTheFileOfflineAndDeleteRemovesIt() {
        val viewer = pdfViewer()
        // A saved file lives in the app's media directory under the URL's file-safe name.
        val file = File(viewer.getDir("media", 0), asset("WF180 Product Bulletin").originalUrl.fileSafeURL!!)
        assertTrue(menu(viewer, R.id.favorite_item))
        // Saving puts the asset in __HOME__, and downloadFragment turning null marks the end of
        // the download step.
        assertTrue(AppDriver.runUntil { "__HOME__" in folders("WF180 Product Bulletin") && viewer.downloadFragment == null })
        // The progress dialog was shown and is closed.
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.downloadDialogProgressBar) != null)
        // The latest dialog is the progress dialog identified on the line above by its progress
        // bar.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertArrayEquals(bulletinPdf.readBytes(), file.readBytes())
        // The saved copy is what the viewer shows now.
        assertTrue(AppDriver.runUntil { viewer.viewModel.resourceWrapper.value?.viewingUri == Uri.fromFile(file) })

        // Unsave deletes the file at once, and the viewer goes back to the original URL.
        assertTrue(menu(viewer, R.id.unfavorite_item))
        assertFalse(file.exists())
        assertFalse("__HOME__" in folders("WF180 Product Bulletin"))
        assertTrue(AppDriver.runUntil { viewer.viewModel.resourceWrapper.value?.viewingUri.toString() == asset("WF180 Product Bulletin").originalUrl })

        // Offline, Save shows the error and saves nothing.
        shadowOf(viewer.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        // With no active network, Save shows an alert carrying NoInternetException's message.
        assertTrue(menu(viewer, R.id.favorite_item))
        assertTrue(AppDriver.runUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true })
        assertEquals(NoInternetException().message, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        assertFalse("__HOME__" in folders("WF180 Product Bulletin"))
        // No dialog other than that alert may still be showing, so no progress dialog is left
        // open.
        assertFalse(ShadowDialog.getShownDialogs().any { it.isShowing && it !== ShadowAlertDialog.getLatestAlertDialog() })
    }

    @Test
    fun j14_workspaceToggleAddsAndRemovesTheItem() {
        val viewer = pdfViewer()
        // The asset starts outside the workspace: inWorkSpace is hidden, so menu returns false,
        // and notInWorkSpace adds it.
        assertFalse(menu(viewer, R.id.inWorkSpace))
        assertTrue(menu(viewer, R.id.notInWorkSpace))
        assertTrue(AppDriver.runUntil { shadowOf(viewer).optionsMenu.findItem(R.id.inWorkSpace).isVisible })
        // Adding places the item in __TEMPORARY__; the __RECENT__ entry left by viewing is
        // subtracted.
        assertEquals(listOf("__TEMPORARY__"), folders("WF180 Product Bulletin") - "__RECENT__")
        assertTrue(menu(viewer, R.id.inWorkSpace))
        assertTrue(AppDriver.runUntil { shadowOf(viewer).optionsMenu.findItem(R.id.notInWorkSpace).isVisible })
        // Removing the item leaves only the __RECENT__ entry.
        assertEquals(listOf("__RECENT__"), folders("WF180 Product Bulletin"))
    }

    @Test
    fun viewerFollowsTheMimeType() {
        // Only exact spellings count: "PDF" and "application/pdf" map to PDF but "Pdf" does not,
        // and null gives NOT_FOUND.
        assertEquals(listOf(AssetType.PDF, AssetType.PDF, AssetType.VIDEO, AssetType.VIDEO, AssetType.WEB_LINK, AssetType.WEB_LINK, AssetType.NOT_FOUND, AssetType.NOT_FOUND),
            listOf("application/pdf", "PDF", "video/mp4", "mp4", "link", "text/html", "Pdf", null).map { AssetType.from(it) })
        AppDriver.startServer()
        AppDriver.startHome<Activity>()
        // A web link opened in the viewer (as from Saved or Search) loads in its WebView.
        val link = asset("Installer Training Portal")
        // Opens the viewer directly by asset id, without going through a list.
        val web: ResourceViewingActivity = AppDriver.launch(ResourceViewingActivity.makeIntent(AppDriver.app, ResourceReference.MediaFrameworkAsset(link.id)))
        assertTrue(AppDriver.runUntil { web.fragment is WebLinkViewerFragment })
        assertEquals(link.originalUrl, shadowOf(web.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
        // Print is hidden for web links.
        assertFalse(shadowOf(web).optionsMenu.findItem(R.id.print_item).isVisible)
        // An unknown type shows no viewer.
        val guide = asset("Overlaminate Selection Guide").apply { mimeType = "application/zip" }
        MediaFrameworkAssetEntity.entityBox.put(guide)
        val none: ResourceViewingActivity = AppDriver.launch(ResourceViewingActivity.makeIntent(AppDriver.app, ResourceReference.MediaFrameworkAsset(guide.id)))
        assertNull(none.fragment)
    }

    @Test
    fun fileSafeNamesOfUrls() {
        assertEquals("127.0.0.1_8765_media_a_b.pdf", "http://127.0.0.1:8765/media/a b.pdf".fileSafeURL)
        assertNull((null as String?).fileSafeURL)
        // A name built from a 400-character path is cut to 255 characters.
        assertEquals(255, ("http://h/" + "a".repeat(400)).fileSafeURL!!.length)
    }

    @Test
    fun downloaderChecksReportsProgressAndCancels() = runBlocking {
        val url = AppDriver.startServer() + "/media/wf180-bulletin.pdf"
        val file = File(AppDriver.app.filesDir, "f.pdf")
        val progress = mutableListOf<Double>()
        // download returns the target file on success; the progress fractions never decrease and
        // end at exactly 1.0.
        assertEquals(file, FileDownloader(AppDriver.app, url, file) { progress.add(it) }.download())
        assertArrayEquals(bulletinPdf.readBytes(), file.readBytes())
        assertEquals(1.0, progress.last(), 0.0)
        assertTrue(progress.zipWithNext().all { (a, b) -> a <= b })

        // Cancelling before download starts makes it return null instead of a file.
        assertNull(FileDownloader(AppDriver.app, url, File(AppDriver.app.filesDir, "g.pdf")).apply { cancelDownload() }.download())
        // A blank URL fails with InvalidURLException.
        assertTrue(runCatching { FileDownloader(AppDriver.app, " ", file).download() }.exceptionOrNull() is InvalidURLException)
        // An error status (404 here) is a failed download, not a file.
        assertTrue(runCatching { FileDownloader(AppDriver.app, "$url.missing", file).download() }.exceptionOrNull() is DownloadFailedException)
        // Networking is turned off only after the other cases, so this last download alone runs
        // offline and fails with NoInternetException.
        shadowOf(AppDriver.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        assertTrue(runCatching { FileDownloader(AppDriver.app, url, file).download() }.exceptionOrNull() is NoInternetException)
    }
}
