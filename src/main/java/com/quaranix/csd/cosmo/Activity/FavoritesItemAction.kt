package com.quaranix.csd.cosmo.Activity

import com.quaranix.csd.cosmo.Model.LocalizationManager
import com.quaranix.csd.cosmo.Model.Swagger.mf.LocalizedString
import com.quaranix.csd.cosmo.R

/**
 * Map of the possible titles for options within the favorites menu contexts.
 */
enum class FavoritesItemAction(val image: Int) {
    ADD_TO_FAVORITES(R.drawable.not_saved_icon) ,
    REMOVE_FROM_FAVORITES(R.drawable.saved_icon) ,
    SHARE(R.drawable.share_variant),
    SHARE_ALL(R.drawable.share_all_icon),
    MOVE(R.drawable.move_file_icon),
    ADD_TO_WORKSPACE(R.drawable.workspace_unselected_icon),
    REMOVE_FROM_WORKSPACE(R.drawable.workspace_selected_icon),
    /**
     * DELETE_FOLDER and REMOVE_ALL share delete_icon, so the image alone does not identify an
     * action.
     */
    DELETE_FOLDER(R.drawable.delete_icon),
    NEW_FOLDER(R.drawable.add_icon_red),
    RENAME(R.drawable.edit_icon),
    REMOVE_ALL(R.drawable.delete_icon);

    /**
     * Titles are computed on every access. The first two follow the current localization, and the
     * rest are fixed English text.
     */
    val title: String get() {
        return when (this) {
            ADD_TO_FAVORITES -> LocalizationManager.localizedText(LocalizedString.download)
            REMOVE_FROM_FAVORITES -> LocalizationManager.localizedText(LocalizedString.delete)
            SHARE -> "Share"
            SHARE_ALL -> "Share All"
            MOVE -> "Move"
            ADD_TO_WORKSPACE -> "Add To Workspace"
            REMOVE_FROM_WORKSPACE -> "Remove From Workspace"
            DELETE_FOLDER -> "Delete Folder and Contents"
            NEW_FOLDER -> "New Folder"
            RENAME -> "Rename"
            REMOVE_ALL -> "Remove All"
        }
    }

    companion object {
        /**
         * Return the FavoritesItemAction matching the given title
         * @param title for the favorite item
         * @return action for the given title or null if it does not match
         */
        fun from(title: String?): FavoritesItemAction? {
            // Matching is by title, so localized entries depend on the current language. If titles
            // coincide, the first in declaration order wins, and a null or unknown title returns
            // null.
            return values().find { it.title == title }
        }
    }
}
