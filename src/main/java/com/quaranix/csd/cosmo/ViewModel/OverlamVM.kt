/*
 * Holds the product whose spec HTML is displayed and derives that HTML, giving an empty string
 * while no product is set; reset posts null to clear it.
 */
package com.quaranix.csd.cosmo.ViewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.quaranix.csd.cosmo.Activity.ResettableViewModel
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ProductEntity

class OverlamVM : ResettableViewModel() {

    val parentItem = MutableLiveData<ProductEntity?>()

    val specHTML: LiveData<String> = Transformations.map(parentItem) { it?.displayHtml ?: "" }

    init {
        reset()
    }

    override fun reset() {
        parentItem.postValue(null)
    }

}
