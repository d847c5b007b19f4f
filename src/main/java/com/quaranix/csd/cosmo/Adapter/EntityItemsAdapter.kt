/*
 * Flattens a list of sections, each an optional header row followed by item rows, into one run of
 * RecyclerView positions, and maps positions back to section and row. Every lookup walks the
 * sections from the start, adding each section's header and row counts, so its cost grows with the
 * number of sections. The view type for a position is that row's viewType, and onCreateViewHolder
 * inflates it directly as a layout resource before matching it against the holder classes'
 * layoutID values.
 */
package com.quaranix.csd.cosmo.Adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * First is the section index, second is the row index within that section's item list, with the
 * header not counted.
 */
typealias IndexPath = Pair<Int, Int>
typealias EntityItemsSections = List<Pair<EntityItemViewHolder.Row.Header?, List<EntityItemViewHolder.Row>>>

class EntityItemsAdapter(
    private var rows: EntityItemsSections,
    val onIndexSelected: (IndexPath) -> Unit,
    val rowActionSelected: (Pair<IndexPath, View>) -> Unit
) : RecyclerView.Adapter<EntityItemViewHolder>() {
    // For sections [(header, 2 rows), (no header, 3 rows)] this gives 3 + 3 = 6.
    private val totalCount: Int get() = rows.map { (if (it.first == null) 0 else 1) + it.second.size }.sum()

    private fun rowCountInSection(section: Int): Int = rows[section].second.size
    private fun headerCountInSection(section: Int): Int = if (rows[section].first != null) 1 else 0
    private fun totalCountInSection(section: Int): Int = headerCountInSection(section) + rowCountInSection(section)

    // Returns the section containing the adapter position, or -1 if the position is out of range.
    private fun sectionIndexForPosition(position: Int): Int {
        var sumOfRows = 0
        for (section in rows.withIndex()) {
            val sectionCount = totalCountInSection(section.index)
            // position - sumOfRows is the offset inside the current section. In the example,
            // position 4 fails section 0 (3 > 4 is false), then matches section 1 (3 > 1).
            if (sectionCount > position - sumOfRows) {
                return section.index
            }
            sumOfRows += sectionCount
        }
        Log.e("EntityItemsAdapter", "Impossible position: $position")
        return -1
    }

    private fun positionForSection(section: Int): Int {
        if (section == 0) return 0
        // Adds up header and row counts of every earlier section, so section 1 in the example
        // starts at position 3.
        return (0 until section).map { totalCountInSection(it) }.sum()
    }

    private fun rowPathForPosition(position: Int): IndexPath? {
        val section = sectionIndexForPosition(position)
        val relativePosition = position - positionForSection(section)
        // A header sits at offset 0 and gives -1 here, so headers get a null path. Position 4 in
        // the example gives IndexPath(1, 1).
        return (relativePosition - headerCountInSection(section)).takeIf { it >= 0 }?.let { IndexPath(section, it) }
    }

    private fun rowAtPosition(position: Int): EntityItemViewHolder.Row {
        val sectionIndex = sectionIndexForPosition(position)
        val relativePosition = position - positionForSection(sectionIndex)
        return rows[sectionIndex].let {
            // The header is returned only at offset 0 of a section that has one. Otherwise the
            // item index is the offset minus the header count.
            if(it.first == null || relativePosition != 0) null else it.first
        } ?: rows[sectionIndex].second[relativePosition - headerCountInSection(sectionIndex)]
    }

    fun update(newRows: EntityItemsSections) {
        rows = newRows
        // Every position is rebound, so the paths captured in onBindViewHolder are refreshed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EntityItemViewHolder =
        LayoutInflater.from(parent.context).inflate(viewType, parent, false).let {
            when (viewType) {
                EntityItemViewHolder.Product.layoutID -> EntityItemViewHolder.Product(it)
                EntityItemViewHolder.Media.layoutID -> EntityItemViewHolder.Media(it)
                EntityItemViewHolder.HeaderRow.layoutID -> EntityItemViewHolder.HeaderRow(it)
                else -> throw TypeNotPresentException(viewType.toString(), Throwable())
            }
        }

    override fun onBindViewHolder(holder: EntityItemViewHolder, position: Int) {
        val path = rowPathForPosition(position)
        // The path is computed once per bind. For a header it is null, so its clicks and actions
        // call neither callback.
        holder.bind(rowAtPosition(position),
            itemClickListener = { path?.let { onIndexSelected(it) } },
            actionListener = { action -> path?.let { rowActionSelected(it to action) } })
    }

    override fun getItemCount(): Int = totalCount
    override fun getItemViewType(position: Int): Int {
        return rowAtPosition(position).viewType
    }
}
