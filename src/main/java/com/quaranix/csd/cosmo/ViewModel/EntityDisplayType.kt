/*
 * Wraps product assignments, resources, media assets, gated resources and saved-item folders in
 * one sealed type that list screens can read. Each subclass fixes its title and image when it is
 * built. The shared properties then switch on the subclass to produce a list row, a saved-item
 * type, URLs, a local file or a deep link. Folders expand into child rows from their subfolders
 * and stored items, and the share properties walk those rows recursively to build the text of a
 * plain-text send intent.
 */
package com.quaranix.csd.cosmo.ViewModel

import android.content.Intent

import com.quaranix.csd.cosmo.Adapter.EntityItemViewHolder
import com.quaranix.csd.cosmo.Model.AssetType
import com.quaranix.csd.cosmo.Model.ImageType
import com.quaranix.csd.cosmo.Model.LocalizationManager
import com.quaranix.csd.cosmo.Model.SavedItemType
import com.quaranix.csd.cosmo.Model.Swagger.database.infrastructure.entityBox
import com.quaranix.csd.cosmo.Model.Swagger.database.model.GatedResourceEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.MediaFrameworkAssetEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ProductAssignmentEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ProductEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ResourceEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.SavedItemFolderEntity
import com.quaranix.csd.cosmo.Model.Swagger.mf.LocalizedString
import com.quaranix.csd.cosmo.Model.savedFile
import com.quaranix.csd.cosmo.R

import java.io.File

sealed class EntityDisplayType(val title: String, val image: ImageType, val actionEnabled: Boolean) {
    /**
     * The getter returns a new lambda on each read; the lambda sorts by the title of the row
     * passed to it, not by the receiver's title.
     */
    val sorter: (EntityDisplayType) -> String
        get() = { it.title }

    /**
     * A missing short name is shown as "--"; the title and image are taken once, at construction,
     * and do not follow later entity changes.
     */
    class Product(productAssignment: ProductAssignmentEntity, actionEnabled: Boolean) :
        EntityDisplayType(
            title = (productAssignment.product.target as ProductEntity).shortName ?: "--",
            image = ImageType.orDefault((productAssignment.product.target as ProductEntity).imagePrimaryUrl),
            actionEnabled = actionEnabled
        ) {
        val productAssignment = productAssignment
    }

    class Resource(resource: ResourceEntity, actionEnabled: Boolean) : EntityDisplayType(
        title = resource.title ?: "--",
        image = ImageType.orDefault(resource.thumbnailImageUrl),
        actionEnabled = actionEnabled
    ) {
        val resource = resource
    }

    class Asset(asset: MediaFrameworkAssetEntity, actionEnabled: Boolean) : EntityDisplayType(
        title = asset.localizedTitle,
        image = asset.thumbnailImage,
        actionEnabled = actionEnabled
    ) {
        val asset = asset
    }

    /**
     * Unlike Product and Resource, a missing title here becomes an empty string, not "--".
     */
    class GatedResource(gatedResource: GatedResourceEntity, actionEnabled: Boolean) : EntityDisplayType(
        title = gatedResource.title ?: "",
        image = ImageType.orDefault(gatedResource.thumbnailImageUrl),
        actionEnabled = actionEnabled
    ) {
        val gatedResource = gatedResource
    }

    class Folder(folder: SavedItemFolderEntity, actionEnabled: Boolean) : EntityDisplayType(
        title = folder.name,
        image = ImageType.ResourceIntImage(R.drawable.folder_outline),
        actionEnabled = actionEnabled
    ) {
        val folder: SavedItemFolderEntity = folder
    }

