/*
 * Shows a flat list of gated-interaction rows with no selection callback, and inflates each row's
 * viewType as its layout.
 */
package com.quaranix.csd.cosmo.Adapter

import android.view.View

class GatedInteractionListAdapter(rows: List<GatedInteractionListViewHolder.Row>):
ListRecyclerAdapter<GatedInteractionListViewHolder.Row, GatedInteractionListViewHolder>(rows, null) {

    override fun makeHolder(view: View): GatedInteractionListViewHolder = GatedInteractionListViewHolder(view)

    override fun getItemViewType(position: Int): Int {
        return rows[position].viewType
    }
}
