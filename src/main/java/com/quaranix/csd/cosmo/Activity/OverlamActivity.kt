/*
 * Shows the Overlam screen for one product, identified by the database id carried in the launch
 * intent. makeIntent stores the product id under "Model", and getModel reads it back.
 * setupViewModel loads that ProductEntity from its box and posts it to the view model's
 * parentItem. onCreate applies the tab and title options from the intent before the base setup
 * runs.
 */
package com.quaranix.csd.cosmo.Activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quaranix.csd.cosmo.Model.Swagger.database.infrastructure.entityBox
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ProductEntity
import com.quaranix.csd.cosmo.R
import com.quaranix.csd.cosmo.ViewModel.OverlamVM

/**
 * Activity displaying the Overlam screen for a selected product.
 */
class OverlamActivity: TabbedNavigationVMActivity<OverlamVM>() {
    companion object {
        /**
         * Make intent with product.
         */
        internal fun makeIntent(context: Context, product: ProductEntity): Intent {
            val intent = Intent(context, OverlamActivity::class.java)
            intent.putExtra("Model", product.id)
            return intent
        }
        /**
         * Returns null when the intent has no extras, or when the "Model" extra is missing or not
         * a Long.
         */
        fun getModel(intent: Intent): Long? {
            var result: Long? = null
            val data = intent.extras?.get("Model")
            if (data is Long) {
                result = data
            }
            return result
        }
    }

    override val viewModel: OverlamVM by viewModels()
    /**
     * Defaults to HOME and is overwritten only when the launch options carry a tab.
     */
    private var dynamicTab: TabOption = TabOption.HOME

    override val actionBarToolbar: Toolbar
        get() = findViewById(R.id.toolbar)

    override val navigationTabs: BottomNavigationView
        get() = findViewById(R.id.navigationView)

    override val tab: TabOption
        get() = dynamicTab

    override fun onCreate(savedInstanceState: Bundle?) {
        findOptionsFromIntent()?.also { options ->
            options.tab?.also { tab ->
                dynamicTab = tab
            }
            options.title?.also { title ->
                setTitle(title)
            }
        }
        // The tab and title are set before super.onCreate so they are already in place when the
        // base class setup runs.
        super.onCreate(savedInstanceState)
    }

    /**
     * Setup The view model.
     */
    override fun setupViewModel() {
        val identifier = getModel(intent)
        // Without an id, nothing is posted and parentItem keeps its current value.
        if (identifier != null) {
            val product = ProductEntity.entityBox.get(identifier)
            // postValue hands the product to the main thread later, so observers see it only after
            // this method returns.
            viewModel.parentItem.postValue(product)
        }
    }

    /**
     * No observers to bind.
     */
    override fun bind() {
    }

    /**
     * Content view.
     */
    override fun contentView(): Int {
        return R.layout.activity_overlam
    }
}
