/*
 * Converts between the API model classes and their ObjectBox entities and keeps each local box in
 * step with downloaded lists. For most types, makeOrUpdateEntities loads the stored rows into a
 * map keyed by uuid (descriptions use their text), updates matches with updateWith, creates the
 * rest through toEntity and addEntity, and writes the batch in one transaction. Several types skip
 * items flagged isDeleted instead of storing them. toBasicModel maps an entity back to its model.
 * updateRelationshipsFromUUIDs turns stored uuid strings into ObjectBox relations by looking up
 * rows in other boxes, so it finds only rows already written by the matching makeOrUpdateEntities
 * calls.
 */
package com.quaranix.csd.cosmo.Model.Swagger.database.infrastructure

import com.google.gson.Gson
import com.quaranix.csd.cosmo.Model.BoxCore
import com.quaranix.csd.cosmo.Model.Swagger.api.model.CategoryNode
import com.quaranix.csd.cosmo.Model.Swagger.api.model.DecisionTreeNode
import com.quaranix.csd.cosmo.Model.Swagger.api.model.Description
import com.quaranix.csd.cosmo.Model.Swagger.api.model.GatedResource
import com.quaranix.csd.cosmo.Model.Swagger.api.model.GatedResourceCategory
import com.quaranix.csd.cosmo.Model.Swagger.api.model.MediaFrameworkAsset
import com.quaranix.csd.cosmo.Model.Swagger.api.model.Product
import com.quaranix.csd.cosmo.Model.Swagger.api.model.ProductAssignment
import com.quaranix.csd.cosmo.Model.Swagger.api.model.Resource
import com.quaranix.csd.cosmo.Model.Swagger.api.model.ResourceCategory
import com.quaranix.csd.cosmo.Model.Swagger.database.model.CategoryNodeEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.CategoryNodeEntity_
import com.quaranix.csd.cosmo.Model.Swagger.database.model.DecisionTreeNodeEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.DecisionTreeNodeEntity_
import com.quaranix.csd.cosmo.Model.Swagger.database.model.DescriptionEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.GatedResourceCategoryEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.GatedResourceEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.MediaFrameworkAssetEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.MediaFrameworkAssetEntity_
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ProductAssignmentEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ProductEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ProductEntity_
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ResourceCategoryEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ResourceCategoryEntity_
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ResourceEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.SavedItemEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.SavedItemEntity_

import io.objectbox.Box
import io.objectbox.BoxStore
import io.objectbox.kotlin.boxFor
import io.objectbox.relation.ToMany

/**
 * Removes every item currently held by the relation
 */
fun ToMany<*>.removeAllItems() {
    // Copies the current items first so removeAll does not read the same collection it is
    // changing. The cast is needed because the star-projected ToMany does not accept typed
    // arguments. The removals are stored only when the owning entity is put.
    val items = toList()
    (this as MutableCollection<Any?>).removeAll(items)
}

//
// Entity<GatedResourceCategoryEntity> create & update ---------------------------
//

fun GatedResourceCategory.toEntity(): GatedResourceCategoryEntity {
    // Missing content uuids become an empty list.
    return GatedResourceCategoryEntity(
        uuid = this.uuid, name = this.name, locale = this.locale, categoryType = this.categoryType,
        sortOrder = this.sortOrder, isGlobal = this.isGlobal,
        contentUUIDs = this.gatedContentItemUuids ?: emptyList()
    )
}


/**
 * Upserts categories by uuid. Stored categories missing from items are left in place. The map is
 * built once, so two new items with the same uuid both reach addEntity and become two rows.
 * Example: stored [a], items [a, b, b] gives a updated, plus two new b rows.
 */
fun GatedResourceCategoryEntity.Companion.makeOrUpdateEntities(
    items: List<GatedResourceCategory>,
    box: Box<GatedResourceCategoryEntity> = entityBox
) {
    // One transaction covers the read, the inserts in addEntity and the final batch put, so a
    // failure partway through rolls them all back.
    box.store.runInTx {
        // If two stored rows share a uuid, associateBy keeps the later one, and only that row is
        // updated.
        val existingEntitiesDictionary = box.all.associateBy { it.uuid }
        val resultEntities = items.map { newItem ->

            // Update
            existingEntitiesDictionary[newItem.uuid]?.updateWith(newItem)

                // Create
                ?: addEntity(newItem, box)

        }

        // New entities were already put by addEntity and hold their ids, so this second put
        // updates those rows rather than adding copies.
        box.put(resultEntities)
    }
}

/**
 * Puts the new entity at once so it has its id before the caller's batch put.
 */
fun GatedResourceCategoryEntity.Companion.addEntity(
    newValue: GatedResourceCategory,
    box: Box<GatedResourceCategoryEntity> = entityBox
): GatedResourceCategoryEntity {
    val newEntity = newValue.toEntity()
    box.put(newEntity)
    return newEntity
}


/**
 * Copies every field, uuid included. contentUUIDs is set from gatedContentItemUuids as received,
 * without the empty-list substitution that toEntity applies.
 */
fun GatedResourceCategoryEntity.updateWith(model: GatedResourceCategory): GatedResourceCategoryEntity {
    uuid = model.uuid
    name = model.name
    locale = model.locale
    categoryType = model.categoryType
    sortOrder = model.sortOrder
    isGlobal = model.isGlobal
    contentUUIDs = model.gatedContentItemUuids

    return this // allows chaining
}

/**
 * Returns the associated array of resources from the content uuids
 */
fun GatedResourceCategoryEntity.resources(): List<GatedResourceEntity> {

    // Reads from the shared BoxCore.boxStore, not from a box the caller passes in.
    BoxCore.boxStore.let {
        val entityBox = it.boxFor<GatedResourceEntity>()

        // Loads every gated resource, keys it by uuid and keeps those listed in contentUUIDs. The
        // result follows the box's order, not the order of contentUUIDs, and uuids with no stored
        // resource are dropped. Example: contentUUIDs [b, x, a] with stored [a, b, c] gives [a,
        // b].
        return entityBox.all
            .associateBy { resource -> resource.uuid }
            .filterKeys { uuid -> this.contentUUIDs.contains(uuid) }
            .values.toList()
    }
}

//
// Entity<GatedResourceEntity> create & update ---------------------------
//

fun GatedResourceEntity.Companion.makeOrUpdateEntities(
    items: List<GatedResource>,
    box: Box<GatedResourceEntity> = entityBox
) {
    // Same upsert as the categories. updateWith does not touch isNew, so stored resources keep
    // their read state, while new ones start as unread from toEntity.
    box.store.runInTx {
        val existingEntitiesDictionary = box.all.associateBy { it.uuid }
        // Nothing is filtered here; isDeleted is not consulted for gated resources.
        val resultEntities = items.map { newItem ->

            // Update
            existingEntitiesDictionary[newItem.uuid]?.updateWith(newItem)

            // Create
            ?: addEntity(newItem, box)

        }

        // Writes updated and new rows together. Removing stale rows is left to deleteUnusedFrom.
        box.put(resultEntities)


    }
}

