package com.quaranix.csd.cosmo.Adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quaranix.csd.cosmo.Model.loadImage
import com.quaranix.csd.cosmo.R

/**
 *
 * ViewHolder for saved videos collection view
 *
 */
class SavedItemFolderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var view: View = view
    val itemImageView: ImageView = view.findViewById<ImageView>(R.id.savedFolderIconImageView)
    val itemTitleTextView: TextView =view.findViewById<TextView>(R.id.savedFolderTitleTextView)

    var model: SavedFolderListModel? = null
    /**
     * This is replaced on every update, so a recycled holder reports the row it last showed.
     */
    private var rowAction: ((SavedFolderListModel) -> Unit)? = null
    var index: Int? = null

    companion object {
        val viewID = R.layout.row_saved_folder
    }

    /**
     * The listener is set once here. update only swaps rowAction, so a recycled holder needs no
     * new listener.
     */
    init {
        // set click response for the whole view
        view.setOnClickListener { rowWasClicked(it) }
    }

    /**
     * Updates the views for this UI.
     * @param model Model that will populate the view
     */
    fun update(model: SavedFolderListModel, newRowAction: (SavedFolderListModel) -> Unit) {
        this.model = model
        itemImageView?.loadImage(model.folderIcon)
        itemTitleTextView.text = model.itemName
        rowAction = newRowAction
    }

    /**
     * Handles row clicks. If a closure is hooked to [rowAction], then the model that generated
     * the UI will be sent to it
     */
    fun rowWasClicked(rowView: View) {
        sendActionModel(rowView)
    }

    /**
     * Sends the model for this view to [rowAction], if both are set
     */
    fun sendActionModel(view: View) {
        // A click before update has run, or with no rowAction, does nothing.
        model?.apply {
            rowAction?.invoke(this)
        }
    }

}
