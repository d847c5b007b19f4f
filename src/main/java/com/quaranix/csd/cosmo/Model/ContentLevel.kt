/*
 * Content build levels that AppResources uses to choose each status's dev, prod or live version.
 */
package com.quaranix.csd.cosmo.Model

public enum class ContentLevel {
    PRODUCTION,
    DEVELOPMENT,
    LIVE
}
