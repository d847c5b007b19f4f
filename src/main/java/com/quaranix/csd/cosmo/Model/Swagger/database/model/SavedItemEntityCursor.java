/*
 * Writes one SavedItemEntity to the store. put first goes through five to-one relations (folder,
 * mediaFrameworkAsset, resource, productAssignment and gatedResource) and stores each target that
 * still needs storing, so the foreign keys read afterwards refer to stored objects. The fields
 * then go out in two collect313311 calls: the first opens the record, and the second closes it
 * with the entity's key and returns the id. That id is set on the entity and the entity is linked
 * to the store. Unlike ResourceEntityCursor, put applies no to-many list.
 */
package com.quaranix.csd.cosmo.Model.Swagger.database.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Cursor implementation for "SavedItemEntity".
 */
public final class SavedItemEntityCursor extends Cursor<SavedItemEntity> {

    /**
     * Called by Factory; SavedItemEntity_.__INSTANCE gives the base class this entity's layout.
     */
    public SavedItemEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SavedItemEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(SavedItemEntity entity) {
        // Delegates to the getter shared with SavedItemEntity_.
        return ID_GETTER.getId(entity);
    }


    /**
     * BoxStore-internal ID getter implementation returned in {@link SavedItemEntity_#__ID_GETTER}.
     */
    private static final SavedItemEntity_.SavedItemEntityIdGetter ID_GETTER = SavedItemEntity_.__ID_GETTER;

    /**
     * Property ids copied once from SavedItemEntity_ so put can pass plain ints.
     */
    private static final int __ID_addedDate = SavedItemEntity_.addedDate.id;
    private static final int __ID_folderId = SavedItemEntity_.folderId.id;
    private static final int __ID_mediaFrameworkAssetId = SavedItemEntity_.mediaFrameworkAssetId.id;
    private static final int __ID_resourceId = SavedItemEntity_.resourceId.id;
    private static final int __ID_productAssignmentId = SavedItemEntity_.productAssignmentId.id;
    private static final int __ID_gatedResourceId = SavedItemEntity_.gatedResourceId.id;

    @Override
    public final long put(SavedItemEntity entity) {
        // The folder target is stored before its id is needed by getFolderId below; the four
        // blocks that follow do the same for the other relations.
        ToOne<SavedItemFolderEntity> folder = entity.folder;
        if (folder != null && folder.internalRequiresPutTarget()) {
            Cursor<SavedItemFolderEntity> targetCursor = getRelationTargetCursor(SavedItemFolderEntity.class);
            try {
                // The finally block closes the target cursor even if the put throws, and the
                // exception then leaves put.
                folder.internalPutTarget(targetCursor);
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
        ToOne<ResourceEntity> resource = entity.resource;
        if (resource != null && resource.internalRequiresPutTarget()) {
            Cursor<ResourceEntity> targetCursor = getRelationTargetCursor(ResourceEntity.class);
            try {
                resource.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        ToOne<ProductAssignmentEntity> productAssignment = entity.productAssignment;
        if (productAssignment != null && productAssignment.internalRequiresPutTarget()) {
            Cursor<ProductAssignmentEntity> targetCursor = getRelationTargetCursor(ProductAssignmentEntity.class);
            try {
                productAssignment.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        ToOne<GatedResourceEntity> gatedResource = entity.gatedResource;
        if (gatedResource != null && gatedResource.internalRequiresPutTarget()) {
            Cursor<GatedResourceEntity> targetCursor = getRelationTargetCursor(GatedResourceEntity.class);
            try {
                gatedResource.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        // Example: a null addedDate gives __id1 = 0 and a placeholder 0, so doubleValue is never
        // called on null and no date is written.
        Double addedDate = entity.getAddedDate();
        int __id1 = addedDate != null ? __ID_addedDate : 0;

        // Each call has only three long slots, so the five foreign keys are split across two
        // calls: folderId, mediaFrameworkAssetId and resourceId go here, with addedDate in the
        // last slot. PUT_FLAG_FIRST with key 0 opens the record.
        collect313311(cursor, 0, PUT_FLAG_FIRST,
                0, null, 0, null, 0, null, 0, null,
                __ID_folderId, entity.getFolderId(), __ID_mediaFrameworkAssetId, entity.getMediaFrameworkAssetId(),
                __ID_resourceId, entity.getResourceId(), 0, 0, 0, 0,
                0, 0, 0, 0, __id1, __id1 != 0 ? addedDate.doubleValue() : 0);

        // The closing call carries the remaining two foreign keys and passes entity.getId() as the
        // key; it returns the id under which the record is stored.
        long __assetId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                0, null, 0, null, 0, null, 0, null,
                __ID_productAssignmentId, entity.getProductAssignmentId(), __ID_gatedResourceId, entity.getGatedResourceId(),
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0);
        // The stored id is copied back before the entity is linked to the store.
        entity.setId(__assetId);
        attachEntity(entity);
        return __assetId;
    }
    /**
     * Gives the entity the store handle that its ToOne fields use to resolve targets.
     */
    private void attachEntity(SavedItemEntity entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    /**
     * Creates Cursor instances of this cursor class.
     */
    static final class Factory implements CursorFactory<SavedItemEntity> {
        @Override
        public Cursor<SavedItemEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            // Makes one cursor for each transaction and native handle the store passes in.
            return new SavedItemEntityCursor(tx, cursor, boxStore);
        }
    }
}
