/*
 * Bundles an access key, a version string and an optional image resource id as one immutable
 * value.
 */
package com.quaranix.csd.cosmo.Main

data class MediaFrameworkDataProvider(
    internal val elasticAccessKey: String,
    internal val applicationVersion: String,
    internal val logoBackgroundImage: Int?
)
