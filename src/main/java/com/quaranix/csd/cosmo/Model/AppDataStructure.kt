/*
 * Combines default settings, a map of localizations keyed by language code, and the latest content
 * update status. From these it derives the languages the app should use. Every derived property is
 * recomputed on each access. The language priority list merges the available languages, the
 * default from settings and a first-run choice read from shared preferences.
 */
package com.quaranix.csd.cosmo.Model

import android.preference.PreferenceManager
import com.quaranix.csd.cosmo.Main.AppContext
import com.quaranix.csd.cosmo.Main.chosenLanguagePreference
import com.quaranix.csd.cosmo.Model.Swagger.api.model.ContentUpdateResponse
import com.quaranix.csd.cosmo.Model.Swagger.api.model.Language
import com.quaranix.csd.cosmo.Model.Swagger.mf.AppLanguage
import com.quaranix.csd.cosmo.Model.Swagger.mf.DefaultSettings

data class AppDataStructure(
    var settings: DefaultSettings,
    var localizationCodesMap: Map<String, AppLanguage>,
    var updateStatus: ContentUpdateResponse
) {

    /**
     * associateBy keeps one Language per languageName. If two entries are named "English", the
     * later one wins, but the entry stays where that name first appeared.
     */
    val allAvailableLanguages: List<Language>
        get() = this.updateStatus.languages
            .map { it.language }
            .associateBy { it.languageName }
            .values
            .toList()

    val languagePriorities: List<Language>
        get() {
        val availableLanguages = this.allAvailableLanguages
        val defaultLanguage = this.getDefaultLanguage()
        // Read fresh from the default shared preferences on every access.
        val firstRunChosenLanguage =
            PreferenceManager.getDefaultSharedPreferences(AppContext.context).chosenLanguagePreference
        return Language.languagePriorityList(availableLanguages, defaultLanguage, firstRunChosenLanguage)
    }

    /**
     * Each prioritised language becomes its matching AppLanguage. Languages with no localization
     * are dropped, so this list can be shorter than languagePriorities.
     */
    val localizationPriorities: List<AppLanguage>
        get() = this.languagePriorities.mapNotNull {
            (it.findItemMatchingLanguage(
                this.localizationCodesMap.values.toList()
            ) { appLanguage -> appLanguage.language.getAsLanguage() })
        }

    fun getCurrentAppLanguage(): AppLanguage {
        val currentLanguageCode = this.currentLanguage.languageCode
        val appLanguage = this.localizationCodesMap[currentLanguageCode]
        // Falls back to the first map entry when the current code has no entry. An empty map makes
        // first() throw NoSuchElementException.
        return (appLanguage ?: this.localizationCodesMap.entries.first().value)
    }

    val currentLanguage: Language
        get() {
        return Language.findPriorityLanguage(this.languagePriorities, this.allAvailableLanguages) { it }
    }

    fun getDefaultLanguage(): Language {
        return this.settings.settingsGroups.defaultLanguage.getAsLanguage()
    }
}
