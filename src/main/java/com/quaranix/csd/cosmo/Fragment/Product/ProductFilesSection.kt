/*
 * Adapts one category's header and file rows to the sectioned adapter's Section contract. Each
 * view holder's viewType supplies the header and item layout ids. rows.size sets the item count,
 * and binding looks up rows by the position within this section. A file click reports that
 * position through the optional callback, while a header click does nothing. testItems builds two
 * fixed sections without a callback.
 */
package com.quaranix.csd.cosmo.Fragment.Product

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.csd.cosmo.Model.ImageType
import com.quaranix.csd.cosmo.R
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

class ProductFilesSection(
        val header: ProductInfoFileHeaderViewHolder.Row,
        val rows: List<ProductInfoFileViewHolder.Row>,
        private val onIndexSelected: ((index: Int) -> Unit)? = null,
) :
        Section(SectionParameters.builder()
                .headerResourceId(ProductInfoFileHeaderViewHolder.viewType)
                .itemResourceId(ProductInfoFileViewHolder.viewType)
                .build()) {

    /**
     * The adapter asks this section to bind positions 0 until rows.size, which keeps
     * rows[position] in range.
     */
    override fun getContentItemsTotal(): Int = rows.size

    override fun getItemViewHolder(view: View?): RecyclerView.ViewHolder = ProductInfoFileViewHolder(view!!)

    override fun getHeaderViewHolder(view: View?): RecyclerView.ViewHolder = ProductInfoFileHeaderViewHolder(view!!)

    /**
     * position is relative to this section, not to the whole list, so it indexes rows directly.
     */
    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        (holder as? ProductInfoFileViewHolder)?.bind(rows[position]) {
            // When no callback was given, clicks on files have no effect.
            onIndexSelected?.invoke(position)
        }
    }

    /**
     * The header gets an empty listener, so tapping it does nothing.
     */
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?) {
        (holder as? ProductInfoFileHeaderViewHolder)?.bind(header) {
            // do nothing
        }
    }

    companion object {
        /**
         * These are fixed sample sections, one with a single row and one with four, all using the
         * same drawable. They have no callback, so their clicks do nothing.
         */
        val testItems = listOf(
                ProductFilesSection(
                        ProductInfoFileHeaderViewHolder.Row("First"), rows = listOf(
                        ProductInfoFileViewHolder.Row(
                                ImageType.ResourceIntImage(R.drawable.adhesive_image),
                                "Row1"
                        ),
                )),
                ProductFilesSection(
                        ProductInfoFileHeaderViewHolder.Row("Second"), rows = listOf(
                        ProductInfoFileViewHolder.Row(
                                ImageType.ResourceIntImage(R.drawable.adhesive_image),
                                "Row1"
                        ),
                        ProductInfoFileViewHolder.Row(
                                ImageType.ResourceIntImage(R.drawable.adhesive_image),
                                "Row2"
                        ),
                        ProductInfoFileViewHolder.Row(
                                ImageType.ResourceIntImage(R.drawable.adhesive_image),
                                "Row3"
                        ),
                        ProductInfoFileViewHolder.Row(
                                ImageType.ResourceIntImage(R.drawable.adhesive_image),
                                "Row4"
                        ),
                ))
        )
    }
}
