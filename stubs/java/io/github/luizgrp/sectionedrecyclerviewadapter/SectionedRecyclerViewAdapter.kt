// Stand-in for SectionedRecyclerViewAdapter (io.github.luizgrp, not served): flattens sections into header + items.
package io.github.luizgrp.sectionedrecyclerviewadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class SectionedRecyclerViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val sections = mutableListOf<Section>()

    /**
     * The library's addSection returns a generated string tag for the section; this one returns
     * nothing.
     */
    fun addSection(section: Section) {
        sections.add(section)
    }

    fun removeAllSections() {
        sections.clear()
    }

    /** The section holding the adapter position and the position inside that section (header counted). */
    private fun locate(position: Int): Pair<Int, Int> {
        var start = 0
        sections.forEachIndexed { index, section ->
            val total = section.getSectionItemsTotal()
            if (position < start + total) return index to position - start
            start += total
        }
        throw IndexOutOfBoundsException("Invalid position $position")
    }

    override fun getItemCount(): Int = sections.sumOf { it.getSectionItemsTotal() }

    override fun getItemViewType(position: Int): Int {
        val (index, inSection) = locate(position)
        val type = if (sections[index].hasHeader && inSection == 0) VIEW_TYPE_HEADER else VIEW_TYPE_ITEM_LOADED
        return index * VIEW_TYPE_QTY + type
    }

    /** VIEW_TYPE_HEADER or VIEW_TYPE_ITEM_LOADED for the adapter position. */
    fun getSectionItemViewType(position: Int): Int = getItemViewType(position) % VIEW_TYPE_QTY

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val section = sections[viewType / VIEW_TYPE_QTY]
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType % VIEW_TYPE_QTY == VIEW_TYPE_HEADER) {
            section.getHeaderViewHolder(inflater.inflate(section.headerResourceId!!, parent, false))
        } else {
            section.getItemViewHolder(inflater.inflate(section.itemResourceId, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (index, inSection) = locate(position)
        val section = sections[index]
        if (section.hasHeader) {
            if (inSection == 0) section.onBindHeaderViewHolder(holder)
            else section.onBindItemViewHolder(holder, inSection - 1)
        } else {
            section.onBindItemViewHolder(holder, inSection)
        }
    }

    companion object {
        const val VIEW_TYPE_HEADER = 0
        /**
         * The library puts a footer type between these two, so its loaded-item type is 2, and its
         * loading, failed and empty types follow.
         */
        const val VIEW_TYPE_ITEM_LOADED = 1
        private const val VIEW_TYPE_QTY = 2
    }
}
