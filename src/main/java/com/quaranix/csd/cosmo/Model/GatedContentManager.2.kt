package com.quaranix.csd.cosmo.Model

import android.content.SharedPreferences
import com.marcinmoskala.kotlinpreferences.PreferenceFieldBinderNullable
import com.quaranix.csd.cosmo.Model.Swagger.api.model.GatedContentData
import com.quaranix.csd.cosmo.Model.Swagger.api.model.GatedResource
import com.quaranix.csd.cosmo.Model.Swagger.api.model.GatedResourceCategory

private const val DID_FIRST_GATED_LOAD = "DID_FIRST_GATED_LOAD"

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
    return category.gatedContentItemUuids.map {
        resourceUUIDMap[it]
    }.filterNotNull()
}
