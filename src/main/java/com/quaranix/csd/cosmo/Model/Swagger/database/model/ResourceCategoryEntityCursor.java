/*
 * Writes ResourceCategoryEntity objects through ObjectBox. put first stores the product the
 * category points at when that product needs saving. It then sends the scalar fields to the native
 * cursor in two collect calls, writes the returned id back onto the entity, links the entity to
 * the store and applies pending changes to its resources list. Factory creates one cursor per
 * transaction, and the property ids are read once from ResourceCategoryEntity_.
 */
package com.quaranix.csd.cosmo.Model.Swagger.database.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Reads and writes ResourceCategoryEntity objects to the DB and attaches relations.
 */
public final class ResourceCategoryEntityCursor extends Cursor<ResourceCategoryEntity> {
    private static final ResourceCategoryEntity_.ResourceCategoryEntityIdGetter ID_GETTER = ResourceCategoryEntity_.__ID_GETTER;


    /**
     * Schema ids are cached once at class load. During put, a 0 in place of one of these marks a
     * null value that is left out.
     */
    private static final int __ID_uuid = ResourceCategoryEntity_.uuid.id;
    private static final int __ID_name = ResourceCategoryEntity_.name.id;
    private static final int __ID_locale = ResourceCategoryEntity_.locale.id;
    private static final int __ID_categoryType = ResourceCategoryEntity_.categoryType.id;
    private static final int __ID_sortOrder = ResourceCategoryEntity_.sortOrder.id;
    private static final int __ID_isGlobal = ResourceCategoryEntity_.isGlobal.id;
    private static final int __ID_productUuid = ResourceCategoryEntity_.productUuid.id;
    private static final int __ID_isDeleted = ResourceCategoryEntity_.isDeleted.id;
    private static final int __ID_productId = ResourceCategoryEntity_.productId.id;

    public ResourceCategoryEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ResourceCategoryEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ResourceCategoryEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(ResourceCategoryEntity entity) {
        // If the ToOne holds a target that still needs saving, that target is put first through a
        // temporary ProductEntity cursor. The cursor is closed in finally even if the put throws,
        // and the product has an id before getProductId is written below.
        ToOne<ProductEntity> product = entity.product;
        if (product != null && product.internalRequiresPutTarget()) {
            Cursor<ProductEntity> targetCursor = getRelationTargetCursor(ProductEntity.class);
            try {
                product.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String uuid = entity.getUuid();
        // A slot id of 0 tells the collect call to skip the value, so a null uuid is not written.
        int __id1 = uuid != null ? __ID_uuid : 0;
        String name = entity.getName();
        int __id2 = name != null ? __ID_name : 0;
        String locale = entity.getLocale();
        int __id3 = locale != null ? __ID_locale : 0;
        String categoryType = entity.getCategoryType();
        int __id4 = categoryType != null ? __ID_categoryType : 0;

        // PUT_FLAG_FIRST opens a put that the second call closes with PUT_FLAG_COMPLETE, so the
        // two calls must run in this order on the same cursor.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, uuid, __id2, name, __id3, locale, __id4, categoryType);

        String productUuid = entity.getProductUuid();
        int __id5 = productUuid != null ? __ID_productUuid : 0;
        Integer sortOrder = entity.getSortOrder();
        int __id7 = sortOrder != null ? __ID_sortOrder : 0;
        Boolean isGlobal = entity.isGlobal();
        int __id8 = isGlobal != null ? __ID_isGlobal : 0;
        Boolean isDeleted = entity.isDeleted();
        int __id9 = isDeleted != null ? __ID_isDeleted : 0;

        // Unused slots get id 0 with a null or 0 value. A null isGlobal gives __id8 = 0, and the
        // && stops before unboxing it, so no NullPointerException occurs; true is written as 1 and
        // false as 0. The returned id is the stored one, which the store assigns when
        // entity.getId() is 0.
        long id = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id5, productUuid, 0, null, 0, null, 0, null,
                __ID_productId, entity.getProductId(),
                __id7, __id7 != 0 ? sortOrder : 0,
                __id8, __id8 != 0 && isGlobal ? 1 : 0,
                __id9, __id9 != 0 && isDeleted ? 1 : 0,
                0, 0, 0, 0,
                0, 0, 0, 0);

        // The id goes back on the entity before checkApplyToManyToDb, which needs this entity's id
        // to link the resources entries.
        entity.setId(id);
        attachEntity(entity);
        checkApplyToManyToDb(entity.resources, ResourceEntity.class);
        return id;
    }

    private void attachEntity(ResourceCategoryEntity entity) {
        // Gives the entity the store reference that its relation lists use to load and save their
        // targets.
        entity.__boxStore = boxStoreForEntities;
    }

    /**
     * Fills the CursorFactory role in the same way that ProductEntity_ uses
     * ProductEntityCursor.Factory.
     */
    static final class Factory implements CursorFactory<ResourceCategoryEntity> {
        @Override
        public Cursor<ResourceCategoryEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ResourceCategoryEntityCursor(tx, cursor, boxStore);
        }
    }
}
