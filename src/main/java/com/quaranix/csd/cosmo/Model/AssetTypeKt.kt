@file:JvmName("AssetTypeKt")

package com.quaranix.csd.cosmo.Model

import com.quaranix.csd.cosmo.Model.Swagger.database.model.GatedResourceEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.MediaFrameworkAssetEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ResourceEntity

/**
 * A null or unlisted mimeType yields NOT_FOUND; the same rule applies to all three entity types.
 */
val ResourceEntity.assetTypeValue: AssetType
    get() = AssetType.from(mimeType)

val MediaFrameworkAssetEntity.assetTypeValue: AssetType
    get() = AssetType.from(mimeType)

val GatedResourceEntity.assetTypeValue: AssetType
    get() = AssetType.from(mimeType)