    /**
     * Two rows are equal only when they are the same subclass and wrap entities with the same id;
     * title, image and actionEnabled are ignored, so a Resource and an Asset that both have id 5
     * are not equal.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            other is EntityDisplayType.Product && this is EntityDisplayType.Product -> other.productAssignment.id == this.productAssignment.id
            other is EntityDisplayType.Resource && this is EntityDisplayType.Resource -> other.resource.id == this.resource.id
            other is EntityDisplayType.Asset && this is EntityDisplayType.Asset -> other.asset.id == this.asset.id
            other is EntityDisplayType.GatedResource && this is EntityDisplayType.GatedResource -> other.gatedResource.id == this.gatedResource.id
            other is EntityDisplayType.Folder && this is EntityDisplayType.Folder -> other.folder.id == this.folder.id
            else -> false
        }
    }

    /**
     * Recomputed on every read; only a Folder has children, and every other subclass yields an
     * empty list.
     */
    val childRows: List<EntityDisplayType>
        get() = when(this) {
            is EntityDisplayType.Folder -> {
                // Subfolders come first, ordered by name, and each inherits this row's
                // actionEnabled flag.
                val children = this.folder.subFolders.sortedBy { it.name }.map { EntityDisplayType.Folder(it, this.actionEnabled) }
                // Items are read from the folder fetched from the entity box by id, not from the
                // wrapped instance.
                val entity = SavedItemFolderEntity.entityBox.get(this.folder.id)
                // Items are ordered newest addedDate first, and any that savedDisplayType maps to
                // null are dropped; for example, subfolders B and A plus items added on day 1 and
                // day 3 give A, B, day-3 item, day-1 item.
                val entities = entity.items.sortedByDescending({ it.addedDate }).map { it.savedDisplayType(this.actionEnabled) }.filterNotNull()
                children + entities
            }
            else -> listOf()
        }

    val asRow: EntityItemViewHolder.Row
        get() = when(this) {
            is EntityDisplayType.Product -> EntityItemViewHolder.Row.ProductAssignment(
                image = this.image,
                title = this.title,
                subTitle = this.productAssignment.product.target?.marketplaceFormalName ?: "--",
                category = this.productAssignment.tag ?: "--",
                enableOptionsButton = this.actionEnabled
            )
            is EntityDisplayType.Resource -> {
                // The MIME type picks both the icon and the overlay text; the Asset and
                // GatedResource branches follow the same pattern.
                val type = AssetType.from(this.resource.mimeType)
                EntityItemViewHolder.Row.MediaItem(
                    image = this.image,
                    title = this.title,
                    assetTypeImage = type.iconImage,
                    assetTypeText = type.imageOverlayText,
                    enableOptionsButton = this.actionEnabled
                )
            }
            is EntityDisplayType.Asset -> {
                val type = AssetType.from(this.asset.mimeType)
                EntityItemViewHolder.Row.MediaItem(
                    image = this.image,
                    title = this.title,
                    assetTypeImage = type.iconImage,
                    assetTypeText = type.imageOverlayText,
                    enableOptionsButton = this.actionEnabled
                )
            }
            is EntityDisplayType.GatedResource -> {
                val type = AssetType.from(this.gatedResource.mimeType)
                EntityItemViewHolder.Row.MediaItem(
                    image = this.image,
                    title = this.title,
                    assetTypeImage = type.iconImage,
                    assetTypeText = type.imageOverlayText,
                    enableOptionsButton = this.actionEnabled
                )
            }
            is EntityDisplayType.Folder -> EntityItemViewHolder.Row.MediaItem(
                image = this.image,
                title = this.title,
                assetTypeImage = ImageType.orDefault(android.R.color.transparent),
                assetTypeText = "", enableOptionsButton = this.actionEnabled
            )
        }

    /**
     * Folders have no saved-item counterpart and map to null.
     */
    val asSavedItemType: SavedItemType?
        get() = when(this) {
            is EntityDisplayType.Product -> SavedItemType.Product(this.productAssignment)
            is EntityDisplayType.Resource -> SavedItemType.Resource(this.resource)
            is EntityDisplayType.Asset -> SavedItemType.Asset(this.asset)
            is EntityDisplayType.GatedResource -> SavedItemType.Gated(this.gatedResource)
            is EntityDisplayType.Folder -> null
        }

