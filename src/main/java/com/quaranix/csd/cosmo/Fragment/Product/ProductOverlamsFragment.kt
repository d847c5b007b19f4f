/*
 * Shows the activity-scoped ProductInfoVM's overlams as a sectioned list with one section per
 * pair. The pair's first value becomes the header and its second, a ProductEntity, becomes the
 * only row. Each emission rebuilds every section, and a tap posts the section and row indexes to
 * overlamSelectionIndex on the same view model.
 */
package com.quaranix.csd.cosmo.Fragment.Product

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.observe
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quaranix.csd.cosmo.R
import com.quaranix.csd.cosmo.ViewModel.ProductInfoVM

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
import com.quaranix.csd.cosmo.Model.ImageType
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ProductEntity

class ProductOverlamsFragment: Fragment()  {

    companion object {
        @JvmStatic fun newInstance() = ProductOverlamsFragment()
    }

    val viewModel: ProductInfoVM by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_product_info_overlams, container, false)

        (view as? RecyclerView)?.let {
            val adapter = SectionedRecyclerViewAdapter()

            viewModel.overlams.observe(viewLifecycleOwner) { productPairs ->
                adapter.removeAllSections()

                // i is the section index. Each section holds one row, so a tap on the third entry
                // posts Pair(2, 0).
                for ((i, productPair) in productPairs.withIndex()) {
                    adapter.addSection(
                        ProductOverlamSection(
                            headerTitle = productPair.first,
                            rows = listOf(productPair.second.getAsRow())
                        ) { index -> viewModel.overlamSelectionIndex.postValue(Pair(i, index)) }
                    )
                }
            }

            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(requireActivity())
        }

        return view
    }
}

/**
 * The row always uses the same drawable, and its title falls back to "--" when
 * marketplaceFormalName is null.
 */
internal fun ProductEntity.getAsRow(): ProductInfoOverlamViewHolder.Row {
    return ProductInfoOverlamViewHolder.Row(
        image = ImageType.ResourceIntImage(R.drawable.collection_image),
        title = this.marketplaceFormalName ?: "--"
    )
}
