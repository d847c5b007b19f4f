/*
 * Renders the product's spec HTML in the inherited web view and reloads it whenever the
 * activity-scoped ProductInfoVM publishes new specHTML.
 */
package com.quaranix.csd.cosmo.Fragment.Product

import android.os.Bundle
import android.view.View

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer

import com.quaranix.csd.cosmo.Fragment.WebViewFragment
import com.quaranix.csd.cosmo.ViewModel.ProductInfoVM

class ProductSpecsFragment : WebViewFragment() {

    companion object {
        @JvmStatic
        fun newInstance() = ProductSpecsFragment()
    }

    val viewModel by activityViewModels<ProductInfoVM>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ties the updates to this fragment's view, so they stop
        // once that view is destroyed.
        viewModel.specHTML.observe(viewLifecycleOwner, Observer {
            load(Model.HTML(it))
        })
    }
}
