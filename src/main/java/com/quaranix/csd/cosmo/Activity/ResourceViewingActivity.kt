/*
 * Shows one resource in a viewer fragment picked by the view model's asset type, and offers
 * actions on it through an options menu. The launching intent carries a ResourceReference, which
 * setupViewModel posts into the view model; bind then watches the asset type, the menu update
 * signal and the title. Each call to invalidateOptionsMenu makes onPrepareOptionsMenu recompute
 * item visibility and titles from the view model's current values. Favoriting runs a download
 * behind a progress dialog. showDownloadDialog and dismissDownloadDialog share the
 * downloadFragment field and both rely on the same 100 ms UI delay.
 */
package com.quaranix.csd.cosmo.Activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.Menu
import android.view.MenuItem

import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quaranix.csd.cosmo.Activity.Gated.GatedCommentsActivity
import com.quaranix.csd.cosmo.Activity.Gated.GatedQuestionsActivity
import com.quaranix.csd.cosmo.Fragment.DownloadDialogFragment
import com.quaranix.csd.cosmo.Fragment.Resources.PDFViewerFragment
import com.quaranix.csd.cosmo.Fragment.Resources.VideoViewerFragment
import com.quaranix.csd.cosmo.Fragment.Resources.WebLinkViewerFragment
import com.quaranix.csd.cosmo.Main.AnalyticsManager
import com.quaranix.csd.cosmo.Main.TransitionAnimationOption
import com.quaranix.csd.cosmo.Main.showErrorDialog
import com.quaranix.csd.cosmo.Main.startActivity
import com.quaranix.csd.cosmo.Model.AssetType
import com.quaranix.csd.cosmo.Model.UserTextException
import com.quaranix.csd.cosmo.R
import com.quaranix.csd.cosmo.ViewModel.ResourceViewerVM
import com.quaranix.csd.cosmo.ViewModel.ResourceWrapper
import com.pawegio.kandroid.runDelayedOnUiThread

import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

class ResourceViewingActivity: TabbedNavigationVMActivity<ResourceViewerVM>() {
    override val actionBarToolbar: Toolbar get() {
        return findViewById(R.id.toolbar)
    }

    override val navigationTabs: BottomNavigationView? get() {
        return this.findViewById<BottomNavigationView>(R.id.navigationView)
    }

    override val viewModel: ResourceViewerVM by viewModels()
    var fragment: Fragment? = null
    /**
     * Reads the mutable dynamicTab, so the tab chosen from the intent in onCreate is the value
     * reported from then on; HOME applies when the intent gives none.
     */
    override val tab: TabOption
        get() = dynamicTab
    private var dynamicTab = TabOption.HOME
    /**
     * The progress dialog that is shown or about to be shown. While it is non-null, progress
     * updates go to this instance instead of creating another dialog.
     */
    var downloadFragment: DownloadDialogFragment? = null

    @Parcelize
    data class IntentModel(val resource: ResourceReference) : Parcelable

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tab and title are assigned before super.onCreate, so any use of them during the base
        // class's creation already sees the intent's values.
        val options = findOptionsFromIntent()

        options?.tab?.let {
            this.dynamicTab = it
        }

        options?.title?.let {
            this.title = it
        }