/**
 * Clears the unread flag on every stored gated resource in one transaction.
 */
fun GatedResourceEntity.Companion.markAllAsRead(
    box: Box<GatedResourceEntity> = entityBox
) {
    // The whole box is loaded and rewritten, so the cost grows with the number of stored rows.
    box.store.runInTx {
        val boxList = box.all
        boxList.forEach { it.isNew = false }
        box.put(boxList)
    }
}

/**
 * Removes stored gated resources whose uuid is absent from items. Example: stored [a, b, c] with
 * items [a, c] removes b. An empty items list removes every row.
 */
fun GatedResourceEntity.Companion.deleteUnusedFrom(
    items: List<GatedResource>,
    box: Box<GatedResourceEntity> = entityBox
) {
    // Because the rows are keyed by uuid first, only one row per uuid is looked at when several
    // rows share a uuid.
    box.store.runInTx {
        // none scans items for each stored row, so the cost is stored count times items count.
        val unusedEntities = box.all.associateBy { it.uuid }.filter { old -> items.none { it.uuid == old.key  } }

        box.remove(unusedEntities.values)
    }
}

fun GatedResourceEntity.Companion.addEntity(
    newValue: GatedResource,
    box: Box<GatedResourceEntity> = entityBox
): GatedResourceEntity {
    // Converts the model and stores it at once, returning the entity with its new id.
    val newEntity = newValue.toEntity()
    box.put(newEntity)
    return newEntity
}

/**
 * The entity keeps comments and question submissions as JSON text. A null list serializes to the
 * string "null" in Gson.
 */
fun GatedResource.toEntity(): GatedResourceEntity {

    // A new Gson instance is made for each field on every conversion.
    val comments = Gson().toJson(this.comments)
    val questions = Gson().toJson(this.questionSubmissions)

    // New rows always start with isNew set to true.
    return GatedResourceEntity(
        uuid = this.uuid, locale = this.locale, title = this.title, helpfulCount = this.helpfulCount,
        sortOrder = this.sortOrder, isNew = true,  url = this.url,
        mimeType = this.mimeType, thumbnailImageUrl = this.thumbnailImageUrl, updatedAt = this.updatedAt,
        questionSubmissionUrl = this.questionSubmissionUrl, gatedContentCategoryUuid = this.gatedContentCategoryUuid,
        commentSubmissionUrl = this.commentSubmissionUrl,
        jsonComments = comments, jsonQuestionSubmissions = questions)
}

/**
 * The uuid and isNew fields are not reassigned. The match was made by uuid, and the read state
 * must survive a refresh.
 */
fun GatedResourceEntity.updateWith(model: GatedResource): GatedResourceEntity{
    this.locale = model.locale
    this.sortOrder = model.sortOrder
    this.title = model.title
    this.helpfulCount = model.helpfulCount
    this.url = model.url
    this.mimeType = model.mimeType
    this.thumbnailImageUrl = model.thumbnailImageUrl
    this.updatedAt = model.updatedAt
    this.questionSubmissionUrl = model.questionSubmissionUrl
    this.commentSubmissionUrl = model.commentSubmissionUrl
    this.gatedContentCategoryUuid = model.gatedContentCategoryUuid

    // Both JSON columns are rebuilt from the model on every update, replacing the previous text
    // completely.
    this.jsonComments = Gson().toJson(model.comments)
    this.jsonQuestionSubmissions = Gson().toJson(model.questionSubmissions)

    return this
}


//
// Entity<CategoryNodeEntity> create & update ---------------------------
//

fun CategoryNodeEntity.Companion.makeOrUpdateEntities(
    items: List<CategoryNode>,
    box: Box<CategoryNodeEntity> = entityBox
) {
    // Upserts category nodes by uuid. There is no isDeleted filter, so deleted nodes are stored
    // with their flag.
    box.store.runInTx {
        val existingEntitiesDictionary = box.all.associateBy { it.uuid }
        // New nodes come from addEntity and are already put, so the batch put below rewrites them
        // under the same id.
        val resultEntities = items.map { newItem ->

            // Update
            existingEntitiesDictionary[newItem.uuid]?.updateWith(newItem)

            // Create
            ?: addEntity(newItem, box)

        }

        // Relations to parents and assets are not set here; updateRelationshipsFromUUIDs links
        // them afterwards.
        box.put(resultEntities)
    }
}

/**
 * Puts right away so the node has an id before the batch put.
 */
fun CategoryNodeEntity.Companion.addEntity(
    newValue: CategoryNode,
    box: Box<CategoryNodeEntity> = entityBox
): CategoryNodeEntity {
    // Converts the model with toEntity before the put.
    val newEntity = newValue.toEntity()
    box.put(newEntity)
    return newEntity
}

/**
 * Copies the uuid list for assets and the parent uuid as plain values; the relation fields stay
 * empty until updateRelationshipsFromUUIDs runs.
 */
fun CategoryNode.toEntity(): CategoryNodeEntity {
    return CategoryNodeEntity(
        uuid = this.uuid, locale = this.locale, name = this.name, coverImageUrl = this.coverImageUrl,
        isDeleted = this.isDeleted, parentCategoryUuid = this.parentCategoryUuid, mediaFrameworkAssetUuids = this.mediaFrameworkAssetUuids,
        sortOrder = this.sortOrder
    )
}

/**
 * Copies every field, including isDeleted and the uuid list that updateRelationshipsFromUUIDs
 * reads later.
 */
fun CategoryNodeEntity.updateWith(model: CategoryNode): CategoryNodeEntity {
    this.uuid = model.uuid
    this.locale = model.locale
    this.parentCategoryUuid = model.parentCategoryUuid
    this.sortOrder = model.sortOrder
    this.name = model.name
    this.coverImageUrl = model.coverImageUrl
    this.mediaFrameworkAssetUuids = model.mediaFrameworkAssetUuids
    this.isDeleted = model.isDeleted

    return this
}


/**
 * Returns only the scalar fields and uuids; the resolved relations are not carried into the model.
 */
fun CategoryNodeEntity.toBasicModel(): CategoryNode {
    return CategoryNode(
        locale = this.locale,
        uuid = this.uuid,
        coverImageUrl = this.coverImageUrl,
        isDeleted = this.isDeleted,
        mediaFrameworkAssetUuids = this.mediaFrameworkAssetUuids,
        name = this.name,
        parentCategoryUuid = this.parentCategoryUuid,
        sortOrder = this.sortOrder
    )
}

