/*
 * Fills one product assignment row: bind loads the image, sets the title, subtitle and category
 * text from a Row, and then makes a tap on the row call the given callback.
 */
package com.quaranix.csd.cosmo.Adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.quaranix.csd.cosmo.Model.ImageType
import com.quaranix.csd.cosmo.Model.loadImage
import com.quaranix.csd.cosmo.R

class ProductAssignmentListViewHolder(view: View) : ModelBindingViewHolder<ProductAssignmentListViewHolder.Row>(view) {

    val imageView: ImageView = view.findViewById(R.id.productAssignmentRowImageView)
    val titleView: TextView = view.findViewById(R.id.productAssignmentRowTitle)
    val subTitleView: TextView = view.findViewById(R.id.productAssignmentRowSubTitle)
    val category: TextView = view.findViewById(R.id.productAssignmentRowCategory)

    override fun bind(item: Row, itemClickListener: () -> Unit) {
        this.imageView.loadImage(item.image)
        this.titleView.text = item.title
        this.subTitleView.text = item.subTitle
        this.category.text = item.category
        // Set again on every bind, which replaces the listener left from the holder's previous
        // row.
        itemView.setOnClickListener { itemClickListener() }
    }

    override fun toString(): String = "${super.toString()} '${titleView.text}'"

    data class Row(
        val image: ImageType,
        val title: String,
        val subTitle: String,
        val category: String) {
        /**
         * The layout resource id doubles as the view type, so the adapter's getItemViewType
         * returns it directly.
         */
        val viewType = R.layout.row_product_assigment
    }
}
