/*
 * Shows the product assignments under one decision tree node, inside the app's tabbed navigation
 * shell. Only the node's id travels in the intent, and setupViewModel reloads the entity from its
 * box. It then hands the entity to the view model as the parent item and uses its title for the
 * screen. bind watches the view model's selected row and moves forward to the product details for
 * each non-null selection.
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
import com.quaranix.csd.cosmo.Model.Swagger.database.infrastructure.entityBox
import com.quaranix.csd.cosmo.Model.Swagger.database.model.DecisionTreeNodeEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ProductAssignmentEntity
import com.quaranix.csd.cosmo.R
import com.quaranix.csd.cosmo.ViewModel.ProductAssignmentVM
import kotlinx.coroutines.flow.filterNotNull

class ProductAssignmentActivity : TabbedNavigationVMActivity<ProductAssignmentVM>(){
    companion object{
        internal fun makeIntent(context: Context, node: DecisionTreeNodeEntity? = null): Intent {
            val intent = Intent(context, ProductAssignmentActivity::class.java)
            // With no node the extra is left out entirely, and setupViewModel then skips loading
            // and posting a parent item.
            node?.let { intent.putExtra("Model", it.id) }
            return intent
        }

        fun getModel(intent: Intent): Long? {
            val bundle = intent.extras ?: return null
            // The safe cast yields null when the key is missing or holds something other than a
            // Long.
            return bundle["Model"] as? Long
        }
    }
    override val viewModel: ProductAssignmentVM by viewModels()


    override fun contentView(): Int {
        return R.layout.activity_product_assignment
    }

    override fun setupViewModel() {
        getModel(intent)?.let {
            // The entity is fetched again by id, so only the id has to be carried in the intent.
            val model = DecisionTreeNodeEntity.entityBox.get(it)
            viewModel.parentItem.postValue(model)
            title = model.title
        }
    }

    override fun bind() {

        // Going through a Flow lets filterNotNull drop null selections, so navigation only fires
        // for a real row. asLiveData then turns it back into LiveData that is observed with this
        // activity's lifecycle.
        viewModel
            .selectedItem.asFlow()
            .filterNotNull()
            .asLiveData()
            .observe(this) { row->
                row.let(::navigationRowSelected)
            }
    }

    override val actionBarToolbar: Toolbar? get() {
        return findViewById(R.id.toolbar)
    }

    override val navigationTabs: BottomNavigationView? get() {
        return findViewById(R.id.navigationView)

    }

    override val tab: TabOption get() {
        // Reports HOME as this screen's tab to the tabbed navigation base class.
        return TabOption.HOME
    }

    /**
     * Opens ProductInfoActivity for the chosen assignment with a horizontal transition through
     * goForward.
     */
    fun navigationRowSelected(row: ProductAssignmentEntity) {
        goForward(
            ProductInfoActivity.makeIntent(this, row),
            TransitionAnimationOption.HORIZONTAL
            )
    }
}
