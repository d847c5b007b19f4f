/*
 * Base adapter for a single flat list, where subclasses supply makeHolder and the view type is
 * inflated directly as a layout resource. The optional callback receives the position captured
 * when the row was bound.
 */
package com.quaranix.csd.cosmo.Adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class ListRecyclerAdapter<RowType, Holder: ModelBindingViewHolder<RowType>>(
    protected var rows: List<RowType>,
    private val onIndexSelected: ((Int) -> Unit)? = null
) : RecyclerView.Adapter<Holder>() {

    fun update(newRows: List<RowType>) {
        rows = newRows
        notifyDataSetChanged()
    }

    abstract fun makeHolder(view: View): Holder

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        LayoutInflater.from(parent.context).inflate(viewType, parent, false).let {
            makeHolder(it)
        }

    /**
     * Open so subclasses can change how a row reaches its holder. By default it delegates to the
     * holder's own bind.
     */
    protected open fun bind(row: RowType, holder: Holder, selection: () -> Unit) = holder.bind(row, selection)

    /**
     * With a null callback, clicks still reach the holder but report nothing.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) : Unit =
        bind(rows[position], holder) { onIndexSelected?.invoke(position) }

    override fun getItemCount(): Int = rows.size
}
