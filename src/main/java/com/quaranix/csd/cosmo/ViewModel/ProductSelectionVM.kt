/*
 * Drives a drill-down selector: parentItem holds the level being shown, and title and rows are
 * mapped from it, with rows falling back to defaultItems when no parent is set. selectedIndex
 * picks a position within the current rows, which yields selectedItem. The make* functions build
 * candidate top-level lists from local database queries, from GatedContentManager or from fixed
 * links. The extension properties at the end resolve a resource category's type, a media asset's
 * localized title and its thumbnail URL.
 */
package com.quaranix.csd.cosmo.ViewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.quaranix.csd.cosmo.Activity.ResettableViewModel
import com.quaranix.csd.cosmo.Model.DataManager
import com.quaranix.csd.cosmo.Model.GatedContentManager
import com.quaranix.csd.cosmo.Model.Swagger.database.infrastructure.entityBox
import com.quaranix.csd.cosmo.Model.Swagger.database.model.CategoryNodeEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.CategoryNodeEntity_
import com.quaranix.csd.cosmo.Model.Swagger.database.model.DecisionTreeNodeEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.DecisionTreeNodeEntity_
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ResourceCategoryEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ResourceCategoryEntity_

import okhttp3.internal.toImmutableList
import com.quaranix.csd.cosmo.Model.ImageType
import com.quaranix.csd.cosmo.Model.Swagger.api.model.Language
import com.quaranix.csd.cosmo.Model.Swagger.database.model.DescriptionEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.MediaFrameworkAssetEntity
import com.quaranix.csd.cosmo.Model.findPriorityLanguageOrNull

class ProductSelectionVM : ResettableViewModel  () {


    /**
     * A plain var, not LiveData, so assigning it does not re-emit rows; the new list is only
     * picked up the next time parentItem changes.
     */
    var defaultItems: List<ProductSelectorType>  = listOf()
    val parentItem: MutableLiveData<ProductSelectorType?>  = MutableLiveData()


    var title: LiveData<String?>  = Transformations.map(parentItem) {
        item -> item?.title
    }

    val rows: LiveData<List<ProductSelectorType>>  = Transformations.map(parentItem) {
        // A null parent, as set by reset, shows the top-level defaultItems list.
        item -> item?.childRows ?: defaultItems
    }

    val selectedIndex: MutableLiveData<Int?>  = MutableLiveData()


    /**
     * switchMap subscribes to rows afresh for each index, so selectedItem updates when either the
     * index or the row list changes. A null index gives a null item; a non-null index is expected
     * to lie within the current rows.
     */
    val selectedItem: LiveData<ProductSelectorType?>  = Transformations.switchMap(selectedIndex) {
        index -> Transformations.map(rows) {
            rows -> index?.let { position ->  rows[position] }
        }
    }

    init {
        this.reset()
    }


    /**
     * Both values go through postValue, so they are applied later on the main thread rather than
     * immediately; observers see the cleared selection before the cleared parent.
     */
    override fun reset() {
        this.resetSelection()
        this.parentItem.postValue(null)
    }

    fun resetSelection() {
        this.selectedIndex.postValue(null)
    }


    fun makeBaseProducts(): List<ProductSelectorType>  {
        val language = DataManager.shared.data.currentLanguage

        // Root nodes are those with parentNodeId 0, and a node is kept when its locale string
        // contains the current language code; results are sorted by sortOrder.
        return DecisionTreeNodeEntity.entityBox.query()
                .contains(DecisionTreeNodeEntity_.locale, language.languageCode)
                .equal(DecisionTreeNodeEntity_.parentNodeId, 0L)
                .order(DecisionTreeNodeEntity_.sortOrder)
                .build()
                .find()
                .toImmutableList()
                .map { node ->  ProductSelectorType.DecisionTree(node)}
    }

    fun makeBaseCategories(): List<ProductSelectorType>  {

        val language = DataManager.shared.data.currentLanguage


        return CategoryNodeEntity.entityBox.query()
                .equal(CategoryNodeEntity_.parentCategoryId, 0L)
                .order(CategoryNodeEntity_.sortOrder)
                .build()
                .find()
                .filter {
                    // The check runs the other way from the decision-tree query: the language code
                    // must contain the item's locale, and a null locale counts as "en". For
                    // example, code "en" keeps a locale of "en" and drops "fr".
                    item -> language.languageCode.contains (item.locale ?: "en" ) }
                .map { node ->  ProductSelectorType.Category(node)}
    }

