/*
 * Refers to a resource, a gated resource or a media framework asset by id alone, so the reference
 * can travel as a Parcelable intent extra. Each case has a second constructor that takes its
 * entity and keeps only that entity's id.
 */
package com.quaranix.csd.cosmo.Activity

import android.os.Parcelable
import com.quaranix.csd.cosmo.Model.Swagger.database.model.GatedResourceEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.MediaFrameworkAssetEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ResourceEntity
import kotlinx.parcelize.Parcelize

sealed class ResourceReference : Parcelable {

    @Parcelize
    class Resource(val id: Long) : ResourceReference() {
        constructor(resource: ResourceEntity) : this(resource.id)
    }

    @Parcelize
    class Gated(val id: Long) : ResourceReference() {
        constructor(entity: GatedResourceEntity) : this(entity.id)
    }

    @Parcelize
    class MediaFrameworkAsset(val id: Long) : ResourceReference() {
        constructor(asset: MediaFrameworkAssetEntity) : this(asset.id)
    }
}
