/*
 * Extension helpers for activities: intent creation, starts and finishes paired with
 * TransitionAnimationOption animations, an error alert, orientation from a resource flag, and
 * opening URLs externally.
 */
package com.quaranix.csd.cosmo.Main

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import com.quaranix.csd.cosmo.R
import kotlin.reflect.KClass

fun <T: Activity> Context.makeIntent(activityClass: KClass<T>) = Intent(applicationContext, activityClass.java)


fun Activity.startActivity(intent: Intent, animationOption: TransitionAnimationOption, bundle: Bundle? = null) {
    startActivity(intent, bundle)
    overridePendingTransition(animationOption.startEnterAnimation, animationOption.startExitAnimation)
}

fun Activity.startActivityForResult(intent: Intent, requestCode: Int, animationOption: TransitionAnimationOption) {
    startActivityForResult(intent, requestCode)
    overridePendingTransition(animationOption.startEnterAnimation, animationOption.startExitAnimation)
}

fun Activity.finish(animationOption: TransitionAnimationOption, requestCode: Int? = null) {
    // With a request code this finishes the activity this one started for that code rather than
    // itself; the finish animations apply either way.
    if (requestCode != null) finishActivity(requestCode) else finish()
    overridePendingTransition(animationOption.finishEnterAnimation, animationOption.finishExitAnimation)
}



fun Activity.showErrorDialog(errorText: String, completion: () -> Unit, title: String = "Error") {
    // completion runs only from the OK button; closing the dialog any other way skips it.
    AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(errorText)
        .setIcon(android.R.drawable.ic_dialog_alert)
        .setPositiveButton(android.R.string.ok) { _, _ -> completion() }
        .show()
}


fun Activity.handleSupportedOrientations(){
    // portrait_only is a boolean resource, so resource qualifiers can set it per device.
    if (resources.getBoolean(R.bool.portrait_only)) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    } else {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
    }
}


fun Activity.openURL(url: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

    // When no app can handle the URL the call does nothing, avoiding ActivityNotFoundException
    // from startActivity.
    if (intent.resolveActivity(packageManager) != null) {
        startActivity(intent)
    }
}
