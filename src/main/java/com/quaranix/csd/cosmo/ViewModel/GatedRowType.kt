/*
 * Wraps gated-content categories and resources as list rows, each with a title, an image and a new
 * flag. getAsRow turns each case into a row for the title-and-image list. getChildRows expands a
 * category into its resources, which it fetches from GatedContentManager and sorts by sortOrder.
 * Resources and Empty have no children.
 */
package com.quaranix.csd.cosmo.ViewModel

import com.quaranix.csd.cosmo.Adapter.TitleAndImageViewHolder
import com.quaranix.csd.cosmo.Model.GatedContentManager
import com.quaranix.csd.cosmo.Model.ImageType
import com.quaranix.csd.cosmo.Model.Swagger.database.model.GatedResourceCategoryEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.GatedResourceEntity

sealed class GatedRowType(
    val title: String,
    val image: ImageType,
    val isNew: Boolean
) {

    /**
     * Only a Resource becomes a CategoryRow, with false as its third argument; Category and Empty
     * both become LinkRows.
     */
    fun getAsRow(): TitleAndImageViewHolder.Row {
        return when(this) {
            is Category -> TitleAndImageViewHolder.Row.LinkRow(image, title, isNew)
            is Resource -> TitleAndImageViewHolder.Row.CategoryRow(image, title, false, isNew)
            is Empty -> TitleAndImageViewHolder.Row.LinkRow(image, title, isNew)
        }
    }

    /**
     * Each call asks GatedContentManager again, so the children reflect its data at call time
     * rather than a stored list.
     */
    fun getChildRows(): List<GatedRowType> {
        return when(this) {
            is Category -> GatedContentManager.gatedResourceEntitiesInCategory(this.category).sortedBy { it.sortOrder }.map { Resource(it) }
            is Resource -> listOf<GatedRowType>()
            is Empty -> listOf<GatedRowType>()
        }
    }

    /**
     * A null category name shows as "--", and every category uses the VIDEO category icon whatever
     * its content.
     */
    class Category(val category: GatedResourceCategoryEntity) : GatedRowType(category.name ?: "--", CategoryType.VIDEO.icon, category.isNew)
    /**
     * A null resource title shows as "--", and the thumbnail URL goes through ImageType.orDefault.
     */
    class Resource(val resource: GatedResourceEntity) : GatedRowType(resource.title ?: "--", ImageType.orDefault(resource.thumbnailImageUrl), resource.isNew)
    class Empty : GatedRowType("", ImageType.default, false)

}
