/*
 * Lists the three saved-item tabs, with a flag for whether each offers actions and a localized
 * title from LocalizationManager.
 */
package com.quaranix.csd.cosmo.ViewModel

import com.quaranix.csd.cosmo.Model.LocalizationManager
import com.quaranix.csd.cosmo.Model.Swagger.mf.LocalizedString

enum class SavedItemTab {
    SAVED,
    RECENT,
    WORKSPACE;

    val actionEnabled: Boolean
        get() {
            return when (this) {
                SAVED -> true
                // Only the recent tab has actions turned off.
                RECENT -> false
                WORKSPACE -> true
            }
        }

    fun getTitle(): String {
        return when (this) {
            SAVED -> LocalizationManager.localizedText(LocalizedString.savedItemsTitle)
            RECENT -> LocalizationManager.localizedText(LocalizedString.recentItemsTitle)
            WORKSPACE -> LocalizationManager.localizedText(LocalizedString.workspace)
        }
    }
}
