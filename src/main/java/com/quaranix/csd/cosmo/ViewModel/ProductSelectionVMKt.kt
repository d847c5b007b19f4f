package com.quaranix.csd.cosmo.ViewModel

import com.quaranix.csd.cosmo.Model.DataManager
import com.quaranix.csd.cosmo.Model.ImageType
import com.quaranix.csd.cosmo.Model.Swagger.api.model.Language
import com.quaranix.csd.cosmo.Model.Swagger.database.model.DescriptionEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.MediaFrameworkAssetEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ResourceCategoryEntity
import com.quaranix.csd.cosmo.Model.findPriorityLanguageOrNull

/**
 * Always returns a value. A missing or unrecognized categoryType becomes OTHER.
 */
val ResourceCategoryEntity.category: CategoryType get()  {
    val categoryType = this.categoryType ?: "other"
    val rCategoryType = CategoryType.values().firstOrNull { ct -> ct.value == categoryType }
    return rCategoryType ?: CategoryType.OTHER
}


val MediaFrameworkAssetEntity.localizedTitle: String get()  {

    val priorities = DataManager.shared.data.languagePriorities
    val names = this.marketplaceNames
    val localized = Language.findPriorityLanguageOrNull(
                priorities.toList(),
                names.toList()
            ) { description: DescriptionEntity -> Language("", description.locale) }
    // "--" when no name matches any priority language.
    val name = localized?.value ?: "--"
    return name
}



val MediaFrameworkAssetEntity.thumbnailImage: ImageType get()  {

    // Uses the 1024px JPG first, then thumbnailUrl. Blank or whitespace-only URLs count as absent.
    val jpgUrl = this.imageJpg1024x1024Url?.trim()?.valueIfNotNullOrBlank()
    val url = jpgUrl  ?: this.thumbnailUrl?.trim()?.valueIfNotNullOrBlank()
    return ImageType.orDefault(url)
}

fun String?.valueIfNotNullOrBlank() : String?  {
    return if (this.isNullOrBlank())
        null
    else
        this

}
