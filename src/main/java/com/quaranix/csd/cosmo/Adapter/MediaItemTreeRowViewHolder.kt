/*
 * Binds one media row of a tree view: update copies a MediaItemListModel's image, name, file-type
 * icon and file-type text into the row's views and stores a callback. Taps on the action layout
 * send SHARE_ITEM and taps on the card send OPEN_ITEM, each through sendActionModel. Taps before
 * the first update do nothing, since the callback is still null.
 */
package com.quaranix.csd.cosmo.Adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.quaranix.csd.cosmo.Model.loadImage
import com.quaranix.csd.cosmo.R

import tellh.com.recyclertreeview_lib.TreeViewBinder

class MediaItemTreeRowViewHolder(var view: View) : TreeViewBinder.ViewHolder(view) {

    /**
     * Layout resource for this row, which SavedFolderListModel also reports as its layoutId.
     */
    companion object {
        val layout = R.layout.row_media_item
    }

    val itemImageView: ImageView = view.findViewById(R.id.mediaItemRowItemImageView)
    val itemNameTextView: TextView = view.findViewById(R.id.mediaItemRowItemName)
    val itemTypeImageView: ImageView = view.findViewById(R.id.mediaItemRowMediaTypeImageView)
    val itemMediaTypeTextView: TextView = view.findViewById(R.id.mediaRowItemFileTypeTextView)
    val itemMoreOptionsButtonImageView: ImageView = view.findViewById(R.id.mediaItemRowActionButtonImageView)
    val itemBackgroundCardView: CardView = view.findViewById(R.id.rowMediaItemBackgroundCardView)
    val itemShareButtonLayout: RelativeLayout = view.findViewById(R.id.mediaItemRowActionLayout)

    /**
     * The views above are already looked up when this block runs, because Kotlin initializes
     * members in source order.
     */
    init {
        itemShareButtonLayout.setOnClickListener(this::actionButtonWasClicked)
        itemBackgroundCardView.setOnClickListener(this::rowWasClicked)
    }

    var model: MediaItemListModel? = null
    private var rowAction: ((model: MediaItemListModel?, action: RowAction, sender: View) -> Unit)? = null

    fun update(model: MediaItemListModel, newRowAction: (MediaItemListModel?, RowAction, View) -> Unit) {
        this.model = model
        itemImageView.loadImage(model.itemImage)
        itemNameTextView.text = model.itemName
        itemTypeImageView.loadImage(model.fileTypeImageResource)
        itemMediaTypeTextView.text = model.fileTypeText
        // Replaced on each update, so a recycled holder reports to the latest callback only.
        this.rowAction = newRowAction
    }

    fun actionButtonWasClicked(buttonView: View) {
        sendActionModel(RowAction.SHARE_ITEM, buttonView)
    }

    fun rowWasClicked(rowView: View) {
        sendActionModel(RowAction.OPEN_ITEM, rowView)
    }

    var index: Int? = null

    /**
     * this.model is the bound row, which may still be null.
     */
    fun sendActionModel(action: RowAction, view: View) {
        this.rowAction?.invoke(this.model, action, view)
    }

}
