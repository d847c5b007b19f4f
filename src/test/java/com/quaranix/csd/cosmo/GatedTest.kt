/*
 * Robolectric tests of passcode-gated content: entering a PIN from Home's "COSMO Pro" row, the
 * unlocked categories and their resources, the video viewer's like, comments and questions menus,
 * clearing the PIN, and refusing a wrong PIN or an offline entry. Results are checked both in the
 * UI and on the content server, whose base address comes from the cosmo.contentServer system
 * property and whose /_stub paths return the recorded device registrations and gated data. The
 * helpers build on each other: enterPin starts the server and Home, unlock passes the passcode
 * result to Home, and installerTraining and openVideo each go one level deeper. The last two tests
 * call GatedContentManager directly.
 */
package com.quaranix.csd.cosmo

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.quaranix.csd.cosmo.Activity.Gated.GatedContentNavigationActivity
import com.quaranix.csd.cosmo.Activity.PasscodeActivity
import com.quaranix.csd.cosmo.Activity.ResourceViewingActivity
import com.quaranix.csd.cosmo.Activity.TabOption
import com.quaranix.csd.cosmo.Activity.TabbedNavigationActivity
import com.quaranix.csd.cosmo.Activity.WebViewActivity
import com.quaranix.csd.cosmo.Model.FavoritesManager
import com.quaranix.csd.cosmo.Model.GatedContentManager
import com.quaranix.csd.cosmo.Model.SavedItemType
import com.quaranix.csd.cosmo.Model.Swagger.api.model.GatedContentData
import com.quaranix.csd.cosmo.Model.Swagger.api.model.GatedResourceCategory
import com.quaranix.csd.cosmo.Model.Swagger.database.infrastructure.entityBox
import com.quaranix.csd.cosmo.Model.Swagger.database.model.GatedResourceEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ResourceEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.SavedItemEntity
import com.quaranix.csd.cosmo.Model.unlockedCategories
import com.quaranix.csd.cosmo.PasscodeView.PasscodeView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class GatedTest {
    /**
     * uuid of the video resource whose helpful count and form URLs are checked.
     */
    private val video = "66b79e1b-ce66-5c17-b720-e3f873cc94dc"

    /**
     * Blocking read of path on the content server, as text.
     */
    private fun server(path: String) = URL(System.getProperty("cosmo.contentServer") + path).readText()

    /**
     * Each registration is read as a plain map, checked through keys such as pin_code and
     * token_android.
     */
    @Suppress("UNCHECKED_CAST")
    private fun devices() = Gson().fromJson(server("/_stub/devices"), List::class.java) as List<Map<String, Any?>>

    /**
     * The lazy .*? takes the first helpful_count after the video's uuid, so `"uuid": "<video>", …
     * "helpful_count": 4` yields 4; the pattern needs the ": " spacing, and !! fails the test when
     * nothing matches.
     */
    private fun helpfulCount(): Int = Regex("\"uuid\": \"$video\".*?\"helpful_count\": (\\d+)")
        .find(server("/_stub/gated"))!!.groupValues[1].toInt()

    private fun rowTexts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { rowTexts(v.getChildAt(it)) }
        else -> listOf()
    }

    /** Taps the row of the screen's list that shows [text]. */
    private fun clickRow(activity: Activity, text: String) {
        lateinit var row: View
        // Retries until a row showing text is laid out; that row's requestVideoButton is then
        // clicked if it has one, otherwise the row itself.
        assertTrue(AppDriver.runUntil {
            val recycler = activity.findViewById<RecyclerView>(R.id.initialNavigationListRecycler)
            // Both measure specs are 0, which is UNSPECIFIED, so only the fixed layout of 1080 by
            // 5000 sets the row bounds.
            recycler.measure(0, 0); recycler.layout(0, 0, 1080, 5000)
            (0 until recycler.childCount).map { recycler.getChildAt(it) }
                .firstOrNull { text in rowTexts(it) }?.also { row = it } != null
        })
        (row.findViewById<View>(R.id.requestVideoButton) ?: row).performClick()
    }

    /** The toolbar's menu item [id], once it is shown. */
    private fun menu(activity: Activity, id: Int): MenuItem {
        lateinit var item: MenuItem
        // The item may be missing or hidden until the menu is built, so this waits up to the count
        // 10 for it to be visible.
        assertTrue(AppDriver.runUntil(10) {
            activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(id)?.also { item = it }?.isVisible == true
        })
        return item
    }

    /**
     * Fails unless the activity reports the item as handled.
     */
    private fun click(activity: Activity, id: Int) = assertTrue(activity.onOptionsItemSelected(menu(activity, id)))

    /** Home → "COSMO Pro" → passcode screen, where [pin] is typed. */
    private fun enterPin(pin: String): Pair<Activity, PasscodeActivity> {
        AppDriver.startServer()
        val home: Activity = AppDriver.startHome()
        clickRow(home, "COSMO Pro")
        val passcode: PasscodeActivity = AppDriver.follow()
        // Only the text is set; no other step comes before the screen checks the PIN.
        passcode.findViewById<PasscodeView>(R.id.passcodeView).setText(pin)
        return home to passcode
    }

    /** Enters [pin] and hands the passcode screen's result back to Home, which opens the gated categories. */
    private fun unlock(pin: String = "ABC123"): GatedContentNavigationActivity {
        val (home, passcode) = enterPin(pin)
        // The passcode screen finishes once the PIN is accepted.
        assertTrue(AppDriver.runUntil { passcode.isFinishing })
        // Robolectric does not deliver results, so the result code is passed to Home here, without
        // data.
        shadowOf(home).receiveResult(passcode.intent, shadowOf(passcode).resultCode, null)
        return AppDriver.follow()
    }

    private fun installerTraining(): GatedContentNavigationActivity {
        clickRow(unlock(), "Installer Training")
        return AppDriver.follow()
    }

    private fun openVideo(): ResourceViewingActivity {
        clickRow(installerTraining(), "Advanced Recess Techniques")
        return AppDriver.follow()
    }

    @Test
    fun j16_pinUnlocksItsCategories() {
        // The lowercase PIN is accepted and stored in uppercase.
        val categories = unlock("abc123")
        assertTrue(AppDriver.runUntil { AppDriver.texts(categories).containsAll(listOf("Installer Training", "Pricing and Programs")) })
        assertEquals("ABC123", GatedContentManager.getCurrentCode())
    }

    @Test
    fun j3_pinChangeReRegistersTheDevice() {
        unlock("FLEET7")
        val registrations = devices()
        // The newest registration carries the new PIN and the same Android token as the first, so
        // the same device is registered again.
        assertEquals("FLEET7", registrations.last()["pin_code"])
        assertEquals(registrations.first()["token_android"], registrations.last()["token_android"])
    }

    @Test
    fun j17_categoryListsItsResourcesAndOpensOne() {
        val category = installerTraining()
        AppDriver.runUntil { "Edge Sealing Checklist" in AppDriver.texts(category) }
        val texts = AppDriver.texts(category)
        // "Request a Video" comes above the resources, and the video comes above the checklist.
        assertTrue(texts.indexOf("Request a Video") < texts.indexOf("Advanced Recess Techniques"))
        assertTrue(texts.indexOf("Advanced Recess Techniques") < texts.indexOf("Edge Sealing Checklist"))
        clickRow(category, "Edge Sealing Checklist")
        val viewer: ResourceViewingActivity = AppDriver.follow()
        assertTrue(AppDriver.runUntil { viewer.title == "Edge Sealing Checklist" })
    }

    @Test
    fun j18_requestAVideoOpensThePage() {
        val category = installerTraining()
        clickRow(category, "Request a Video")
        var page: Intent? = null
        // Waits for the intent that opens the request page in a browser.
        AppDriver.runUntil { page = shadowOf(AppDriver.app).nextStartedActivity; page != null }
        assertEquals(Intent.ACTION_VIEW, page!!.action)
        assertEquals(System.getProperty("cosmo.contentServer") + "/video-request?client=android", page!!.dataString)
    }

    @Test
    fun j19_likeAndUnlikeChangeTheServerCount() {
        val viewer = openVideo()
        val count = helpfulCount()
        click(viewer, R.id.like)
        // The like count shows in the item title as " (n)", rising by one both on screen and on
        // the server, and falling back on unlike.
        assertEquals(" (${count + 1})", menu(viewer, R.id.liked).title)
        assertEquals(count + 1, helpfulCount())
        click(viewer, R.id.liked)
        assertEquals(" ($count)", menu(viewer, R.id.like).title)
        assertEquals(count, helpfulCount())
    }

    /** Viewer menu [menuId] (titled [title]) → list showing [texts] → its menu [formId] opens the form at [path]. */
    private fun interaction(menuId: Int, title: String, texts: List<String>, formId: Int, path: String) {
        val viewer = openVideo()
        assertEquals(title, menu(viewer, menuId).title)
        click(viewer, menuId)
        val list: Activity = AppDriver.follow()
        // Waits until the list shows every expected text, then opens the form through the list's
        // menu item.
        assertTrue(AppDriver.runUntil { AppDriver.texts(list).containsAll(texts) })
        click(list, formId)
        val form: WebViewActivity = AppDriver.follow()
        // The form URL is the given path on the content server with the video's uuid as the item
        // parameter.
        assertEquals(System.getProperty("cosmo.contentServer") + "$path?item=$video", form.url)
    }

    @Test
    fun j20_commentsAreListedAndTheFormOpens() = interaction(R.id.comments, "Comments (1)",
        listOf("Comments", "Heat the film before pushing it into the channel. Saved me hours."), R.id.make_a_comment, "/gated/comments")

    @Test
    fun j21_questionsAreListedAndTheFormOpens() = interaction(R.id.questions, "Questions (1)",
        listOf("Questions", "What post-heat temperature do you use?", "Post-heat recesses to 95 °C (200 °F)."), R.id.ask_your_question, "/gated/questions")

    @Test
    fun j22_clearPinLocksAgainAndReRegistersWithoutPin() {
        val categories = unlock()
        // Home's stack size is taken before the category is opened, to check the unwind later.
        val stack = TabbedNavigationActivity.tabIntents[TabOption.HOME]!!.size
        clickRow(categories, "Installer Training")
        val category: GatedContentNavigationActivity = AppDriver.follow()
        val registered = devices().size
        click(category, R.id.clear_pin)
        assertEquals(GatedContentNavigationActivity.CLEARED_CONTENT_RESULT, shadowOf(category).resultCode)
        // The category's cleared result is handed to the categories screen, which finishes with
        // the same code, so the clear passes back toward Home.
        shadowOf(categories).receiveResult(category.intent, shadowOf(category).resultCode, null)
        assertTrue(categories.isFinishing)
        assertEquals(GatedContentNavigationActivity.CLEARED_CONTENT_RESULT, shadowOf(categories).resultCode)
        assertEquals(stack - 1, TabbedNavigationActivity.tabIntents[TabOption.HOME]!!.size)
        assertNull(GatedContentManager.getCurrentCode())
        // Clearing the PIN also empties the stored categories.
        assertTrue(GatedContentManager.getBaseCategoryEntities().isEmpty())
        // Waits for a new registration, which must carry no pin_code.
        assertTrue(AppDriver.runUntil { devices().size > registered })
        assertFalse("pin_code" in devices().last())
    }

    @Test
    fun wrongPinOrNoNetworkIsRefusedAndNothingIsStored() {
        val (_, passcode) = enterPin("ZZZ999")
        val field = passcode.findViewById<PasscodeView>(R.id.passcodeView)
        val items = GatedResourceEntity.entityBox.count()
        val registered = devices().size
        // A refused PIN clears the field and enables it again.
        assertTrue(AppDriver.runUntil { field.text.isNullOrEmpty() && field.isEnabled })
        // With no active network, even the valid PIN is refused in the same way.
        shadowOf(AppDriver.app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        field.setText("ABC123")
        assertTrue(AppDriver.runUntil { field.text.isNullOrEmpty() && field.isEnabled })
        assertFalse(passcode.isFinishing)
        assertNull(GatedContentManager.getCurrentCode())
        assertEquals(items, GatedResourceEntity.entityBox.count())
        // No code, gated item or device registration was added by either attempt.
        assertEquals(registered, devices().size)
    }

    @Test
    fun aNewLoadKeepsOnlyItsItemsAndAllowedCategories() = runBlocking {
        AppDriver.startServer()
        FirebaseApp.initializeApp(AppDriver.app)
        GatedContentManager.resetGatedContent()
        GatedContentManager.submitPin("ABC123")
        // The first load stores three items, none of them flagged as new.
        assertEquals(3, GatedResourceEntity.entityBox.count())
        assertTrue(GatedResourceEntity.entityBox.all.none { it.isNew })
        GatedContentManager.submitPin("FLEET7")
        // Loading with FLEET7 keeps only that PIN's two items.
        assertEquals(setOf("Advanced Recess Techniques", "Edge Sealing Checklist"), GatedResourceEntity.entityBox.all.map { it.title }.toSet())
        GatedContentManager.resetGatedContent()
        GatedContentManager.submitPin("FLEET7")
        // After a reset, FLEET7 unlocks only Installer Training.
        assertEquals(listOf("Installer Training"), GatedContentManager.getBaseCategoryEntities().map { it.name })
        val category = GatedResourceCategory("c1")
        // A null allowed list unlocks no category; a list of ids keeps only the matching
        // categories.
        assertTrue(GatedContentData(listOf(category), listOf(), null).unlockedCategories.isEmpty())
        assertEquals(listOf(category), GatedContentData(listOf(category, GatedResourceCategory("c2")), listOf(), listOf("c1")).unlockedCategories)
    }

    @Test
    fun resetRemovesSavedItemsOfGatedResourcesOnly() = runBlocking {
        AppDriver.startServer()
        FirebaseApp.initializeApp(AppDriver.app)
        GatedContentManager.submitPin("ABC123")
        val resource = ResourceEntity(uuid = "not-gated", isDeleted = false).also { ResourceEntity.entityBox.put(it) }
        FavoritesManager.save(SavedItemType.Gated(GatedResourceEntity.entityBox.all.first()))
        FavoritesManager.save(SavedItemType.Resource(resource))
        GatedContentManager.resetGatedContent()
        val saved = SavedItemEntity.entityBox.all
        // Reset removes saved items that point to a gated resource and keeps those of other
        // resources.
        assertTrue(saved.none { it.gatedResourceId > 0 })
        assertTrue(saved.any { it.resourceId == resource.id })
    }
}
