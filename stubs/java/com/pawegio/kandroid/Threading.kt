// Stand-in for KAndroid (not served): only the helper the app calls.
package com.pawegio.kandroid

import android.os.Handler
import android.os.Looper

fun runDelayedOnUiThread(delayMillis: Long, action: () -> Unit): Boolean =
    Handler(Looper.getMainLooper()).postDelayed(action, delayMillis)
