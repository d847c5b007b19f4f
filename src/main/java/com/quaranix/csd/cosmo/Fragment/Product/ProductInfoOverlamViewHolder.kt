/*
 * Shows one item row with an image and a title. bind loads the Row's image with the loadImage
 * extension, sets the title and sends clicks on the whole row to the callback that the section
 * supplies.
 */
package com.quaranix.csd.cosmo.Fragment.Product

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.quaranix.csd.cosmo.Adapter.ModelBindingViewHolder
import com.quaranix.csd.cosmo.Model.ImageType
import com.quaranix.csd.cosmo.Model.loadImage
import com.quaranix.csd.cosmo.R

class ProductInfoOverlamViewHolder(view: View): ModelBindingViewHolder<ProductInfoOverlamViewHolder.Row>(view) {

    companion object {
        val viewType = R.layout.row_overlams
    }

    data class Row(
        val image: ImageType,
        val title: String
    )


    val imageView: ImageView = view.findViewById(R.id.overlamImageView)
    val titleView: TextView = view.findViewById(R.id.overlamTitle)


    override fun bind(item: Row, itemClickListener: () -> Unit) {
        imageView.loadImage(item.image)
        titleView.text = item.title

        /**
         * The listener is set again on every bind, so a recycled view calls only the callback of
         * the item that was last bound to it.
         */
        itemView.setOnClickListener { itemClickListener.invoke() }
    }

    override fun toString(): String {
        return "${super.toString()} '${titleView.text}'"
    }
}
