/*
 * Holds a decision tree node, lists its product assignments sorted by sortOrder, and resolves the
 * selected index against that sorted list. Reset clears the selection before the node.
 */
package com.quaranix.csd.cosmo.ViewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.quaranix.csd.cosmo.Activity.ResettableViewModel
import com.quaranix.csd.cosmo.Model.Swagger.database.model.DecisionTreeNodeEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ProductAssignmentEntity

class ProductAssignmentVM : ResettableViewModel() {

    val parentItem = MutableLiveData<DecisionTreeNodeEntity>()

    val rows: LiveData<List<ProductAssignmentEntity>> = Transformations.map(parentItem) { it?.productAssignments?.sortedBy { assignment -> assignment.sortOrder } ?: listOf() }

    val selectedIndex: MutableLiveData<Int> = MutableLiveData()
    /**
     * switchMap subscribes to rows again for each new index, so the item also updates when rows
     * change; an index past the end of the list throws.
     */
    val selectedItem: LiveData<ProductAssignmentEntity?> = Transformations.switchMap(selectedIndex) { index ->
        Transformations.map(rows) { index?.let { idx -> it[idx] } }
    }

    init {
        reset()
    }

    override fun reset() {
        resetSelection()
        parentItem.postValue(null)
    }

    fun resetSelection() {
        selectedIndex.postValue(null)
    }

}
