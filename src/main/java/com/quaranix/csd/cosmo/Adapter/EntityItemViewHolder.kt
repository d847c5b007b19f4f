/*
 * Binds entity rows of a RecyclerView list. A Row value describes a header, a product assignment
 * or a media item, and its viewType names the layout the matching holder uses. The shared bind
 * sets the title, the options button and the row click. It then passes the row to the subclass
 * bind when the holder and row kinds match.
 */
package com.quaranix.csd.cosmo.Adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.csd.cosmo.Model.ImageType
import com.quaranix.csd.cosmo.Model.loadImage
import com.quaranix.csd.cosmo.R
import org.jetbrains.anko.sdk27.coroutines.onClick

sealed class EntityItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

    /**
     * enableOptionsButton decides in bind whether the action area is shown and clickable.
     */
    sealed class Row(val image: ImageType, val title: String, val enableOptionsButton: Boolean) {
        /**
         * Headers use the default image and never enable the options button.
         */
        class Header(title: String) : Row(ImageType.default, title, false)
        class ProductAssignment(
            image: ImageType,
            title: String,
            enableOptionsButton: Boolean,
            val subTitle: String,
            val category: String) : Row(image, title, enableOptionsButton)
        class MediaItem(image: ImageType,
                        title: String, enableOptionsButton: Boolean,
                        val assetTypeImage: ImageType,
                        val assetTypeText: String) : Row(image, title, enableOptionsButton)

        /**
         * The layout resource id doubles as the view type, so each row kind maps to exactly one
         * holder layout.
         */
        val viewType: Int
            get() {
                return when (this) {
                    is Header -> HeaderRow.layoutID
                    is ProductAssignment -> Product.layoutID
                    is MediaItem -> Media.layoutID
                }
            }
    }

    /**
     * These lookups run for every subclass, so each of the three layouts must contain both ids; a
     * missing id fails when the holder is constructed.
     */
    val titleView: TextView = view.findViewById(R.id.entityTitleView)
    val actionLayout: View = view.findViewById(R.id.rowEntityActionLayout)

    fun bind(item: Row, itemClickListener: () -> Unit, actionListener: (view: View) -> Unit) {
        titleView.text = item.title

        // Both branches set visibility, clickability, focus and the listener, because a recycled
        // holder may still carry the state of an earlier row.
        if (item.enableOptionsButton) {
            actionLayout.visibility = View.VISIBLE
            actionLayout.isClickable = true
            actionLayout.isFocusable = true

            actionLayout.onClick {
                actionListener(actionLayout)
            }
        } else {
            // INVISIBLE rather than GONE keeps the action area's space in the layout.
            actionLayout.visibility = View.INVISIBLE
            actionLayout.isClickable = false
            actionLayout.isFocusable = false
            actionLayout.setOnClickListener(null)
        }

        // The row click is set again on every bind, so it always calls the listener passed for the
        // current item.
        itemView.onClick { itemClickListener() }

        // Subclass views are filled only when the holder and row kinds match; a header, or a
        // mismatched pair, gets only the title and action area.
        if (this is Product && item is Row.ProductAssignment) {
            this.bind(item)
        } else if (this is EntityItemViewHolder.Media && item is Row.MediaItem) {
            this.bind(item)
        }
    }

    class HeaderRow(view: View): EntityItemViewHolder(view) {
        companion object {
            val layoutID: Int = R.layout.row_search_results_header
        }
    }

    class Product(view: View): EntityItemViewHolder(view) {
        companion object {
            val layoutID: Int = R.layout.row_entity_item_product_assigment
        }

        val subTitleView: TextView = view.findViewById(R.id.entityProductSubTitle)
        val categoryView: TextView = view.findViewById(R.id.entityItemProductAssignmentRowCategory)
        val previewImageView: ImageView = view.findViewById(R.id.entityImageView)

        /**
         * Fills the views only a product row has; the base bind calls it after the shared views
         * are set.
         */
        fun bind(item: Row.ProductAssignment) {
            previewImageView.loadImage(item.image)
            subTitleView.text = item.subTitle
            categoryView.text = item.category
        }
    }

    class Media(view: View): EntityItemViewHolder(view) {
        companion object {
            val layoutID: Int = R.layout.row_entity_item_media
        }

        val mediaTypeImageView: ImageView = view.findViewById(R.id.entityItemMediaTypeImageView)
        val mediaTypeTextView: TextView = view.findViewById(R.id.entityItemMediaTypeTextView)
        val previewImageView: ImageView = view.findViewById(R.id.entityImageView)

        /**
         * Both the preview and the asset type icon go through loadImage, next to the asset type
         * text.
         */
        fun bind(item: Row.MediaItem) {
            previewImageView.loadImage(item.image)
            mediaTypeImageView.loadImage(item.assetTypeImage)
            mediaTypeTextView.text = item.assetTypeText
        }
    }

    /**
     * Appends the current title text in quotes to the default description, for example
     * "...ViewHolder{...} 'Title'".
     */
    override fun toString(): String {
        return super.toString() + " '" + titleView.text + "'"
    }
}
