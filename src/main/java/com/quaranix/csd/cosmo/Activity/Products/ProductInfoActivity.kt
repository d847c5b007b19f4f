/*
 * Shows one product assignment on a screen with bottom tab navigation, built from the assignment
 * id that makeIntent stores in the intent. setupViewModel reads that id, loads the entity from its
 * entity box and posts it to the view model as parentItem. bind then observes the view model. It
 * keeps the window title in step with productTitle, and it turns file, overlam, purchase and
 * sample selections into forward navigation to other screens. After each of those navigations it
 * calls resetViewModel.
 */
package com.quaranix.csd.cosmo.Activity.Products

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quaranix.csd.cosmo.Activity.OverlamActivity
import com.quaranix.csd.cosmo.Activity.ResourceReference
import com.quaranix.csd.cosmo.Activity.ResourceViewingActivity
import com.quaranix.csd.cosmo.Activity.TabOption
import com.quaranix.csd.cosmo.Activity.TabbedNavigationVMActivity
import com.quaranix.csd.cosmo.Activity.WebViewActivity
import com.quaranix.csd.cosmo.Main.AnalyticsManager
import com.quaranix.csd.cosmo.Main.TransitionAnimationOption
import com.quaranix.csd.cosmo.Model.Swagger.database.infrastructure.entityBox
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ProductAssignmentEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ProductEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ResourceEntity
import com.quaranix.csd.cosmo.R
import com.quaranix.csd.cosmo.ViewModel.ProductInfoVM

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

class ProductInfoActivity : TabbedNavigationVMActivity<ProductInfoVM>() {

	companion object{
		/**
		 * Only the assignment's id travels in the intent, under "Model"; getModel reads it back
		 * with the same key.
		 */
		internal fun makeIntent(context: Context, productAssignment: ProductAssignmentEntity): Intent{
			val intent = Intent(context, ProductInfoActivity::class.java)
			intent.putExtra("Model", productAssignment.id)
			return intent
		}

		fun getModel(intent:Intent): Long?{
			// The safe cast gives null when there are no extras or the value is not a Long, so
			// setupViewModel then posts nothing.
			return intent.extras?.get("Model") as? Long
		}
	}

	override val viewModel: ProductInfoVM by viewModels()
	override val actionBarToolbar: Toolbar
		get() {
			return findViewById(R.id.toolbar)
		}
	override val navigationTabs: BottomNavigationView
		get() {
			return findViewById(R.id.navigationView)
		}

	/**
	 * Starts as HOME; onCreate may replace it from the intent options, and tab always reports the
	 * current value.
	 */
	private var dynamicTab: TabOption = TabOption.HOME
	override val tab: TabOption
		get() {
			return dynamicTab
		}

	override fun contentView(): Int {
		return R.layout.activity_product_info
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		findOptionsFromIntent()?.let { options ->
			options.tab?.let {
				dynamicTab = it
			}
			options.title?.let {
				title = it
			}
		}

		// The options are applied before super.onCreate, so base setup already sees the chosen tab
		// and title.
		super.onCreate(savedInstanceState)
	}

	override fun onResume() {
		super.onResume()
		// Reports the product view once, then stops observing the title
		var observation: Observer<String>? = null
		// The observer needs observation to remove itself, since the lambda cannot refer to
		// itself. A new observer is added on every resume, so one view is reported per resume.
		val observer = Observer<String> {
			AnalyticsManager.shared.productViewed(it)
			observation?.let { viewModel.productTitle.removeObserver(it) }
		}
		observation = observer
		viewModel.productTitle.observe(this, observer)
	}

	override fun setupViewModel() {
		getModel(intent)?.let {
			val productAssignment = ProductAssignmentEntity.entityBox.get(it)
			// postValue hands the entity to the main thread later, not inside this call.
			viewModel.parentItem.postValue(productAssignment)
		}
	}

	override fun bind() {

		viewModel.productTitle.observe(this){ title = it }

		// Consecutive items with equal ids count as the same, so a repeated selection does not
		// navigate twice. Nulls are dropped only after that comparison.
		viewModel.selectedFile.asFlow()
			.distinctUntilChanged{ old, new -> old?.id == new?.id }
			.filterNotNull()
			.asLiveData()
			.observe(this) { (fileResourceSelected(it)) }

		viewModel.selectedOverlam.asFlow()
			.distinctUntilChanged{ old, new -> old?.id == new?.id }
			.filterNotNull()
			.asLiveData()
			.observe(this) { overlamSelected(it) }


		// URL strings compare by value, so the same URL emitted twice in a row opens only one web
		// view.
		viewModel.openWhereToPurchase.asFlow()
			.distinctUntilChanged()
			.filterNotNull()
			.asLiveData()
			.observe(this) { openURL(it, "Where To Purchase") }

		viewModel.openRequestASample.asFlow()
			.distinctUntilChanged()
			.filterNotNull()
			.asLiveData()
			.observe(this) { openURL(it, "Request A Sample") }

	}

	fun fileResourceSelected(item: ResourceEntity?){
		item?.let{
			goForward(ResourceViewingActivity.makeIntent(this, ResourceReference.Resource(item)), TransitionAnimationOption.HORIZONTAL)
			resetViewModel()
		}
	}

	fun overlamSelected(item: ProductEntity?) {
		item?.let{
			goForward(OverlamActivity.makeIntent(this, item), TransitionAnimationOption.HORIZONTAL)
			resetViewModel()
		}
	}

	fun openURL(url: String, title: String) {
		goForward(WebViewActivity.makeIntent(this, title, url), TransitionAnimationOption.HORIZONTAL)
		resetViewModel()
	}

}
