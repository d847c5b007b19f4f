/*
 * Shows the question submissions of a gated resource passed in through the launching intent, and
 * offers a toolbar action that opens a web page for submitting a new question. makeIntent stores
 * the resource under the "model" key and getModel reads that key back, so the two must stay in
 * step. setupViewModel turns the submissions into question rows and posts them to the view model.
 * Choosing the ask action in the menu leads to goToSubmitQuestion.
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
import com.quaranix.csd.cosmo.Main.TransitionAnimationOption
import com.quaranix.csd.cosmo.Main.startActivity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.GatedResourceEntity
import com.quaranix.csd.cosmo.R
import com.quaranix.csd.cosmo.ViewModel.GatedInteractionRow
import com.quaranix.csd.cosmo.ViewModel.GatedInteractionVM

class GatedQuestionsActivity: BaseActivity<GatedInteractionVM>() {
    companion object{
        internal fun makeIntent(context: Context, resource: GatedResourceEntity): Intent {
            val intent = Intent(context, GatedQuestionsActivity::class.java)
            // The cast throws ClassCastException if the entity is not Parcelable, and the key must
            // match the one getModel reads.
            intent.putExtra("model", resource as Parcelable)
            return intent
        }

        fun getModel(intent: Intent): GatedResourceEntity? {
            // Returns null when the intent has no extras at all, and getParcelable also gives null
            // when the key is missing.
            val bundle = intent.extras ?: return null
            return bundle.getParcelable("model")
        }
    }

    override val backAnimation = TransitionAnimationOption.VERTICAL
    override fun contentView(): Int {
        return R.layout.activity_questions

    }

    override val viewModel: GatedInteractionVM by viewModels()

    override fun setupViewModel() {
        title = "Questions"
        // A missing model or a null submission list falls back to an empty list, so the view model
        // always receives a list. postValue delivers it asynchronously.
        viewModel.rows.postValue(getModel(intent)?.getQuestionSubmissions()?.map {
            GatedInteractionRow.QuestionRow(it)
        } ?: listOf())
    }

    override fun bind() {

    }

    override fun getActionBarToolbar(): Toolbar? {
        return findViewById(R.id.toolbar)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.gated_questions_menu, menu)
        return super.onCreateOptionsMenu(menu)


    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            // Only the ask action is handled here, and returning true marks it as consumed; every
            // other item, the home button included, goes to the base class.
            R.id.ask_your_question->{
                goToSubmitQuestion()
                true
            }else->{
                super.onOptionsItemSelected(item)
            }
        }
    }

    fun goToSubmitQuestion() {
        // Reads the submission URL through GatedCommentsActivity's reader; if that returns null or
        // the URL is null, nothing is opened.
        GatedCommentsActivity.getModel(intent)?.questionSubmissionUrl?.let {
            startActivity(WebViewActivity.makeIntent(this, "Submit Question", it), TransitionAnimationOption.VERTICAL)
        }
    }

    override fun setupActionBar() {
        super.setupActionBar()
        // Called after the base setup so the close icon applies to the action bar that setup
        // configures.
        supportActionBar?.setHomeAsUpIndicator(R.drawable.close_icon)
    }
}
