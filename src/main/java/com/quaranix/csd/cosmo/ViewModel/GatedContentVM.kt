/*
 * Drives the gated-content list. When parentItem is null, the rows are the base categories from
 * GatedContentManager; otherwise they are the parent's children. selectedItem follows both the
 * selected index and the current rows. Reset posts null to both asynchronously.
 */
package com.quaranix.csd.cosmo.ViewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import com.quaranix.csd.cosmo.Activity.ResettableViewModel
import com.quaranix.csd.cosmo.Model.GatedContentManager

class GatedContentVM : ResettableViewModel() {
    val parentItem = MutableLiveData<GatedRowType?>()

    val rows = parentItem.map {
        it?.getChildRows() ?: makeBaseCategories()
    }

    val selectedIndex = MutableLiveData<Int?>()
    /**
     * A non-null index must lie within the current rows, or the lookup throws.
     */
    val selectedItem = selectedIndex.switchMap { index -> rows.map { index?.let { r -> it[r] } } }

    init {
        this.reset()
    }

    override fun reset() {
        this.resetSelection()
        this.parentItem.postValue(null)
    }

    fun resetSelection() {
        this.selectedIndex.postValue(null)
    }

    fun makeBaseCategories(): List<GatedRowType> {
        return GatedContentManager.getBaseCategoryEntities().map { GatedRowType.Category(it) }
    }
}
