/*
 * Adds a view-model cycle to tabbed screens: bind runs once after the base onCreate, and on every
 * resume and pause the view model is reset and then setupViewModel runs again.
 */
package com.quaranix.csd.cosmo.Activity

import android.os.Bundle

abstract class TabbedNavigationVMActivity<VM: ResettableViewModel>: TabbedNavigationActivity()  {

    abstract fun setupViewModel()
    abstract fun bind()
    abstract val viewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bind()
    }

    override fun onResume() {
        super.onResume()

        resetViewModel()
    }

    override fun onPause() {
        super.onPause()

        resetViewModel()
    }

    protected fun resetViewModel() {
        viewModel.reset()
        setupViewModel()
    }
}
