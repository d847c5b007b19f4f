/*
 * Shows the comments of one gated resource and offers a menu action to submit a new comment in a
 * web view. makeIntent stores the resource as a Parcelable extra under "model", and getModel reads
 * it back. setupViewModel and goToMakeComment each re-read the resource from the activity's intent
 * instead of keeping a field. setupViewModel wraps each comment in a CommentRow and posts the list
 * to the view model's rows.
 */
package com.quaranix.csd.cosmo.Activity.Gated

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem

import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar

import com.quaranix.csd.cosmo.Activity.BaseActivity
import com.quaranix.csd.cosmo.Activity.WebViewActivity
import com.quaranix.csd.cosmo.Main.startActivity
import com.quaranix.csd.cosmo.Main.TransitionAnimationOption
import com.quaranix.csd.cosmo.Model.Swagger.database.model.GatedResourceEntity
import com.quaranix.csd.cosmo.R
import com.quaranix.csd.cosmo.ViewModel.GatedInteractionRow
import com.quaranix.csd.cosmo.ViewModel.GatedInteractionVM

class GatedCommentsActivity: BaseActivity<GatedInteractionVM>() {

    companion object {
        internal fun makeIntent(context: Context, resource: GatedResourceEntity): Intent {
            val intent = Intent(context, GatedCommentsActivity::class.java)
            // The Parcelable cast picks the Parcelable overload of putExtra; the "model" key must
            // match the one getModel reads.
            intent.putExtra("model", resource as Parcelable)
            return intent
        }

        fun getModel(intent: Intent): GatedResourceEntity? {
            return intent.extras?.getParcelable("model")
        }
    }

    override val viewModel: GatedInteractionVM by viewModels()

    override val backAnimation = TransitionAnimationOption.VERTICAL

    override fun getActionBarToolbar(): Toolbar {
       return findViewById(R.id.toolbar)
    }

    override fun bind() { }

    override fun setupViewModel() {
        title = "Comments"
        // A missing extra or null comments give an empty list, so rows still receives a value;
        // postValue delivers it asynchronously on the main thread.
        viewModel.rows.postValue(getModel(intent)?.getComments()?.map { GatedInteractionRow.CommentRow(it) } ?: listOf() )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.gated_comments_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.make_a_comment -> { goToMakeComment(); true }
        else -> super.onOptionsItemSelected(item)
    }

    fun goToMakeComment() {
        // If the resource or its commentSubmissionUrl is null, selecting the menu item does
        // nothing.
        getModel(intent)?.commentSubmissionUrl?.let {
            startActivity(WebViewActivity.makeIntent(this, "Submit Comment", it), TransitionAnimationOption.VERTICAL)
        }
    }

    override protected fun setupActionBar() {
        super.setupActionBar()
        // Swaps the up arrow for a close icon after the base setup has run.
        supportActionBar?.setHomeAsUpIndicator(R.drawable.close_icon);
    }

    override fun contentView() = R.layout.activity_comments
}
