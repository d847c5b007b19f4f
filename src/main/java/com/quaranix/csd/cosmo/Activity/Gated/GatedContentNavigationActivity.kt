/*
 * Browses gated content as a tree, with the same activity class reused at every level. Choosing a
 * category opens a new instance that carries that category, and choosing a resource opens the
 * resource viewer. Without a category extra, the view model gets its base gated categories; with
 * one, the category is posted as parentItem. Selections from viewModel.selectedItem are filtered
 * in bind, dispatched by navigationRowSelected, and then reset. Clearing the pin returns
 * CLEARED_CONTENT_RESULT, and onActivityResult passes that code upward so every stacked instance
 * closes.
 */
package com.quaranix.csd.cosmo.Activity.Gated

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem

import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quaranix.csd.cosmo.Activity.ResourceReference
import com.quaranix.csd.cosmo.Activity.ResourceViewingActivity
import com.quaranix.csd.cosmo.Activity.TabOption
import com.quaranix.csd.cosmo.Activity.TabbedNavigationVMActivity
import com.quaranix.csd.cosmo.Main.finish
import com.quaranix.csd.cosmo.Main.TransitionAnimationOption
import com.quaranix.csd.cosmo.Model.AppResources
import com.quaranix.csd.cosmo.Model.GatedContentManager
import com.quaranix.csd.cosmo.Model.LocalizationManager
import com.quaranix.csd.cosmo.Model.Swagger.database.model.GatedResourceCategoryEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.GatedResourceEntity
import com.quaranix.csd.cosmo.Model.Swagger.mf.LocalizedString
import com.quaranix.csd.cosmo.R
import com.quaranix.csd.cosmo.ViewModel.ProductSelectionVM
import com.quaranix.csd.cosmo.ViewModel.ProductSelectorType

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

class GatedContentNavigationActivity : TabbedNavigationVMActivity<ProductSelectionVM>() {

    companion object {
        // result code set when gated content is cleared
        val CLEARED_CONTENT_RESULT = 473

        internal fun makeIntent(context: Context, category: GatedResourceCategoryEntity? = null): Intent {
            val intent = Intent(context, GatedContentNavigationActivity::class.java)
            // With no category, no extra is written, so getModel returns null and setupViewModel
            // shows the base categories.
            category?.let{ intent.putExtra("model", it as Parcelable) }
            return intent
        }

        fun getModel(intent: Intent): GatedResourceCategoryEntity? {
            return intent.extras?.getParcelable("model")
        }
    }

    override val tab: TabOption get() = TabOption.HOME

    override val navigationTabs: BottomNavigationView? get() {
        return findViewById<BottomNavigationView?>(R.id.navigationView)
    }

    override val viewModel: ProductSelectionVM by viewModels()

    override val actionBarToolbar: Toolbar get() {
       return findViewById(R.id.toolbar)
    }

    override fun setupViewModel() {
        val category = getModel(intent)

        if (category != null)
            // parentItem is posted asynchronously, while defaultItems below is assigned directly.
            viewModel.parentItem.postValue(ProductSelectorType.ProCategory(category))
        else
            viewModel.defaultItems = viewModel.makeBaseGatedCategories()

        title = LocalizationManager.localizedText(LocalizedString.cosmoPro)
    }

    override fun bind() {
        // distinctUntilChanged runs before filterNotNull. For the sequence A, null, A, both A
        // values get through, so a null between two equal selections lets the same row open again.
        // Only repeats with nothing in between are dropped.
        viewModel.selectedItem.asFlow().distinctUntilChanged().filterNotNull().asLiveData().observe(this) {
            navigationRowSelected(it)
        }
    }

    override fun contentView() = R.layout.activity_product_selector_navigation

    // region Gated Content

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.gated_content_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.clear_pin -> { clearPin(); true }
        else -> super.onOptionsItemSelected(item)
    }

    fun clearPin() {
        GatedContentManager.resetGatedContent()
        // The result is set before goBack so the caller that opened this screen receives it.
        setResult(CLEARED_CONTENT_RESULT)
        goBack()
    }

    // endregion

    // region Actions

    fun navigationRowSelected(row: ProductSelectorType) {
        when (row) {

            is ProductSelectorType.ProCategory -> selected(row.category)

            is ProductSelectorType.ProResource -> selected(row.resource)

            is ProductSelectorType.RequestVideo -> showVideoRequest()

            else -> { }
        }

        // The selection is reset after every row, including row types that are ignored.
        viewModel.resetSelection()
    }

    fun showVideoRequest()  {
        // Opens the video-request page with ACTION_VIEW, which hands it to whatever app handles
        // the URL.
        startActivity(Intent(Intent.ACTION_VIEW,
            Uri.parse(AppResources.baseURL + "/video-request?client=android"))
        )
    }

    fun selected(category: GatedResourceCategoryEntity) {
        // CLEARED_CONTENT_RESULT is also the request code. The child is opened for a result so
        // that a pin cleared there comes back here.
        goForwardForResult(
            makeIntent(this, category),
            CLEARED_CONTENT_RESULT,
            TransitionAnimationOption.HORIZONTAL)
    }

    fun selected(resource: GatedResourceEntity) {
        // The resource viewer is not opened for a result, so only child category screens can
        // report a cleared pin.
        goForward(
            ResourceViewingActivity.makeIntent(this, ResourceReference.Gated(resource)),
            TransitionAnimationOption.HORIZONTAL)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only resultCode is checked. Example: root opens category A, and A opens B. Clearing in B
        // returns 473 to A, A sets 473 and closes, and the root does the same for its own caller.
        if (resultCode == CLEARED_CONTENT_RESULT) {
            setResult(CLEARED_CONTENT_RESULT)
            goBack()
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    // endregion
}
