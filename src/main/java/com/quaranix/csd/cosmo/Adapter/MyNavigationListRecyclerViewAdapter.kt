/*
 * Navigation list adapter that builds TitleAndImageViewHolder rows and returns each row's own
 * viewType, so rows can use different layouts.
 */
package com.quaranix.csd.cosmo.Adapter

import android.view.View

class MyNavigationListRecyclerViewAdapter(
    rows: List<TitleAndImageViewHolder.Row>,
    onIndexSelected: (Int) -> Unit
) : ListRecyclerAdapter<TitleAndImageViewHolder.Row, TitleAndImageViewHolder>(rows, onIndexSelected) {

    override fun makeHolder(view: View): TitleAndImageViewHolder = TitleAndImageViewHolder(view)
    override fun getItemViewType(position: Int): Int = rows[position].viewType

}