    /**
     * The filter runs on each loaded entity and checks its resources relation, so categories with
     * a null isGlobal are treated as not global.
     */
    fun makeBaseMedia(): List<ProductSelectorType>  {

        val language = DataManager.shared.data.currentLanguage

        // Only global categories that actually have resources
        return ResourceCategoryEntity.entityBox.query()
                .order(ResourceCategoryEntity_.sortOrder)
                .filter { rce -> ( rce.isGlobal ?: false ) && rce.resources.isNotEmpty() }
                .build()
                .find()
                .toImmutableList()
                .map { category ->  ProductSelectorType.ResourceCategory(category)}
    }

    fun makeBaseGatedCategories(): List<ProductSelectorType>  {

        // Each base category entity from GatedContentManager is wrapped as a ProCategory row, in
        // the order returned.
        return  GatedContentManager.getBaseCategoryEntities().map {  ProductSelectorType.ProCategory(it) }
    }

    /**
     * Fixed titles and URLs that do not depend on the current language.
     */
    fun makeOnlineTools(): List<ProductSelectorType>  {
        return listOf(
                ProductSelectorType.Link(
                        title = "Restyling Studio",
                        url = "https://www.vendor.example/restylingstudio"),
                ProductSelectorType.Link(
                        title = "360 Experience for Restaurants",
                        url = "https://www.vendor.example/virtualrestaurant")
        )
    }

    fun makeWhereToPurchase(): List<ProductSelectorType>  {
        return listOf(
                ProductSelectorType.Link(
                        title = "Graphic & Wrap Film Distributors",
                        url = "https://www.vendor.example/en_US/graphics-signage-us/resources/purchasing-information/"),
                ProductSelectorType.Link(
                        title = "Printed Graphics / Wrap Shops",
                        url = "https://get.installer-directory.example/home/open/#/companies/publicsearch"),
                ProductSelectorType.Link(
                        title = "Window Film Installation - Auto",
                        url = "https://get.installer-directory.example/home/open/#/companies/publicsearchwf/auto"),
                ProductSelectorType.Link(
                        title = "Window Film Installation - Commercial",
                        url = "https://get.installer-directory.example/home/open/#/companies/publicsearchwf/comm"),
                ProductSelectorType.Link(
                        title = "Window Film Installation - Residential",
                        url = "https://get.installer-directory.example/home/open/#/companies/publicsearchwf/res"),
                ProductSelectorType.Link(
                        title = "Facility Care Distributors",
                        url = "https://www.vendor.example/en_US/commercial-cleaning-us/resources/purchasing-information/"),
                ProductSelectorType.Link(
                        title = "Food Service",
                        url = "https://www.vendor.example/en_US/food-service-us/")
        )
    }
}

/**
 * A null categoryType is treated as "other", and any string that matches no CategoryType value
 * also falls back to OTHER.
 */
val ResourceCategoryEntity.category: CategoryType get()  {
    val categoryType = this.categoryType ?: "other"
    val rCategoryType = CategoryType.values().firstOrNull { ct -> ct.value == categoryType }
    return rCategoryType ?: CategoryType.OTHER
}


val MediaFrameworkAssetEntity.localizedTitle: String get()  {

    val priorities = DataManager.shared.data.languagePriorities
    val names = this.marketplaceNames
    // Each description is turned into a Language built from its locale so it can be matched
    // against the priority list; when nothing matches, the title becomes "--".
    val localized = Language.findPriorityLanguageOrNull(
                priorities.toList(),
                names.toList()
            ) { description: DescriptionEntity -> Language("", description.locale) }
    val name = localized?.value ?: "--"
    return name
}



val MediaFrameworkAssetEntity.thumbnailImage: ImageType get()  {

    // Prefers the trimmed 1024x1024 JPEG URL and then the trimmed thumbnail URL, with blank values
    // treated as missing; if both are missing, ImageType.orDefault receives null.
    val jpgUrl = this.imageJpg1024x1024Url?.trim()?.valueIfNotNullOrBlank()
    val url = jpgUrl  ?: this.thumbnailUrl?.trim()?.valueIfNotNullOrBlank()
    return ImageType.orDefault(url)
}

/**
 * Returns null for a null, empty or whitespace-only string, and otherwise returns the string
 * untrimmed, so " a " stays " a ".
 */
fun String?.valueIfNotNullOrBlank() : String?  {
    return if (this.isNullOrBlank())
        null
    else
        this

}
