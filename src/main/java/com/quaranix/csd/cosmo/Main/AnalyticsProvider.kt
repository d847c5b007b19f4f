package com.quaranix.csd.cosmo.Main

/**
 * A destination for analytics events: a metric key with its string data.
 */
interface AnalyticsProvider {
    fun log(key: String, data: Map<String, String>)
}
