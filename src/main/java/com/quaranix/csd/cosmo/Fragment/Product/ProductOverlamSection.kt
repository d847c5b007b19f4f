/*
 * Puts one header and a list of item rows into a section for the sectioned recycler adapter. The
 * adapter inflates the layouts named in SectionParameters and asks this section for holders. It
 * then calls the bind methods, which supply rows by position and report item taps through
 * onIndexSelected.
 */
package com.quaranix.csd.cosmo.Fragment.Product

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

class ProductOverlamSection(
    headerTitle: String,
    val rows: List<ProductInfoOverlamViewHolder.Row>,
    private val onIndexSelected: ((Int) -> Unit)? = null
): Section(
    SectionParameters.builder()
        .headerResourceId(ProductInfoOverlamHeaderViewHolder.viewType)
        .itemResourceId(ProductInfoOverlamViewHolder.viewType)
        .build()
) {

    companion object

    val header = ProductInfoOverlamHeaderViewHolder.Row(
        title = headerTitle
    )

    override fun getContentItemsTotal(): Int = rows.size

    override fun getItemViewHolder(view: View?): RecyclerView.ViewHolder =
        ProductInfoOverlamViewHolder(view!!)

    override fun getHeaderViewHolder(view: View?): RecyclerView.ViewHolder =
        ProductInfoOverlamHeaderViewHolder(view!!)

    /**
     * position runs from 0 to rows.size - 1 within this section. A holder of another type is
     * skipped, and a null onIndexSelected makes taps do nothing.
     */
    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        (holder as? ProductInfoOverlamViewHolder)?.bind(rows[position]) { onIndexSelected?.invoke(position) }
    }

    /**
     * The header gets an empty callback, so taps on it are ignored.
     */
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?) {
        (holder as? ProductInfoOverlamHeaderViewHolder)?.bind(header) { }
    }
}
