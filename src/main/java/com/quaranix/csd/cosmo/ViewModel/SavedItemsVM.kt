/*
 * Drives a saved-items screen: a tab and an optional parent folder feed derived LiveData for the
 * shown folder, its menu actions, its rows and the selected row or action row. Writes go to
 * FavoritesManager and the entity boxes. Afterwards the view model resets the folder's cached
 * subFolders and items and re-posts parentFolder, so every switchMap and map chain recomputes from
 * fresh data. Extension helpers map each tab to its root folder and turn a saved item entity into
 * a display row.
 */
package com.quaranix.csd.cosmo.ViewModel

import android.util.Log
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.quaranix.csd.cosmo.Activity.FavoritesItemAction
import com.quaranix.csd.cosmo.Activity.ResettableViewModel
import com.quaranix.csd.cosmo.Activity.isEmpty
import com.quaranix.csd.cosmo.Activity.isHomeFolder
import com.quaranix.csd.cosmo.Main.AppContext
import com.quaranix.csd.cosmo.Model.FavoritesManager
import com.quaranix.csd.cosmo.Model.FileDownloader
import com.quaranix.csd.cosmo.Model.SavedItemType
import com.quaranix.csd.cosmo.Model.savedItemOrNull
import com.quaranix.csd.cosmo.Model.Swagger.database.infrastructure.entityBox
import com.quaranix.csd.cosmo.Model.Swagger.database.model.MediaFrameworkAssetEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.SavedItemEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.SavedItemFolderEntity

class SavedItemsVM : ResettableViewModel() {
    val tab = MutableLiveData(SavedItemTab.SAVED)
    var parentFolder = MutableLiveData<SavedItemFolderEntity?>()

    /**
     * A null parentFolder shows the tab's root folder with that tab's actionEnabled flag, while a
     * real subfolder is always shown with actions enabled.
     */
    val currentFolder: LiveData<EntityDisplayType.Folder> = parentFolder.switchMap { entity ->
        tab.map { tab ->
            entity?.let { EntityDisplayType.Folder(entity, true) } ?: run {
                EntityDisplayType.Folder(tab.mainFolder, tab.actionEnabled)
            }
        }
    }

    val menuOptions: LiveData<List<FavoritesItemAction>> = parentFolder.switchMap { folder ->
        tab.map { tab ->
            return@map when (tab) {
                SavedItemTab.WORKSPACE -> {
                    // In the workspace tab an empty folder offers no actions at all.
                    if ((folder ?: tab.mainFolder).isEmpty()) listOf() else listOf(FavoritesItemAction.SHARE_ALL, FavoritesItemAction.REMOVE_ALL)
                }
                SavedItemTab.SAVED -> {
                    // RENAME is offered only outside the home folder. RECENT falls to the else
                    // branch and gets no actions.
                    if ((folder ?: tab.mainFolder).isHomeFolder()) listOf(FavoritesItemAction.SHARE_ALL, FavoritesItemAction.NEW_FOLDER) else listOf(FavoritesItemAction.SHARE_ALL, FavoritesItemAction.NEW_FOLDER, FavoritesItemAction.RENAME)
                }
                else -> listOf()
            }
        }
    }


    /**
     * Recomputes only when currentFolder emits, reading tab.value directly. A tab change still
     * arrives here because currentFolder is itself mapped from tab. RECENT keeps childRows in
     * their own order.
     */
    val rows: LiveData<List<EntityDisplayType>> = currentFolder.map { folder ->
        val rows = folder.childRows
        Log.d("ROW", "Selected" + tab.value)
        return@map when (tab.value ?: SavedItemTab.SAVED) {
            SavedItemTab.WORKSPACE -> rows.sortedBy { folder.sorter(it) }
            SavedItemTab.SAVED -> rows.sortedBy { folder.sorter(it) }
            SavedItemTab.RECENT -> rows
        }
    }

    val selectedIndex = MutableLiveData<Int?>()

    /**
     * A null index or one past the end yields null. For example, index 5 with 3 rows gives null.
     */
    val selectedItem: LiveData<EntityDisplayType?> = rows.switchMap { rows ->
        selectedIndex.map { rows.getOrNull(it ?: return@map null) }
    }

    val selectedActionIndex = MutableLiveData<Pair<Int, View>?>()
    /**
     * Pairs the row at the action index with its anchor View. A null action or an out-of-range
     * index yields null, and the value recomputes when rows change.
     */
    val selectedActionItem: LiveData<Pair<EntityDisplayType, View>?> = selectedActionIndex.switchMap { action ->
        rows.map {
            val item = action?.let { action -> it.getOrNull(action.first) } ?: return@map null
            item to action.second
        }
    }

