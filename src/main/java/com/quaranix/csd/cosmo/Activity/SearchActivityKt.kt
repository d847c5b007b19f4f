@file:JvmName("SearchActivityKt")

package com.quaranix.csd.cosmo.Activity

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

fun Activity.showKeyboard() {
  with (this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager) {
    // Skipped when text input is already active, because toggling would hide a visible keyboard.
    if(!this.isAcceptingText) {
      this.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }
  }
}
