/*
 * Keeps an observable list of gated interaction rows that starts empty and is emptied again by a
 * posted update on every reset.
 */
package com.quaranix.csd.cosmo.ViewModel

import androidx.lifecycle.MutableLiveData

import com.quaranix.csd.cosmo.Activity.ResettableViewModel

class GatedInteractionVM : ResettableViewModel() {

    val rows = MutableLiveData<List<GatedInteractionRow>>(listOf())

    init {
        reset()
    }

    override fun reset() {
        rows.postValue(listOf())
    }
}