/**
 * For each stored node, looks up each listed asset uuid and appends the matches to
 * mediaFrameworkAssets, then sets parentCategory from parentCategoryUuid. Example: uuids [a1, zz]
 * where only a1 is stored adds just a1.
 */
fun CategoryNodeEntity.Companion.updateRelationshipsFromUUIDs(
    store: BoxStore,
    ownBox: Box<CategoryNodeEntity> = entityBox
) {
    // Runs in one transaction so all nodes are linked together or not at all.
    ownBox.store.runInTx {
        // addAll appends to whatever the relation already holds; it does not clear it first.
        ownBox.all.forEach {
            it.mediaFrameworkAssets.addAll(
                it.mediaFrameworkAssetUuids?.mapNotNull { uuid ->
                    MediaFrameworkAssetEntity.entityBox.query()
                        .equal(MediaFrameworkAssetEntity_.uuid, uuid)
                        .build()
                        .findUnique()
                } ?: listOf()
            )

            // A null parent uuid, or one with no stored node, sets the target to null. findUnique
            // returns null when nothing matches and throws when more than one row matches.
            it.parentCategory.target = it.parentCategoryUuid?.let { uuid ->
                ownBox.query()
                    .equal(CategoryNodeEntity_.uuid, uuid)
                    .build()
                    .findUnique()
            }

            // Putting the node writes both the ToMany additions and the new parent link.
            ownBox.put(it)
        }
    }
}


//
// Description ---------------------------
//

fun DescriptionEntity.Companion.makeOrUpdateEntities(
    items: List<Description>,
    box: Box<DescriptionEntity> = entityBox
) {
    // Descriptions have no uuid and are matched on their value text. Two items with the same text
    // update the same stored row.
    box.store.runInTx {
        val existingEntitiesDictionary = box.all.associateBy { it.value }
        // Example: stored ["Red"] with items ["Red", "Blue"] updates the Red row and creates a
        // Blue row.
        val resultEntities = items.map { newItem ->

            // Update
            existingEntitiesDictionary[newItem.value]?.updateWith(newItem)

            // Create
            ?: addEntity(newItem, box)

        }

        // Writes the matched and new rows together.
        box.put(resultEntities)

    }
}

/**
 * Puts the new description at once so it has an id.
 */
fun DescriptionEntity.Companion.addEntity(
    newValue: Description,
    box: Box<DescriptionEntity> = entityBox
): DescriptionEntity {
    // Converts the model with toEntity.
    val newEntity = newValue.toEntity()
    box.put(newEntity)
    return newEntity
}
/**
 * Copies the product lists, which updateWith does not touch later.
 */
fun Description.toEntity(): DescriptionEntity {
    return DescriptionEntity(
        locale = this.locale, value = this.value, descriptionProducts = this.descriptionProducts,
        marketplaceNameProducts = this.marketplaceNameProducts)
}

/**
 * Copies only locale and value. The product lists on a stored description keep their old values
 * when it is updated.
 */
fun DescriptionEntity.updateWith(model: Description): DescriptionEntity{
    this.locale = model.locale
    this.value = model.value

    return this
}

/**
 * Returns all four fields, the product lists included.
 */
fun DescriptionEntity.toBasicModel(): Description{
    return Description(locale = this.locale, value = this.value, descriptionProducts = this.descriptionProducts, marketplaceNameProducts = this.marketplaceNameProducts)
}


/**
 * Loads every description, keeps the last row for each distinct value and puts those rows back
 * unchanged. No transaction is used and no row is removed.
 */
fun DescriptionEntity.Companion.updateRelationshipsFromUUIDs(
    store: BoxStore,
    ownBox: Box<DescriptionEntity> = entityBox
) {
    // Rows sharing a value are all loaded, but only the last of each group is written back.
    val allSet = ownBox.all.associateBy { it.value }.values
    ownBox.put(allSet)
}


//
// ResourceEntity ---------------------------
//

fun ResourceEntity.Companion.makeOrUpdateEntities(
    items: List<Resource>,
    box: Box<ResourceEntity> = entityBox
) {
    // Upserts resources by uuid and skips items whose isDeleted is true. A null isDeleted counts
    // as not deleted. Skipped items are neither removed nor updated if already stored.
    box.store.runInTx {
        val existingEntitiesDictionary = box.all.associateBy { it.uuid }
        // mapNotNull drops the nulls returned for deleted items, so they never reach the batch
        // put.
        val resultEntities = items.mapNotNull { newItem ->

            if (newItem.isDeleted == true) {

                // A deleted item yields null, so any stored row for it keeps its current values.
                null
            } else {

                // Existing rows are updated in place; otherwise a new row is created and put.
                existingEntitiesDictionary[newItem.uuid]?.updateWith(newItem)
                // Create
                    ?: addEntity(newItem, box)
            }

        }

        // Writes all kept rows in one batch.
        box.put(resultEntities)

    }
}

/**
 * Puts the new resource at once so it has an id.
 */
fun ResourceEntity.Companion.addEntity(
    newValue: Resource,
    box: Box<ResourceEntity> = entityBox
): ResourceEntity {
    // Converts the model with toEntity.
    val newEntity = newValue.toEntity()
    box.put(newEntity)
    return newEntity
}

/**
 * Marks every stored resource as read in one transaction.
 */
fun ResourceEntity.Companion.markAllAsRead(
    box: Box<ResourceEntity> = entityBox
) {
    // The whole box is loaded and rewritten.
    box.store.runInTx {
        val boxList = box.all
        boxList.forEach { it.isNew = false }
        box.put(boxList)
    }
}

/**
 * New resources always start unread.
 */
fun Resource.toEntity(): ResourceEntity {
    return ResourceEntity(
        uuid = uuid,
        locale = locale,
        title = title,
        sortOrder = sortOrder,
        helpfulCount = helpfulCount,
        url = url,
        mimeType = mimeType,
        thumbnailImageUrl = thumbnailImageUrl,
        updatedAt = updatedAt,
        productResourceCategoryUuid = productResourceCategoryUuid,
        mediaFrameworkAssetUuid = mediaFrameworkAssetUuid,
        isDeleted = isDeleted,
        isNew = true
    )
}

/**
 * isDeleted and isNew are not copied, so a stored row keeps both flags across updates.
 */
fun ResourceEntity.updateWith(model: Resource): ResourceEntity{
    this.uuid = model.uuid
    this.locale = model.locale
    this.title = model.title
    this.sortOrder = model.sortOrder
    this.helpfulCount = model.helpfulCount
    this.url = model.url
    this.mimeType = model.mimeType
    this.thumbnailImageUrl = model.thumbnailImageUrl
    this.updatedAt = model.updatedAt
    this.productResourceCategoryUuid = model.productResourceCategoryUuid
    this.mediaFrameworkAssetUuid = model.mediaFrameworkAssetUuid

    return this
}