    override fun reset() {
        selectedIndex.postValue(null)
        selectedActionIndex.postValue(null)
        parentFolder.postValue(null)
        // Re-posting the unchanged tab forces the tab-derived chains to emit again after the
        // folder is cleared.
        tab.value?.let { tab.postValue(it) }
    }

    fun addToFavorites(product: EntityDisplayType.Product) {
        FavoritesManager.toggleSaved(SavedItemType.Product(product.productAssignment))
        // Clears the assignment's cached savedItems so its saved state is read again. The re-post
        // below happens only when a subfolder is open.
        product.productAssignment.savedItems.reset()
        parentFolder.value?.let { parentFolder.postValue(it) }
    }

    /**
     * Returns false when the item lacks a saved-item type, local file or url, or when download
     * returns null. The item is saved only after a successful download.
     */
    suspend fun addToFavorites(item: EntityDisplayType, progress: (Double) -> Unit): Boolean {
        val savedItemType = item.asSavedItemType ?: return false
        val localFile = item.localFile ?: return false
        val url = item.url ?: return false

        val downloader = FileDownloader(AppContext.context, url, localFile, progress)
        downloader.download() ?: return false

        FavoritesManager.save(savedItemType)
        parentFolder.value?.let { parentFolder.postValue(it) }
        return true
    }

    /**
     * Posts parentFolder even when it is null, so the tab root view also recomputes.
     */
    fun refresh() {
        parentFolder.value?.let {
            it.subFolders.reset()
            it.items.reset()
        }
        selectedActionIndex.postValue(null)
        parentFolder.postValue(parentFolder.value)
    }

    fun removeFromFavorites(entity: EntityDisplayType) {
        entity.localFile?.delete()
        // Removes only the saved-item record found for this entity's type, if one exists.
        FavoritesManager.savedItem(entity.asSavedItemType)?.let { SavedItemEntity.entityBox.remove(it) }
        // Resets the folder actually displayed, which may be a tab root. refresh only resets
        // parentFolder.
        currentFolder.value?.let { folder ->
            folder.folder.apply {
                subFolders.reset()
                items.reset()
            }
        }
        refresh()
    }


    /**
     * Empties the folder but keeps the folder itself. Subfolders are removed outright through
     * removeFolder. Plain rows are looked up inside this folder with savedItemOrNull, not through
     * FavoritesManager.savedItem.
     */
    fun removeFolderChildren(folder: EntityDisplayType.Folder) {
        folder.childRows.forEach {
            if (it is EntityDisplayType.Folder) {
                removeFolder(it)
            } else {
                it.localFile?.delete()
                it.asSavedItemType?.let { type -> savedItemOrNull(folder.folder, type) }?.let { SavedItemEntity.entityBox.remove(it) }
            }
        }

        currentFolder.value?.let { folder ->
            folder.folder.apply {
                subFolders.reset()
                items.reset()
            }
        }
        refresh()

    }

    /**
     * Depth first: children go before the folder entity. Each nested call also resets the shown
     * folder and calls refresh.
     */
    fun removeFolder(folder: EntityDisplayType.Folder) {
        folder.childRows.forEach {
            if (it is EntityDisplayType.Folder) {
                removeFolder(it)
            } else {
                it.localFile?.delete()
                FavoritesManager.savedItem(it.asSavedItemType)?.let { SavedItemEntity.entityBox.remove(it) }
            }
        }

        SavedItemFolderEntity.entityBox.remove(folder.folder)
        currentFolder.value?.let { folder ->
            folder.folder.apply {
                subFolders.reset()
                items.reset()
            }
        }
        refresh()
    }

    fun toggleWorkspace(entity: EntityDisplayType) {
        entity.asSavedItemType?.let { FavoritesManager.toggleWorkspace(it) }
        parentFolder.value?.let { parentFolder.postValue(it) }
    }
}

val SavedItemTab.mainFolder: SavedItemFolderEntity
    get() =  when (this) {
        SavedItemTab.SAVED -> FavoritesManager.homeFolder
        SavedItemTab.RECENT -> FavoritesManager.recentsFolder
        SavedItemTab.WORKSPACE -> FavoritesManager.workspaceFolder
    }

/**
 * The first non-null target wins, in the order product, resource, gated resource, asset. Returns
 * null if none is set. An asset is attached to its box before it is wrapped.
 */
fun SavedItemEntity.savedDisplayType(actionEnabled: Boolean): EntityDisplayType? {
    this.productAssignment.target?.let { return EntityDisplayType.Product(it, actionEnabled) }
    this.resource.target?.let { return EntityDisplayType.Resource(it, actionEnabled) }
    this.gatedResource.target?.let { return EntityDisplayType.GatedResource(it, actionEnabled) }
    this.mediaFrameworkAsset.target?.let {
        MediaFrameworkAssetEntity.entityBox.attach(it)
        return EntityDisplayType.Asset(it, actionEnabled)
    }
    return null
}
