/*
 * Defines the entries of the first navigation menu and turns each entry into a list row. Four
 * entries take their image URL from a MenuItem, and the online-tools and where-to-purchase entries
 * use bundled drawables. Titles come from LocalizationManager and asRow picks a CategoryRow or a
 * LinkRow for each entry. The companion's allItems decides, from the current language code, which
 * entries exist and in what order.
 */
package com.quaranix.csd.cosmo.ViewModel

import com.quaranix.csd.cosmo.Adapter.TitleAndImageViewHolder
import com.quaranix.csd.cosmo.Model.DataManager
import com.quaranix.csd.cosmo.Model.ImageType
import com.quaranix.csd.cosmo.Model.LocalizationManager
import com.quaranix.csd.cosmo.Model.Swagger.api.model.MenuItem
import com.quaranix.csd.cosmo.Model.Swagger.mf.LocalizedString
import com.quaranix.csd.cosmo.R

sealed class InitialNavigationRow(val image: ImageType) {

    /**
     * This is a getter rather than a stored value, so the text is looked up again on every read
     * and follows whatever language LocalizationManager has at that moment.
     */
    val title: String get() = when(this) {
        is Applications -> LocalizationManager.localizedText(LocalizedString.productSelectors)
        is Categories -> LocalizationManager.localizedText(LocalizedString.browseByCategory)
        is ProductLibrary -> LocalizationManager.localizedText(LocalizedString.browseByMediaType)
        is GatedContent -> LocalizationManager.localizedText(LocalizedString.cosmoPro)
        is OnlineTools -> LocalizationManager.localizedText(LocalizedString.onlineTools)
        is WhereToPurchase -> LocalizationManager.localizedText(LocalizedString.whereToPurchase)
    }

    /**
     * Of the CategoryRows, only GatedContent passes true as the third argument; OnlineTools and
     * WhereToPurchase become LinkRows with false.
     */
    val asRow: TitleAndImageViewHolder.Row get() {
        return when(this) {
            is Applications -> TitleAndImageViewHolder.Row.CategoryRow(image, title, false, false)
            is Categories -> TitleAndImageViewHolder.Row.CategoryRow(image, title, false, false)
            is ProductLibrary -> TitleAndImageViewHolder.Row.CategoryRow(image, title, false, false)
            is GatedContent -> TitleAndImageViewHolder.Row.CategoryRow(image, title, true, false)
            is OnlineTools -> TitleAndImageViewHolder.Row.LinkRow(image, title, false)
            is WhereToPurchase -> TitleAndImageViewHolder.Row.LinkRow(image, title, false)
        }
    }

    class Applications(menuItem: MenuItem) : InitialNavigationRow(ImageType.URLStringImage(menuItem.applicationsImageUrl))
    class Categories(menuItem: MenuItem) : InitialNavigationRow(ImageType.URLStringImage(menuItem.categoriesImageUrl))
    class ProductLibrary(menuItem: MenuItem) : InitialNavigationRow(ImageType.URLStringImage(menuItem.productLibraryImageUrl))
    class GatedContent(menuItem: MenuItem) : InitialNavigationRow(ImageType.URLStringImage(menuItem.gatedContentImageUrl))
    class OnlineTools : InitialNavigationRow(ImageType.ResourceIntImage(R.drawable.online_tools_icon))
    class WhereToPurchase : InitialNavigationRow(ImageType.ResourceIntImage(R.drawable.compass))

    companion object {

        // Only English gets the full menu; other languages show categories only
        fun allItems(menuItem: MenuItem): List<InitialNavigationRow> {

            // The check is an exact match on "en", so any other code, including a regional one
            // such as "en-US", gets the single-entry list.
            return if (DataManager.shared.data.currentLanguage.languageCode == "en") {

                // This order is the display order, and a row's position here is the value that
                // InitialNavigationVM's selectedIndex refers to.
                listOf(
                    Applications(menuItem),
                    Categories(menuItem),
                    ProductLibrary(menuItem),
                    GatedContent(menuItem),
                    OnlineTools(),
                    WhereToPurchase()
                )

            } else {

                listOf(
                    Categories(menuItem)
                )

            }

        }

    }

}
