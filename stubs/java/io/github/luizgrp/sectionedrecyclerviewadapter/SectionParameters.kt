// Stand-in for SectionedRecyclerViewAdapter's SectionParameters (io.github.luizgrp, not served): a section's layouts.
package io.github.luizgrp.sectionedrecyclerviewadapter

/**
 * Holds only header and item layouts, while the library's SectionParameters also takes footer,
 * loading, failed and empty layouts.
 */
class SectionParameters private constructor(internal val headerResourceId: Int?, internal val itemResourceId: Int) {

    class Builder {
        private var header: Int? = null
        private var item: Int = 0

        fun headerResourceId(headerResourceId: Int) = apply { header = headerResourceId }
        fun itemResourceId(itemResourceId: Int) = apply { item = itemResourceId }
        fun build() = SectionParameters(header, item)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
