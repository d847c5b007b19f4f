package com.quaranix.csd.cosmo

import com.adobe.marketing.mobile.Analytics
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.Lifecycle
import com.adobe.marketing.mobile.LoggingMode
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.Signal
import com.adobe.marketing.mobile.UserProfile
import com.quaranix.csd.cosmo.Main.MediaFrameworkApplication
import com.quaranix.csd.cosmo.Main.MediaFrameworkDataProvider

/**
 * Application class that provides the data to supply to the Media Framework
 */
class MMMCOSMOApplication : MediaFrameworkApplication() {

    val adobeID = "YOUR_ADOBE_LAUNCH_APP_ID"
    val adobeDevID = "YOUR_ADOBE_LAUNCH_DEV_APP_ID"

    /**
     * Static data to use when bootstrapping the Media Framework library
     */
    private val frameworkDataProvider = MediaFrameworkDataProvider(
        "YWFkLWFuZHJvaWQ6anJzaHU2cDQyd21kazlkM2Nr", getVersionNumber(), R.drawable.trifect_background
    )

    /**
     * The base class reads bootstrap data through this override, and it always gets the same
     * instance created when the application object was built.
     */
    override fun getFrameworkDataProvider(): MediaFrameworkDataProvider {
        return frameworkDataProvider
    }

    override fun onCreate() {
        super.onCreate()

        try {
            // Initialize Adobe Experience Platform SDK
            MobileCore.setApplication(this)
            MobileCore.setLogLevel(LoggingMode.DEBUG)
            // Extensions are registered before MobileCore.start so they are part of the SDK once
            // it starts.
            Analytics.registerExtension()
            Identity.registerExtension()
            Lifecycle.registerExtension()
            Signal.registerExtension()
            UserProfile.registerExtension()

            // The app ID is applied inside the start callback, which runs after the core has
            // started.
            MobileCore.start {
                MobileCore.configureWithAppID(adobeID)
            }

        } catch (e: Exception) {
            // Any setup failure is only printed, so the app still launches without analytics.
            e.printStackTrace()
        }
    }

    /**
     * Returns the version number of the application
     */
    private fun getVersionNumber(): String {
        return "Application Version 7.1.2"
    }
}
