/*
 * Browses media resources as a tree. A screen opened without a category shows the base media list,
 * and one opened with a category id loads that category as the parent. Picking a category opens
 * another instance of this screen for it, so each level is its own activity on the back stack.
 * Picking a resource opens the resource viewer. The selection is reset after every pick.
 */
package com.quaranix.csd.cosmo.Activity

import android.content.Context
import android.content.Intent

import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quaranix.csd.cosmo.Main.TransitionAnimationOption
import com.quaranix.csd.cosmo.Model.LocalizationManager
import com.quaranix.csd.cosmo.Model.Swagger.database.infrastructure.entityBox
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ResourceCategoryEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ResourceEntity
import com.quaranix.csd.cosmo.Model.Swagger.mf.LocalizedString
import com.quaranix.csd.cosmo.R
import com.quaranix.csd.cosmo.ViewModel.ProductSelectionVM
import com.quaranix.csd.cosmo.ViewModel.ProductSelectorType

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

class MediaCategoryNavigationActivity: TabbedNavigationVMActivity<ProductSelectionVM>() {

    override val viewModel: ProductSelectionVM by viewModels()
    
    override val actionBarToolbar: Toolbar
        get() = findViewById(R.id.toolbar)

    override val navigationTabs: BottomNavigationView
        get() = findViewById(R.id.navigationView)

    override val tab: TabOption get() {
        return TabOption.HOME
    }

    override fun setupViewModel() {
        // The category id arrives in the intent's Model extra; when present, the entity is loaded
        // from its box and posted as the parent, otherwise the default items come from
        // makeBaseMedia.
        getModel(intent)?.let { model ->
            val category = ResourceCategoryEntity.entityBox.get(model)
            viewModel.parentItem.postValue(ProductSelectorType.ResourceCategory(category))
        } ?: run {
            viewModel.defaultItems = viewModel.makeBaseMedia()
        }
    }

    override fun bind() {
        
        // Nulls are removed after the duplicate check, so the reset between two taps lets the same
        // row fire again.
        viewModel.selectedItem.asFlow().distinctUntilChanged().filterNotNull().asLiveData().observe(this, { item ->
            navigationRowSelected(item)
        })

        // A null title falls back to the localized browse-by-media-type text.
        viewModel.title.observe(this, { title -> this.title = title ?: LocalizationManager.localizedText(LocalizedString.browseByMediaType) })
        
    }
    
    /**
     * Any other selector type is ignored, but the selection is still reset afterwards.
     */
    fun navigationRowSelected(row: ProductSelectorType) {
        when(row) {
            is ProductSelectorType.ResourceCategory -> {
                selected(row.category)
            }
            is ProductSelectorType.Resource -> {
                selected(row.resource)
            }
            else -> { /* nothing */ }
        }

        viewModel.resetSelection()
    }

    fun selected(category: ResourceCategoryEntity) {
        // Reuses this activity's own factory, pushing a deeper level for the chosen category.
        goForward(makeIntent(this, category), TransitionAnimationOption.HORIZONTAL)
    }
    
    fun selected(resource: ResourceEntity) {
        // Only the resource id is passed on, wrapped as a ResourceReference.Resource.
        goForward(ResourceViewingActivity.makeIntent(this, ResourceReference.Resource(resource.id)), TransitionAnimationOption.HORIZONTAL)
    }

    override fun contentView(): Int = R.layout.activity_product_selector_navigation

    companion object {

        /**
         * With a null category no extra is added, which setupViewModel treats as the top level
         * with base media.
         */
        internal fun makeIntent(context: Context, category: ResourceCategoryEntity? = null): Intent {
            val intent = Intent(context, MediaCategoryNavigationActivity::class.java)
            category?.let {
                intent.putExtra("Model", it.id)
            }
            return intent
        }

        /**
         * Returns null when the extra is missing or is not a Long, and that null selects the base
         * media list.
         */
        fun getModel(intent: Intent): Long? = (intent.extras?.get("Model") as? Long)
    }
}