/**
 * isDeleted and isNew are not passed on, so the model gets the constructor's defaults for fields
 * that are left out.
 */
fun ResourceEntity.toBasicModel(): Resource{
    return Resource(
        uuid = this.uuid,
        locale = this.locale,
        title = this.title,
        sortOrder = this.sortOrder,
        helpfulCount = this.helpfulCount,
        url = this.url,
        mimeType = this.mimeType,
        thumbnailImageUrl = this.thumbnailImageUrl,
        updatedAt = this.updatedAt,
        productResourceCategoryUuid = this.productResourceCategoryUuid,
        mediaFrameworkAssetUuid = this.mediaFrameworkAssetUuid
    )
}

/**
 * Links each stored resource to its resource category and its media asset by uuid. It runs outside
 * a transaction, reads from the companion's entityBox and writes to ownBox.
 */
fun ResourceEntity.Companion.updateRelationshipsFromUUIDs(
    store: BoxStore,
    ownBox: Box<ResourceEntity> = entityBox
) {
    // Both lookup boxes are the companions' default boxes; the store argument is not used for
    // them.
    val assetBox = MediaFrameworkAssetEntity.entityBox
    val categoryBox = ResourceCategoryEntity.entityBox

    // Only rows with at least one resolved link are returned, so unmatched rows keep their earlier
    // targets.
    entityBox.all.mapNotNull { entity ->
        var entityModified = false

        // A null uuid, or one with no stored category, leaves resourceCategory unchanged.
        entity.productResourceCategoryUuid?.let { entityUUID ->
            categoryBox.query()
                .equal(ResourceCategoryEntity_.uuid, entityUUID)
                .build()
                .findUnique()
        }?.let {
            // Setting the target also records that this entity has to be written back.
            entity.resourceCategory.target = it
            entityModified = true
        }

        // Resolves the asset link the same way. findUnique throws if two assets share the uuid.
        entity.mediaFrameworkAssetUuid?.let { entityUUID ->
            assetBox.query()
                .equal(MediaFrameworkAssetEntity_.uuid, entityUUID)
                .build()
                .findUnique()
        }?.let {
            // Marks the entity for writing once its asset link is set.
            entity.mediaFrameworkAsset.target = it
            entityModified = true
        }

        // Example: a resource whose category is found but whose asset is not is still put with
        // only the category link changed.
        return@mapNotNull if (entityModified) entity else null
    }.let {
        // One batch put writes all the changed resources.
        ownBox.put(it)
    }
}


//
// MediaFrameworkAsset ---------------------------
//

fun MediaFrameworkAssetEntity.Companion.makeOrUpdateEntities(
    items: List<MediaFrameworkAsset>,
    box: Box<MediaFrameworkAssetEntity> = entityBox
) {
    // Upserts media assets by uuid and skips items flagged isDeleted. Updating also replaces the
    // asset's descriptions and marketplace names, so description rows change inside this
    // transaction too.
    box.store.runInTx {
        val existingEntitiesDictionary = box.all.associateBy { it.uuid }
        // Deleted items return null and are dropped; their stored rows are left as they are.
        val resultEntities = items.mapNotNull { newItem ->

            if (newItem.isDeleted == true) {

                // Nothing is stored or changed for a deleted item.
                null
            } else {

                // Both branches fill the description relations: updateWith directly, and addEntity
                // through its own updateWith call.
                existingEntitiesDictionary[newItem.uuid]?.updateWith(newItem)
                // Create
                    ?: addEntity(newItem, box)
            }

        }

        // This put also saves the relation changes made by updateWith.
        box.put(resultEntities)
    }
}

/**
 * toEntity does not fill descriptions or marketplace names, so updateWith runs after the first put
 * to create and attach them. The new links are saved by the next put of the asset, which
 * makeOrUpdateEntities does at its end.
 */
fun MediaFrameworkAssetEntity.Companion.addEntity(
    newValue: MediaFrameworkAsset,
    box: Box<MediaFrameworkAssetEntity> = entityBox
): MediaFrameworkAssetEntity {
    // Converts the scalar fields with toEntity.
    val newEntity = newValue.toEntity()
    box.put(newEntity)
    // The first put gave the entity an id. The description rows this call creates are put at once,
    // but linking them to the asset still needs the asset to be put again.
    newEntity.updateWith(newValue)
    return newEntity
}

/**
 * Marks every stored asset as read in one transaction.
 */
fun MediaFrameworkAssetEntity.Companion.markAllAsRead(
    box: Box<MediaFrameworkAssetEntity> = entityBox
) {
    // The whole box is loaded and rewritten.
    box.store.runInTx {
        val boxList = box.all
        boxList.forEach { it.isNew = false }
        box.put(boxList)
    }
}

/**
 * New assets start unread. categories and isDeleted are set here, and updateWith does not change
 * them later.
 */
fun MediaFrameworkAsset.toEntity(): MediaFrameworkAssetEntity {
    return MediaFrameworkAssetEntity(
        uuid = this.uuid,
        brightcoveTestUrl = this.brightcoveTestUrl,
        brightcoveVideoId = this.brightcoveVideoId,
        brightcoveVideoName = this.brightcoveVideoName,
        brightcoveEmbedCodeWebPageLink = this.brightcoveEmbedCodeWebPageLink,
        categories = this.categories,
        elasticId = this.elasticId,
        fileExtension = this.fileExtension,
        imageJpg1024x1024Url = this.imageJpg1024x1024Url,
        isDeleted = this.isDeleted,
        isNew = true,
        lastModifiedDate = this.lastModifiedDate,
        mediaType = this.mediaType,
        mimeType = this.mimeType,
        originalUrl = this.originalUrl,
        originalUrlSecure = this.originalUrlSecure,
        previewUrl = this.previewUrl,
        security = this.security,
        searchFilterLocale = this.searchFilterLocale,
        thumbnailUrl = this.thumbnailUrl
    )
}

/**
 * Copies the scalar fields, then replaces both description relations. categories, isDeleted and
 * isNew are not updated.
 */
