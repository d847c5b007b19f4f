/*
 * Shows the purchase tab by inflating its layout and wiring two cards to the activity-scoped
 * ProductInfoVM. Each tap logs an analytics event with the current product title, if one is set.
 * It then posts true to a request LiveData for whichever observer handles the navigation.
 */
package com.quaranix.csd.cosmo.Fragment.Product

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import com.quaranix.csd.cosmo.Main.AnalyticsManager
import com.quaranix.csd.cosmo.R
import com.quaranix.csd.cosmo.ViewModel.ProductInfoVM

import org.jetbrains.anko.sdk27.coroutines.onClick

class ProductPurchaseFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance() = ProductPurchaseFragment()
    }

    /**
     * Scoped to the hosting activity, so this fragment shares one ProductInfoVM instance with the
     * activity and the other product tabs.
     */
    val viewModel by activityViewModels<ProductInfoVM>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_product_info_purchase, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().apply {
            val whereToPurchaseCardView = findViewById<CardView>(R.id.whereToPurchaseCardView)
            whereToPurchaseCardView.onClick {
                // When productTitle has no value yet, the analytics call is skipped but the
                // request below is still posted.
                viewModel.productTitle.value?.let { AnalyticsManager.shared.whereToBuySelected(it) }
                viewModel.requestedWhereToPurchase.postValue(true)
            }
            val requestASampleCardView = findViewById<CardView>(R.id.requestASampleCardView)
            requestASampleCardView.onClick {
                viewModel.productTitle.value?.let { AnalyticsManager.shared.requestASampleSelected(it) }
                viewModel.requestedRequestASample.postValue(true)
            }
        }
    }
}
