/*
 * Exposes the first-menu rows and tracks which one is selected, mapping the selected index back to
 * its row. The rows are built once, from a fixed MenuItem, when the view model is created, so
 * allItems checks the language only then. Reset clears only the selection.
 */
package com.quaranix.csd.cosmo.ViewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.quaranix.csd.cosmo.Activity.ResettableViewModel
import com.quaranix.csd.cosmo.Model.Swagger.api.model.MenuItem

class InitialNavigationVM : ResettableViewModel() {

    private val allRows: List<InitialNavigationRow> = InitialNavigationRow.allItems(testMenuItems)

    val rows: MutableLiveData<List<InitialNavigationRow>> = MutableLiveData()
    val selectedIndex: MutableLiveData<Int> = MutableLiveData()
    /**
     * A null index gives a null item; an index outside allRows throws instead of giving null.
     */
    val selectedItem: LiveData<InitialNavigationRow?> = Transformations.map(selectedIndex) { it?.let { allRows[it] } }

    init {
        rows.postValue(allRows)
        reset()
    }

    override fun reset() {
        selectedIndex.postValue(null)
    }

    companion object {
        private val testMenuItems = MenuItem(
            "https://media.example/menu-applications.jpg",
            "https://media.example/menu-categories.jpg",
            "https://media.example/menu-product-library.jpg",
            "https://media.example/menu-gated-content.jpg"
        )
    }

}
