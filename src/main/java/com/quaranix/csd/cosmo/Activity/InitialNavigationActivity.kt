/*
 * Serves as the home tab's entry screen: each row the view model reports as selected opens its own
 * screen with a horizontal transition. The gated content row works differently. It first opens the
 * passcode screen for a result. Only when that screen comes back with the success code does
 * onActivityResult open the gated content screen, after a short delay. The toolbar, tab bar, tab
 * and layout are handed to the shared tabbed base class through the overridden members.
 */
package com.quaranix.csd.cosmo.Activity

import android.content.Context
import android.content.Intent

import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quaranix.csd.cosmo.Activity.Gated.GatedContentNavigationActivity
import com.quaranix.csd.cosmo.Activity.Products.ProductSelectorNavigationActivity
import com.quaranix.csd.cosmo.Main.TransitionAnimationOption
import com.quaranix.csd.cosmo.Main.startActivityForResult
import com.quaranix.csd.cosmo.R
import com.quaranix.csd.cosmo.ViewModel.InitialNavigationRow
import com.quaranix.csd.cosmo.ViewModel.InitialNavigationVM
import com.pawegio.kandroid.runDelayedOnUiThread

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

class InitialNavigationActivity: TabbedNavigationVMActivity<InitialNavigationVM>() {

    override val viewModel: InitialNavigationVM by viewModels()

    override val actionBarToolbar: Toolbar
        get() = findViewById(R.id.toolbar)

    override val navigationTabs: BottomNavigationView
        get() = findViewById(R.id.navigationView)

    /**
     * Marks this screen as part of the home tab in the shared bottom navigation.
     */
    override val tab: TabOption get() {
        return TabOption.HOME
    }

    /**
     * Unlike the screens opened with a model id, this one reads nothing from its intent.
     */
    override fun setupViewModel() { /* nothing */ }

    override fun bind() {
        
        // distinctUntilChanged drops a value equal to the previous one, so the same row routes
        // again only after selectedItem has held some other value, null included; nulls are
        // filtered out afterwards and never reach the router.
        viewModel.selectedItem.asFlow().distinctUntilChanged().filterNotNull().asLiveData().observe(this, { item ->
            navigationRowSelected(item)
        })
        
    }
    
    /**
     * Maps each row kind to exactly one navigation call; only GatedContent goes through the
     * passcode screen instead of opening its target directly.
     */
    fun navigationRowSelected(row: InitialNavigationRow) {
        when(row) {
            is InitialNavigationRow.Applications -> {
                goToProductNavigation()
            }
            is InitialNavigationRow.Categories -> {
                goToCategoryNavigation()
            }
            is InitialNavigationRow.ProductLibrary -> {
                goToMediaCategoryNavigation()
            }
            is InitialNavigationRow.GatedContent -> {
                goToGatedPinActivity() 
            }
            is InitialNavigationRow.OnlineTools -> {
                goToOnlineTools()
            }
            is InitialNavigationRow.WhereToPurchase -> {
                goToWhereToPurchase()
            }
        }
    }
    
    fun goToProductNavigation()  {
        goForward(ProductSelectorNavigationActivity.makeIntent(this), TransitionAnimationOption.HORIZONTAL)
    }

    fun goToCategoryNavigation()  {
        goForward(CategoryNavigationActivity.makeIntent(this), TransitionAnimationOption.HORIZONTAL)
    }

    fun goToMediaCategoryNavigation()  {
        goForward(MediaCategoryNavigationActivity.makeIntent(this), TransitionAnimationOption.HORIZONTAL)
    }
    
    fun goToOnlineTools(){
        goForward(OnlineToolsActivity.makeIntent(this), TransitionAnimationOption.HORIZONTAL)
    }
    
    fun goToWhereToPurchase() {
        goForward(WhereToPurchaseActivity.makeIntent(this), TransitionAnimationOption.HORIZONTAL)
    }

    fun goToGatedPinActivity() {
        // The passcode screen is started for a result, with SUCCESS_ACTION_CODE as the request
        // code and a cross-fade, so its outcome comes back through onActivityResult.
        startActivityForResult(PasscodeActivity.makeIntent(this), PasscodeActivity.SUCCESS_ACTION_CODE, TransitionAnimationOption.CROSS_FADE)
    }

    fun goToGatedContent() {
        // CLEARED_CONTENT_RESULT is passed as the request code for the gated screen's result.
        goForwardForResult(GatedContentNavigationActivity.makeIntent(this), GatedContentNavigationActivity.CLEARED_CONTENT_RESULT, TransitionAnimationOption.HORIZONTAL)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the result code is checked: a returning screen whose result equals
        // SUCCESS_ACTION_CODE opens gated content, and every other result is ignored.
        when (resultCode) {
            PasscodeActivity.SUCCESS_ACTION_CODE -> {
               // The 200 ms delay on the UI thread separates the passcode screen's exit from the
               // next forward transition.
               runDelayedOnUiThread(200L) { goToGatedContent() }
            }
        }

    }

    override fun contentView(): Int = R.layout.activity_initial_navigation
    
    companion object {

        /**
         * Builds an intent with no extras, since this screen reads nothing from it.
         */
        internal fun makeIntent(context: Context): Intent {
            return Intent(context, InitialNavigationActivity::class.java)
        }
    }
}
