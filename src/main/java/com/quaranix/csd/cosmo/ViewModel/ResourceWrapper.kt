/*
 * Wraps three kinds of stored content (plain resources, media framework assets and gated
 * resources) behind one sealed type. Screens can then read a title, link, file, type and action
 * flags without branching on the entity kind. Each property switches on the subclass and reads the
 * matching entity field or extension. Favorites and workspace state are looked up through
 * FavoritesManager with the key built by asSavedItemType. Instances come from make, which loads
 * the entity by id and yields null when none is found.
 */
package com.quaranix.csd.cosmo.ViewModel

import android.content.Intent
import android.net.Uri

import com.quaranix.csd.cosmo.Activity.ResourceReference
import com.quaranix.csd.cosmo.Model.AssetType
import com.quaranix.csd.cosmo.Model.assetTypeValue
import com.quaranix.csd.cosmo.Model.FavoritesManager
import com.quaranix.csd.cosmo.Model.savedFile
import com.quaranix.csd.cosmo.Model.GatedContentManager
import com.quaranix.csd.cosmo.Model.SavedItemType
import com.quaranix.csd.cosmo.Model.Swagger.database.infrastructure.entityBox
import com.quaranix.csd.cosmo.Model.Swagger.database.model.GatedResourceEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.MediaFrameworkAssetEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ResourceEntity

import java.io.File

/**
 * Every property below uses an exhaustive when over these three subclasses, so a new subclass
 * needs a branch in each of them before the code compiles.
 */
sealed class ResourceWrapper {
    class Resource(val resource: ResourceEntity) : ResourceWrapper()
    class MediaFrameworkAsset(val asset: MediaFrameworkAssetEntity) : ResourceWrapper()
    class Gated(val gated: GatedResourceEntity) : ResourceWrapper()

    /**
     * The key FavoritesManager uses to find this item wraps the same underlying entity;
     * isInWorkspace and isInFavorites both depend on it.
     */
    val asSavedItemType: SavedItemType
        get() {
            return when (this) {
                is Resource -> SavedItemType.Resource(this.resource)
                is MediaFrameworkAsset -> SavedItemType.Asset(this.asset)
                is Gated -> SavedItemType.Gated(this.gated)
            }
        }

    val assetType: AssetType
        get() {
            return when (this) {
                is Resource -> this.resource.assetTypeValue
                is MediaFrameworkAsset -> this.asset.assetTypeValue
                is Gated -> this.gated.assetTypeValue
            }
        }

    val url: String?
        get() {
            return when (this) {
                is Resource -> this.resource.url
                is MediaFrameworkAsset -> this.asset.originalUrl ?: this.asset.originalUrlSecure
                is Gated -> this.gated.url
            }
        }

    val title: String?
        get() {
            return when (this) {
                is Resource -> this.resource.title
                is MediaFrameworkAsset -> this.asset.localizedTitle
                is Gated -> this.gated.title
            }
        }

    /**
     * Every subclass returns true, so this flag keeps no item out of the workspace.
     */
    val workspaceAllowed: Boolean
        get() {
            return when (this) {
                is Resource -> true
                is MediaFrameworkAsset -> true
                is Gated -> true
            }
        }

    /**
     * Each read queries FavoritesManager again, so the value follows changes made elsewhere.
     */
    val isInWorkspace: Boolean
        get() = FavoritesManager.isInWorkspace(asSavedItemType)

    val isInFavorites: Boolean
        get() = FavoritesManager.isSaved(asSavedItemType)

    val viewingUri: Uri?
        get() {
            return when (this) {
                is Resource -> this.resource.viewingUri
                is MediaFrameworkAsset -> this.asset.viewingUri
                is Gated -> this.gated.viewingUri
            }
        }

    val localFile: File?
        get() {
            return when (this) {
                is Resource -> this.resource.savedFile
                is MediaFrameworkAsset -> this.asset.savedFile
                is Gated -> this.gated.savedFile
            }
        }

    /**
     * Null means liking does not apply to this kind, as distinct from false, which for a gated
     * item means not liked.
     */
    val isLiked: Boolean?
        get() {
            return when (this) {
                is Resource -> null
                is MediaFrameworkAsset -> null
                is Gated -> GatedContentManager.itemIsLiked(this.gated)
            }
        }

    /**
     * A gated item with no helpfulCount reports 0 rather than null, so null from these counters
     * marks only a non-gated kind; for example, gated with a null count gives 0, while a resource
     * gives null.
     */
    val numberOfLikes: Int?
        get() {
            return when (this) {
                is Resource -> null
                is MediaFrameworkAsset -> null
                is Gated -> this.gated.helpfulCount ?: 0
            }
        }

    val numberOfComments: Int?
        get() {
            // Counts the list from getComments, and a null list counts as 0.
            return when (this) {
                is Resource -> null
                is MediaFrameworkAsset -> null
                is Gated -> this.gated.getComments()?.size?:0
            }
        }

    val numberOfQuestions: Int?
        get() {
            return when (this) {
                is Resource -> null
                is MediaFrameworkAsset -> null
                is Gated -> this.gated.getQuestionSubmissions()?.size?:0
            }
        }

    /**
     * This flag and canUnfavoriteItem are opposites of isInFavorites, but each read queries
     * FavoritesManager separately.
     */
    val canFavoriteItem: Boolean
        get() {
            return !this.isInFavorites
        }

    val canUnfavoriteItem: Boolean
        get() {
            return this.isInFavorites
        }

    /**
     * Only PDFs can be printed. The type comes from assetTypeValue.
     */
    val canPrintItem: Boolean
        get() {
            return assetType == AssetType.PDF
        }

    val canShareItem: Boolean
        get() {
            // Gated items cannot be shared, even though shareIntent still builds an intent for
            // them.
            return when (this) {
                is Resource -> true
                is MediaFrameworkAsset -> true
                is Gated -> false
            }

        }

    val canMoveItem: Boolean
        get() {
            return when (this) {
                is Resource -> false
                is MediaFrameworkAsset -> false
                is Gated -> false
            }
        }

    val uuid: String
        get() {
            return when (this) {
                is Resource -> this.resource.uuid
                is MediaFrameworkAsset -> this.asset.uuid
                is Gated -> this.gated.uuid
            }
        }

    /**
     * Builds a plain-text send intent with the item's link as text and its title as subject; the
     * media asset link uses the same plain-then-secure fallback as url.
     */
    val shareIntent: Intent
        get() {
            return when (this) {
                is Resource -> Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, this.resource.url)
                    .putExtra(Intent.EXTRA_SUBJECT, this.title)
                is MediaFrameworkAsset -> Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, this.asset.originalUrl ?: this.asset.originalUrlSecure)
                    .putExtra(Intent.EXTRA_SUBJECT, this.title)
                is Gated -> Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, this.gated.url)
                    .putExtra(Intent.EXTRA_SUBJECT, this.title)
            }
        }

    companion object {

        /**
         * Looks up reference.id in the entity box for that kind; a missing entity gives null, so
         * callers must handle null.
         */
        fun make(reference: ResourceReference): ResourceWrapper? {
            return when (reference) {
                is ResourceReference.Resource -> ResourceEntity.entityBox.get(reference.id)?.let { Resource(it) }
                is ResourceReference.MediaFrameworkAsset -> MediaFrameworkAssetEntity.entityBox.get(reference.id)?.let { MediaFrameworkAsset(it) }
                is ResourceReference.Gated -> GatedResourceEntity.entityBox.get(reference.id)?.let { Gated(it) }
            }
        }
    }
}
