/*
 * Adds an entityBox property to the companion object of each ObjectBox entity class, so callers
 * can write ResourceEntity.entityBox to reach that class's Box. Every getter asks the shared
 * BoxCore.boxStore for the box, with the entity class taken from the property's declared type.
 * Extension properties cannot have backing fields, so nothing is stored here and each read calls
 * boxFor again.
 */
package com.quaranix.csd.cosmo.Model.Swagger.database.infrastructure

import com.quaranix.csd.cosmo.Model.BoxCore
import com.quaranix.csd.cosmo.Model.Swagger.database.model.CategoryNodeEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.DecisionTreeNodeEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.DescriptionEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.GatedResourceCategoryEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.GatedResourceEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.MediaFrameworkAssetEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ProductAssignmentEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ProductEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ResourceCategoryEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ResourceEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.SavedItemEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.SavedItemFolderEntity
import io.objectbox.Box
import io.objectbox.kotlin.boxFor

/* Convenience functions to simplify getting the entity box for a particular entity class */
val CategoryNodeEntity.Companion.entityBox: Box<CategoryNodeEntity>
    get() {
        // boxFor is reified and takes its type argument from the declared Box<CategoryNodeEntity>
        // return type, so editing that type changes which box comes back.
        return BoxCore.boxStore.boxFor()
    }

val DescriptionEntity.Companion.entityBox: Box<DescriptionEntity>
    get() {
        // Each extension compiles only because DescriptionEntity declares a companion object.
        return BoxCore.boxStore.boxFor()
    }

val SavedItemEntity.Companion.entityBox: Box<SavedItemEntity>
    get() {
        // Same pattern: the getter resolves the box on every access instead of holding one.
        return BoxCore.boxStore.boxFor()
    }

val ResourceEntity.Companion.entityBox: Box<ResourceEntity>
    get() {
        return BoxCore.boxStore.boxFor()
    }

val MediaFrameworkAssetEntity.Companion.entityBox: Box<MediaFrameworkAssetEntity>
    get() {
        return BoxCore.boxStore.boxFor()
    }

val ProductEntity.Companion.entityBox: Box<ProductEntity>
    get() {
        return BoxCore.boxStore.boxFor()
    }

val GatedResourceCategoryEntity.Companion.entityBox: Box<GatedResourceCategoryEntity>
    get() {
        // Gated categories get their own box, separate from ResourceCategoryEntity's.
        return BoxCore.boxStore.boxFor()
    }

val GatedResourceEntity.Companion.entityBox: Box<GatedResourceEntity>
    get() {
        return BoxCore.boxStore.boxFor()
    }

val SavedItemFolderEntity.Companion.entityBox: Box<SavedItemFolderEntity>
    get() {
        return BoxCore.boxStore.boxFor()
    }

val ResourceCategoryEntity.Companion.entityBox: Box<ResourceCategoryEntity>
    get() {
        return BoxCore.boxStore.boxFor()
    }

val DecisionTreeNodeEntity.Companion.entityBox: Box<DecisionTreeNodeEntity>
    get() {
        return BoxCore.boxStore.boxFor()
    }

val ProductAssignmentEntity.Companion.entityBox : Box<ProductAssignmentEntity>
    get() {
        // Like every getter above, this depends on BoxCore.boxStore being ready when first read.
        return BoxCore.boxStore.boxFor()
    }
