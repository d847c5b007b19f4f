package com.quaranix.csd.cosmo.ViewModel

import android.net.Uri
import com.quaranix.csd.cosmo.Model.FavoritesManager
import com.quaranix.csd.cosmo.Model.SavedItemType
import com.quaranix.csd.cosmo.Model.Swagger.api.model.GatedResource
import com.quaranix.csd.cosmo.Model.Swagger.database.model.GatedResourceEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.MediaFrameworkAssetEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ResourceEntity
import com.quaranix.csd.cosmo.Model.savedFile

/**
 * Returns the [Uri] that should be used to display a [ResourceEntity]. Will return the URI
 * of the locally saved file copy of the [ResourceEntity] if it exists and can be obtain, or the
 * web hosted original URI if it is not.
 */
val ResourceEntity.viewingUri get() =
        (if (FavoritesManager.isSaved(SavedItemType.Resource(this)))
            this.savedFile?.let { Uri.fromFile(it) }
        else null) ?: this.url?.let { Uri.parse(it) }

/**
 * Returns the [Uri] that should be used to display a [MediaFrameworkAssetEntity]. Will return the URI
 * of the locally saved file copy of the [MediaFrameworkAssetEntity] if it exists and can be obtain,
 * or the web hosted original URI if it is not.
 */
val MediaFrameworkAssetEntity.viewingUri get() =
        (if (FavoritesManager.isSaved(SavedItemType.Asset(this)))
            this.savedFile?.let { Uri.fromFile(it) }
        else null) ?: (this.originalUrl ?: this.originalUrlSecure)?.let { Uri.parse(it) }

/**
 * Returns the [Uri] that should be used to display a [GatedResourceEntity]. Will return the URI
 * of the locally saved file copy of the [GatedResourceEntity] if it is saved, or
 * the web hosted original URI if it is not.
 */
val GatedResourceEntity.viewingUri get() =
        if (FavoritesManager.isSaved(SavedItemType.Gated(this)))
            /**
             * There is no fallback to url here: a gated resource marked saved whose local file is
             * unavailable yields null.
             */
            this.savedFile?.let { Uri.fromFile(it) }
        else this.url?.let { Uri.parse(it) }

/**
 * Returns the [Uri] that should be used to display a [GatedResource]: its web hosted URI.
 */
val GatedResource.viewingUri get() = this.url?.let { Uri.parse(it) }

/**
 * The when has no else, so adding a ResourceWrapper subtype will not compile until it is mapped to
 * its SavedItemType here.
 */
private fun ResourceWrapper.getAsSavedItemType():SavedItemType {
    return when (this) {
        is ResourceWrapper.Resource -> SavedItemType.Resource(this.resource)
        is ResourceWrapper.MediaFrameworkAsset -> SavedItemType.Asset(this.asset)
        is ResourceWrapper.Gated -> SavedItemType.Gated(this.gated)
    }
}
