/*
 * Holds one section header row. It finds the title view once at construction and sets the text and
 * click listener on each bind. Its layout id is exposed as viewType, which ProductFilesSection
 * uses as its header resource.
 */
package com.quaranix.csd.cosmo.Fragment.Product

import android.view.View
import android.widget.TextView
import com.quaranix.csd.cosmo.Adapter.ModelBindingViewHolder
import com.quaranix.csd.cosmo.R

class ProductInfoFileHeaderViewHolder(view: View) :
        ModelBindingViewHolder<ProductInfoFileHeaderViewHolder.Row>(view) {

    data class Row(val title: String)

    val titleView: TextView = view.findViewById(R.id.productInfoFileHeaderTitle)

    override fun bind(item: Row, itemClickListener: () -> Unit) {
        titleView.text = item.title
        itemView.setOnClickListener { itemClickListener() }
    }

    override fun toString(): String {
        // Appends the current title in quotes, for example the base string followed by 'First'.
        return super.toString() + " '" + titleView.text + "'"
    }

    companion object {
        val viewType = R.layout.row_product_info_file_header
    }
}
