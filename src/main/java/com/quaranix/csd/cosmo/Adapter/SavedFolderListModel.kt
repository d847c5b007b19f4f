/*
 * Shape of a saved folder row model: entity, icon and name, with layoutId fixed to
 * MediaItemTreeRowViewHolder's layout.
 */
package com.quaranix.csd.cosmo.Adapter

import com.quaranix.csd.cosmo.Model.ImageType
import com.quaranix.csd.cosmo.Model.Swagger.database.model.SavedItemFolderEntity

import tellh.com.recyclertreeview_lib.LayoutItemType

interface SavedFolderListModel : LayoutItemType {
    val item: SavedItemFolderEntity
    val folderIcon: ImageType
    val itemName: String

    override val layoutId: Int
        get() = MediaItemTreeRowViewHolder.layout
}
