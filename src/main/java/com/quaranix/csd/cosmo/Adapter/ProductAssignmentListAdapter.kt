/*
 * Product assignment list adapter: makeHolder wraps each view in ProductAssignmentListViewHolder,
 * and every row reports the same viewType, the row_product_assigment layout id.
 */
package com.quaranix.csd.cosmo.Adapter

import android.view.View

class ProductAssignmentListAdapter(
    rows: List<ProductAssignmentListViewHolder.Row>,
    onIndexSelected: (Int) -> Unit
) : ListRecyclerAdapter<ProductAssignmentListViewHolder.Row, ProductAssignmentListViewHolder>(rows, onIndexSelected) {

    override fun makeHolder(view: View): ProductAssignmentListViewHolder = ProductAssignmentListViewHolder(view)
    override fun getItemViewType(position: Int): Int = rows[position].viewType

}
