/*
 * Base view model that requires each subclass to supply its own reset.
 */
package com.quaranix.csd.cosmo.Activity

import androidx.lifecycle.ViewModel

abstract class ResettableViewModel : ViewModel() {
    abstract fun reset()
}
