/*
 * Writes SavedItemFolderEntity objects into an ObjectBox transaction. put first stores a pending
 * parent folder, then writes the name and parent id in one native call, copies back the assigned
 * id, links the object to the store, and finally applies pending changes to its subFolders and
 * items lists, so each step can rely on ids fixed by the one before.
 */
package com.quaranix.csd.cosmo.Model.Swagger.database.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class SavedItemFolderEntityCursor extends Cursor<SavedItemFolderEntity> {

    private final static SavedItemFolderEntity_.SavedItemFolderEntityIdGetter ID_GETTER = SavedItemFolderEntity_.__ID_GETTER;
    public SavedItemFolderEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SavedItemFolderEntity_.__INSTANCE, boxStore);
    }

    /**
     * Model ids of the two stored properties, read once from SavedItemFolderEntity_ so each put
     * can pass them to the native call.
     */
    private final static int __ID_name;
    private final static int __ID_parentFolderId;
    static {
        __ID_name = SavedItemFolderEntity_.name.id;
        __ID_parentFolderId = SavedItemFolderEntity_.parentFolderId.id;
    }


    static final class Factory implements CursorFactory<SavedItemFolderEntity> {
        @Override
        public Cursor<SavedItemFolderEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SavedItemFolderEntityCursor(tx, cursor, boxStore);
        }
    }

    @Override
    public final long getId(SavedItemFolderEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(SavedItemFolderEntity entity) {
        {
            ToOne<SavedItemFolderEntity> relationEntity = entity.parentFolder;
            // A parent that is new or changed must be stored first so that getTargetId below
            // returns its real id; the target cursor is closed in finally even if that put fails.
            if (relationEntity != null && relationEntity.internalRequiresPutTarget()) {
                @SuppressWarnings("unchecked")
                Cursor<SavedItemFolderEntity> targetCursor = (Cursor<SavedItemFolderEntity>) getRelationTargetCursor(SavedItemFolderEntity.class);
                try {
                    relationEntity.internalPutTarget(targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }

        String name = entity.getName();
        // A property id of 0 tells the native call to skip that slot, so a null name is left
        // unwritten rather than stored.
        int __id1 = name != null ? __ID_name : 0;

        // Only the first string slot and the first long slot are used; every other id and value
        // pair is 0 or null and ignored. The parent id comes from the ToOne, as parentFolderId has
        // no field of its own.
        long __assignedId = collect313311(cursor, entity.getId(), 3, __id1, name, 0, null, 0, null, 0, null, __ID_parentFolderId, entity.parentFolder.getTargetId(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.setId(__assignedId);

        attachEntity(entity);

        // Applied after the id is set, because the listed children store this folder's id as their
        // foreign key.
        checkApplyToManyToDb(entity.subFolders, SavedItemFolderEntity.class);
        checkApplyToManyToDb(entity.items, SavedItemEntity.class);

        return __assignedId;
    }

    private void attachEntity(SavedItemFolderEntity entity) {
        entity.__boxStore = boxStoreForEntities;
    }

}
