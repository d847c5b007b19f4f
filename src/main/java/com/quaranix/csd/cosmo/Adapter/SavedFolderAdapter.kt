package com.quaranix.csd.cosmo.Adapter

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.quaranix.csd.cosmo.Main.inflate

class SavedFolderAdapter(var context: Context, var models: List<SavedFolderListModel>,

var rowAction: ((model: SavedFolderListModel) -> Unit )): RecyclerView.Adapter<SavedItemFolderViewHolder>() {

    /**
     * viewType is ignored, because every model uses the same folder row view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SavedItemFolderViewHolder {
        val view = parent.inflate(SavedItemFolderViewHolder.viewID, false)
        return SavedItemFolderViewHolder(view)
    }

    override fun getItemCount(): Int  = models.size

    override fun onBindViewHolder(holder: SavedItemFolderViewHolder, position: Int) {
        // models is read at bind time, so a replaced list needs a notify call before rows redraw.
        holder.update(models[position], rowAction)
    }

}