        super.onCreate(savedInstanceState)
    }

    companion object {
        /**
         * Wraps the reference in the parcelable IntentModel under INTENT_MODEL_KEY;
         * getModelFromIntent reads it back and returns null when the extra is absent.
         */
        internal fun makeIntent(context: Context, resource: ResourceReference): Intent {
            val intent = Intent(context, ResourceViewingActivity::class.java)
            val model = IntentModel(resource)

            return intent.putExtra(INTENT_MODEL_KEY, model)
        }

        const val INTENT_MODEL_KEY = "INTENT_MODEL_KEY"

        fun getModelFromIntent(intent: Intent): IntentModel? {
            return intent.getParcelableExtra(INTENT_MODEL_KEY)
        }
    }


    override fun onResume() {
        super.onResume()

        // Reports the viewed asset once, then stops observing.
        var observation: Observer<ResourceWrapper?>? = null
        // The observer removes itself on its first emission even when the value is null, so a null
        // first value sends no analytics event for this resume. Each onResume registers a fresh
        // observer, so every resume reports again.
        val observer = Observer<ResourceWrapper?> {
            it?.let { AnalyticsManager.shared.assetViewed(it) }

            observation?.let { this.viewModel.resourceWrapper.removeObserver(it) }
        }
        // Assigned after creation because the lambda cannot refer to itself while it is being
        // built.
        observation = observer
        this.viewModel.resourceWrapper.observe(this, observer)
    }

    override fun setupViewModel() {
        val reference = this.viewModel.resourceReference
        val model = getModelFromIntent(intent)

        // postValue hands the reference to the view model on a later main-thread pass. A missing
        // intent extra posts null.
        reference.postValue(model?.resource)
    }

    override fun bind() {
        // Duplicate emissions are dropped, so a repeated PDF value after PDF builds the viewer
        // once instead of tearing it down and re-adding it.
        this.viewModel.assetType.asFlow().distinctUntilChanged { old, new -> old == new }.asLiveData().observe(this) {
            setupFragment(it)
        }

        this.viewModel.menuUpdateSignal.observe(this) {
            invalidateOptionsMenu()
        }

        this.viewModel.title.observe(this) {
            this.title = it
        }
    }

    /**
     * Replaces the current viewer in a single transaction. For an unhandled asset type the old
     * fragment is still removed, fragment becomes null and the container stays empty, which also
     * makes print do nothing.
     */
    fun setupFragment(assetType: AssetType) {
        val transaction = this.supportFragmentManager.beginTransaction()

        this.fragment?.let {
            transaction.remove(it)
        }

        this.fragment = when (assetType) {
            AssetType.PDF ->  PDFViewerFragment.newInstance()
            AssetType.VIDEO -> VideoViewerFragment.newInstance()
            AssetType.WEB_LINK -> WebLinkViewerFragment.newInstance()
            else -> {
                Log.e("ResourceViewingActivity", "No asset Type")
                null
            }
        }

        // Makes the menu re-evaluate now that the viewer has changed.
        invalidateOptionsMenu()

        this.fragment?.let {
            transaction.add(R.id.mediaViewerFragmentContainerLayout, it)
        }
        transaction.commit()
    }

    override fun contentView(): Int {
        return R.layout.activity_media_viewing
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.media_item_options, menu)

        // Makes the menu builder show icons next to overflow items.
        if (menu.javaClass.simpleName == "MenuBuilder") {
            // Uses reflection because the icon setting is not public. A missing method is only
            // logged; any other failure is rethrown as a RuntimeException.
            try {
                val method = menu.javaClass.getDeclaredMethod(
                    "setOptionalIconsVisible", java.lang.Boolean.TYPE
                )
                method.isAccessible = true
                method.invoke(menu, true)
            } catch (e: NoSuchMethodException) {
                println("Exception: $[e}")
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Move and unknown ids return the superclass result, while every other handled item
        // returns true. inWorkSpace and notInWorkSpace both toggle, and onPrepareOptionsMenu shows
        // at most one of them, each according to its own view model flag.
        return when (item.itemId) {
            R.id.move_item -> {
                super.onOptionsItemSelected(item)
            }
            R.id.favorite_item -> {
                this.favoriteItem()
                true
            }
            R.id.unfavorite_item -> {
                this.viewModel.unfavoriteItem()
                true
            }
            R.id.share_item -> {
                this.share()
                true
            }
            R.id.print_item -> {
                this.print()
                true
            }
            R.id.comments -> {
                this.openComments()
                true
            }
            R.id.questions -> {
                this.openQuestions()
                true
            }
            R.id.like -> {
                this.submitLike(true)
                true
            }
            R.id.liked -> {
                this.submitLike(false)
                true
            }
            R.id.inWorkSpace, R.id.notInWorkSpace -> {
                this.viewModel.toggleWorkspace()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Opens the dialog at 0%, then turns each progress fraction into a percent, e.g. 0.427 becomes
     * 43. The dialog's dismissal is queued on every path before any error is shown. A
     * UserTextException shows its own message, or the default when it has none. Any other
     * exception shows the default text.
     */
    fun favoriteItem() = lifecycleScope.launch(Dispatchers.Main) {
        this@ResourceViewingActivity.showDownloadDialog(0)
        val defaultError = "Download Failed. Please try again"

        try {
            val success = this@ResourceViewingActivity.viewModel.favoriteItem {
                Log.i("Download", "Download Status: $it")
                this@ResourceViewingActivity.showDownloadDialog((it * 100.0).roundToInt())
            }

            this@ResourceViewingActivity.dismissDownloadDialog()

            if(!success) {
                this@ResourceViewingActivity.showError(defaultError)
            }
        } catch (e: UserTextException) {
            this@ResourceViewingActivity.dismissDownloadDialog()
            this@ResourceViewingActivity.showError(e.message ?: defaultError)

        } catch (e: Exception) {
            this@ResourceViewingActivity.dismissDownloadDialog()
            this@ResourceViewingActivity.showErrorDialog(defaultError, {})
        }
    }

    /**
     * The new dialog is stored at once but shown 100 ms later, so progress that arrives during
     * that delay updates the same instance rather than creating a second dialog.
     */
    fun showDownloadDialog(progress: Int) = lifecycleScope.launch(Dispatchers.Main) {
        val fragment = this@ResourceViewingActivity.downloadFragment

        val model = DownloadDialogFragment.Model("Downloading...", progress, "Downloading Item: $progress%")
        if(fragment != null) {
            fragment.update(model)
        } else {
            val downloadFragment = DownloadDialogFragment.newInstance(model)
            runDelayedOnUiThread(100) {
                downloadFragment.show(this@ResourceViewingActivity.supportFragmentManager, "downloadFragment")
            }
            this@ResourceViewingActivity.downloadFragment = downloadFragment
        }
    }

    fun dismissDownloadDialog() = lifecycleScope.launch(Dispatchers.Main) {
        // Queued behind the dialog's delayed show, so a download done within 100 ms still closes
        // it; the next download gets a new dialog.
        runDelayedOnUiThread(100) {
            this@ResourceViewingActivity.downloadFragment?.dismiss()
            this@ResourceViewingActivity.downloadFragment = null
        }
    }

    /**
     * The 200 ms delay is longer than the 100 ms dismiss delay, so the error dialog appears after
     * the progress dialog's queued dismissal has run.
     */
    fun showError(message: String) = runDelayedOnUiThread(200) {
        this.showErrorDialog(message, {})
    }

    /**
     * Only gated resources have comments. A null or non-gated wrapper does nothing. openQuestions
     * follows the same rule.
     */
    fun openComments() {
        this.viewModel.let {
            it.resourceWrapper.value?.let { resourceWrapper ->
                if (resourceWrapper is ResourceWrapper.Gated) {
                    startActivity(GatedCommentsActivity.makeIntent(this, resourceWrapper.gated), TransitionAnimationOption.VERTICAL)
                }
            }
        }
    }
    fun openQuestions() {
        this.viewModel.let {
            it.resourceWrapper.value?.let { resourceWrapper ->
                if (resourceWrapper is ResourceWrapper.Gated) {
                    startActivity(
                        GatedQuestionsActivity.makeIntent(this, resourceWrapper.gated),
                        TransitionAnimationOption.VERTICAL
                    )
                }
            }
        }
    }

    fun submitLike(liked: Boolean) {
        this.viewModel.submitLiked(liked)
    }

    /**
     * Counts below 1 give an empty suffix; 5 gives " (5)".
     */
    private fun formatNumber(count: Int): String {
        if (count < 1) {
            return ""
        }
        return " (" + count + ")"
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val favorite = menu.findItem(R.id.favorite_item)
        val unfavorite = menu.findItem(R.id.unfavorite_item)
        val print = menu.findItem(R.id.print_item)
        val share = menu.findItem(R.id.share_item)
        val move = menu.findItem(R.id.move_item)
        val comments = menu.findItem(R.id.comments)
        val likes = menu.findItem(R.id.like)
        val liked = menu.findItem(R.id.liked)
        val questions = menu.findItem(R.id.questions)
        val inWorkSpace = menu.findItem(R.id.inWorkSpace)
        val notInWorkSpace = menu.findItem(R.id.notInWorkSpace)

        // A flag with no value yet counts as false, so an item stays hidden until the view model
        // has published that flag.
        favorite?.let {
            it.isVisible = this.viewModel.canFavoriteItem.value ?: false
        }

        unfavorite?.let {
            it.isVisible = this.viewModel.canUnfavoriteItem.value ?: false
        }

        print?.let {
            it.isVisible = this.viewModel.canPrintItem.value ?: false
        }

        share?.let {
            it.isVisible = this.viewModel.canShareItem.value ?: false
        }

        move?.let {
            it.isVisible = this.viewModel.canMoveItem.value ?: false
        }

        comments?.let {
            it.isVisible = this.viewModel.numberOfComments.value != null
        }

        questions?.let {
            it.isVisible = this.viewModel.numberOfQuestions.value != null
        }

        // Like is shown only when isLiked is explicitly false. While isLiked is unknown, both like
        // and liked stay hidden.
        likes?.let {
            it.isVisible = this.viewModel.isLiked.value == false
        }

        liked?.let {
            it.isVisible = this.viewModel.isLiked.value ?: false
        }

        inWorkSpace?.let {
            it.isVisible = this.viewModel.canRemoveFromWorkspace.value ?: false
        }

        notInWorkSpace?.let {
            it.isVisible = this.viewModel.canAddToWorkspace.value ?: false
        }

        this.viewModel.numberOfComments.value?.let { num ->
            comments?.let { it.title = "Comments" + formatNumber(num) }
        }

        this.viewModel.numberOfQuestions.value?.let { num ->
            questions?.let { it.title = "Questions" + formatNumber(num) }
        }

        // The like items' titles are only the count, so with zero likes the title is empty.
        this.viewModel.numberOfLikes.value?.let { num ->
            likes?.let { it.title = formatNumber(num) }
            liked?.let { it.title = formatNumber(num) }
        }

        return super.onPrepareOptionsMenu(menu)
    }

    fun print() {
        // Printing is offered only by the PDF viewer; with any other viewer this does nothing.
        if (this.fragment is PDFViewerFragment) {
            (this.fragment as PDFViewerFragment).print()
        }
    }

    fun share() {
        // The share event is recorded only when a title exists. The share intent is launched only
        // when both the wrapper and its intent are non-null.
        this.viewModel.title.value?.let {
            AnalyticsManager.shared.itemShared(it)
        }

        this.viewModel.resourceWrapper.value?.shareIntent?.let { startActivity(it) }
    }
}
