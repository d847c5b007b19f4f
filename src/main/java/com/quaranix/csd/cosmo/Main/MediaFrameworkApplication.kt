/*
 * Base Application that loads AppContext with the app context and a subclass-supplied data
 * provider in onCreate.
 */
package com.quaranix.csd.cosmo.Main

import android.app.Application

abstract class MediaFrameworkApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        AppContext.instance.setup(applicationContext, getFrameworkDataProvider())
    }

    protected abstract fun getFrameworkDataProvider(): MediaFrameworkDataProvider

}
