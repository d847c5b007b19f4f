// Stand-in for SectionedRecyclerViewAdapter's Section (io.github.luizgrp, not served): an optional header plus items.
package io.github.luizgrp.sectionedrecyclerviewadapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Unlike the library's Section, this one has no footer, no visibility flag, and no loading, failed
 * or empty states.
 */
abstract class Section(sectionParameters: SectionParameters) {

    internal val headerResourceId: Int? = sectionParameters.headerResourceId
    internal val itemResourceId: Int = sectionParameters.itemResourceId
    internal val hasHeader: Boolean get() = headerResourceId != null

    abstract fun getContentItemsTotal(): Int

    abstract fun getItemViewHolder(view: View?): RecyclerView.ViewHolder

    abstract fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int)

    open fun getHeaderViewHolder(view: View?): RecyclerView.ViewHolder =
        throw UnsupportedOperationException("A section with a header must override getHeaderViewHolder")

    open fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?) {}

    /** Header (if any) plus content items. */
    internal fun getSectionItemsTotal(): Int = (if (hasHeader) 1 else 0) + getContentItemsTotal()
}
