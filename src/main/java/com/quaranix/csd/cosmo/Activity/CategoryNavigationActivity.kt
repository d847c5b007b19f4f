/*
 * Shows one level of a category tree inside a tabbed screen, always on the home tab. The intent
 * decides what to show. If it carries a category id, setupViewModel loads that category from the
 * entity box and posts it as the parent item. If it carries no id, the base categories become the
 * default items. bind watches the view model's selected row and title. A chosen category opens
 * another instance of this activity one level deeper, and a chosen asset opens a web link or the
 * resource viewer. After each handled row the view model's selection is reset.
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
import com.quaranix.csd.cosmo.Main.openURL
import com.quaranix.csd.cosmo.Model.AssetType
import com.quaranix.csd.cosmo.Model.LocalizationManager
import com.quaranix.csd.cosmo.Model.Swagger.database.infrastructure.entityBox
import com.quaranix.csd.cosmo.Model.Swagger.database.model.CategoryNodeEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.MediaFrameworkAssetEntity
import com.quaranix.csd.cosmo.Model.Swagger.mf.LocalizedString
import com.quaranix.csd.cosmo.Model.assetTypeValue
import com.quaranix.csd.cosmo.R
import com.quaranix.csd.cosmo.ViewModel.ProductSelectionVM
import com.quaranix.csd.cosmo.ViewModel.ProductSelectorType
import kotlinx.coroutines.flow.filterNotNull

class CategoryNavigationActivity :
    TabbedNavigationVMActivity<ProductSelectionVM>() {

    companion object {
        /**
         * Builds the intent to show the given category, or the base categories when none is given
         */
        internal fun makeIntent(context: Context, category: CategoryNodeEntity? = null): Intent {
            val intent = Intent(context, CategoryNavigationActivity::class.java)
            if (category != null) {
                // The id is stored under the key "Model", and getModel reads that same key back,
                // so the two must change together.
                intent.putExtra("Model", category.id)
            }
            return intent
        }

        fun getModel(intent: Intent): Long? {
            // An extra that is missing, or present but not a Long, yields null, which
            // setupViewModel treats as the top level showing base categories.
            return intent.extras?.get("Model")?.let {
                if (it is Long) {
                    it
                } else {
                    null
                }
            }
        }
    }

    override val viewModel: ProductSelectionVM by viewModels()

    override val actionBarToolbar: Toolbar? get() {
        return findViewById(R.id.toolbar)
    }

    override val navigationTabs: BottomNavigationView? get() {
        return findViewById(R.id.navigationView)
    }

    override val tab: TabOption get() {
        return TabOption.HOME
    }

    override fun contentView(): Int {
        return R.layout.activity_product_selector_navigation
    }

    override fun setupViewModel() {
        val model = getModel(intent)
        if (model != null) {
            // For example, an intent with Model set to 42 loads category 42 and posts it as the
            // parent item, and postValue hands it to observers on the main thread.
            val category = CategoryNodeEntity.entityBox.get(model)
            viewModel.parentItem.postValue(
                ProductSelectorType.Category(category)
            )
        } else {
            viewModel.defaultItems = viewModel.makeBaseCategories()
        }
    }

    override fun bind() {
        // Null selections are dropped before they reach navigationRowSelected, so only a real row
        // triggers navigation.
        viewModel.selectedItem
            .asFlow()
            .filterNotNull()
            .asLiveData()
            .observe(this) {
                navigationRowSelected(it)
            }

        viewModel.title.observe(this) {
            // A null title falls back to the localized browse-by-category text.
            title = it ?: LocalizationManager.localizedText(LocalizedString.browseByCategory)
        }
    }

    /**
     * Handles the selection of a row within the UI Table
     */
    fun navigationRowSelected(row: ProductSelectorType) {
        when (row) {
            is ProductSelectorType.Category -> selected(row.category)
            is ProductSelectorType.MediaAsset -> selected(row.asset)
            else -> Unit
        }
        // The reset runs for every row, including row types that the when above ignores.
        viewModel.resetSelection()
    }

    /**
     * Handle the selection of the given sub category and navigate to the next level
     * @param category that was selected by the user.
     */
    fun selected(category: CategoryNodeEntity) {
        // Each subcategory pushes a new instance of this same activity carrying that category's
        // id, so the back stack mirrors the path through the tree.
        goForward(makeIntent(this, category), TransitionAnimationOption.HORIZONTAL)
    }

    /**
     * Handle the selection of the given resource. Determine if we should open the link or the
     * resource viewing activity.
     */
    fun selected(resource: MediaFrameworkAssetEntity) {
        // The plain URL is preferred, and the secure one is used only when the plain one is null.
        val url = resource.originalUrl ?: resource.originalUrlSecure
        // A web link with neither URL falls through to the resource viewer instead of opening a
        // browser.
        if (resource.assetTypeValue == AssetType.WEB_LINK && url != null) {
            openURL(url)
        } else {
            goForward(
                ResourceViewingActivity.makeIntent(
                    this,
                    ResourceReference.MediaFrameworkAsset(resource.id)
                ),
                TransitionAnimationOption.HORIZONTAL
            )
        }
    }
}