fun MediaFrameworkAssetEntity.updateWith(model: MediaFrameworkAsset): MediaFrameworkAssetEntity{
    this.uuid = model.uuid
    this.elasticId = model.elasticId
    this.brightcoveTestUrl = model.brightcoveTestUrl
    this.previewUrl = model.previewUrl
    this.mimeType = model.mimeType
    this.lastModifiedDate = model.lastModifiedDate
    this.mediaType = model.mediaType
    this.originalUrl = model.originalUrl
    this.brightcoveEmbedCodeWebPageLink = model.brightcoveEmbedCodeWebPageLink
    this.brightcoveVideoId = model.brightcoveVideoId
    this.security = model.security
    this.originalUrlSecure = model.originalUrlSecure
    this.brightcoveVideoName = model.brightcoveVideoName
    this.fileExtension = model.fileExtension
    this.thumbnailUrl = model.thumbnailUrl
    this.imageJpg1024x1024Url = model.imageJpg1024x1024Url

    // Each translated description becomes a new DescriptionEntity with only locale and value set.
    // A null list gives no entries.
    val descriptions = model.description?.map {
        DescriptionEntity().apply { updateWith(it) }
    } ?: listOf()

    // Marketplace names are built the same way and are stored in the same description box.
    val marketplaceName = model.marketplaceName?.map {
        DescriptionEntity().apply { updateWith(it) }
    } ?: listOf()

    // Replace the stored translated descriptions and marketplace names
    DescriptionEntity.entityBox.remove(this.descriptions + this.marketplaceNames)
    // The relation is cleared after its rows are removed, so it holds no links to deleted rows.
    this.descriptions.removeAllItems()
    this.marketplaceNames.removeAllItems()
    // The new rows are put first, so they already have ids when they are added to the relations.
    DescriptionEntity.entityBox.put(descriptions + marketplaceName)
    this.descriptions.addAll(descriptions)
    this.marketplaceNames.addAll(marketplaceName)

    // Set last, after the relation work, like the other scalar fields.
    this.searchFilterLocale = model.searchFilterLocale
    return this
}

/**
 * Descriptions, marketplace names and isNew are not carried into the model.
 */
fun MediaFrameworkAssetEntity.toBasicModel(): MediaFrameworkAsset {
    return MediaFrameworkAsset(
        uuid = uuid,
        elasticId = elasticId,
        brightcoveTestUrl = brightcoveTestUrl,
        previewUrl = previewUrl,
        mimeType = mimeType,
        lastModifiedDate = lastModifiedDate,
        mediaType = mediaType,
        originalUrl = originalUrl,
        brightcoveEmbedCodeWebPageLink = brightcoveEmbedCodeWebPageLink,
        brightcoveVideoId = brightcoveVideoId,
        security = security,
        originalUrlSecure = originalUrlSecure,
        brightcoveVideoName = brightcoveVideoName,
        fileExtension = fileExtension,
        thumbnailUrl = thumbnailUrl,
        imageJpg1024x1024Url = imageJpg1024x1024Url,
        searchFilterLocale = searchFilterLocale,
        categories = categories,
        isDeleted = isDeleted
    )
}

/**
 * Assets hold no uuid links to resolve; their description links are set directly in updateWith.
 */
fun MediaFrameworkAssetEntity.Companion.updateRelationshipsFromUUIDs(
    store: BoxStore,
    ownBox: Box<MediaFrameworkAssetEntity> = entityBox
) { } // noop


//
// Product ---------------------------
//

fun ProductEntity.Companion.makeOrUpdateEntities(
    items: List<Product>,
    box: Box<ProductEntity> = entityBox
) {
    // Upserts products by uuid and skips items flagged isDeleted. Unlike the other types,
    // updateWith runs on new entities too, which fills fields that toEntity does not set.
    box.store.runInTx {
        val existingEntitiesDictionary = box.all.associateBy { it.uuid }
        // Deleted items return null and are dropped; their stored rows are left unchanged.
        val resultEntities = items.mapNotNull { newItem ->

            if (newItem.isDeleted == true) {

                null
            } else {

                (existingEntitiesDictionary[newItem.uuid]?: addEntity(newItem, box))
                        .updateWith(newItem)

            }

        }

        // Writes the kept rows, including the fields updateWith set on new entities after their
        // first put.
        box.put(resultEntities)
    }
}

/**
 * Puts at once; the entity lacks the fields that only updateWith sets until the caller applies it.
 */
fun ProductEntity.Companion.addEntity(
    newValue: Product,
    box: Box<ProductEntity> = entityBox
): ProductEntity {
    // Converts the model with toEntity.
    val newEntity = newValue.toEntity()
    box.put(newEntity)
    return newEntity
}

/**
 * whereToPurchaseUrl, requestSampleUrl and isDeleted are not set here; makeOrUpdateEntities fills
 * them through updateWith.
 */
fun Product.toEntity(): ProductEntity {
    return ProductEntity(
        uuid = this.uuid,
        webUrl = this.webUrl,
        warranty = this.warranty,
        vehicleType = this.vehicleType,
        surfaceType = this.surfaceType,
        surfaceFinish = this.surfaceFinish,
        serviceTemperature = this.serviceTemperature,
        removability = this.removability,
        productUsage = this.productUsage,
        printCompatibility = this.printCompatibility,
        performanceLevel = this.performanceLevel,
        opacity = this.opacity,
        maxDurability = this.maxDurability,
        fileType = this.fileType,
        coreSize = this.coreSize,
        colorPalette = this.colorPalette,
        colorName = this.colorName,
        brand = this.brand,
        applicationMethod = this.applicationMethod,
        applicationTemperature = this.applicationTemperature,
        applicationSurface = this.applicationSurface,
        applications = this.applications,
        adhesiveType = this.adhesiveType,
        adhesiveFeatures = this.adhesiveFeatures,
        adhesiveColor = this.adhesiveColor,
        marketplaceDescription = this.marketplaceDescription,
        shortName = this.shortName,
        displayHtml = this.displayHtml,
        displayMarkdown = this.displayMarkdown,
        mmmIdSku = this.mmmIdSku,
        marketplaceFormalName = this.marketplaceFormalName,
        imagePrimaryUrl = this.imagePrimaryUrl
    )
}

/**
 * Copies every product field, including isDeleted and the two URLs that toEntity leaves out.
 */
