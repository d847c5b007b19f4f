package com.quaranix.csd.cosmo.Main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Calling "Inflate" inflates the layout for view.
 * additionally, it adds the layout into the viewgroup its being called from
 *
 *
 * Replacement for calling
 *   val root = this.applicationContext.layoutInflater.inflate(R.layout.view_shade, this, false)
 *
 * Replace with
 *   val root = this.inflate(R.layout.view_shade)
 */

fun ViewGroup.inflate(layoutRes: Int, attachToRoot: Boolean = false): View{
    // With attachToRoot false, the parent supplies only layout params; with true, the parent
    // itself is returned.
    return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
}
