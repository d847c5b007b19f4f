/*
 * Collects a passcode, submits it off the main thread and closes the screen with a result code
 * once the submission succeeds. The passcode view's completion listener calls verifyCode.
 * verifyCode locks the input, uppercases the text and hands it to sendCode on the IO dispatcher.
 * sendCode then returns to the main thread through codeFinished or showError. The close button,
 * the toolbar home item and the back key all leave through goBack, which finishes with a
 * cross-fade and sets no result.
 */
package com.quaranix.csd.cosmo.Activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.quaranix.csd.cosmo.Main.AnalyticsManager
import com.quaranix.csd.cosmo.Main.TransitionAnimationOption
import com.quaranix.csd.cosmo.Main.finish
import com.quaranix.csd.cosmo.Model.GatedContentManager
import com.quaranix.csd.cosmo.Model.UserTextException
import com.quaranix.csd.cosmo.R
import com.pawegio.kandroid.runDelayedOnUiThread
import com.quaranix.csd.cosmo.PasscodeView.PasscodeView
import android.widget.TextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.jetbrains.anko.sdk27.coroutines.onClick

class PasscodeActivity : AppCompatActivity() {
    /**
     * Each of these getters runs findViewById on every access, so none of them is usable before
     * setContentView in onCreate.
     */
    private val passcodeView get() = findViewById<PasscodeView>(R.id.passcodeView)
    private val gatedLinkTextView get() = findViewById<TextView>(R.id.gatedLinkTextView)
    private val passcodeCloseButton get() = findViewById<View>(R.id.passcodeCloseButton)
    private val passcodeProgressBar get() = findViewById<View>(R.id.passcodeProgressBar)
    companion object {
        fun makeIntent(context: Context): Intent {
            return Intent(context, PasscodeActivity::class.java)
        }

        // Passed to setResult as the result code on success, and callers compare the returned code
        // against it. Leaving through goBack sets no result, so the caller gets the platform's
        // default canceled code instead.
        val SUCCESS_ACTION_CODE = 9876
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_passcode)

        passcodeView.setOnCompleteListener { otpText -> verifyCode(otpText) }
        passcodeView.hint = ""

        // Prefills a stored code, and falls back to an empty field when there is none.
        passcodeView.setText(GatedContentManager.getCurrentCode() ?: "")
        // Without this movement method, links in the text would not respond to taps.
        gatedLinkTextView.movementMethod = LinkMovementMethod.getInstance()

        passcodeCloseButton.onClick {
            goBack()
        }
    }


    override fun onResume() {
        super.onResume()

        passcodeView.requestFocus()
    }

    /**
     * Disabling the passcode view while loading stops a second submission from starting before the
     * first one finishes.
     */
    fun showLoading(loading: Boolean) {
        passcodeProgressBar.visibility = if (loading) View.VISIBLE else View.INVISIBLE
        passcodeView.isEnabled = !loading
    }


    fun verifyCode(code: String) {
        showLoading(true)
        sendCode(code.uppercase())
    }

    /**
     * Both calls must complete before codeFinished runs, so an exception from either one goes to
     * showError instead. A UserTextException passes its own message on; any other failure becomes
     * the fixed text "Call Failed".
     */
    private fun sendCode(code: String): Job = lifecycleScope.launch(Dispatchers.IO) {
        try {
            GatedContentManager.submitPin(code)
            AnalyticsManager.shared.cosmoProAccessed(code)
            codeFinished()
        } catch (ute: UserTextException) {
            ute.printStackTrace()
            showError(ute.message ?: "")
        } catch (e: Exception) {
            e.printStackTrace()
            showError("Call Failed")
        }
    }


    /**
     * The error text only goes to the log. Clearing the field after the animation lets the user
     * type the code again.
     */
    fun showError(text: String) = lifecycleScope.launch(Dispatchers.Main) {
        showLoading(false)
        passcodeView.triggerErrorAnimation()
        Log.e("PasscodeActivity", text)
        passcodeView.text = null
    }

    fun codeFinished() = lifecycleScope.launch(Dispatchers.Main) {
        showLoading(false)

        // After a 200 ms pause the result is set before finishing, so the caller receives
        // SUCCESS_ACTION_CODE.
        runDelayedOnUiThread(200) {
            setResult(SUCCESS_ACTION_CODE)
            finish(TransitionAnimationOption.CROSS_FADE)

            Log.i("Tag", "Was Finished")
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Override the default ActionBar back button to use the Activity exit animation
        if (item.itemId == android.R.id.home) {
            goBack()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        goBack()
    }

    protected fun goBack() {
        finish(TransitionAnimationOption.CROSS_FADE)
    }
}
