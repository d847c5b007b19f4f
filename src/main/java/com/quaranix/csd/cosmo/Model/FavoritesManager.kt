/*
 * Keeps saved-item records that link assets, resources, products and gated resources to three
 * folders: a favorites home folder, a recents folder and a workspace folder. Every add goes
 * through addItemToFolder, which reuses a record found by savedItemOrNull or else builds one with
 * add. Every removal goes through deleteItemFromFolder, which takes the record out of its folder's
 * list and then out of the entity box. Whether an item counts as a favorite depends on its
 * records' folders: any folder other than recents or workspace counts.
 */
package com.quaranix.csd.cosmo.Model

import com.quaranix.csd.cosmo.Model.Swagger.database.infrastructure.entityBox
import com.quaranix.csd.cosmo.Model.Swagger.database.model.GatedResourceEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.MediaFrameworkAssetEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ResourceEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.SavedItemEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.SavedItemFolderEntity

import java.util.Date

object FavoritesManager {

    private val _homeFolder = FolderManager("__HOME__")
    private val _recentsFolder = FolderManager("__RECENT__")
    private val _workspaceFolder = FolderManager("__TEMPORARY__")

    /**
     * Each read attaches the folder to its entity box before returning it, so its relation lists
     * can be loaded and changed.
     */
    val homeFolder: SavedItemFolderEntity
        get() = _homeFolder.item.apply {
            SavedItemFolderEntity.entityBox.attach(this)
        }

    val recentsFolder: SavedItemFolderEntity
        get() = _recentsFolder.item.apply {
            SavedItemFolderEntity.entityBox.attach(this)
        }

    val workspaceFolder: SavedItemFolderEntity
        get() = _workspaceFolder.item.apply {
            SavedItemFolderEntity.entityBox.attach(this)
        }

    val workspaceHasItems: Boolean
        get() =  workspaceFolder.items.isNotEmpty()

    /**
     * Built once, when the object first initialises, from the folder values the getters returned
     * at that moment.
     */
    val nonFavoritesFolders: List<SavedItemFolderEntity> = listOf(recentsFolder, workspaceFolder)

    /**
     * Calls reset on each folder's sub-folder and item relations so that later reads reflect what
     * is stored.
     */
    fun refreshFolderConnections() {
        listOf(homeFolder, recentsFolder, workspaceFolder).forEach {
            it.subFolders.reset()
            it.items.reset()
        }
    }

    fun toggleWorkspace(item: SavedItemType) {
        if (isInWorkspace(item))
            removeFromWorkspace(item)
        else
            addToWorkspace(item)
    }

    /**
     * Returns the existing record if the item is already in the workspace, so repeated calls never
     * make duplicates.
     */
    fun addToWorkspace(item: SavedItemType): SavedItemEntity{
        return addItemToFolder(item, workspaceFolder)
    }

    fun removeFromWorkspace(item: SavedItemType) {
        deleteItemFromFolder(item, workspaceFolder)
    }

    /**
     * The date is stamped even when the record already existed, so reopening an item moves it to
     * the newest time. Each variant except Product then has its isNew flag cleared and saved.
     */
    fun addItemToRecents(item: SavedItemType) {
        addItemToFolder(item, recentsFolder).apply {
            addedDate = Date().time.toDouble()
            SavedItemEntity.entityBox.put(this)
        }
        when (item) {
            is SavedItemType.Asset -> {
                item.asset.apply {
                    isNew = false
                    MediaFrameworkAssetEntity.entityBox.put(this)
                }
            }
            is SavedItemType.Resource -> {
                item.resource.apply {
                    isNew = false
                    ResourceEntity.entityBox.put(this)
                }
            }
            is SavedItemType.Product -> {
            }
            is SavedItemType.Gated -> {
                item.gated.apply {
                    isNew = false
                    GatedResourceEntity.entityBox.put(this)
                }
            }
        }
    }

    fun toggleSaved(item: SavedItemType) {
        if (isSaved(item))
            unsave(item)
        else
            save(item)
    }

    fun save(item: SavedItemType) {
        addItemToFolder(item, homeFolder)
    }

    fun unsave(item: SavedItemType) {
        deleteItemFromFolder(item, homeFolder)
    }

    /**
     * A null item gives false.
     */
    fun isInWorkspace(item: SavedItemType?): Boolean {
        return item?.let {
            savedItemOrNull(workspaceFolder, it)
        } != null
    }

    /**
     * Looks at all of the item's records, not just the home folder, so a record in any folder that
     * isn't recents or workspace makes this true. A null item gives false.
     */
    fun isSaved(item: SavedItemType?): Boolean {
        return item?.let {
            it.savedItems.firstOrNull {
                it.folder.target.isFavoritesFolder
            }
        } != null
    }
    /**
     * Does the same search as isSaved but returns the matching record, or null.
     */
    fun savedItem(item: SavedItemType?): SavedItemEntity? {
        return item?.let {
            it.savedItems.firstOrNull {
                it.folder.target.isFavoritesFolder
            }
        }
    }

    /**
     * For example, saving an asset that is already in the home folder returns its existing record,
     * and nothing new is stored.
     */
    fun addItemToFolder(item: SavedItemType, folder: SavedItemFolderEntity): SavedItemEntity {
        return savedItemOrNull(folder, item) ?: add(folder, item)
    }

    /**
     * Does nothing to storage if there is no record. Always resets the folder's item list so its
     * next read reloads it.
     */
    private fun deleteItemFromFolder(item: SavedItemType, folder: SavedItemFolderEntity) {
        savedItemOrNull(folder, item)?.deleteItem()
        folder.items.reset()
    }

    private fun SavedItemEntity.deleteItem() {
        folder.target.items.remove(this)
        SavedItemEntity.entityBox.remove(this)
    }

}

/**
 * An empty folder returns null straight away. Otherwise the first record whose target of the
 * matching kind has the item's id is returned.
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
 * Stamps addedDate as epoch milliseconds held in a Double. It links the record to its target and
 * to its folder in both directions.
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
 * Judged by exclusion, so any folder that is not the workspace or recents folder counts as a
 * favorites folder.
 */
val SavedItemFolderEntity.isFavoritesFolder: Boolean
    get() = !this.isWorkspaceFolder && !this.isRecentsFolder

/**
 * Compares ids. The workspace getter is read, and so re-attached, on every call.
 */
val SavedItemFolderEntity.isWorkspaceFolder: Boolean
    get() = FavoritesManager.workspaceFolder.id == this.id

val SavedItemFolderEntity.isRecentsFolder: Boolean
    get() = FavoritesManager.recentsFolder.id == this.id
