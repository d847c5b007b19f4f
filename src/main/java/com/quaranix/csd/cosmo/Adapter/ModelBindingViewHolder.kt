/*
 * Base row holder whose bind fills views from a Row and takes a click callback.
 */
package com.quaranix.csd.cosmo.Adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class ModelBindingViewHolder<Row>(val view: View): RecyclerView.ViewHolder(view) {
    abstract fun bind(item: Row, itemClickListener: () -> Unit)
}
