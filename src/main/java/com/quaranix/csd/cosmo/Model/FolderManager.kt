/*
 * Looks up a SavedItemFolderEntity by name in the entity box, and stores a new one when none
 * exists.
 */
package com.quaranix.csd.cosmo.Model

import com.quaranix.csd.cosmo.Model.Swagger.database.infrastructure.entityBox
import com.quaranix.csd.cosmo.Model.Swagger.database.model.SavedItemFolderEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.SavedItemFolderEntity_

/***
 * Gives access to a saved item folder, creating it when it does not exist yet.
 **/

internal class FolderManager(private val folderName: String)
{
    private var _item : SavedItemFolderEntity? = null
    /**
     * Evaluated once, at construction; _item is null then, so getOrMakeFolder always runs.
     */
    var item : SavedItemFolderEntity = _item ?: getOrMakeFolder()

    private fun getOrMakeFolder() : SavedItemFolderEntity {
        // findUnique gives null when no folder matches, and that case creates and puts a new
        // folder.
        return SavedItemFolderEntity.entityBox.query()
            .equal(SavedItemFolderEntity_.name, folderName)
            .build().findUnique() ?: SavedItemFolderEntity(folderName).also { newFolder ->
            SavedItemFolderEntity.entityBox.put(newFolder)
        }
    }
}
