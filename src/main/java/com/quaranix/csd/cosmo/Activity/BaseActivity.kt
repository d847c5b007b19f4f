package com.quaranix.csd.cosmo.Activity

import android.os.Bundle
import android.view.MenuItem
import androidx.annotation.LayoutRes
import androidx.annotation.Nullable
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.quaranix.csd.cosmo.Main.TransitionAnimationOption
import com.quaranix.csd.cosmo.Main.finish

/**
 * Base activity for other Activities within the app
 */
abstract class BaseActivity<VM: ResettableViewModel> : AppCompatActivity() {

    /**
     * Animation used when navigating back from this activity
     */
    protected open val backAnimation = TransitionAnimationOption.HORIZONTAL

    /**
     * Load the view when the activity is first created
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before setupActionBar and bind, because both look up views that
        // exist only after inflation.
        setContentView(contentView())
        setupActionBar()
        bind()
    }

    /**
     * Reset the view model when the activity is resumed
     */
    override fun onResume() {
        super.onResume()
        // The view model is reset on both resume and pause, so each return to the foreground
        // rebuilds its state from setupViewModel.
        resetViewModel()
    }

    /**
     * Reset the view model when the activity is paused
     */
    override fun onPause() {
        super.onPause()
        resetViewModel()
    }

    /**
     * layout resource for the activity based top level view
     */
    @LayoutRes
    protected abstract fun contentView(): Int

    /**
     * Configure observers on the UI elements that need to update
     */
    abstract fun bind()

    /**
     * View Model for the activity.
     */
    abstract val viewModel: VM

    /**
     * Reset the view model and apply default configuration
     */
    protected fun resetViewModel() {
        // Reset runs before setup so the defaults applied by setupViewModel are not cleared
        // afterwards.
        viewModel.reset()
        setupViewModel()
    }

    /**
     * Setup data within the view model
     */
    abstract fun setupViewModel()

    /**
     * Support for the aciton bar. Return null for no action bar to be used.
     */
    @Nullable
    abstract fun getActionBarToolbar(): Toolbar?

    /**
     * Loads up the action bar
     */
    protected open fun setupActionBar() {
        // A null toolbar skips both the support action bar and its up button.
        getActionBarToolbar()?.let {
            setSupportActionBar(it)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * Support the up navigation that goes back an item in the Activity stack
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            goBack()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * System back and the toolbar up button both end in goBack, so both use backAnimation.
     */
    override fun onBackPressed() {
        goBack()
    }

    /**
     * Finish the current activity using the back animation
     */
    protected fun goBack() {
        finish(backAnimation)
    }
}
