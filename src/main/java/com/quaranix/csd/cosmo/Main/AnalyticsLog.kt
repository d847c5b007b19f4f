@file:JvmName("AnalyticsManagerKt")

package com.quaranix.csd.cosmo.Main

// By default we're trying to enforce that we pass a dictionary of keys to values. That being said, not all metrics have to do so.
fun AnalyticsProvider.log(metric: AnalyticsManager.Metrics, metadata: Map<AnalyticsManager.Key, String>? = null) {
    // A disabled metric sends nothing.
    if (!metric.enabled) return
    // Enum keys become their string values, and null metadata is sent as an empty map.
    this.log(metric.value, metadata?.let { it.mapKeys { entry -> entry.key.value }} ?: mapOf() )
}
