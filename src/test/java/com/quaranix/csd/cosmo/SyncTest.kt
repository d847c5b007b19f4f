/*
 * Exercises start-time content sync and device registration against the local server, plus the
 * version and language rules behind them. The server property starts the server whenever a test
 * instance is built, and its value is the base address used to read back registered devices. The
 * two start tests drive the app to home, then read the object boxes, the data manager and the
 * server. The other two call ResourceUpdater, AssetResource and the language preference directly,
 * with no activity.
 */
package com.quaranix.csd.cosmo

import android.app.Activity
import android.preference.PreferenceManager
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.quaranix.csd.cosmo.Activity.TabOption
import com.quaranix.csd.cosmo.Main.chosenLanguagePreference
import com.quaranix.csd.cosmo.Main.gatedContentCode
import com.quaranix.csd.cosmo.Model.AppResources
import com.quaranix.csd.cosmo.Model.AssetResource
import com.quaranix.csd.cosmo.Model.CopyPolicy
import com.quaranix.csd.cosmo.Model.DataManager
import com.quaranix.csd.cosmo.Model.ResourceUpdater
import com.quaranix.csd.cosmo.Model.Swagger.api.model.Language
import com.quaranix.csd.cosmo.Model.Swagger.api.model.MenuItem
import com.quaranix.csd.cosmo.Model.Swagger.database.infrastructure.entityBox
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ProductEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ResourceEntity
import com.quaranix.csd.cosmo.ViewModel.InitialNavigationRow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URL
import java.util.Locale

/** J1 content sync and J2 device registration at start, against the stand-in serving newer versions. */
@RunWith(RobolectricTestRunner::class)
class SyncTest {
    /**
     * JUnit builds a new instance for each test, so this runs before every test; the value is the
     * server's base URL.
     */
    private val server = AppDriver.startServer()

    @Test
    fun startStoresTheServersNewerContent() {
        AppDriver.startHome<Activity>()
        assertEquals("Wrap Film Series WF280 Plus", ProductEntity.entityBox.all.single { it.shortName == "WF280" }.marketplaceFormalName)
        assertTrue(ResourceEntity.entityBox.all.any { it.title == "Storage and Handling Guide" })
        // Every language's production entry must show version 2, the newer version the server
        // hands out.
        assertTrue(DataManager.shared.data.updateStatus.languages.all { it.prod.version == 2 })
    }

    @Test
    fun startRegistersTheDeviceWithTokenAndPin() {
        // Set before start so that the registration the app sends carries this pin.
        PreferenceManager.getDefaultSharedPreferences(AppDriver.app).gatedContentCode = "ABC123"
        AppDriver.startHome<Activity>()
        var token = ""
        // token stays empty until this listener fires; the poll below reads it again on every
        // round, so a token that arrives late is still matched.
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token = it }
        var device: Map<*, *>? = null
        AppDriver.runUntil {
            // Each round re-reads the server's whole device list and keeps the last entry with
            // this token, so a later registration of the same token wins.
            device = Gson().fromJson(URL("$server/_stub/devices").readText(), List::class.java)
                .map { it as Map<*, *> }.lastOrNull { it["token_android"] == token }
            device != null
        }
        assertEquals("production", device!!["environment"])
        assertEquals("ABC123", device!!["pin_code"])
    }

    @Test
    fun updatesKeepOnlyNewerVersions() {
        val updater = ResourceUpdater(AppResources.main)
        // Product selector data is replaced only by a strictly higher version: 1 to 2 updates,
        // while an equal 2 or an older stored 3 stays.
        assertTrue(updater.shouldUpdateProductSelectorData("""{"version":1}""", """{"version":2}"""))
        assertFalse(updater.shouldUpdateProductSelectorData("""{"version":2}""", """{"version":2}"""))
        assertFalse(updater.shouldUpdateProductSelectorData("""{"version":3}""", """{"version":2}"""))
        // For localization, an empty stored text always takes the incoming one. A stored
        // dataVersion 2 is not replaced by 1, and 1 is not replaced by a body that isn't JSON,
        // such as an HTML page.
        assertTrue(updater.shouldUpdateLocalization("", """{"dataVersion":1}"""))
        assertFalse(updater.shouldUpdateLocalization("""{"dataVersion":2}""", """{"dataVersion":1}"""))
        assertFalse(updater.shouldUpdateLocalization("""{"dataVersion":1}""", "<html>"))

        val file = AssetResource<Int>("policy.json", Int::class.java)
        // save returns what is on disk afterwards, so each step sees the one before. OnlyWhenNew
        // writes "a" and then keeps it over "b". AlwaysCopy writes "c". ManualCompare writes only
        // when its lambda, given the old and new text, returns true, so "d" is refused and "e"
        // replaces "c".
        fun save(text: String, policy: CopyPolicy) = file.save(text, policy).let { file.resourceFile.readText() }
        assertEquals("a", save("a", CopyPolicy.OnlyWhenNew()))
        assertEquals("a", save("b", CopyPolicy.OnlyWhenNew()))
        assertEquals("c", save("c", CopyPolicy.AlwaysCopy()))
        assertEquals("c", save("d", CopyPolicy.ManualCompare { _, _ -> false }))
        assertEquals("e", save("e", CopyPolicy.ManualCompare { old, new -> old == "c" && new == "e" }))
    }

    @Test
    fun languageIsChosenThenDeviceThenDefault() {
        // The local resources must be saved first so that the language lists and the localized
        // seed data below exist.
        runBlocking { ResourceUpdater(AppResources.main).saveLocalResources() }
        val prefs = PreferenceManager.getDefaultSharedPreferences(AppDriver.app)
        val data = DataManager.shared.data
        val (en, fr) = Language("English", "en") to Language("Français", "fr")
        val locale = Locale.getDefault()
        // The default locale is process-wide, so it is restored in finally for the tests that
        // follow.
        try {
            Locale.setDefault(Locale.CANADA_FRENCH)
            // With no chosen language, the device's French ranks first, followed by English.
            assertEquals(listOf(fr, en), data.languagePriorities)
            assertEquals("Accueil", TabOption.HOME.title)
            assertEquals("seedData_fr.json", AppResources.main.localizedProductSelectorData.fileName)
            assertTrue(InitialNavigationRow.allItems(MenuItem("", "", "", "")).single() is InitialNavigationRow.Categories)
            prefs.chosenLanguagePreference = en
            // A chosen language goes in front of the device language and the default, which stay
            // in the list, giving en, fr, en.
            assertEquals(listOf(en, fr, en), data.languagePriorities)
            assertEquals(en, data.currentLanguage)
            prefs.chosenLanguagePreference = null
            Locale.setDefault(Locale.GERMAN)
            // German matches no listed language, so English, the default, is used.
            assertEquals(en, data.currentLanguage)
            assertEquals("Home", TabOption.HOME.title)
        } finally {
            Locale.setDefault(locale)
        }
    }
}
