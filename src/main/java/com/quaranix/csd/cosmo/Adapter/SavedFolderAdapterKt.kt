@file:JvmName("SavedFolderAdapterKt")

package com.quaranix.csd.cosmo.Adapter

import com.quaranix.csd.cosmo.Model.Swagger.database.model.SavedItemFolderEntity
import com.quaranix.csd.cosmo.R

/**
 * An empty subFolders list gives the single-folder outline. Anything else gives the
 * multiple-folder icon.
 */
val SavedItemFolderEntity.folderIcon: Int get() =
    if (this.subFolders.isEmpty()) R.drawable.folder_outline
        else R.drawable.folder_multiple_outline
