/*
 * Keeps one stack of intents per tab, shared by every tabbed screen, and moves between screens by
 * pushing, popping or replaying those stacks. The map lives in the companion, so all instances
 * read and write the same lists; it is built on first read with one root intent per tab. Forward
 * moves push before launching, back moves pop before finishing. Reselecting a tab unwinds to its
 * root through the shouldUnwindID result, which each screen passes down in onActivityResult.
 */
package com.quaranix.csd.cosmo.Activity

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.TaskStackBuilder

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quaranix.csd.cosmo.Main.AppContext
import com.quaranix.csd.cosmo.Main.TransitionAnimationOption
import com.quaranix.csd.cosmo.Main.finish
import com.quaranix.csd.cosmo.Main.startActivityForResult

import kotlinx.parcelize.Parcelize

abstract class TabbedNavigationActivity: AppCompatActivity() {

    @Parcelize
    data class AdditionalOptions(val tab: TabOption, val title: String? = null): Parcelable {
        companion object {
            val KEY = "AdditionalOptions"
            val shouldUnwindID = 28732
        }
    }

    companion object {
        private var _tabIntents: HashMap<TabOption, MutableList<Intent>>? = null
        /**
         * The first read builds the default stacks from AppContext.context and caches them, so
         * every later read and write in any instance uses the same map.
         */
        val tabIntents: HashMap<TabOption, MutableList<Intent>>
            get(): HashMap<TabOption, MutableList<Intent>> {
                var intents = _tabIntents
                if (intents != null) {
                    return intents
                } else {
                    intents = setupIntents()
                    _tabIntents = intents
                    return intents
                }
            }

        private fun setupIntents(): HashMap<TabOption, MutableList<Intent>> {
            return hashMapOf(
                TabOption.HOME to mutableListOf(InitialNavigationActivity.makeIntent(AppContext.context)),
                TabOption.FAVORITES to mutableListOf(SavedActivity.makeIntent(AppContext.context, null)),
                TabOption.MORE to mutableListOf(SettingsActivity.makeIntent(AppContext.context)),
                TabOption.SEARCH to mutableListOf(SearchActivity.makeIntent(AppContext.context)),
            )
        }
    }

    protected open val backAnimation = TransitionAnimationOption.HORIZONTAL
    abstract val navigationTabs: BottomNavigationView?
    abstract val actionBarToolbar: Toolbar?
    abstract val tab: TabOption

    /**
     * Gives null when the starting intent carries no AdditionalOptions extra.
     */
    fun findOptionsFromIntent(): AdditionalOptions? {
        return intent.extras?.getParcelable<AdditionalOptions>(AdditionalOptions.KEY)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(contentView())
        setupActionBar()
        setupTabBar()

        // Add our initial intent to our current navigation stack if there isn't one
        if (tabIntents[tab].isNullOrEmpty()) {
            // This runs after setupActionBar, so the up arrow reflects the stack depth before this
            // intent is recorded.
            tabIntents[tab] = mutableListOf(intent)
        }
    }

    abstract protected fun contentView(): Int

