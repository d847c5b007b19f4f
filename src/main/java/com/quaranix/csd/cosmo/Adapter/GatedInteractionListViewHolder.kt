/*
 * Binds one gated row to its layout by writing the title and response into two TextViews and
 * forwarding item clicks to the given callback.
 */
package com.quaranix.csd.cosmo.Adapter

import android.view.View
import android.widget.TextView
import com.quaranix.csd.cosmo.R

class GatedInteractionListViewHolder(view: View) : ModelBindingViewHolder<GatedInteractionListViewHolder.Row>(view) {
    /**
     * viewType is the layout resource the adapter inflates. GatedRow fixes it to the
     * gated-interaction row layout.
     */
    sealed class Row(val title: String, val response: String?, val viewType: Int) {
        class GatedRow(title: String, response: String?) :
            GatedInteractionListViewHolder.Row(title, response, R.layout.row_gated_interaction)
    }

    override fun bind(item: Row, itemClickListener: () -> Unit) {

        val titleView = view.findViewById<TextView>(R.id.gatedInteractionTitle)
        val labelView = view.findViewById<TextView>(R.id.gatedInteractionResponse)

        titleView.text = item.title
        labelView.text = item.response

        itemView.setOnClickListener { itemClickListener() }

    }
}
