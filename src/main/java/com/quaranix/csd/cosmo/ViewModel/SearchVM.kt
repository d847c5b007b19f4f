/*
 * Runs a text search over local ObjectBox data and exposes the results to the UI as titled
 * sections of rows. Text written to searchText is de-duplicated and delayed, then rows rebuilds an
 * optional "Products" section followed by a "Media" section that joins assets, resources and gated
 * resources. selectedItem resolves a (section, row) pair against the current rows, so it updates
 * when either the rows or the pair change. The findWithText extensions query the database by text
 * and language, then keep only the first entry for each title or formal name; reset clears only
 * the selection.
 */
package com.quaranix.csd.cosmo.ViewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import android.util.Log
import com.quaranix.csd.cosmo.Model.DataManager
import com.quaranix.csd.cosmo.Model.Swagger.api.model.Language
import com.quaranix.csd.cosmo.Model.Swagger.database.infrastructure.entityBox
import com.quaranix.csd.cosmo.Model.Swagger.database.model.GatedResourceEntity_
import com.quaranix.csd.cosmo.Model.Swagger.database.model.MediaFrameworkAssetEntity_
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ProductAssignmentEntity_
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ProductEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ProductEntity_
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ResourceEntity_
import io.objectbox.query.Query

import com.quaranix.csd.cosmo.Activity.ResettableViewModel
import com.quaranix.csd.cosmo.Model.Swagger.database.model.GatedResourceEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.MediaFrameworkAssetEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ProductAssignmentEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ResourceEntity

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class SearchVM : ResettableViewModel() {
    val searchText: MutableLiveData<String> = MutableLiveData("")

    // Each distinct search text is passed on after a short delay
    private val meteredSearchText: LiveData<String> =
            searchText.asFlow().distinctUntilChanged().map { value ->
                delay(100)
                value
            }.asLiveData()

    val rows: LiveData<List<Pair<String, List<EntityDisplayType>>>> = Transformations.map(meteredSearchText) {
        // Transformations.map calls this on the main thread, so all four searches run there
        // synchronously. The Media section is always present, so empty text gives [("Media", [])].
        productResults(it) + listOf("Media" to (assetResults(it) + resourceResults(it) + gatedResourceResults(it)))
    }
    val selectedIndexPath: MutableLiveData<Pair<Int, Int>?> = MutableLiveData()
    /**
     * switchMap re-subscribes to selectedIndexPath whenever rows change, so an old index path is
     * resolved again against the new rows. getOrNull gives null for a section or row out of range,
     * e.g. (1, 5) when Media has 3 items, instead of throwing.
     */
    val selectedItem: LiveData<EntityDisplayType?> = Transformations.switchMap(rows) { rows ->
        Transformations.map(selectedIndexPath) { indexPath ->
            indexPath?.let { (section, row) ->
                rows.getOrNull(section)?.second?.getOrNull(row)
            }
        }
    }

    /**
     * Only asset results are sorted by title; the other Media sources keep query order.
     */
    private fun assetResults(searchText: String): List<EntityDisplayType> {
        return if (searchText.isEmpty())
            emptyList()
        else
            MediaFrameworkAssetEntity.findWithText(searchText.lowercase())
                .map { EntityDisplayType.Asset(it, false) }
                .sortedBy{ it.title }
    }

    private fun resourceResults(searchText: String): List<EntityDisplayType> {
        return if (searchText.isEmpty())
            emptyList()
        else
            ResourceEntity.findWithText(searchText)
                    .map { resource -> EntityDisplayType.Resource(resource, false) }
    }

    /**
     * The let drops the whole section when no assignment matched, so no empty "Products" header is
     * shown.
     */
    private fun productResults(searchText: String): List<Pair<String, List<EntityDisplayType>>> {
        return if (searchText.isEmpty())
            emptyList()
        else
            listOf(
                "Products" to
                    ProductAssignmentEntity.findWithText(searchText)
                        .map { product -> EntityDisplayType.Product(product, false) }
            ).let { if (it.isEmpty() || it.first().second.isEmpty()) emptyList() else it }
    }

    private fun gatedResourceResults(searchText: String): List<EntityDisplayType> {
        return if (searchText.isEmpty())
            emptyList()
        else
            GatedResourceEntity.findWithText(searchText)
                    .map { EntityDisplayType.GatedResource(it, false) }
    }

    /**
     * postValue sets the null selection on a later main-thread pass, not immediately.
     */
    override fun reset() {
        selectedIndexPath.postValue(null)
    }
}

