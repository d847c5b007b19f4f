package com.quaranix.csd.cosmo.Activity

import com.quaranix.csd.cosmo.Model.LocalizationManager
import com.quaranix.csd.cosmo.Model.Swagger.mf.LocalizedString
import com.quaranix.csd.cosmo.R

/**
 * The app tabs configuration
 *
 * @property title the label of the tab
 * @property image the icon to be presented on the bottom bar
 */
enum class TabOption {
    HOME, FAVORITES, MORE, SEARCH;

    val title: String
        get() {
           // The title is resolved on every read, so it follows whatever language
           // LocalizationManager currently reports.
           return when(this) {
                HOME -> LocalizationManager.localizedText(LocalizedString.homeTabTitle)
                FAVORITES -> LocalizationManager.localizedText(LocalizedString.favoritesTabTitle)
                MORE -> LocalizationManager.localizedText(LocalizedString.moreTabTitle)
               SEARCH -> LocalizationManager.localizedText(LocalizedString.searchTabTitle)
            }
        }

    val image: Int
        get() {
            // This when is exhaustive, so a new tab constant needs both a title branch and an
            // image branch.
            return when(this) {
                HOME -> R.drawable.home
                FAVORITES -> R.drawable.saved_icon
                MORE -> R.drawable.more_icon
                SEARCH -> R.drawable.search_icon
            }
        }
}
