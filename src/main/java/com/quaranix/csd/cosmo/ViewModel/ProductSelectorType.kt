/*
 * Wraps several kinds of stored catalogue entities in one sealed type that exposes a display
 * title, image and new flag, using "--" where an entity's name or title is null. A list adapter
 * draws each value through asRow, which picks one of three Row shapes. It asks childRows for the
 * entries one level down, so moving through the hierarchy means wrapping an entity, listing its
 * children, then wrapping the chosen child the same way. id gives the backing entity's key for
 * only some kinds.
 */
package com.quaranix.csd.cosmo.ViewModel

import com.quaranix.csd.cosmo.Adapter.TitleAndImageViewHolder.Row
import com.quaranix.csd.cosmo.Model.GatedContentManager
import com.quaranix.csd.cosmo.Model.ImageType
import com.quaranix.csd.cosmo.Model.Swagger.database.model.CategoryNodeEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.DecisionTreeNodeEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.GatedResourceCategoryEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.GatedResourceEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.MediaFrameworkAssetEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ResourceCategoryEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ResourceEntity
import com.quaranix.csd.cosmo.R

sealed class ProductSelectorType(val title: String, val image: ImageType, val isNew: Boolean) {

    class Empty : ProductSelectorType("", ImageType.default, false)

    class Category(val category: CategoryNodeEntity) : ProductSelectorType(category.name ?: "--", ImageType.orDefault(category.coverImageUrl),false)

    class ResourceCategory(val category: ResourceCategoryEntity) : ProductSelectorType(category.name ?: "--", category.category.icon,false)

    class DecisionTree(val node: DecisionTreeNodeEntity) : ProductSelectorType(node.title ?: "--", ImageType.orDefault(node.bannerImageUrl),false)

    class MediaAsset(val asset: MediaFrameworkAssetEntity) : ProductSelectorType(asset.localizedTitle, asset.thumbnailImage, asset.isNew)

    class Resource(val resource: ResourceEntity) : ProductSelectorType(resource.title ?: "--", ImageType.orDefault(resource.thumbnailImageUrl.valueIfNotNullOrBlank()), resource.isNew)

    /**
     * Links always show the bundled link icon and are never marked new.
     */
    class Link(title: String, val url: String) : ProductSelectorType(title, ImageType.ResourceIntImage(R.drawable.link_icon), false)

    class ProResource(val resource: GatedResourceEntity) : ProductSelectorType(resource.title ?: "--", ImageType.orDefault(resource.thumbnailImageUrl), resource.isNew)

    class ProCategory(val category: GatedResourceCategoryEntity) : ProductSelectorType(category.name ?: "--", CategoryType.VIDEO.icon, category.isNew)

    /**
     * This when has no else branch, so a new subclass fails to compile until it is given a Row
     * here. RequestVideo's row carries only its image, so its "--" title is never shown.
     */
    val asRow: Row get() {
        return when(this) {
            is Category, is DecisionTree, is Resource, is ProResource -> Row.CategoryRow(this.image, this.title, false, isNew)
            is MediaAsset, is ResourceCategory, is Link, is ProCategory, is Empty -> Row.LinkRow(this.image, this.title, isNew)
            is RequestVideo -> Row.RequestRow(this.image)
        }
    }

    /**
     * Leaf kinds yield an empty list. Each read builds a fresh list of new wrappers, since nothing
     * is cached.
     */
    val childRows: List<ProductSelectorType> get() {
        return when (this) {
            is ProductSelectorType.Category -> {
                // Child categories come first in sortOrder, then media assets ordered by localized
                // title; categories with orders 2 and 1 plus assets "B" and "A" give 1, 2, A, B.
                val childCategories = category.childCategories.sortedBy { it.sortOrder }.map { ProductSelectorType.Category(it) }
                val mediaAssets = category.mediaFrameworkAssets.sortedBy { it.localizedTitle }.map { ProductSelectorType.MediaAsset(it) }
                childCategories + mediaAssets
            }
            is ProductSelectorType.ResourceCategory -> category.resources.sortedBy { it.sortOrder }.map { ProductSelectorType.Resource(it) }
            is ProductSelectorType.DecisionTree -> node.childNodes.sortedBy { it.sortOrder }.map { ProductSelectorType.DecisionTree(it) }
            is ProductSelectorType.ProCategory -> {
                // The request entry is always first, ahead of the gated resources sorted by
                // sortOrder, even when the category holds none.
                listOf(ProductSelectorType.RequestVideo()) + GatedContentManager.gatedResourceEntitiesInCategory(category).sortedBy { it.sortOrder }.map { ProductSelectorType.ProResource(it) }
            }
            is ProductSelectorType.MediaAsset, is ProductSelectorType.Resource, is ProductSelectorType.Empty, is ProductSelectorType.Link, is ProductSelectorType.ProResource, is ProductSelectorType.RequestVideo -> listOf()
        }
    }

    /**
     * Unlike the other getters this when has an else, so Link, ProResource, ProCategory,
     * RequestVideo and any new subclass give null.
     */
    val id: Long? get() {
        return when(this) {
            is Empty -> null
            is Category -> category.id
            is ResourceCategory -> category.id
            is DecisionTree -> node.id
            is MediaAsset -> asset.id
            is Resource -> resource.id
            else -> null
        }
    }

    class RequestVideo : ProductSelectorType("--", CategoryType.OTHER.icon, false)
}
