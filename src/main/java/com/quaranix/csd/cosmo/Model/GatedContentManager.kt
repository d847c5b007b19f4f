/*
 * Coordinates gated content between the server, the local entity boxes and preferences. submitPin
 * fetches data for a pin on the IO dispatcher and upserts the unlocked categories and all items.
 * It passes the item list to deleteUnusedFrom, and only then stores the pin and notifies the
 * notification service. resetGatedContent clears the pin, the first-load flag and the gated
 * entities, along with saved items pointing at gated resources. The network helpers throw
 * NoInternetException or CallFailure rather than returning errors, so callers of the suspend
 * functions must catch them.
 */
package com.quaranix.csd.cosmo.Model

import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.util.Log

import com.marcinmoskala.kotlinpreferences.PreferenceFieldBinderNullable
import com.marcinmoskala.kotlinpreferences.preferences
import com.quaranix.csd.cosmo.Main.AppContext
import com.quaranix.csd.cosmo.Main.gatedContentCode
import com.quaranix.csd.cosmo.Model.Swagger.api.model.GatedContentData
import com.quaranix.csd.cosmo.Model.Swagger.api.model.GatedResource
import com.quaranix.csd.cosmo.Model.Swagger.api.model.GatedResourceCategory
import com.quaranix.csd.cosmo.Model.Swagger.database.infrastructure.deleteUnusedFrom
import com.quaranix.csd.cosmo.Model.Swagger.database.infrastructure.entityBox
import com.quaranix.csd.cosmo.Model.Swagger.database.infrastructure.makeOrUpdateEntities
import com.quaranix.csd.cosmo.Model.Swagger.database.infrastructure.markAllAsRead
import com.quaranix.csd.cosmo.Model.Swagger.database.infrastructure.removeEmpty
import com.quaranix.csd.cosmo.Model.Swagger.database.infrastructure.resources
import com.quaranix.csd.cosmo.Model.Swagger.database.model.GatedResourceCategoryEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.GatedResourceEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.SavedItemEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.SavedItemEntity_
import com.quaranix.csd.cosmo.Notifications.NotificationMessagingService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object GatedContentManager {

    fun resetGatedContent() {
        AppContext.context.preferences.didGatedFirstLoad = false
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(AppContext.context)
        sharedPreferences.gatedContentCode = null
        NotificationMessagingService.shared().onNewPinCode(null)

        // Saved items linked to a gated resource have a gatedResourceId above 0, and they are
        // removed before the resources they refer to.
        val toBeDeleted = SavedItemEntity.entityBox
                .query()
                .greater(SavedItemEntity_.gatedResourceId, 0L).build().find()
        SavedItemEntity.entityBox.remove(toBeDeleted)
        GatedResourceCategoryEntity.entityBox.removeAll()
        GatedResourceEntity.entityBox.removeAll()
        SavedItemEntity.removeEmpty()
    }

    fun getCurrentCode(): String? {
        return PreferenceManager.getDefaultSharedPreferences(AppContext.context).gatedContentCode
    }

    /**
     * The blocking execute runs on the IO dispatcher. A successful response with no body becomes
     * CallFailure("Invalid Pin"), and a non-success response logs the error body and throws a
     * CallFailure with no message.
     */
    private suspend fun loadGatedContent(pin: String): GatedContentData = withContext(Dispatchers.IO) {

        if (!AppContext.context.isNetworkAvailable()) {
            throw NoInternetException()
        }

        val response = GatedContentAPI.loadGatedContent(pin).execute()

        if (response.isSuccessful) {
            return@withContext response.body() ?: throw CallFailure("Invalid Pin")
        } else {
            val error = response.errorBody()
            if (error != null) {
                Log.e("GatedContentManager", error.toString())
            }
           throw CallFailure()
        }
    }

    /**
     * Follows the same flow as loadGatedContent, and the returned resource supplies the server's
     * updated helpful count.
     */
    private suspend fun setLike(like: Boolean, itemUUID: String): GatedResource = withContext(Dispatchers.IO) {

        if (!AppContext.context.isNetworkAvailable()) {
            throw NoInternetException()
        }

        val response = GatedContentAPI.likeContentItem(itemUUID, like).execute()

        if (response.isSuccessful) {
            return@withContext response.body() ?: throw CallFailure("Like Failed")
        } else {
            val error = response.errorBody()
            if (error != null) {
                Log.e("GatedContentManager", error.toString())
            }
            throw CallFailure()
        }
    }

    /**
     * sortBy sorts in place, so the list fetched from the box is itself reordered by name and
     * returned.
     */
    fun getBaseCategoryEntities(): List<GatedResourceCategoryEntity> {
        val entities = GatedResourceCategoryEntity.entityBox.all
        if (entities.size > 1) {
            entities.sortBy { it.name }
        }
        return entities
    }

    fun gatedResourceEntitiesInCategory(category: GatedResourceCategoryEntity): List<GatedResourceEntity> {
        return category.resources()
    }

    /**
     * The entity is changed and saved only after the server call returns, so a failed call leaves
     * it untouched. For example, if the server returns helpfulCount 5, the entity gets 5 and
     * isLiked = like, is put back, and the same object is returned.
     */
    suspend fun submitLike(like: Boolean, gatedEntity: GatedResourceEntity): GatedResourceEntity {
        gatedEntity.helpfulCount = GatedContentManager.setLike(like, gatedEntity.uuid).helpfulCount
        gatedEntity.isLiked = like
        GatedResourceEntity.entityBox.put(gatedEntity)
        return gatedEntity
    }

    /**
     * A null isLiked counts as not liked.
     */
    fun itemIsLiked(entity: GatedResourceEntity): Boolean {
        return entity.isLiked == true
    }

    /**
     * Any failure while loading or updating propagates as an exception, so this returns true
     * whenever it returns at all, and the pin is saved only after the database update.
     */
    suspend fun submitPin(pin: String): Boolean {
        val gatedData = GatedContentManager.loadGatedContent(pin)

        updateGatedContent(gatedData)

        AppContext.context.preferences.gatedContentCode = pin
        NotificationMessagingService.shared().onNewPinCode(pin)


        return true
    }

    /**
     * Categories are upserted before items, and the full item list is passed to deleteUnusedFrom
     * after the upsert.
     */
    private fun updateGatedContent(data: GatedContentData) {
        GatedResourceCategoryEntity.makeOrUpdateEntities(data.unlockedCategories)
        GatedResourceEntity.makeOrUpdateEntities(data.allItems)
        GatedResourceEntity.deleteUnusedFrom(data.allItems)
        // Items fetched on the first load are not treated as new
        if (AppContext.context.preferences.didGatedFirstLoad != true) {
            GatedResourceEntity.markAllAsRead()
            AppContext.context.preferences.didGatedFirstLoad = true
        }
    }
}

