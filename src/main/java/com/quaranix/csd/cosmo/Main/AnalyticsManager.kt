/*
 * Turns app events into analytics calls: each public method picks a Metrics entry and builds a
 * Key-to-string map, and the log extension at the bottom drops disabled metrics, converts both to
 * their string values and hands them to the AnalyticsProvider. The shared instance sends
 * everything to Adobe, while other providers can be passed through the constructor.
 */
package com.quaranix.csd.cosmo.Main

import com.quaranix.csd.cosmo.Model.Swagger.database.model.ProductAssignmentEntity
import com.quaranix.csd.cosmo.ViewModel.ResourceWrapper
import kotlin.math.roundToInt

class AnalyticsManager(private val analytics: AnalyticsProvider) {

    companion object {
        val shared = AnalyticsManager(AdobeAnalyticsProvider())
    }


    /**
     * A missing title is reported as "--" rather than dropped.
     */
    fun assetViewed(item: ResourceWrapper) =
            analytics.log(Metrics.assetViewed, mapOf(Key.assetName to (item.title ?: "--")))


    /**
     * Logged under the same metric and key as assetViewed.
     */
    fun productViewed(title: String) =
            analytics.log(Metrics.assetViewed, mapOf(Key.assetName to title))


    fun whereToBuySelected(product: ProductAssignmentEntity) =
            analytics.log(Metrics.whereToBuy, mapOf(Key.productName to (product.product.target?.shortName ?: "--")))

    fun whereToBuySelected(section: String) =
            analytics.log(Metrics.whereToBuy, mapOf(Key.productName to section))

    fun requestASampleSelected(product: ProductAssignmentEntity) =
            analytics.log(Metrics.requestSample, mapOf(Key.productName to (product.product.target?.shortName ?: "--")))

    fun requestASampleSelected(section: String) =
            analytics.log(Metrics.requestSample, mapOf(Key.productName to section))

    fun itemShared(name: String) =
            analytics.log(Metrics.itemShared, mapOf(Key.assetName to name))


    /**
     * A NaN ratio makes roundToInt throw IllegalArgumentException.
     */
    fun videoViewed(name: String, ratio: Double)
    {
        // Normalize %, then round it off.
        val percent = (100 * ratio).roundToInt()

        // Buckets the rounded percent: a ratio of 0.5 gives 50, which lands in 26-50%; 0.015
        // rounds to 2, giving 0-2%; anything over 100 counts as 76-100%, and negatives yield an
        // empty string.
        val percentage = when {
            percent >= 76 -> "76-100%"
            percent >= 51 -> "51-75%"
            percent >= 26 -> "26-50%"
            percent >= 3 -> "3-25%"
            percent >= 0 -> "0-2%"
            else -> ""
        }

        analytics.log(Metrics.videoViewed, mapOf(Key.assetName to name, Key.mediaPercentage to percentage))
    }

    fun cosmoProAccessed(key: String) =
            analytics.log(Metrics.cosmoProAccessed, mapOf(Key.uniqueID to key))



    enum class Metrics (val value: String){
        assetViewed("Asset Viewed"),
        whereToBuy("Where to buy clicked"),
        requestSample("Sample request clicked"),
        itemShared("Asset shared"),
        videoViewed("Video viewed"),
        cosmoProAccessed("COSMO Pro Login");

        // Every metric resolves to analyticsEnabled, which is fixed at true, so log never skips an
        // event.
        val enabled: Boolean
            get() = when (this) {
                assetViewed -> analyticsEnabled
                whereToBuy -> analyticsEnabled
                requestSample -> analyticsEnabled
                itemShared -> analyticsEnabled
                videoViewed -> analyticsEnabled
                cosmoProAccessed -> analyticsEnabled
            }



        val analyticsEnabled: Boolean
            get() = true
    }

    // Key values that can be used for more dynamic tracking
    enum class Key (val value: String){
        assetName("asset_name"),
        productName("product_name"),
        mediaPercentage("media_percentage_viewed"),
        uniqueID("unique_identifier")
    }

}

// By default we're trying to enforce that we pass a dictionary of keys to values. That being said, not all metrics have to do so.
fun AnalyticsProvider.log(metric: AnalyticsManager.Metrics, metadata: Map<AnalyticsManager.Key, String>? = null) {
    if (!metric.enabled) return
    // A null metadata map sends an empty map; otherwise each Key is replaced by its string value.
    this.log(metric.value, metadata?.let { it.mapKeys { entry -> entry.key.value }} ?: mapOf() )
}
