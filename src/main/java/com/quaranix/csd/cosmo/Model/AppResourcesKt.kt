@file:JvmName("AppResourcesKt")

package com.quaranix.csd.cosmo.Model

import com.quaranix.csd.cosmo.Model.Swagger.api.model.ContentStatus
import com.quaranix.csd.cosmo.Model.Swagger.api.model.ContentVersion

/**
 * Each level reads its own version: dev, prod or live.
 */
fun ContentStatus.version(build: ContentLevel): ContentVersion = when (build) {
    ContentLevel.DEVELOPMENT -> this.dev
    ContentLevel.PRODUCTION -> this.prod
    ContentLevel.LIVE -> this.live
}
