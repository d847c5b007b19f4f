/*
 * Writes one ResourceEntity to the store inside a transaction. put first stores any related
 * ResourceCategoryEntity or MediaFrameworkAssetEntity that still needs storing, so that the
 * foreign key values it reads later refer to stored objects. It then passes the entity's fields in
 * three collect calls: the first opens the record, the middle one adds to it, and the last closes
 * it and returns the id. That id is written back into the entity, the entity is linked to the
 * store, and pending savedItems changes are applied. Property ids are copied from ResourceEntity_
 * into static ints, so put reads no Property object on each call.
 */
package com.quaranix.csd.cosmo.Model.Swagger.database.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Cursor implementation for "ResourceEntity".
 */
public final class ResourceEntityCursor extends Cursor<ResourceEntity> {

    /**
     * Called by Factory; passing ResourceEntity_.__INSTANCE tells the base class this entity's
     * layout.
     */
    public ResourceEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ResourceEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ResourceEntity entity) {
        // Delegates to the getter shared with ResourceEntity_, which reads the entity's id field.
        return ID_GETTER.getId(entity);
    }


    /**
     * BoxStore-internal ID getter implementation returned in {@link ResourceEntity_#__ID_GETTER}.
     */
    private static final ResourceEntity_.ResourceEntityIdGetter ID_GETTER = ResourceEntity_.__ID_GETTER;

    /**
     * Each constant copies a model property id. In put, a field whose value is null is passed with
     * id 0 instead, and that leaves the property out of the record.
     */
    private static final int __ID_uuid = ResourceEntity_.uuid.id;
    private static final int __ID_locale = ResourceEntity_.locale.id;
    private static final int __ID_title = ResourceEntity_.title.id;
    private static final int __ID_sortOrder = ResourceEntity_.sortOrder.id;
    private static final int __ID_helpfulCount = ResourceEntity_.helpfulCount.id;
    private static final int __ID_url = ResourceEntity_.url.id;
    private static final int __ID_mimeType = ResourceEntity_.mimeType.id;
    private static final int __ID_thumbnailImageUrl = ResourceEntity_.thumbnailImageUrl.id;
    private static final int __ID_updatedAt = ResourceEntity_.updatedAt.id;
    private static final int __ID_productResourceCategoryUuid = ResourceEntity_.productResourceCategoryUuid.id;
    private static final int __ID_mediaFrameworkAssetUuid = ResourceEntity_.mediaFrameworkAssetUuid.id;
    private static final int __ID_resourceCategoryId = ResourceEntity_.resourceCategoryId.id;
    private static final int __ID_mediaFrameworkAssetId = ResourceEntity_.mediaFrameworkAssetId.id;
    private static final int __ID_isDeleted = ResourceEntity_.isDeleted.id;
    private static final int __ID_isNew = ResourceEntity_.isNew.id;

    @Override
    public final long put(ResourceEntity entity) {
        // Related objects are stored first so that a new target has an id before
        // getResourceCategoryId is read for the record below.
        ToOne<ResourceCategoryEntity> resourceCategory = entity.resourceCategory;
        if (resourceCategory != null && resourceCategory.internalRequiresPutTarget()) {
            Cursor<ResourceCategoryEntity> targetCursor = getRelationTargetCursor(ResourceCategoryEntity.class);
            // The finally block closes the target cursor even when storing the target throws; the
            // exception still propagates out of put.
            try {
                resourceCategory.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        ToOne<MediaFrameworkAssetEntity> mediaFrameworkAsset = entity.mediaFrameworkAsset;
        if (mediaFrameworkAsset != null && mediaFrameworkAsset.internalRequiresPutTarget()) {
            Cursor<MediaFrameworkAssetEntity> targetCursor = getRelationTargetCursor(MediaFrameworkAssetEntity.class);
            try {
                mediaFrameworkAsset.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String uuid = entity.getUuid();
        // Example: a null uuid gives __id1 = 0, so the first collect call skips that slot and no
        // uuid is written.
        int __id1 = uuid != null ? __ID_uuid : 0;
        String locale = entity.getLocale();
        int __id2 = locale != null ? __ID_locale : 0;
        String title = entity.getTitle();
        int __id3 = title != null ? __ID_title : 0;
        String url = entity.getUrl();
        int __id6 = url != null ? __ID_url : 0;

        // PUT_FLAG_FIRST with key 0 opens the record. The record is only finished by the later
        // call that carries PUT_FLAG_COMPLETE.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, uuid, __id2, locale, __id3, title, __id6, url);

        String mimeType = entity.getMimeType();
        int __id7 = mimeType != null ? __ID_mimeType : 0;
        String thumbnailImageUrl = entity.getThumbnailImageUrl();
        int __id8 = thumbnailImageUrl != null ? __ID_thumbnailImageUrl : 0;
        String updatedAt = entity.getUpdatedAt();
        int __id9 = updatedAt != null ? __ID_updatedAt : 0;
        String productResourceCategoryUuid = entity.getProductResourceCategoryUuid();
        int __id10 = productResourceCategoryUuid != null ? __ID_productResourceCategoryUuid : 0;

        // Flags 0 marks a middle call that adds four more string values to the same open record.
        collect400000(cursor, 0, 0,
                __id7, mimeType, __id8, thumbnailImageUrl, __id9, updatedAt, __id10, productResourceCategoryUuid);

        String mediaFrameworkAssetUuid = entity.getMediaFrameworkAssetUuid();
        int __id11 = mediaFrameworkAssetUuid != null ? __ID_mediaFrameworkAssetUuid : 0;
        Integer sortOrder = entity.getSortOrder();
        // Boxed numbers are unboxed only when present. If sortOrder is null, __id4 is 0 and a
        // placeholder 0 is passed, so intValue is never called on null.
        int __id4 = sortOrder != null ? __ID_sortOrder : 0;
        Integer helpfulCount = entity.getHelpfulCount();
        int __id5 = helpfulCount != null ? __ID_helpfulCount : 0;
        Boolean isDeleted = entity.isDeleted();
        int __id14 = isDeleted != null ? __ID_isDeleted : 0;

        // The closing call passes entity.getId() as the key and returns the id under which the
        // record is stored. The two foreign keys and isNew are primitives and are always written;
        // isDeleted is written as 1 or 0 only when it is not null. Unused slots carry id 0.
        long __assetId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id11, mediaFrameworkAssetUuid, 0, null, 0, null, 0, null,
                __ID_resourceCategoryId, entity.getResourceCategoryId(), __ID_mediaFrameworkAssetId, entity.getMediaFrameworkAssetId(),
                __id4, __id4 != 0 ? sortOrder.intValue() : 0, __id5, __id5 != 0 ? helpfulCount.intValue() : 0,
                __id14, __id14 != 0 && isDeleted.booleanValue() ? 1 : 0,
                __ID_isNew, entity.isNew() ? 1 : 0, 0, 0, 0, 0);
        // The id is set before attachEntity and checkApplyToManyToDb, so the relation code sees
        // the stored id.
        entity.setId(__assetId);
        attachEntity(entity);
        // Runs after the put, once this resource has an id that the saved items can be linked to.
        checkApplyToManyToDb(entity.savedItems, SavedItemEntity.class);
        return __assetId;
    }
    /**
     * Gives the entity the store handle its ToOne and ToMany fields use to resolve related
     * objects.
     */
    private void attachEntity(ResourceEntity entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    /**
     * Creates Cursor instances of this cursor class.
     */
    static final class Factory implements CursorFactory<ResourceEntity> {
        @Override
        public Cursor<ResourceEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            // Makes one cursor for each transaction and handle the store passes in.
            return new ResourceEntityCursor(tx, cursor, boxStore);
        }
    }
}
