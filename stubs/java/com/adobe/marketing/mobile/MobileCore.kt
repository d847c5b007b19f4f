// Stand-in for Adobe's Experience Platform Mobile SDK (not served): no analytics service is reached;
// it keeps and logs what the app hands it.
package com.adobe.marketing.mobile

import android.app.Application
import android.util.Log

enum class LoggingMode { ERROR, WARNING, DEBUG, VERBOSE }

fun interface AdobeCallback<T> {
    fun call(value: T?)
}

object MobileCore {
    private const val TAG = "AdobeStandIn"
    /** Every tracked action with its context data, oldest first. */
    val trackedActions = mutableListOf<Pair<String, Map<String, String>>>()
    var appId: String? = null
        private set

    @JvmStatic fun setApplication(application: Application) = Log.i(TAG, "application ${application.packageName}").let { }
    @JvmStatic fun setLogLevel(mode: LoggingMode) = Log.i(TAG, "log level $mode").let { }
    @JvmStatic fun start(callback: AdobeCallback<Any>) = callback.call(null)
    @JvmStatic fun configureWithAppID(id: String) {
        appId = id
        Log.i(TAG, "app id $id")
    }
    @JvmStatic fun trackAction(action: String, contextData: Map<String, String>) {
        trackedActions.add(action to contextData)
        Log.i(TAG, "trackAction $action $contextData")
    }
    internal fun register(extension: String) = Log.i(TAG, "extension $extension").let { }
}

object Analytics { @JvmStatic fun registerExtension() = MobileCore.register("Analytics") }
object Identity { @JvmStatic fun registerExtension() = MobileCore.register("Identity") }
object Lifecycle { @JvmStatic fun registerExtension() = MobileCore.register("Lifecycle") }
object Signal { @JvmStatic fun registerExtension() = MobileCore.register("Signal") }
object UserProfile { @JvmStatic fun registerExtension() = MobileCore.register("UserProfile") }