fun ProductEntity.updateWith(model: Product): ProductEntity{
    this.uuid = model.uuid
    this.webUrl = model.webUrl
    this.whereToPurchaseUrl = model.whereToPurchaseUrl
    this.requestSampleUrl = model.requestSampleUrl
    this.warranty = model.warranty
    this.vehicleType = model.vehicleType
    this.surfaceType = model.surfaceType
    this.surfaceFinish = model.surfaceFinish
    this.serviceTemperature = model.serviceTemperature
    this.removability = model.removability
    this.productUsage = model.productUsage
    this.printCompatibility = model.printCompatibility
    this.performanceLevel = model.performanceLevel
    this.opacity = model.opacity
    this.maxDurability = model.maxDurability
    this.fileType = model.fileType
    this.coreSize = model.coreSize
    this.colorPalette = model.colorPalette
    this.colorName = model.colorName
    this.brand = model.brand
    this.applicationMethod = model.applicationMethod
    this.applicationTemperature = model.applicationTemperature
    this.applicationSurface = model.applicationSurface
    this.applications = model.applications
    this.adhesiveType = model.adhesiveType
    this.adhesiveFeatures = model.adhesiveFeatures
    this.adhesiveColor = model.adhesiveColor
    this.marketplaceDescription = model.marketplaceDescription
    this.shortName = model.shortName
    this.displayHtml = model.displayHtml
    this.displayMarkdown = model.displayMarkdown
    this.mmmIdSku = model.mmmIdSku
    this.marketplaceFormalName = model.marketplaceFormalName
    this.imagePrimaryUrl = model.imagePrimaryUrl
    this.isDeleted = model.isDeleted

    return this
}


/**
 * whereToPurchaseUrl, requestSampleUrl and isDeleted are not passed on to the model.
 */
fun ProductEntity.toBasicModel(): Product{
    return Product(
        adhesiveColor = this.adhesiveColor,
        adhesiveFeatures = this.adhesiveFeatures,
        adhesiveType = this.adhesiveType,
        applications = this.applications,
        applicationMethod = this.applicationMethod,
        applicationSurface = this.applicationSurface,
        applicationTemperature = this.applicationTemperature,
        brand = this.brand,
        colorName = this.colorName,
        colorPalette = this.colorPalette,
        coreSize = this.coreSize,
        displayHtml = this.displayHtml,
        displayMarkdown = this.displayMarkdown,
        fileType = this.fileType,
        imagePrimaryUrl = this.imagePrimaryUrl,
        maxDurability = this.maxDurability,
        mmmIdSku = this.mmmIdSku,
        opacity = this.opacity,
        performanceLevel = this.performanceLevel,
        printCompatibility = this.printCompatibility,
        productUsage = this.productUsage,
        removability = this.removability,
        serviceTemperature = this.serviceTemperature,
        shortName = this.shortName,
        surfaceFinish = this.surfaceFinish,
        surfaceType = this.surfaceType,
        uuid = this.uuid,
        vehicleType = this.vehicleType,
        warranty = this.warranty,
        webUrl = this.webUrl,
        marketplaceDescription = this.marketplaceDescription,
        marketplaceFormalName = this.marketplaceFormalName
    )
}

/**
 * Opens a transaction that does no work; no product links are resolved here.
 */
fun ProductEntity.Companion.updateRelationshipsFromUUIDs(
    store: BoxStore,
    ownBox: Box<ProductEntity> = entityBox
) {
    store.runInTx {

    }
}


//
// Entity<ResourceCategoryEntity> create & update ---------------------------
//

fun ResourceCategoryEntity.Companion.makeOrUpdateEntities(
    items: List<ResourceCategory>,
    box: Box<ResourceCategoryEntity> = entityBox
) {
    // Upserts resource categories by uuid and skips items flagged isDeleted.
    box.store.runInTx {
        val existingEntitiesDictionary = box.all.associateBy { it.uuid }
        // Deleted items return null and are dropped; their stored rows are not removed.
        val resultEntities = items.mapNotNull { newItem ->

            if (newItem.isDeleted == true) {

                // Nothing changes for a deleted item.
                null
            } else {

                // Update
                (existingEntitiesDictionary[newItem.uuid]?.updateWith(newItem)

                    // Create
                    ?: addEntity(newItem, box))

            }

        }

        // Writes updated and new categories in one batch.
        box.put(resultEntities)

    }
}

/**
 * Puts at once so the category has an id.
 */
fun ResourceCategoryEntity.Companion.addEntity(
    newValue: ResourceCategory,
    box: Box<ResourceCategoryEntity> = entityBox
): ResourceCategoryEntity {
    // Converts the model with toEntity.
    val newEntity = newValue.toEntity()
    box.put(newEntity)
    return newEntity
}

/**
 * isDeleted is copied here, but updateWith does not copy it again.
 */
fun ResourceCategory.toEntity(): ResourceCategoryEntity {
    return ResourceCategoryEntity(
        uuid = this.uuid, name = this.name,
        locale = this.locale, categoryType = this.categoryType,
        sortOrder = this.sortOrder, isGlobal = this.isGlobal,
        productUuid = this.productUuid, isDeleted = this.isDeleted
    )
}

/**
 * isDeleted is not copied, so a stored category keeps its flag.
 */
fun ResourceCategoryEntity.updateWith(model: ResourceCategory): ResourceCategoryEntity{
    this.uuid = model.uuid
    this.name = model.name
    this.locale = model.locale
    this.categoryType = model.categoryType
    this.sortOrder = model.sortOrder
    this.isGlobal = model.isGlobal
    this.productUuid = model.productUuid

    return this
}

/**
 * All stored scalar fields, isDeleted included, go back to the model.
 */
fun ResourceCategoryEntity.toBasicModel(): ResourceCategory{
    return ResourceCategory(
        uuid = this.uuid,
        categoryType = this.categoryType,
        isGlobal = this.isGlobal,
        locale = this.locale,
        name = this.name,
        productUuid = this.productUuid,
        sortOrder = this.sortOrder,
        isDeleted = this.isDeleted
    )
}

/**
 * Links each stored category to its product by productUuid. Rows with no match are not written and
 * keep their earlier target. It runs outside a transaction.
 */
fun ResourceCategoryEntity.Companion.updateRelationshipsFromUUIDs(
    store: BoxStore,
    ownBox: Box<ResourceCategoryEntity> = entityBox
) {
    // The product box is the companion's default box, not one taken from store.
    val productBox = ProductEntity.entityBox

    // Reads from and writes to the companion's entityBox rather than ownBox.
    entityBox.all.mapNotNull { entity ->
        var entityModified = false

        // findUnique throws if more than one product has the uuid.
        entity.productUuid?.let { entityUUID ->
            productBox.query()
                .equal(ProductEntity_.uuid, entityUUID)
                .build()
                .findUnique()
        }?.let {
            // Marks the entity for writing once its product link is set.
            entity.product.target = it
            entityModified = true
        }

        // Example: of three categories, two with matching products, only those two are put.
        return@mapNotNull if (entityModified) entity else null
    }
        .let {
            // One batch put writes the linked categories.
            entityBox.put(it)
        }

}



//
// Entity<DecisionTreeNodeEntity> create & update ---------------------------
//

