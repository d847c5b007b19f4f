/*
 * Default saved folder model: unless passed in, the icon comes from the entity's folderIcon and
 * the name from its name.
 */
package com.quaranix.csd.cosmo.Adapter

import com.quaranix.csd.cosmo.Model.ImageType
import com.quaranix.csd.cosmo.Model.Swagger.database.model.SavedItemFolderEntity

data class SavedItemFolderModel(
        override val item: SavedItemFolderEntity,
        override val folderIcon: ImageType = ImageType.from(item.folderIcon),
        override val itemName: String = item.name) : SavedFolderListModel
