package com.quaranix.csd.cosmo.Activity

import com.quaranix.csd.cosmo.Model.FavoritesManager
import com.quaranix.csd.cosmo.Model.Swagger.database.model.SavedItemFolderEntity
import com.quaranix.csd.cosmo.ViewModel.EntityDisplayType

internal val EntityDisplayType.availableActions: List<FavoritesItemAction>
    get() = when (this) {
        is EntityDisplayType.Resource, is EntityDisplayType.Asset, is EntityDisplayType.Product -> {
            // Built on every read, so each label follows the current favorites and workspace
            // state.
            listOf(
                if (FavoritesManager.isSaved(asSavedItemType)) FavoritesItemAction.REMOVE_FROM_FAVORITES
                else FavoritesItemAction.ADD_TO_FAVORITES,
                if (FavoritesManager.isInWorkspace(asSavedItemType)) FavoritesItemAction.REMOVE_FROM_WORKSPACE
                else FavoritesItemAction.ADD_TO_WORKSPACE,
                FavoritesItemAction.SHARE,
                FavoritesItemAction.MOVE
            )
        }
        is EntityDisplayType.GatedResource -> {
            // Same as resources but without SHARE.
            listOf(
                if (FavoritesManager.isSaved(asSavedItemType)) FavoritesItemAction.REMOVE_FROM_FAVORITES
                else FavoritesItemAction.ADD_TO_FAVORITES,
                if (FavoritesManager.isInWorkspace(asSavedItemType)) FavoritesItemAction.REMOVE_FROM_WORKSPACE
                else FavoritesItemAction.ADD_TO_WORKSPACE,
                FavoritesItemAction.MOVE
            )
        }
        is EntityDisplayType.Folder -> listOf(
            FavoritesItemAction.SHARE_ALL,
            FavoritesItemAction.MOVE,
            FavoritesItemAction.DELETE_FOLDER
        )
    }


/**
 * Matches by id only, not by contents.
 */
fun SavedItemFolderEntity.isHomeFolder(): Boolean = id == FavoritesManager.homeFolder.id

// A folder is empty when it has no items and all of its sub-folders are empty
fun SavedItemFolderEntity.isEmpty(): Boolean {
    // Recurses through every nested level; a folder with no sub-folders passes the first check,
    // and items are checked only if it does.
    return subFolders.all(SavedItemFolderEntity::isEmpty)
            && items.isEmpty()
}