/**
 * Its parameters are overwritten by setParameter before each find; a product matches when either
 * its formal name or its short name contains the text.
 */
private val productQuery = ProductEntity.entityBox.query()
    .contains(ProductEntity_.marketplaceFormalName, "")
    .or()
    .contains(ProductEntity_.shortName, "")
    .build()
private val productAssignmentQuery = ProductAssignmentEntity.entityBox.query()
    .contains(ProductAssignmentEntity_.tag, "")
    .build()


/**
 * A resource matches when its locale starts with the given language code and its title contains
 * the text.
 */
private val resourceSearchQuery = ResourceEntity.entityBox.query()
    .startsWith(ResourceEntity_.locale, "")
    .contains(ResourceEntity_.title, "").build()

private val gatedResourceSearchQuery = GatedResourceEntity.entityBox.query()
    .contains(GatedResourceEntity_.title, "").build()

fun ProductAssignmentEntity.Companion.findWithText(text: String): List<ProductAssignmentEntity> {
    if (text.isEmpty()) {
        return listOf()
    }
    // Product search is only available for English
    if (!DataManager.data.currentLanguage.getTwoCharacterCode().startsWith("en")) {
        return listOf()
    }

    productQuery.setParameter(ProductEntity_.shortName, text)
    productQuery.setParameter(ProductEntity_.marketplaceFormalName, text)
    val productSearch = productQuery.find()

    var productAssignments = mutableListOf<ProductAssignmentEntity>()
    productSearch.forEach {
        productAssignments.addAll(it.productAssignments)
    }

    productAssignmentQuery.setParameter(ProductAssignmentEntity_.tag, text)
    val assignmentsWithTag = productAssignmentQuery.find()

    // This count covers only assignments of name-matched products, before tag matches are added
    // and duplicates removed.
    Log.d("SearchVM", "found ${productAssignments.size} product results")
    // Keep only the first assignment per product formal name
    val formalNames = hashSetOf<String>()
    // distinctBy removes assignments found by both queries. formalNames.add returns false on a
    // repeat, so only the first assignment per formal name is kept; an assignment whose product
    // has no formal name is dropped.
    return ((productAssignments + assignmentsWithTag).distinctBy { it.id }).filter {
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
    // Unlike the other searches, this query is built on each call and filters only by locale; the
    // text is matched in memory below.
    val assetsWithText = MediaFrameworkAssetEntity.entityBox.query()
        .startsWith(MediaFrameworkAssetEntity_.searchFilterLocale, language)
        .build()
        .find().filter {
            MediaFrameworkAssetEntity.entityBox.attach(it)
            val titleForLocale = it.localizedTitle.lowercase()
            // Both sides are lowercased, so the match ignores case.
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

    // The two-character code is used as a prefix, so a locale longer than two characters that
    // starts with it still matches.
    resourceSearchQuery.setParameter(
        ResourceEntity_.locale,
        DataManager.data.currentLanguage.getTwoCharacterCode()
    )
    resourceSearchQuery.setParameter(ResourceEntity_.title, text)

    // Resources with a null title are dropped, and of several with the same title only the first
    // is kept.
    val list = resourceSearchQuery.find().filter {
        val title = it.title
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

    // Gated resources are not filtered by language; null titles are dropped and the first per
    // title is kept.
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
    // The range 0..1 takes the first two characters; a language code shorter than two characters
    // makes substring throw.
    return this.languageCode.substring(0..1);
}
