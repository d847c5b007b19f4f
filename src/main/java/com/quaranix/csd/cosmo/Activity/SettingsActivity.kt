/*
 * Settings screen shown under the MORE tab, with localized labels, the app version, the data
 * version and a language picker. Each onResume redraws the texts, rebuilds the language spinner
 * and wires the refresh button. The data version is parsed from the stored product selector JSON,
 * or from the bundled asset when that file is missing or empty. Refreshing and changing the
 * language both end in refreshData, which opens SplashActivity and finishes this screen. A
 * language change first saves the new preference and empties the decision tree node box.
 */
package com.quaranix.csd.cosmo.Activity

import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.quaranix.csd.cosmo.Main.AppContext
import com.quaranix.csd.cosmo.Main.TransitionAnimationOption
import com.quaranix.csd.cosmo.Main.chosenLanguagePreference
import com.quaranix.csd.cosmo.Main.startActivity
import com.quaranix.csd.cosmo.Model.AppResources
import com.quaranix.csd.cosmo.Model.DataManager
import com.quaranix.csd.cosmo.Model.LocalizationManager
import com.quaranix.csd.cosmo.Model.convertToString
import com.quaranix.csd.cosmo.Model.Swagger.api.model.ProductSelectorData
import com.quaranix.csd.cosmo.Model.Swagger.database.infrastructure.entityBox
import com.quaranix.csd.cosmo.Model.Swagger.database.model.DecisionTreeNodeEntity
import com.quaranix.csd.cosmo.Model.Swagger.mf.LocalizedString
import com.quaranix.csd.cosmo.R

import kotlin.io.readText

class SettingsActivity : TabbedNavigationActivity() {

    /**
     * These getters run findViewById on every access and return null when the layout has no such
     * view.
     */
    override val actionBarToolbar: Toolbar?
        get() = findViewById(R.id.toolbar)
    override val navigationTabs: BottomNavigationView?
        get() = findViewById(R.id.navigationView)
    override val tab: TabOption
        get() = TabOption.MORE

    companion object {

        internal fun makeIntent(context: Context): Intent {
            return Intent(context, SettingsActivity::class.java)
        }
    }

    override fun onResume() {
        super.onResume()
        updateViews()
        updateLanguages()

        // The click listener is set again on each resume, replacing the previous one rather than
        // adding a second.
        findViewById<Button>(R.id.settingsRefreshButton).setOnClickListener { refreshData() }
    }

    /**
     * Finishing after the start removes this screen from the back stack, so Back does not return
     * to settings built from the old data.
     */
    fun refreshData() {
        startActivity(Intent(this, SplashActivity::class.java), TransitionAnimationOption.CROSS_FADE)
        finish()
    }

    fun updateViews() {
        supportActionBar?.title = LocalizationManager.localizedText(LocalizedString.moreTabTitle)
        findViewById<Button>(R.id.settingsRefreshButton).text = LocalizationManager.localizedText(LocalizedString.refreshButton)
        findViewById<TextView>(R.id.settingsApplicationVersionTextView).text = AppContext.dataProvider.applicationVersion

        // Prefer the stored resource file and fall back to the bundled asset
        val localizedProductSelectorData = AppResources.main.localizedProductSelectorData
        val productSelectorData: ProductSelectorData = if (localizedProductSelectorData.resourceFile.exists()) {
            // Gson returns null for an empty file, which leads to the asset fallback. Malformed
            // JSON throws instead of falling back.
            Gson().fromJson<ProductSelectorData>(localizedProductSelectorData.resourceFile.readText(), localizedProductSelectorData.type)
                ?: run {
                    Log.i("AssetResource", "Could not load from file")
                    val stream = AppContext.context.assets.open(localizedProductSelectorData.fileName)
                    Gson().fromJson<ProductSelectorData>(stream.convertToString(), localizedProductSelectorData.type)!!
                }
        } else {
            val stream = AppContext.context.assets.open(localizedProductSelectorData.fileName)
            // The !! turns an empty bundled asset into a NullPointerException rather than a null
            // version.
            Gson().fromJson<ProductSelectorData>(stream.convertToString(), localizedProductSelectorData.type)!!
        }
        // The prefix is fixed English text, unlike the other labels, so version 12 reads "Data
        // Version 12" in every language.
        findViewById<TextView>(R.id.settingsDataVersionTextView).text = StringBuilder().append("Data Version ").append(productSelectorData.version).toString()
        findViewById<TextView>(R.id.settingsCopyrightTextView).text = LocalizationManager.localizedText(LocalizedString.copyright)
    }

    fun updateLanguages() {
        val languages = DataManager.data.allAvailableLanguages
        val chosenLanguage = PreferenceManager.getDefaultSharedPreferences(this).chosenLanguagePreference
        // With no stored preference, or one no longer in the current list, the first language is
        // preselected. Otherwise its position is looked up in the current list.
        val chosenLanguageIndex = if (chosenLanguage != null) languages.indexOf(chosenLanguage).coerceAtLeast(0) else 0

        val settingsLanguageSelectionSpinner = findViewById<Spinner>(R.id.settingsLanguageSelectionSpinner)
        settingsLanguageSelectionSpinner.adapter = ArrayAdapter(
            this,
            R.layout.row_language_selection,
            R.id.languageSelectionTextView,
            languages.map { it.languageName }
        )
        // If the stored language sits third in the list, the index is 2 and the spinner opens on
        // it. If it is not in the list, indexOf gives -1 and the first entry is shown.
        settingsLanguageSelectionSpinner.setSelection(chosenLanguageIndex)
        settingsLanguageSelectionSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The position is looked up in the list as it is now, not in the copy captured
                // above. A position outside it is ignored.
                val chosenLanguage = DataManager.data.allAvailableLanguages.getOrNull(position) ?: return
                // Only a real change is acted on. This keeps the Spinner's report of the already
                // shown (stored or preselected) language from restarting the app.
                if (position != chosenLanguageIndex && chosenLanguage != PreferenceManager.getDefaultSharedPreferences(this@SettingsActivity).chosenLanguagePreference) {
                    // The new choice is saved before the node box is cleared and the restart
                    // starts.
                    PreferenceManager.getDefaultSharedPreferences(this@SettingsActivity).chosenLanguagePreference = chosenLanguage
                    // An empty node box makes the restart import the new language's seed data,
                    // also when its file did not change.
                    DecisionTreeNodeEntity.entityBox.removeAll()
                    // The labels are redrawn right away, even though refreshData then finishes
                    // this screen.
                    this@SettingsActivity.updateViews()
                    this@SettingsActivity.refreshData()
                }
            }

            // An empty selection changes nothing, and the stored preference stays as it was.
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

    }

    /**
     * The base activity inflates this layout, and the toolbar and navigation ids above must exist
     * in it.
     */
    override fun contentView(): Int = R.layout.activity_settings
}
