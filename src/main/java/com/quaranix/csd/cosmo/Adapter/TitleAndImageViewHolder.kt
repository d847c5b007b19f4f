/*
 * Binds three kinds of list rows (category rows, link rows and request-button rows) to their
 * views. Each Row subclass fixes its own layout resource in viewType, so the row's type picks both
 * the layout and the branch of bind that fills it. bind takes the row and a click callback.
 * Image-and-title rows attach the callback to the whole item view, while the request row attaches
 * it only to its button.
 */
package com.quaranix.csd.cosmo.Adapter

import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes

import com.quaranix.csd.cosmo.Model.ImageType
import com.quaranix.csd.cosmo.Model.loadImage
import com.quaranix.csd.cosmo.R

class TitleAndImageViewHolder(view: View) :
    ModelBindingViewHolder<TitleAndImageViewHolder.Row>(view) {

    /**
     * viewType holds a layout resource ID, so each subclass is inflated from its own layout.
     * showLockIcon is nullable so that a row can leave the lock view untouched.
     */
    sealed class Row(
        val image: ImageType,
        val title: String,
        val showLockIcon: Boolean?,
        val isNew: Boolean,
        @LayoutRes val viewType: Int) {

        class CategoryRow(image: ImageType,
                                       title: String,
                                       showLockIcon: Boolean,
                                       isNew: Boolean)
            : Row(image, title, showLockIcon, isNew, R.layout.row_image_title)

        /**
         * Always has an empty title and no lock or new marker, so only its image and layout vary.
         */
        class RequestRow(image: ImageType)
            : Row(image, "", false, false, R.layout.row_suggest_video_button)

        /**
         * Passes null for showLockIcon, so bind never changes the lock icon's visibility for link
         * rows.
         */
        class LinkRow(image: ImageType,
                      title: String,
                      isNew: Boolean)
            : Row(image, title, null, isNew, R.layout.row_link_title)

        companion object {
            val testItems = listOf(
                CategoryRow(
                    ImageType.ResourceIntImage(R.drawable.file_pdf_box),
                    "Test",
                    true, true
                ),
                LinkRow(
                    ImageType.ResourceIntImage(R.drawable.file_pdf_box),
                    "Test", false
                ))

        }
    }

    override fun bind(item: Row, itemClickListener: () -> Unit) {
        when (item) {
            is Row.CategoryRow,
            is Row.LinkRow -> {
                view.findViewById<ImageView>(R.id.rowImage)
                    .let { image ->
                        image.loadImage(item.image)
                        view.findViewById<TextView>(R.id.rowTitle)
                            .let {
                                it.text = item.title
                                // Skipped entirely when showLockIcon is null. The safe call also
                                // skips layouts that have no lock view. INVISIBLE rather than GONE
                                // keeps the icon's space in the row.
                                item.showLockIcon?.let { showLockIcon ->
                                    view.findViewById<View>(R.id.rowLockImageView)
                                        ?.visibility = if (showLockIcon) View.VISIBLE else View.INVISIBLE
                                }
                                // When isNew is false the dot is GONE and takes no space; when it
                                // is true the dot is VISIBLE.
                                view.findViewById<ImageView>(R.id.newDot)?.visibility = if (!item.isNew) View.GONE else View.VISIBLE
                            }
                    }
                this.itemView.setOnClickListener { itemClickListener() }
            }
            is Row.RequestRow -> {
                // The colors are set again on every bind, replacing whatever background the layout
                // gave the button.
                view.findViewById<Button>(R.id.requestVideoButton).apply {
                    setBackgroundColor(Color.BLUE)
                    setTextColor(Color.WHITE)
                    setOnClickListener { itemClickListener() }
                }
            }
        }
    }
}
