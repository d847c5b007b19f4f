/*
 * Shows one file entry in a list: each bind loads the row's image and title into views found once
 * at construction, and forwards a tap anywhere on the row to the callback given with that bind.
 */
package com.quaranix.csd.cosmo.Fragment.Product

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.quaranix.csd.cosmo.Adapter.ModelBindingViewHolder
import com.quaranix.csd.cosmo.Model.ImageType
import com.quaranix.csd.cosmo.Model.loadImage
import com.quaranix.csd.cosmo.R

class ProductInfoFileViewHolder(view: View) : ModelBindingViewHolder<ProductInfoFileViewHolder.Row>(view) {

    data class Row(val image: ImageType, val title: String)

    companion object {
        /**
         * The row layout resource id also serves as the view type value.
         */
        val viewType = R.layout.row_product_info_file
    }

    val imageView: ImageView = view.findViewById(R.id.productInfoFileImage)
    val titleView: TextView = view.findViewById(R.id.productInfoFileTitle)

    override fun bind(item: Row, itemClickListener: () -> Unit) {
        imageView.loadImage(item.image)
        titleView.text = item.title
        // Setting the listener on every bind replaces the old one, so a recycled row calls only
        // its current item's callback.
        itemView.setOnClickListener { itemClickListener() }
    }

    override fun toString(): String {
        return "${super.toString()} '${titleView.text}'"
    }
}
