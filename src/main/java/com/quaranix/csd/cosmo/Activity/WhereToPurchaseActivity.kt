/*
 * Lists places to buy products and opens the chosen one in WebViewActivity. setupViewModel fills
 * the view model's defaultItems from makeWhereToPurchase and sets the localized title. bind
 * watches selectedItem, drops nulls and routes each selection to navigationRowSelected. Only Link
 * rows lead anywhere: selected logs the URL, reports the title to analytics and pushes the web
 * page with a vertical transition.
 */
package com.quaranix.csd.cosmo.Activity

import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quaranix.csd.cosmo.Main.AnalyticsManager
import com.quaranix.csd.cosmo.Main.TransitionAnimationOption
import com.quaranix.csd.cosmo.Model.LocalizationManager
import com.quaranix.csd.cosmo.Model.Swagger.mf.LocalizedString
import com.quaranix.csd.cosmo.R
import com.quaranix.csd.cosmo.ViewModel.ProductSelectionVM
import com.quaranix.csd.cosmo.ViewModel.ProductSelectorType

import kotlinx.coroutines.flow.filterNotNull

class WhereToPurchaseActivity : TabbedNavigationVMActivity<ProductSelectionVM>() {
    override val viewModel: ProductSelectionVM by viewModels()

    override val navigationTabs get() = findViewById<BottomNavigationView>(R.id.navigationView)

    override val tab get() = TabOption.HOME

    override val actionBarToolbar get() = findViewById<Toolbar>(R.id.toolbar)

    override fun bind() {
        // Going to a Flow and back lets filterNotNull drop null selections, so the observer only
        // receives real rows, tied to this activity's lifecycle.
        viewModel.selectedItem.asFlow().filterNotNull().asLiveData().observe(this, this::navigationRowSelected)
    }

    fun navigationRowSelected(row: ProductSelectorType) {
        // Rows of any other ProductSelectorType are ignored.
        when(row) {
            is ProductSelectorType.Link -> selected(row.title, row.url)
            else -> { }
        }
    }

    override fun setupViewModel() {
        viewModel.defaultItems = viewModel.makeWhereToPurchase()
        title = LocalizationManager.localizedText(LocalizedString.whereToPurchase)
    }

    fun selected(title: String, url: String) {
        Log.d("Purchase", "selected: $url")
        AnalyticsManager.shared.whereToBuySelected(title)
        // The row title becomes the web page's title, so the next screen shows the same label as
        // the tapped row.
        goForward(WebViewActivity.makeIntent(this, title, url), TransitionAnimationOption.VERTICAL)
    }

    override fun contentView() = R.layout.activity_product_selector_navigation

    companion object {
        /**
         * Carries no extras, because the screen builds its own list in setupViewModel.
         */
        internal fun makeIntent(context: Context): Intent {
            return Intent(context, WhereToPurchaseActivity::class.java)
        }
    }
}