fun DecisionTreeNodeEntity.Companion.makeOrUpdateEntities(
    items: List<DecisionTreeNode>,
    box: Box<DecisionTreeNodeEntity> = entityBox
) {
    // Upserts decision tree nodes by uuid and skips items flagged isDeleted.
    box.store.runInTx {
        val existingEntitiesDictionary = box.all.associateBy { it.uuid }
        // Deleted items return null and are dropped without removing stored rows.
        val resultEntities = items.mapNotNull { newItem ->

            if (newItem.isDeleted == true) {

                // Nothing changes for a deleted node.
                null
            } else {

                // Existing rows are updated in place; otherwise a new row is created and put.
                existingEntitiesDictionary[newItem.uuid]?.updateWith(newItem)
                // Create
                    ?: addEntity(newItem, box)

            }

        }

        // Child links are not set here; updateRelationshipsFromUUIDs links them afterwards.
        box.put(resultEntities)

    }
}

/**
 * Puts at once so the node has an id.
 */
fun DecisionTreeNodeEntity.Companion.addEntity(
    newValue: DecisionTreeNode,
    box: Box<DecisionTreeNodeEntity> = entityBox
): DecisionTreeNodeEntity {
    // Converts the model with toEntity.
    val newEntity = newValue.toEntity()
    box.put(newEntity)
    return newEntity
}

/**
 * Copies the child and parent uuids as plain values for later linking.
 */
fun DecisionTreeNode.toEntity(): DecisionTreeNodeEntity {
    return DecisionTreeNodeEntity(
        uuid = this.uuid, locale = this.locale,
        title = this.title,
        sortOrder = this.sortOrder, iconImageUrl = this.iconImageUrl,
        bannerImageUrl = this.bannerImageUrl,
        childNodeUuids = this.childNodeUuids,
        parentNodeUuid = this.parentNodeUuid,
        isDeleted = this.isDeleted
    )
}

/**
 * isDeleted is not copied, so a stored node keeps its flag.
 */
fun DecisionTreeNodeEntity.updateWith(model: DecisionTreeNode): DecisionTreeNodeEntity{
    this.uuid = model.uuid
    this.locale = model.locale
    this.title = model.title
    this.sortOrder = model.sortOrder
    this.iconImageUrl = model.iconImageUrl
    this.bannerImageUrl = model.bannerImageUrl
    this.childNodeUuids = model.childNodeUuids
    this.parentNodeUuid = model.parentNodeUuid

    return this
}

/**
 * The child uuids are returned, not the resolved childNodes relation.
 */
fun DecisionTreeNodeEntity.toBasicModel(): DecisionTreeNode{
    return DecisionTreeNode(
        uuid = this.uuid,
        bannerImageUrl = this.bannerImageUrl,
        iconImageUrl = this.iconImageUrl,
        isDeleted = this.isDeleted,
        locale = this.locale,
        parentNodeUuid = this.parentNodeUuid,
        title = this.title,
        sortOrder = this.sortOrder,
        childNodeUuids = childNodeUuids
    )
}

/**
 * Builds a uuid map of all stored nodes once and resolves each node's childNodeUuids against it
 * without further queries. parentNodeUuid is not linked here. It runs outside a transaction.
 */
fun DecisionTreeNodeEntity.Companion.updateRelationshipsFromUUIDs(
    store: BoxStore,
    ownBox: Box<DecisionTreeNodeEntity> = entityBox
) {
    // Reads from and writes to ownBox.
    ownBox.let { nodeBox ->
        nodeBox.all.associateBy { it.uuid }.let { nodesByUuid ->

            nodesByUuid.values.mapNotNull { entity ->
                var entityModified = false

                // Missing uuids are dropped. Example: childNodeUuids [b, x] with only b stored
                // adds b. An empty result leaves childNodes unchanged.
                entity.childNodeUuids?.mapNotNull { entityUUID ->
                    nodesByUuid[entityUUID]
                }?.takeIf { it.isNotEmpty() }
                    ?.let {
                        // addAll appends to any children already linked; it does not clear them
                        // first.
                        entity.childNodes.addAll(it)
                        entityModified = true
                    }

                // The list of changed nodes is built but not used by the put below.
                return@mapNotNull if (entityModified) entity else null
            }
                .let {
                    // Puts every node in the map, changed or not, which saves the new child links.
                    nodeBox.put(nodesByUuid.values)
                }
        }
    }
}


//
// Entity<ProductAssignmentEntity> create & update ---------------------------
//

fun ProductAssignmentEntity.Companion.makeOrUpdateEntities(
    items: List<ProductAssignment>,
    box: Box<ProductAssignmentEntity> = entityBox
) {
    // Upserts product assignments by uuid and skips items flagged isDeleted.
    box.store.runInTx {
        val existingEntitiesDictionary = box.all.associateBy { it.uuid }
        // Deleted items return null and are dropped; their stored rows stay.
        val resultEntities = items.mapNotNull { newItem ->

            if (newItem.isDeleted == true) {

                // Nothing changes for a deleted assignment.
                null
            } else {

                // Existing rows are updated in place; otherwise a new row is created and put.
                existingEntitiesDictionary[newItem.uuid]?.updateWith(newItem)

                // Create
                    ?: addEntity(newItem, box)

            }

        }

        // Links to products and tree nodes are set later by updateRelationshipsFromUUIDs.
        box.put(resultEntities)
    }
}

/**
 * Puts at once so the assignment has an id.
 */
fun ProductAssignmentEntity.Companion.addEntity(
    newValue: ProductAssignment,
    box: Box<ProductAssignmentEntity> = entityBox
): ProductAssignmentEntity {
    // Converts the model with toEntity.
    val newEntity = newValue.toEntity()
    box.put(newEntity)
    return newEntity
}

/**
 * isDeleted is not copied here, while updateWith does copy it.
 */
fun ProductAssignment.toEntity(): ProductAssignmentEntity {
    return ProductAssignmentEntity(
        uuid = this.uuid,
        productUuid = this.productUuid,
        decisionTreeNodeUuid = this.decisionTreeNodeUuid,
        sortOrder = this.sortOrder,
        tag = this.tag,
        keyFeatures = this.keyFeatures,
        isGeneralUse = this.isGeneralUse,
        removability = this.removability,
        isMcsWarrantable = this.isMcsWarrantable,
        filmType = this.filmType,
        webUrl = this.webUrl,
        overlaminateGlossUuid = this.overlaminateGlossUuid,
        overlaminateLusterUuid = this.overlaminateLusterUuid,
        overlaminateMatteUuid = this.overlaminateMatteUuid,
        overlaminateUltraMatteUuid = this.overlaminateUltraMatteUuid,
        overlaminateTexturedUuid = this.overlaminateTexturedUuid,
        overlaminateDurableUuid = this.overlaminateDurableUuid,
        overlaminateOpticallyClearUuid = this.overlaminateOpticallyClearUuid
    )
}

