/*
 * RecyclerView adapter over a fixed list of saved folder models. Each row is inflated from
 * SavedItemFolderViewHolder.viewID and handed its model together with the one rowAction callback
 * shared by all rows.
 */
package com.quaranix.csd.cosmo.Adapter

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.quaranix.csd.cosmo.Main.inflate
import com.quaranix.csd.cosmo.Model.Swagger.database.model.SavedItemFolderEntity
import com.quaranix.csd.cosmo.R

class SavedFolderAdapter(var context: Context, var models: List<SavedFolderListModel>,

var rowAction: ((model: SavedFolderListModel) -> Unit )): RecyclerView.Adapter<SavedItemFolderViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SavedItemFolderViewHolder {
        val view = parent.inflate(SavedItemFolderViewHolder.viewID, false)
        return SavedItemFolderViewHolder(view)
    }

    override fun getItemCount(): Int  = models.size

    override fun onBindViewHolder(holder: SavedItemFolderViewHolder, position: Int) {
        holder.update(models[position], rowAction)
    }

}

/**
 * Chooses the icon from subfolders: an empty subFolders list gives the single folder outline, and
 * one or more entries give the multiple-folders outline.
 */
val SavedItemFolderEntity.folderIcon: Int get() =
    if (this.subFolders.isEmpty()) R.drawable.folder_outline
        else R.drawable.folder_multiple_outline