    /**
     * Ids from different subclasses can coincide, which is why equals also checks the subclass.
     */
    val id: Long
        get() = when (this) {
            is Folder -> this.folder.id
            is Asset -> this.asset.id
            is GatedResource -> this.gatedResource.id
            is Resource -> this.resource.id
            is Product -> this.productAssignment.id
        }

    /**
     * Differs from webUrl only for Product, which has no url here; Assets prefer originalUrl and
     * fall back to originalUrlSecure.
     */
    val url: String?
        get() = when(this) {
            is EntityDisplayType.Product -> null
            is EntityDisplayType.Resource -> this.resource.url
            is EntityDisplayType.Asset -> this.asset.originalUrl ?: this.asset.originalUrlSecure
            is EntityDisplayType.GatedResource -> this.gatedResource.url
            is EntityDisplayType.Folder -> null
        }

    /**
     * Product takes its web address from the assignment, not from the product entity.
     */
    val webUrl: String?
        get() = when(this) {
            is EntityDisplayType.Product -> this.productAssignment.webUrl
            is EntityDisplayType.Resource -> this.resource.url
            is EntityDisplayType.Asset -> this.asset.originalUrl ?: this.asset.originalUrlSecure
            is EntityDisplayType.GatedResource -> this.gatedResource.url
            is EntityDisplayType.Folder -> null
        }

    /**
     * Only the three media kinds resolve a saved file; Product and Folder give null.
     */
    val localFile: File?
        get() = when(this) {
            is EntityDisplayType.Product -> null
            is EntityDisplayType.Resource -> this.resource.savedFile
            is EntityDisplayType.Asset -> this.asset.savedFile
            is EntityDisplayType.GatedResource -> this.gatedResource.savedFile
            is EntityDisplayType.Folder -> null
        }

    /**
     * GatedResource and Folder have no deep link and fall through to null.
     */
    val deepLink: CosmoDeepLink?
        get() = when(this) {
            is EntityDisplayType.Product -> CosmoDeepLink.Product(this.productAssignment.uuid)
            is EntityDisplayType.Resource -> CosmoDeepLink.Resource(this.resource.uuid)
            is EntityDisplayType.Asset -> CosmoDeepLink.Asset(this.asset.uuid)
            else -> null
        }

    /**
     * A folder reports its child count, for example "0 Items", "1 Item" or "3 Items"; every other
     * row counts as "1 Item".
     */
    val sharePreItemText: String
        get() = (this as? Folder)?.let {
            if (this.childRows.size == 1) "1 Item" else "${this.childRows.size} Items"
        } ?: "1 Item"

    val shareText: String
        get() = when(this) {
            is EntityDisplayType.Folder -> {
                // Appends each child's share text followed by a blank line; child folders recurse,
                // and an empty folder yields an empty string.
                this.childRows.fold("") { text, row: EntityDisplayType -> text + row.shareText + "\n\n" }
            }
            else -> {
                // Builds the title, then an in-app block when a deep link exists, then a browser
                // block when a web URL exists; a Product gets both blocks, a GatedResource only
                // the browser block.
                this.title + "\n" +
                (this.deepLink?.let { "\n${LocalizationManager.localizedText(LocalizedString.sharePlainTextInApp)}\n${it.asDeepLink}" } ?: "") +
                (this.webUrl?.let { "\n${LocalizationManager.localizedText(LocalizedString.sharePlainTextInBrowser)}\n$it" } ?: "")
            }
        }

    val shareIntent: Intent
        get() {
            // The count line goes before the body, and the subject is the localized email subject.
            val content = this.sharePreItemText + "\n" + shareText
            return Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, content)
                .putExtra(Intent.EXTRA_SUBJECT, LocalizationManager.localizedText(LocalizedString.emailSubject))
        }
}