/**
 * Copies every field, including isDeleted and all seven overlaminate uuids.
 */
fun ProductAssignmentEntity.updateWith(model: ProductAssignment): ProductAssignmentEntity {
    this.uuid = model.uuid
    this.productUuid = model.productUuid
    this.decisionTreeNodeUuid = model.decisionTreeNodeUuid
    this.sortOrder = model.sortOrder
    this.tag = model.tag
    this.keyFeatures = model.keyFeatures
    this.isGeneralUse = model.isGeneralUse
    this.removability = model.removability
    this.isMcsWarrantable = model.isMcsWarrantable
    this.filmType = model.filmType
    this.webUrl = model.webUrl
    this.isDeleted = model.isDeleted
    this.overlaminateGlossUuid = model.overlaminateGlossUuid
    this.overlaminateLusterUuid = model.overlaminateLusterUuid
    this.overlaminateMatteUuid = model.overlaminateMatteUuid
    this.overlaminateUltraMatteUuid = model.overlaminateUltraMatteUuid
    this.overlaminateTexturedUuid = model.overlaminateTexturedUuid
    this.overlaminateDurableUuid = model.overlaminateDurableUuid
    this.overlaminateOpticallyClearUuid = model.overlaminateOpticallyClearUuid

    return this
}

/**
 * isDeleted is not passed on to the model.
 */
fun ProductAssignmentEntity.toBasicModel(): ProductAssignment{
    return ProductAssignment(
        decisionTreeNodeUuid = this.decisionTreeNodeUuid,
        filmType = this.filmType,
        isGeneralUse = this.isGeneralUse,
        isMcsWarrantable = this.isMcsWarrantable,
        keyFeatures = this.keyFeatures,
        productUuid = this.productUuid,
        removability = this.removability,
        sortOrder = this.sortOrder,
        tag = this.tag,
        uuid = this.uuid,
        webUrl = this.webUrl,
        overlaminateGlossUuid = this.overlaminateGlossUuid,
        overlaminateLusterUuid = this.overlaminateLusterUuid,
        overlaminateMatteUuid = this.overlaminateMatteUuid,
        overlaminateUltraMatteUuid = this.overlaminateUltraMatteUuid,
        overlaminateTexturedUuid = this.overlaminateTexturedUuid,
        overlaminateDurableUuid = this.overlaminateDurableUuid,
        overlaminateOpticallyClearUuid = this.overlaminateOpticallyClearUuid
    )
}

/**
 * In one transaction, resolves each assignment's product, decision tree node and seven
 * overlaminate products by uuid. Each setAndPutTarget writes its link at once. A null uuid leaves
 * that link as it was. A uuid with no match sets the target to null.
 */
fun ProductAssignmentEntity.Companion.updateRelationshipsFromUUIDs(
    store: BoxStore,
    ownBox: Box<ProductAssignmentEntity> = entityBox
) {

    // The transaction is opened on ownBox's store, but the rows are read from the companion's
    // entityBox.
    ownBox.store.runInTx {
        // Every assignment is processed and then written, even when no link changed.
        entityBox
            .all
            .forEach { entity ->

                // Product
                entity.productUuid?.let {
                    // Each lookup is a separate query; findUnique throws if two products share the
                    // uuid.
                    entity.product.setAndPutTarget(
                        ProductEntity.entityBox.query()
                        .equal(ProductEntity_.uuid, it)
                        .build()
                        .findUnique())
                }

                // DecisionTreeNode
                entity.decisionTreeNodeUuid?.let {
                    // The tree node is looked up by uuid in the decision tree box.
                    entity.decisionTreeNodes.setAndPutTarget(
                        DecisionTreeNodeEntity.entityBox.query()
                        .equal(DecisionTreeNodeEntity_.uuid, it)
                        .build()
                        .findUnique())
                }

                // Overlaminates
                entity.overlaminateGlossUuid?.let {
                    // Each overlaminate variant has its own uuid field and relation, resolved
                    // against the product box.
                    entity.overlaminateGlossProduct.setAndPutTarget(ProductEntity.entityBox.query()
                        .equal(ProductEntity_.uuid, it).build().findUnique())
                }
                // Same lookup as above, for the luster variant.
                entity.overlaminateLusterUuid?.let {
                    entity.overlaminateLusterProduct.setAndPutTarget(ProductEntity.entityBox.query()
                        .equal(ProductEntity_.uuid, it).build().findUnique())
                }
                // Same lookup, for the matte variant.
                entity.overlaminateMatteUuid?.let {
                    entity.overlaminateMatteProduct.setAndPutTarget(ProductEntity.entityBox.query()
                        .equal(ProductEntity_.uuid, it).build().findUnique())
                }
                // Same lookup, for the ultra matte variant.
                entity.overlaminateUltraMatteUuid?.let {
                    entity.overlaminateUltraMatteProduct.setAndPutTarget(ProductEntity.entityBox.query()
                        .equal(ProductEntity_.uuid, it).build().findUnique())
                }
                // Same lookup, for the textured variant.
                entity.overlaminateTexturedUuid?.let {
                    entity.overlaminateTexturedProduct.setAndPutTarget(ProductEntity.entityBox.query()
                        .equal(ProductEntity_.uuid, it).build().findUnique())
                }
                // Same lookup, for the durable variant.
                entity.overlaminateDurableUuid?.let {
                    entity.overlaminateDurableProduct.setAndPutTarget(ProductEntity.entityBox.query()
                        .equal(ProductEntity_.uuid, it).build().findUnique())
                }
                // Same lookup, for the optically clear variant.
                entity.overlaminateOpticallyClearUuid?.let {
                    entity.overlaminateOpticallyClearProduct.setAndPutTarget(ProductEntity.entityBox.query()
                        .equal(ProductEntity_.uuid, it).build().findUnique())
                }

                // Writes the entity once more after all its links are set.
                ownBox.put(entity)
            }

    }
}



//
// SavedItemEntity
//
private val emptySavedItemSearchQuery = SavedItemEntity.entityBox.query()
    .equal(SavedItemEntity_.mediaFrameworkAssetId, 0)
    .equal(SavedItemEntity_.resourceId, 0)
    .equal(SavedItemEntity_.productAssignmentId, 0)
    .equal(SavedItemEntity_.gatedResourceId, 0)
    .build()

/**
 * Deletes saved items whose four reference ids are all 0. The query is a top-level value, built
 * the first time any member of this file is used, so SavedItemEntity.entityBox must be ready
 * before any function here is called.
 */
fun SavedItemEntity.Companion.removeEmpty() {
    // Runs the prebuilt query each time, so rows that became empty since the last call are also
    // found.
    entityBox.remove(emptySavedItemSearchQuery.find())
}
