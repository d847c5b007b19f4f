package com.quaranix.csd.cosmo.Model

import com.quaranix.csd.cosmo.Model.Swagger.mf.LocalizedString
import com.quaranix.csd.cosmo.Model.Swagger.mf.value

object LocalizationManager {
    /**
     * A means to get the localized text for a given LocalizedString object. Automatically returns
     * the text in the best-prioritized language.
     *
     * @returns The correctly localized copy for a given LocalizedString object.
     */
    fun localizedText(localizedString: LocalizedString): String {

        // Languages are tried in priority order; the first with a value wins.
        for (language in DataManager.shared.data.localizationPriorities) {
            language.appLanguageStrings.value(localizedString)?.let {
                return it
            }
        }
        // Used when no language, or an empty list, supplies a value.
        return localizedString.default
    }
}