    protected open fun setupActionBar() {
        val toolbar = actionBarToolbar
        if (toolbar != null) {
            setSupportActionBar(toolbar)

            // The size counts this screen too. A size of 2 means one screen lies below, so up is
            // shown; a missing or single-entry stack gives no up arrow.
            val tabCount = tabIntents[tab]?.size ?: 0
            if (tabCount > 1) {
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
        }
    }

    protected open fun setupTabBar() {
        val tabBar = navigationTabs
        if (tabBar != null) {
            for (tab in TabOption.values()) {
                // Id and order are both the enum ordinal, which lets the listeners map an item
                // back through TabOption.values()[item.order].
                val item = tabBar.menu.add(Menu.NONE, tab.ordinal, tab.ordinal, tab.title)

                item.setIcon(tab.image)
            }

            // The listeners are attached only after this, so the initial selection does not call
            // tabSelected.
            tabBar.selectedItemId = tab.ordinal

            tabBar.setOnNavigationItemReselectedListener { item ->
                tabSelected(TabOption.values()[item.order])
            }

            tabBar.setOnNavigationItemSelectedListener { item ->
                tabSelected(TabOption.values()[item.order])
                true
            }
        }
    }

    fun goForward(newIntent: Intent, animationOption: TransitionAnimationOption) {
        // The same Intent object is stored and then tagged, so the stored entry also carries the
        // AdditionalOptions extra unless the caller set its own.
        tabIntents[tab]?.add(newIntent)
        if (!newIntent.hasExtra(AdditionalOptions.KEY)) {
            newIntent.putExtra(AdditionalOptions.KEY, AdditionalOptions(tab))
        }
        startActivityForResult(newIntent, AdditionalOptions.shouldUnwindID, animationOption)
    }

    /**
     * Uses the same push-and-tag steps as goForward, but with the caller's request code.
     */
    fun goForwardForResult(newIntent: Intent, requestCode: Int, animationOption: TransitionAnimationOption) {
        tabIntents[tab]?.add(newIntent)
        if (!newIntent.hasExtra(AdditionalOptions.KEY)) {
            newIntent.putExtra(AdditionalOptions.KEY, AdditionalOptions(tab))
        }
        startActivityForResult(newIntent, requestCode, animationOption)
    }

    open fun updateSavedIntent() {
        if (!tabIntents[tab].isNullOrEmpty()) {
            // Overwrites the top entry, which belongs to this activity, with its current intent.
            tabIntents[tab]?.set(tabIntents[tab]!!.count() - 1, intent)
        }
    }

    fun tabSelected(item: TabOption) {
        val tappedTabStack = tabIntents[item]
        if (tappedTabStack != null) {
            // A tap on the current tab with more than one entry unwinds: this screen finishes with
            // shouldUnwindID. Any other tap, including the current tab at its root, rebuilds the
            // tapped tab's saved stack.
            if (item == tab && tappedTabStack.size > 1) {
                val rootIntent = tappedTabStack.first()
                setResult(AdditionalOptions.shouldUnwindID)
                goBack(rootIntent)
            } else {
                openNewTab(item)
            }
        }
    }

    private fun openNewTab(newTab: TabOption) {
        // Replays every saved intent of the tab as a new back stack, then uses a cross-fade
        // instead of the default transition.
        val newTabStack = createNavigationStackForTab(newTab)
        if (newTabStack != null) {
            newTabStack.startActivities()
            val animation = TransitionAnimationOption.CROSS_FADE
            overridePendingTransition(animation.startEnterAnimation, animation.startExitAnimation)
        }
    }

    private fun createNavigationStackForTab(tab: TabOption): TaskStackBuilder? {
        // A missing stack or a root without a component yields null, and nothing is started.
        val tabStack = tabIntents[tab] ?: return null
        tabStack.first().component ?: return null

        // The root goes in with its declared parent chain and later entries follow in order, so
        // the last saved screen ends on top.
        var taskStackBuilder = TaskStackBuilder.create(this).addNextIntentWithParentStack(tabStack.first())
        for (intent in tabStack.drop(1)) {
            taskStackBuilder = taskStackBuilder.addNextIntent(intent)
        }

        return taskStackBuilder
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        if (item.itemId == android.R.id.home) {
            goBack()
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        goBack()
    }

    protected fun goBack() {
        // Pops by replacing the list with a copy lacking the last entry, then finishes. For
        // example, [A, B, C] becomes [A, B] and C closes. With one entry or fewer, the stack is
        // left as is and the screen cross-fades out.
        val tabStack = tabIntents[tab] ?: return

        if (tabStack.size <= 1) {
            finish(TransitionAnimationOption.CROSS_FADE)
        } else {
            tabIntents[tab] = tabStack.dropLast(1).toMutableList()
            goBack(tabIntents[tab]!!.last())
        }
    }

    protected fun goBack(newIntent: Intent) {
        finish(backAnimation)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A screen that is not the root passes the unwind code down and finishes. The root,
        // matched by filterEquals, which ignores extras, resets its tab to just its own intent and
        // stays.
        if (resultCode == AdditionalOptions.shouldUnwindID) {

            val tabStack = tabIntents[tab]
            if (tabStack != null && tabStack.firstOrNull() != null) {
                var rootIntent = tabStack.firstOrNull()
                if (!(rootIntent!!.filterEquals(getIntent()))) {
                    setResult(resultCode)
                    finish()
                    return
                } else {
                    tabIntents[tab] = mutableListOf(getIntent())
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }
}
