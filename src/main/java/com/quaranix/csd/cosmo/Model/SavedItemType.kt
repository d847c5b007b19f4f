/*
 * Holds one of four stored entity kinds behind a sealed class. Callers can reach the entity's
 * saved-item relation and id without knowing which kind it holds, and both properties pick the
 * field to return by kind.
 */
package com.quaranix.csd.cosmo.Model

import com.quaranix.csd.cosmo.Model.Swagger.database.model.GatedResourceEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.MediaFrameworkAssetEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ProductAssignmentEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ResourceEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.SavedItemEntity

import io.objectbox.relation.ToMany

sealed class SavedItemType {
    class Asset(val asset: MediaFrameworkAssetEntity): SavedItemType()
    class Resource(val resource: ResourceEntity): SavedItemType()
    class Product(val product: ProductAssignmentEntity): SavedItemType()
    class Gated(val gated: GatedResourceEntity): SavedItemType()

    /**
     * The when covers all four subclasses with no else branch, so adding a new kind makes this
     * fail to compile until a branch is added here and in id.
     */
    val savedItems: ToMany<SavedItemEntity> get() {
        return when (this) {
            is Asset -> this.asset.savedItems
            is Resource -> this.resource.savedItems
            is Product -> this.product.savedItems
            is Gated -> this.gated.savedItems
        }
    }

    val id: Long get() {
        return when (this) {
            is Asset -> this.asset.id
            is Resource -> this.resource.id
            is Product -> this.product.id
            is Gated -> this.gated.id
        }
    }

}
