@file:JvmName("FavoritesManagerKt")

package com.quaranix.csd.cosmo.Model

import com.quaranix.csd.cosmo.Model.Swagger.database.model.SavedItemEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.SavedItemFolderEntity

import java.util.Date

/**
 * Matches on the id of the relation for the item's kind and returns the first match. Returns null
 * for an empty folder or when nothing matches.
 */
internal fun savedItemOrNull(folder: SavedItemFolderEntity, item: SavedItemType): SavedItemEntity? {
    if (folder.items.isEmpty())
        return null

    return when (item) {
        is SavedItemType.Asset -> {
            folder.items.firstOrNull {
                it.mediaFrameworkAsset.target?.id == item.asset.id
            }
        }
        is SavedItemType.Resource -> {
            folder.items.firstOrNull {
                it.resource.target?.id == item.resource.id
            }
        }
        is SavedItemType.Product -> {
            folder.items.firstOrNull {
                it.productAssignment.target?.id == item.product.id
            }
        }
        is SavedItemType.Gated -> {
            folder.items.firstOrNull {
                it.gatedResource.target?.id == item.gated.id
            }
        }
    }
}

/**
 * Builds a new entry linked both ways. The item's savedItems list and the folder's items list both
 * gain it. addedDate is the current epoch time in milliseconds, stored as a Double.
 */
internal fun add(folder: SavedItemFolderEntity, item: SavedItemType): SavedItemEntity {
    return SavedItemEntity().apply {
        addedDate = Date().time.toDouble()
        when (item) {
            is SavedItemType.Asset -> {
                mediaFrameworkAsset.setAndPutTarget(item.asset)
                item.asset.savedItems.add(this)
            }
            is SavedItemType.Resource -> {
                resource.setAndPutTarget(item.resource)
                item.resource.savedItems.add(this)
            }
            is SavedItemType.Product -> {
                productAssignment.setAndPutTarget(item.product)
                item.product.savedItems.add(this)
            }
            is SavedItemType.Gated -> {
                gatedResource.setAndPutTarget(item.gated)
                item.gated.savedItems.add(this)
            }
        }
        this.folder.setAndPutTarget(folder)
        folder.items.add(this)
    }
}

/**
 * Any folder that is neither workspace nor recents counts as favorites, the home folder included.
 */
val SavedItemFolderEntity.isFavoritesFolder: Boolean
    get() = !this.isWorkspaceFolder && !this.isRecentsFolder

val SavedItemFolderEntity.isWorkspaceFolder: Boolean
    get() = FavoritesManager.workspaceFolder.id == this.id

val SavedItemFolderEntity.isRecentsFolder: Boolean
    get() = FavoritesManager.recentsFolder.id == this.id
