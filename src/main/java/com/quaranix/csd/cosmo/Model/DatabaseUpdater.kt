/*
 * Copies a downloaded ProductSelectorData into the local object store in three passes: each entity
 * list goes to its makeOrUpdateEntities importer, then every entity type runs
 * updateRelationshipsFromUUIDs, then rows flagged isDeleted are removed. A preference flag stored
 * under PREVIOUS_LAUNCH_ID records whether the store has been filled before, and on the first fill
 * every gated resource, asset and resource is marked read.
 */
package com.quaranix.csd.cosmo.Model

import android.content.SharedPreferences
import com.marcinmoskala.kotlinpreferences.PreferenceFieldBinderNullable
import com.marcinmoskala.kotlinpreferences.preferences
import com.quaranix.csd.cosmo.Main.AppContext
import com.quaranix.csd.cosmo.Model.Swagger.api.model.ProductSelectorData
import com.quaranix.csd.cosmo.Model.Swagger.database.infrastructure.entityBox
import com.quaranix.csd.cosmo.Model.Swagger.database.infrastructure.makeOrUpdateEntities
import com.quaranix.csd.cosmo.Model.Swagger.database.infrastructure.markAllAsRead
import com.quaranix.csd.cosmo.Model.Swagger.database.infrastructure.updateRelationshipsFromUUIDs
import com.quaranix.csd.cosmo.Model.Swagger.database.model.CategoryNodeEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.CategoryNodeEntity_
import com.quaranix.csd.cosmo.Model.Swagger.database.model.DecisionTreeNodeEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.DecisionTreeNodeEntity_
import com.quaranix.csd.cosmo.Model.Swagger.database.model.GatedResourceEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.MediaFrameworkAssetEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.MediaFrameworkAssetEntity_
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ProductAssignmentEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ProductAssignmentEntity_
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ProductEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ProductEntity_
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ResourceCategoryEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ResourceCategoryEntity_
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ResourceEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ResourceEntity_

private const val PREVIOUS_LAUNCH_ID = "PREVIOUS_LAUNCH_ID"
/**
 * Nullable Boolean in the app's SharedPreferences: null until first written, set to false by
 * resetDatabase and to true after the first full update.
 */
private var SharedPreferences.didPreviouslyLaunch by PreferenceFieldBinderNullable(Boolean::class, PREVIOUS_LAUNCH_ID)

/**
 * Each instance holds one snapshot of selector data; updateDatabase is the entry point, and the
 * add methods read only from selectorData.
 */
class DatabaseUpdater(val selectorData: ProductSelectorData) {

    // Importers run in this order; the list is rebuilt on every access.
    private val importFlow get() = listOf<()->Unit>(
            this::addProducts,
            this::addMediaFrameworkAssets,
            this::addDecisionTreeNodes,
            this::addProductAssignments,
            this::addCategories,
            this::addResourceCategories,
            this::addResources
    )

    // Wipes the store and clears the launch flag together, so the next updateDatabase treats the
    // empty store as new and marks everything read again.
    private fun resetDatabase() {
        BoxCore.resetDatabase()
        AppContext.context.preferences.didPreviouslyLaunch = false
    }

    // The phases must keep this order: relationship linking starts only after every importer has
    // written its entities, and the isDeleted purge runs last.
    fun updateDatabase() {
        for (importer in importFlow) {
            importer()
        }

        MediaFrameworkAssetEntity.updateRelationshipsFromUUIDs(BoxCore.boxStore)
        DecisionTreeNodeEntity.updateRelationshipsFromUUIDs(BoxCore.boxStore)
        ProductAssignmentEntity.updateRelationshipsFromUUIDs(BoxCore.boxStore)
        ProductEntity.updateRelationshipsFromUUIDs(BoxCore.boxStore)
        CategoryNodeEntity.updateRelationshipsFromUUIDs(BoxCore.boxStore)
        ResourceCategoryEntity.updateRelationshipsFromUUIDs(BoxCore.boxStore)
        ResourceEntity.updateRelationshipsFromUUIDs(BoxCore.boxStore)

        handleDeletion()

        // Check if it's the first launch for this database, and if so set all resources as having been viewed.
        if (AppContext.context.preferences.didPreviouslyLaunch != true) {
            setAllToRead()

            AppContext.context.preferences.didPreviouslyLaunch = true
        }
    }

    fun setAllToRead() {
        GatedResourceEntity.markAllAsRead()

        MediaFrameworkAssetEntity.markAllAsRead()

        ResourceEntity.markAllAsRead()
    }

    // Each cached query matches rows with isDeleted == true, and remove() deletes every match; a
    // type with no flagged rows is left unchanged.
    fun handleDeletion() {
        deletedAssetsQuery.remove()
        deletedDecisionTreeQuery.remove()
        deletedProductAssignmentQuery.remove()
        deletedProductQuery.remove()
        deletedCategoryQuery.remove()
        deletedResourceCategoryQuery.remove()
        deletedResourceQuery.remove()
    }

    fun addProducts() {
        ProductEntity.makeOrUpdateEntities(selectorData.products)
    }

    fun addMediaFrameworkAssets() {
        MediaFrameworkAssetEntity.makeOrUpdateEntities(selectorData.mediaFrameworkAssets)
    }

    fun addDecisionTreeNodes() {
        DecisionTreeNodeEntity.makeOrUpdateEntities(selectorData.decisionTreeNodes)
    }

    fun addProductAssignments() {
        ProductAssignmentEntity.makeOrUpdateEntities(selectorData.decisionTreeNodeProductAssignments)
    }

    fun addCategories() {
        CategoryNodeEntity.makeOrUpdateEntities(selectorData.categoryNodes)
    }

    // Product and global categories are joined with + into one list and imported in a single call;
    // for example, 3 product plus 2 global categories gives 5 items.
    fun addResourceCategories() {
        ResourceCategoryEntity.makeOrUpdateEntities(
                selectorData.productResourceCategories + selectorData.globalResourceCategories
        )
    }

    // Uses the same merge as addResourceCategories: productResources followed by globalResources
    // go through one makeOrUpdateEntities call.
    fun addResources() {
        ResourceEntity.makeOrUpdateEntities(
                selectorData.productResources + selectorData.globalResources
        )
    }

    // These queries are built once when the companion initialises and are shared by all instances;
    // building them reads each entity's entityBox, so the store must be usable before this class
    // is first touched.
    companion object {
        private val deletedAssetsQuery = MediaFrameworkAssetEntity.entityBox.query()
                .equal(MediaFrameworkAssetEntity_.isDeleted, true)
                .build()

        private val deletedDecisionTreeQuery = DecisionTreeNodeEntity.entityBox.query()
                .equal(DecisionTreeNodeEntity_.isDeleted, true)
                .build()

        private val deletedProductAssignmentQuery = ProductAssignmentEntity.entityBox.query()
                .equal(ProductAssignmentEntity_.isDeleted, true)
                .build()

        private val deletedProductQuery = ProductEntity.entityBox.query()
                .equal(ProductEntity_.isDeleted, true)
                .build()

        private val deletedCategoryQuery = CategoryNodeEntity.entityBox.query()
                .equal(CategoryNodeEntity_.isDeleted, true)
                .build()

        private val deletedResourceCategoryQuery = ResourceCategoryEntity.entityBox.query()
                .equal(ResourceCategoryEntity_.isDeleted, true)
                .build()

        private val deletedResourceQuery = ResourceEntity.entityBox.query()
                .equal(ResourceEntity_.isDeleted, true)
                .build()

    }
}
