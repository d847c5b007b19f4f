/*
 * Shows a section header row. bind writes the Row's title into the header text and sends clicks on
 * the whole row to the given callback. viewType is the layout resource that ProductOverlamSection
 * names as its header layout.
 */
package com.quaranix.csd.cosmo.Fragment.Product

import android.view.View
import android.widget.TextView

import com.quaranix.csd.cosmo.Adapter.ModelBindingViewHolder
import com.quaranix.csd.cosmo.R

class ProductInfoOverlamHeaderViewHolder(view: View): ModelBindingViewHolder<ProductInfoOverlamHeaderViewHolder.Row>(view) {
    companion object {
        val viewType = R.layout.row_overlams_header
    }

    data class Row(
        val title: String,
    )

    val titleView: TextView = view.findViewById(R.id.overlamHeaderTitle)


    override fun bind(item: Row, itemClickListener: () -> Unit) {
        titleView.text = item.title

        itemView.setOnClickListener { itemClickListener.invoke() }
    }

    override fun toString(): String {
        return "${super.toString()} '${titleView.text}'"
    }
}