private const val DID_FIRST_GATED_LOAD = "DID_FIRST_GATED_LOAD"

/**
 * The flag is nullable, so an unset preference reads as null, which updateGatedContent treats the
 * same as false.
 */
var SharedPreferences.didGatedFirstLoad: Boolean? by PreferenceFieldBinderNullable(Boolean::class, DID_FIRST_GATED_LOAD)

/**
 * Rebuilt on every access; with duplicate uuids the later item wins.
 */
private val GatedContentData.resourceUUIDMap
    get() = allItems.map { it.uuid to it }.toMap()

/**
 * A null allowedCategoryUuids unlocks no categories.
 */
val GatedContentData.unlockedCategories: List<GatedResourceCategory>
    get() = categories.filter { allowedCategoryUuids?.contains(it.uuid) ?: false }

/**
 * Follows the category's order, dropping uuids with no matching resource.
 */
private fun GatedContentData.resourcesForCategory(category: GatedResourceCategory): List<GatedResource> {
    // For example, uuids [a, x, b], where x has no matching item, yields the resources for a and b
    // in that order.
    return category.gatedContentItemUuids.map {
        // The getter runs once per uuid here, so the map over allItems is built again for every
        // lookup.
        resourceUUIDMap[it]
    }.filterNotNull()
}
