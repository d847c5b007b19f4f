/*
 * Shows a product-selector screen listing online tools under the home tab, and opens a chosen tool
 * link in a web view. setupViewModel fills the view model's default items with the online-tools
 * list and sets the localized title. bind observes selectedItem and routes each non-null selection
 * through navigationRowSelected. Only link rows go on to selected, which starts WebViewActivity
 * with a vertical transition.
 */
package com.quaranix.csd.cosmo.Activity

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quaranix.csd.cosmo.Main.TransitionAnimationOption
import com.quaranix.csd.cosmo.Model.LocalizationManager
import com.quaranix.csd.cosmo.Model.Swagger.mf.LocalizedString
import com.quaranix.csd.cosmo.R
import com.quaranix.csd.cosmo.ViewModel.ProductSelectionVM
import com.quaranix.csd.cosmo.ViewModel.ProductSelectorType
import kotlinx.coroutines.flow.filterNotNull

class OnlineToolsActivity: TabbedNavigationVMActivity<ProductSelectionVM>() {
    companion object {
        internal fun makeIntent(context: Context) = Intent(context, OnlineToolsActivity::class.java)
    }

    override val viewModel: ProductSelectionVM by viewModels()

    override val actionBarToolbar: Toolbar
        get() = findViewById(R.id.toolbar)

    override val navigationTabs: BottomNavigationView
        get() = findViewById(R.id.navigationView)

    override val tab: TabOption
        get() = TabOption.HOME

    /**
     * Setup view model
     */
    override fun setupViewModel() {
        viewModel.defaultItems = viewModel.makeOnlineTools()
        title = LocalizationManager.localizedText(LocalizedString.onlineTools)
    }

    /**
     * Bind observers.
     */
    override fun bind() {
        // Converting to a Flow and back lets filterNotNull drop null selections, so
        // navigationRowSelected only ever receives a real ProductSelectorType.
        viewModel.selectedItem.asFlow().filterNotNull().asLiveData().observe(this, Observer {
            navigationRowSelected(it)
        })
    }

    /**
     * Open a product selection.
     */
    fun navigationRowSelected(row: ProductSelectorType) {
        // Only Link rows open anything; every other selector type is ignored here.
        when (row) {
            is ProductSelectorType.Link -> selected(row.title, row.url)
            else -> Unit
        }
    }

    /**
     * Open the given link in a web view.
     */
    fun selected(title: String, url: String) {
        val intent = WebViewActivity.makeIntent(this, title, url)
        goForward(intent, TransitionAnimationOption.VERTICAL)
    }

    /**
     * Content view.
     */
    override fun contentView() = R.layout.activity_product_selector_navigation
}
