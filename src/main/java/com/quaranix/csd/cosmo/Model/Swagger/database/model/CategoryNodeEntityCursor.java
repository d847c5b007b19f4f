/*
 * Writes CategoryNodeEntity objects into the store through a native cursor handle. The Factory
 * makes one cursor per transaction and handle. put stores a pending parent first. It then copies
 * the fields into two collect calls, keyed by property ids taken from CategoryNodeEntity_. Last,
 * it writes the returned id back onto the entity and applies the to-many lists, which need that
 * id.
 */
package com.quaranix.csd.cosmo.Model.Swagger.database.model;

import com.quaranix.csd.cosmo.Model.Swagger.database.infrastructure.StringListConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import java.util.List;

/**
 * Cursor class for {@link CategoryNodeEntity}.
 */
public final class CategoryNodeEntityCursor extends Cursor<CategoryNodeEntity> {
    /**
     * CategoryNodeEntity_ hands this factory out through getCursorFactory; each call wraps the
     * given transaction and native handle in a new cursor.
     */
    static final class Factory implements CursorFactory<CategoryNodeEntity> {
        @Override
        public Cursor<CategoryNodeEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new CategoryNodeEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final CategoryNodeEntity_.CategoryNodeEntityIdGetter ID_GETTER =
        CategoryNodeEntity_.__ID_GETTER;

    /**
     * Property ids are read once, at class load, from the Property fields in CategoryNodeEntity_,
     * so renumbering a property there changes what put writes without an edit here; for example
     * uuid resolves to 1 and isDeleted to 10.
     */
    private static final int __ID_uuid = CategoryNodeEntity_.uuid.id;
    private static final int __ID_locale = CategoryNodeEntity_.locale.id;
    private static final int __ID_parentCategoryUuid = CategoryNodeEntity_.parentCategoryUuid.id;
    private static final int __ID_sortOrder = CategoryNodeEntity_.sortOrder.id;
    private static final int __ID_name = CategoryNodeEntity_.name.id;
    private static final int __ID_coverImageUrl = CategoryNodeEntity_.coverImageUrl.id;
    private static final int __ID_mediaFrameworkAssetUuids = CategoryNodeEntity_.mediaFrameworkAssetUuids.id;
    private static final int __ID_parentCategoryId = CategoryNodeEntity_.parentCategoryId.id;
    private static final int __ID_isDeleted = CategoryNodeEntity_.isDeleted.id;

    /**
     * Each cursor has its own converter, which turns the uuid list into the single String value
     * that is stored.
     */
    private final StringListConverter mediaFrameworkAssetUuidsConverter = new StringListConverter();

    public CategoryNodeEntityCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, CategoryNodeEntity_.__INSTANCE, boxStoreForEntities);
    }

    @Override
    public final long getId(CategoryNodeEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its database table and manages its ID and relations.
     * Returns the ID of the entity in any case (new or existing).
     * <p>
     * The assigned ID is stored via {@link CategoryNodeEntity#setId(long)}.
     * <p>
     * A to-one target that still needs storing is put first; changes of the to-many
     * relations childCategories and mediaFrameworkAssets are applied afterwards.
     */
    @Override
    public final long put(CategoryNodeEntity entity) {
        ToOne<CategoryNodeEntity> parentCategory = entity.parentCategory;
        // The target cursor is closed in finally even if putting the parent throws. This block
        // runs before parentCategoryId is read further down, so an unsaved parent is stored before
        // this row refers to it.
        if (parentCategory !=  null && parentCategory.internalRequiresPutTarget()) {
            Cursor<CategoryNodeEntity> targetCursor = getRelationTargetCursor(CategoryNodeEntity.class);
            try {
                parentCategory.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String uuid = entity.getUuid();
        // A null field passes 0 in place of its property id, so that slot is left unset, the same
        // way the all-zero padding slots are; a null uuid, for example, makes __id4 0.
        int __id4 = uuid != null ? __ID_uuid : 0;
        String locale = entity.getLocale();
        int __id5 = locale != null ? __ID_locale : 0;
        String parentCategoryUuid = entity.getParentCategoryUuid();
        int __id6 = parentCategoryUuid != null ? __ID_parentCategoryUuid : 0;
        String name = entity.getName();
        int __id7 = name != null ? __ID_name : 0;

        // The first call stages only these four strings and its result is discarded; the second
        // call carries the entity id, and its result is the id that is kept.
        collect400000(cursor, 0, 1,
                __id4, uuid, __id5, locale, __id6, parentCategoryUuid, __id7, name);



        String coverImageUrl = entity.getCoverImageUrl();
        int __id8 = coverImageUrl != null ? __ID_coverImageUrl : 0;
        List<String> mediaFrameworkAssetUuidsValue = entity.getMediaFrameworkAssetUuids();
        int __id9 = mediaFrameworkAssetUuidsValue != null ? __ID_mediaFrameworkAssetUuids : 0;
        Integer sortOrder = entity.getSortOrder();
        int __id3 = sortOrder != null ? __ID_sortOrder : 0;
        Boolean isDeleted = entity.isDeleted();
        int __id11 = isDeleted != null ? __ID_isDeleted : 0;

        // The id check guards unboxing. A null sortOrder sends id 0 and value 0 and never calls
        // intValue. isDeleted short-circuits, so null gives 0, FALSE gives 0 and TRUE gives 1.
        // parentCategoryId is a primitive long and is always sent with its id.
        long __assignedId = collect313311(cursor, entity.getId(), 2,
                __id8, coverImageUrl, __id9, __id9 != 0 ? mediaFrameworkAssetUuidsConverter.convertToDatabaseValue(mediaFrameworkAssetUuidsValue) : null, 0, null, 0, null,
                __ID_parentCategoryId, entity.getParentCategoryId(),
                __id3, __id3 != 0 ? sortOrder.intValue() : 0,
                __id11, __id11 != 0 && isDeleted ? 1 : 0,
                0, 0, 0, 0,
                0, 0, 0, 0, 0, 0);
        // The id has to be on the entity before the two to-many lists are applied below, because
        // their links point at this entity.
        entity.setId(__assignedId);

        attachEntity(entity);

        checkApplyToManyToDb(entity.childCategories, CategoryNodeEntity.class);
        checkApplyToManyToDb(entity.mediaFrameworkAssets, MediaFrameworkAssetEntity.class);
        return __assignedId;
    }

    private void attachEntity(CategoryNodeEntity entity) {
        entity.__boxStore = boxStoreForEntities;
    }
}
