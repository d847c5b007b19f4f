/*
 * Shows one level of a product-selection tree. The launching intent may carry a node id; without
 * one, the view model is filled with the base products. Selected rows arrive from the view model
 * as a deduplicated stream. A node without product assignments opens another instance of this
 * screen for that node, and any other node opens the assignment screen; the selection is then
 * reset.
 */
package com.quaranix.csd.cosmo.Activity.Products

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quaranix.csd.cosmo.Activity.TabOption
import com.quaranix.csd.cosmo.Activity.TabbedNavigationVMActivity
import com.quaranix.csd.cosmo.Main.TransitionAnimationOption
import com.quaranix.csd.cosmo.Model.LocalizationManager
import com.quaranix.csd.cosmo.Model.Swagger.database.infrastructure.entityBox
import com.quaranix.csd.cosmo.Model.Swagger.database.model.DecisionTreeNodeEntity
import com.quaranix.csd.cosmo.Model.Swagger.mf.LocalizedString
import com.quaranix.csd.cosmo.R
import com.quaranix.csd.cosmo.ViewModel.ProductSelectionVM
import com.quaranix.csd.cosmo.ViewModel.ProductSelectorType
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

class ProductSelectorNavigationActivity: TabbedNavigationVMActivity<ProductSelectionVM>() {

    companion object {
        /**
         * Extra key shared by makeIntent and getModel, so the node id round-trips only while both
         * use it.
         */
        private const val ModelTParameterName = "Model"

        /**
         * With a null entity no extra is written, so the opened screen starts from the base
         * products.
         */
        internal fun makeIntent(context: Context, entity: DecisionTreeNodeEntity? = null): Intent {
            return Intent(context, ProductSelectorNavigationActivity::class.java).apply {
                entity?.let {
                    putExtra(ModelTParameterName, it.id)
                }
            }
        }

        /**
         * Returns the value only when the stored extra is a Long; a missing extra or any other
         * type gives null, which setupViewModel treats as the top level.
         */
        fun getModel(intent: Intent): Long? {
            val value = intent.extras?.get(ModelTParameterName)
            return when (value) {
                is Long -> value
                else -> null
            }
        }
    }

    override val viewModel: ProductSelectionVM by viewModels()

    override val navigationTabs: BottomNavigationView
        get() = findViewById(R.id.navigationView)

    override val tab: TabOption
        get() = TabOption.HOME

    override val actionBarToolbar: Toolbar?
        get() = findViewById(R.id.toolbar)

    override fun contentView(): Int = R.layout.activity_product_selector_navigation

    override fun setupViewModel() {

        // A node id loads that entity and posts it as the parent item. postValue hands the value
        // to observers on the main thread later rather than at once. Without an id, the base
        // products become the default items instead.
        getModel(intent)?.let {
            val entity = DecisionTreeNodeEntity.entityBox.get(it)

            viewModel.parentItem.postValue(ProductSelectorType.DecisionTree(entity))
        } ?: run {
            viewModel.defaultItems = viewModel.makeBaseProducts()
        }

    }

    override fun bind() {
        // Null selections are dropped after the repeat check, so the reset between two taps lets
        // the same row be forwarded again.
        viewModel.selectedItem.asFlow()
            .distinctUntilChanged()
            .filterNotNull()
            .asLiveData()
            .observe(this, ::navigationRowSelected)

        // A null title falls back to the localized product-selectors text.
        viewModel.title.observe(this, { this.setTitle(it ?: LocalizationManager.localizedText(LocalizedString.productSelectors)) })
    }

    fun navigationRowSelected(row: ProductSelectorType) {
        // Only decision-tree rows navigate; other row kinds are ignored here but are still reset
        // below.
        when (row) {
            is ProductSelectorType.DecisionTree -> selected(row.node)
            else -> Unit
        }

        viewModel.resetSelection()
    }

    fun selected(node: DecisionTreeNodeEntity) {

        // A node whose productAssignments list is empty is opened in a new instance of this
        // screen; otherwise its assignments screen is opened, both with the horizontal transition.
        if (node.productAssignments.isEmpty()) {
            goForward(makeIntent(this, node), TransitionAnimationOption.HORIZONTAL)
        } else {
            goForward(
                ProductAssignmentActivity.makeIntent(this, node),
                TransitionAnimationOption.HORIZONTAL
            )
        }
    }
}
