/*
 * Shows a product's resource categories as a sectioned grid three cells wide. onCreateView
 * inflates the layout and, only when its root is a RecyclerView, observes the activity-scoped view
 * model's files. Each emission rebuilds the adapter with one section per category. A tapped file
 * posts the pair (category index, file index) to fileSelectionIndex. Headers fill a whole grid
 * row, while files take one cell each.
 */
package com.quaranix.csd.cosmo.Fragment.Product

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.csd.cosmo.Model.ImageType
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ResourceCategoryEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ResourceEntity
import com.quaranix.csd.cosmo.R
import com.quaranix.csd.cosmo.ViewModel.ProductInfoVM
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter

class ProductFilesFragment : Fragment() {

    /**
     * Scoped to the activity, so this fragment shares files and fileSelectionIndex with every
     * other fragment of the same activity.
     */
    val viewModel: ProductInfoVM by activityViewModels()
    /**
     * The adapter is a field, so it outlives a single view; the observer clears it before
     * refilling it.
     */
    val sectionAdapter = SectionedRecyclerViewAdapter()

    companion object {
        @JvmStatic
        fun newInstance() = ProductFilesFragment()
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_product_info_files, container, false)

        // Set the adapter
        if (view is RecyclerView) {
            // viewLifecycleOwner stops updates once this view is destroyed, so a recreated view
            // does not get a duplicate observer.
            viewModel.files.observe(viewLifecycleOwner) { categories ->
                sectionAdapter.removeAllSections()
                // i is the category's position in the emitted list, and j is the file's position
                // in that category's sorted rows. Tapping the third file of the second category
                // posts (1, 2).
                categories.forEachIndexed { i, category ->
                    sectionAdapter.addSection(category.asSection { j ->
                        viewModel.fileSelectionIndex.postValue(i to j)
                    })
                }
                // The sections were swapped wholesale, so the whole list is refreshed.
                sectionAdapter.notifyDataSetChanged()
            }

            view.adapter = sectionAdapter
            val manager = GridLayoutManager(context, 3)
            manager.orientation = LinearLayoutManager.VERTICAL
            // A header spans all 3 columns and a file spans 1. A category with 4 files therefore
            // lays out as a header row, a row of 3 files, then a row with 1 file.
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (sectionAdapter.getSectionItemViewType(position)) {
                        SectionedRecyclerViewAdapter.VIEW_TYPE_HEADER -> 3
                        else -> 1
                    }
                }
            }
            view.layoutManager = manager
        }
        return view
    }
}

/**
 * Rows are sorted by sortOrder ascending, so the reported index refers to the sorted order, not
 * the order of resources.
 */
private fun ResourceCategoryEntity.asSection(onIndexSelected: (index: Int) -> Unit): ProductFilesSection {
    return ProductFilesSection(
            asHeader(),
            resources.sortedBy { it.sortOrder }.map { it.getAsRow() },
            onIndexSelected
    )
}

private fun ResourceCategoryEntity.asHeader(): ProductInfoFileHeaderViewHolder.Row {
    // A null category name is shown as "--".
    return ProductInfoFileHeaderViewHolder.Row(name ?: "--")
}

/**
 * A null title is shown as "--".
 */
private fun ResourceEntity.getAsRow(): ProductInfoFileViewHolder.Row {
    return ProductInfoFileViewHolder.Row(
            ImageType.orDefault(thumbnailImageUrl),
            title ?: "--"
    )
}
