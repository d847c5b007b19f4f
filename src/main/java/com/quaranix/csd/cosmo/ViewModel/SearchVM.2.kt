package com.quaranix.csd.cosmo.ViewModel

import android.util.Log
import com.quaranix.csd.cosmo.Model.DataManager
import com.quaranix.csd.cosmo.Model.Swagger.api.model.Language
import com.quaranix.csd.cosmo.Model.Swagger.database.infrastructure.getEntityBox
import com.quaranix.csd.cosmo.Model.Swagger.database.model.GatedResourceEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.GatedResourceEntity_
import com.quaranix.csd.cosmo.Model.Swagger.database.model.MediaFrameworkAssetEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.MediaFrameworkAssetEntity_
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ProductAssignmentEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ProductAssignmentEntity_
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ProductEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ProductEntity_
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ResourceEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ResourceEntity_
import io.objectbox.query.Query

/**
 * Built once with empty placeholder values; each search sets the real parameters before calling
 * find().
 */
private val productQuery = ProductEntity.getEntityBox().query()
    .contains(ProductEntity_.marketplaceFormalName, "")
    .or()
    .contains(ProductEntity_.shortName, "")
    .build()
private val productAssignmentQuery = ProductAssignmentEntity.getEntityBox().query()
    .contains(ProductAssignmentEntity_.tag, "")
    .build()


private val resourceSearchQuery = ResourceEntity.getEntityBox().query()
    .startsWith(ResourceEntity_.locale, "")
    .contains(ResourceEntity_.title, "").build()

private val gatedResourceSearchQuery = GatedResourceEntity.getEntityBox().query()
    .contains(GatedResourceEntity_.title, "").build()

fun ProductAssignmentEntity.Companion.findWithText(text: String): List<ProductAssignmentEntity> {
    // An empty search returns nothing rather than running contains(""), which would match every
    // row.
    if (text.isEmpty()) {
        return listOf()
    }
    // Product search is only available for English
    if (!DataManager.data.currentLanguage.getTwoCharacterCode().startsWith("en")) {
        return listOf()
    }

    // The query ORs both fields, so both parameters take the same text.
    productQuery.setParameter(ProductEntity_.shortName, text)
    productQuery.setParameter(ProductEntity_.marketplaceFormalName, text)
    val productSearch = productQuery.find()

    var productAssignments = mutableListOf<ProductAssignmentEntity>()
    productSearch.forEach {
        productAssignments.addAll(it.productAssignments)
    }

    productAssignmentQuery.setParameter(ProductAssignmentEntity_.tag, text)
    val productAssignments2 = productAssignmentQuery.find()

    Log.d("SearchVM", "found ${productAssignments.size} product results")
    // Keep only the first assignment per product formal name
    val formalNames = hashSetOf<String>()
    // Assignments found through both the product and the tag search are merged by id first. The
    // filter then keeps the first assignment for each formal name and drops those whose product
    // has no formal name.
    return ((productAssignments + productAssignments2).distinctBy { it.id }).filter {
        val marketplaceFormalName = it.product.target.marketplaceFormalName
        marketplaceFormalName != null && formalNames.add(marketplaceFormalName)
    }
}

fun MediaFrameworkAssetEntity.Companion.findWithText(text: String): List<MediaFrameworkAssetEntity> {
    if (text.isEmpty()) {
        return listOf()
    }
    val language = DataManager.data.currentLanguage.getTwoCharacterCode()

    val set = hashSetOf<String>()
    val assetsWithText = MediaFrameworkAssetEntity.getEntityBox().query()
        .startsWith(MediaFrameworkAssetEntity_.searchFilterLocale, language)
        .build()
        .find().filter {
            MediaFrameworkAssetEntity.getEntityBox().attach(it)
            // Matching is case-insensitive. Lowercased titles are also the dedupe key, so titles
            // differing only in case count as one.
            val titleForLocale = it.localizedTitle.lowercase()
            if(!titleForLocale.contains(text.lowercase())){
                return@filter false
            }
            // Drop assets whose localized title was already seen
            set.add(titleForLocale)
        }
    Log.d("SearchVM", "found ${assetsWithText.size} asset results")
    return assetsWithText.distinctBy { it.id }
}

fun ResourceEntity.Companion.findWithText(text: String): List<ResourceEntity> {
    if (text.isEmpty()) {
        return listOf()
    }
    val set = hashSetOf<String>()

    resourceSearchQuery.setParameter(
        ResourceEntity_.locale,
        DataManager.data.currentLanguage.getTwoCharacterCode()
    )
    resourceSearchQuery.setParameter(ResourceEntity_.title, text)

    val list = resourceSearchQuery.find().filter {
        val title = it.title
        // Keeps the first resource for each title and drops untitled ones.
        title != null && set.add(
            title
        )
    }

    Log.d("SearchVM", "found ${list.size} resource results")
    return list.distinctBy { it.id }
}

fun GatedResourceEntity.Companion.findWithText(text: String): List<GatedResourceEntity> {
    if (text.isEmpty()) {
        return listOf()
    }
    val set = hashSetOf<String>()
    gatedResourceSearchQuery.setParameter(
        GatedResourceEntity_.title,
        text
    )

    // Unlike resources, gated resources are not filtered by locale.
    val list = gatedResourceSearchQuery.find().filter {
        val title = it.title
        title != null && set.add(
            title
        )
    }

    Log.d("SearchVM", "found ${list.size} resource results")
    return list.distinctBy { it.id }
}

//Shortcut to two char code
private fun Language.getTwoCharacterCode(): String {
    // languageCode needs at least two characters, or substring throws. For example, "en-US" gives
    // "en".
    return this.languageCode.substring(0..1);
}
