/*
 * Stores ProductAssignmentEntity objects in an ObjectBox store. put first saves any related
 * ProductEntity or DecisionTreeNodeEntity held by the nine ToOne fields that still needs storing.
 * It then streams the entity's properties to the native cursor in six collect calls, using
 * property IDs cached from the ProductAssignmentEntity_ metadata. The last call returns the
 * assigned ID, which is written back to the entity before the entity is attached to the store and
 * its savedItems ToMany is applied. The nested Factory builds one of these cursors for a given
 * transaction and native cursor handle.
 */
package com.quaranix.csd.cosmo.Model.Swagger.database.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Cursor for "ProductAssignmentEntity".
 */
@SuppressWarnings("unused")
public final class ProductAssignmentEntityCursor extends Cursor<ProductAssignmentEntity> {
    /**
     * Reads the entity's ID through the metadata's getter instead of calling the entity directly.
     */
    private final static ProductAssignmentEntity_.ProductAssignmentEntityIdGetter ID_GETTER = ProductAssignmentEntity_.__ID_GETTER;

    /**
     * Property IDs copied once from the ProductAssignmentEntity_ metadata; put passes each one
     * next to its value, or 0 in its place to leave that property out of the write.
     */
    private final static int __ID_uuid = ProductAssignmentEntity_.uuid.id;
    private final static int __ID_productUuid = ProductAssignmentEntity_.productUuid.id;
    private final static int __ID_decisionTreeNodeUuid = ProductAssignmentEntity_.decisionTreeNodeUuid.id;
    private final static int __ID_sortOrder = ProductAssignmentEntity_.sortOrder.id;
    private final static int __ID_tag = ProductAssignmentEntity_.tag.id;
    private final static int __ID_keyFeatures = ProductAssignmentEntity_.keyFeatures.id;
    private final static int __ID_isGeneralUse = ProductAssignmentEntity_.isGeneralUse.id;
    private final static int __ID_removability = ProductAssignmentEntity_.removability.id;
    private final static int __ID_isMcsWarrantable = ProductAssignmentEntity_.isMcsWarrantable.id;
    private final static int __ID_filmType = ProductAssignmentEntity_.filmType.id;
    private final static int __ID_webUrl = ProductAssignmentEntity_.webUrl.id;
    private final static int __ID_isDeleted = ProductAssignmentEntity_.isDeleted.id;
    private final static int __ID_overlaminateGlossUuid = ProductAssignmentEntity_.overlaminateGlossUuid.id;
    private final static int __ID_overlaminateLusterUuid = ProductAssignmentEntity_.overlaminateLusterUuid.id;
    private final static int __ID_overlaminateMatteUuid = ProductAssignmentEntity_.overlaminateMatteUuid.id;
    private final static int __ID_overlaminateUltraMatteUuid = ProductAssignmentEntity_.overlaminateUltraMatteUuid.id;
    private final static int __ID_overlaminateTexturedUuid = ProductAssignmentEntity_.overlaminateTexturedUuid.id;
    private final static int __ID_overlaminateDurableUuid = ProductAssignmentEntity_.overlaminateDurableUuid.id;
    private final static int __ID_overlaminateOpticallyClearUuid = ProductAssignmentEntity_.overlaminateOpticallyClearUuid.id;
    private final static int __ID_productId = ProductAssignmentEntity_.productId.id;
    private final static int __ID_decisionTreeNodesId = ProductAssignmentEntity_.decisionTreeNodesId.id;
    private final static int __ID_overlaminateGlossProductId = ProductAssignmentEntity_.overlaminateGlossProductId.id;
    private final static int __ID_overlaminateLusterProductId = ProductAssignmentEntity_.overlaminateLusterProductId.id;
    private final static int __ID_overlaminateMatteProductId = ProductAssignmentEntity_.overlaminateMatteProductId.id;
    private final static int __ID_overlaminateUltraMatteProductId = ProductAssignmentEntity_.overlaminateUltraMatteProductId.id;
    private final static int __ID_overlaminateTexturedProductId = ProductAssignmentEntity_.overlaminateTexturedProductId.id;
    private final static int __ID_overlaminateDurableProductId = ProductAssignmentEntity_.overlaminateDurableProductId.id;
    private final static int __ID_overlaminateOpticallyClearProductId = ProductAssignmentEntity_.overlaminateOpticallyClearProductId.id;


    /**
     * Wraps the native cursor handle for this transaction and ties it to the entity metadata in
     * ProductAssignmentEntity_.
     */
    public ProductAssignmentEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ProductAssignmentEntity_.__INSTANCE, boxStore);
    }
    @Override
    public final long getId(ProductAssignmentEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(ProductAssignmentEntity entity) {
        // manageRelation
        ToOne<ProductEntity> product = entity.product;
        // When the ToOne reports that its target still needs storing, the target is put first so
        // its ID is in place before the matching ID property, here productId, is read further
        // down; reordering this after the collect calls would write a stale relation ID.
        if (product != null && product.internalRequiresPutTarget()) {
            Cursor<ProductEntity> targetCursor = getRelationTargetCursor(ProductEntity.class);
            try {
                // Puts the related product through a cursor on the ProductEntity box, using this
                // cursor's transaction.
                product.internalPutTarget(targetCursor);
            } finally {
                // Closed in finally so the target cursor is released even when putting the target
                // throws.
                targetCursor.close();
            }
        }
        // manageRelation
        ToOne<DecisionTreeNodeEntity> decisionTreeNodes = entity.decisionTreeNodes;
        // Same pre-store step for the decision tree node relation, with a cursor on the
        // DecisionTreeNodeEntity box.
        if (decisionTreeNodes != null && decisionTreeNodes.internalRequiresPutTarget()) {
            Cursor<DecisionTreeNodeEntity> targetCursor = getRelationTargetCursor(DecisionTreeNodeEntity.class);
            try {
                decisionTreeNodes.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        // manageRelation
        ToOne<ProductEntity> overlaminateGlossProduct = entity.overlaminateGlossProduct;
        // The seven overlaminate relations repeat the same pattern, and each opens and closes its
        // own ProductEntity cursor.
        if (overlaminateGlossProduct != null && overlaminateGlossProduct.internalRequiresPutTarget()) {
            Cursor<ProductEntity> targetCursor = getRelationTargetCursor(ProductEntity.class);
            try {
                overlaminateGlossProduct.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        // manageRelation
        ToOne<ProductEntity> overlaminateLusterProduct = entity.overlaminateLusterProduct;
        if (overlaminateLusterProduct != null && overlaminateLusterProduct.internalRequiresPutTarget()) {
            Cursor<ProductEntity> targetCursor = getRelationTargetCursor(ProductEntity.class);
            try {
                overlaminateLusterProduct.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        // manageRelation
        ToOne<ProductEntity> overlaminateMatteProduct = entity.overlaminateMatteProduct;
        if (overlaminateMatteProduct != null && overlaminateMatteProduct.internalRequiresPutTarget()) {
            Cursor<ProductEntity> targetCursor = getRelationTargetCursor(ProductEntity.class);
            try {
                overlaminateMatteProduct.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        // manageRelation
        ToOne<ProductEntity> overlaminateUltraMatteProduct = entity.overlaminateUltraMatteProduct;
        if (overlaminateUltraMatteProduct != null && overlaminateUltraMatteProduct.internalRequiresPutTarget()) {
            Cursor<ProductEntity> targetCursor = getRelationTargetCursor(ProductEntity.class);
            try {
                overlaminateUltraMatteProduct.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        // manageRelation
        ToOne<ProductEntity> overlaminateTexturedProduct = entity.overlaminateTexturedProduct;
        if (overlaminateTexturedProduct != null && overlaminateTexturedProduct.internalRequiresPutTarget()) {
            Cursor<ProductEntity> targetCursor = getRelationTargetCursor(ProductEntity.class);
            try {
                overlaminateTexturedProduct.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        // manageRelation
        ToOne<ProductEntity> overlaminateDurableProduct = entity.overlaminateDurableProduct;
        if (overlaminateDurableProduct != null && overlaminateDurableProduct.internalRequiresPutTarget()) {
            Cursor<ProductEntity> targetCursor = getRelationTargetCursor(ProductEntity.class);
            try {
                overlaminateDurableProduct.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        // manageRelation
        ToOne<ProductEntity> overlaminateOpticallyClearProduct = entity.overlaminateOpticallyClearProduct;
        if (overlaminateOpticallyClearProduct != null && overlaminateOpticallyClearProduct.internalRequiresPutTarget()) {
            Cursor<ProductEntity> targetCursor = getRelationTargetCursor(ProductEntity.class);
            try {
                overlaminateOpticallyClearProduct.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String uuid = entity.getUuid();
        // A null string gets property ID 0, which makes the native layer skip that slot, so null
        // properties are simply not written rather than stored as empty values.
        int __id = uuid != null ? __ID_uuid : 0;
        String productUuid = entity.getProductUuid();
        int __id2 = productUuid != null ? __ID_productUuid : 0;
        String decisionTreeNodeUuid = entity.getDecisionTreeNodeUuid();
        int __id3 = decisionTreeNodeUuid != null ? __ID_decisionTreeNodeUuid : 0;
        String tag = entity.getTag();
        int __id4 = tag != null ? __ID_tag : 0;

        // The first collect call of a put passes flag 1 to open the write and 0 as the key,
        // because the ID is only supplied on the final call.
        collect400000(cursor, 0, 1,
                __id, uuid, __id2, productUuid, __id3, decisionTreeNodeUuid, __id4, tag);

        String keyFeatures = entity.getKeyFeatures();
        int __id5 = keyFeatures != null ? __ID_keyFeatures : 0;
        String removability = entity.getRemovability();
        int __id6 = removability != null ? __ID_removability : 0;
        String filmType = entity.getFilmType();
        int __id7 = filmType != null ? __ID_filmType : 0;
        String webUrl = entity.getWebUrl();
        int __id8 = webUrl != null ? __ID_webUrl : 0;

        // Middle calls pass flag 0 and only add more string properties to the open write.
        collect400000(cursor, 0, 0,
                __id5, keyFeatures, __id6, removability, __id7, filmType, __id8, webUrl);

        String overlaminateGlossUuid = entity.getOverlaminateGlossUuid();
        int __id9 = overlaminateGlossUuid != null ? __ID_overlaminateGlossUuid : 0;
        String overlaminateLusterUuid = entity.getOverlaminateLusterUuid();
        int __id10 = overlaminateLusterUuid != null ? __ID_overlaminateLusterUuid : 0;
        String overlaminateMatteUuid = entity.getOverlaminateMatteUuid();
        int __id11 = overlaminateMatteUuid != null ? __ID_overlaminateMatteUuid : 0;
        String overlaminateUltraMatteUuid = entity.getOverlaminateUltraMatteUuid();
        int __id12 = overlaminateUltraMatteUuid != null ? __ID_overlaminateUltraMatteUuid : 0;

        // Third batch of four strings, which holds the first four overlaminate UUIDs.
        collect400000(cursor, 0, 0,
                __id9, overlaminateGlossUuid, __id10, overlaminateLusterUuid, __id11, overlaminateMatteUuid, __id12, overlaminateUltraMatteUuid);

        String overlaminateTexturedUuid = entity.getOverlaminateTexturedUuid();
        int __id13 = overlaminateTexturedUuid != null ? __ID_overlaminateTexturedUuid : 0;
        String overlaminateDurableUuid = entity.getOverlaminateDurableUuid();
        int __id14 = overlaminateDurableUuid != null ? __ID_overlaminateDurableUuid : 0;
        String overlaminateOpticallyClearUuid = entity.getOverlaminateOpticallyClearUuid();
        int __id15 = overlaminateOpticallyClearUuid != null ? __ID_overlaminateOpticallyClearUuid : 0;
        // The boxed Integer and Boolean values follow the same null rule: a null value gets ID 0
        // and the slot is skipped.
        Integer sortOrder = entity.getSortOrder();
        int __id16 = sortOrder != null ? __ID_sortOrder : 0;
        Boolean isGeneralUse = entity.isGeneralUse();
        int __id17 = isGeneralUse != null ? __ID_isGeneralUse : 0;
        Boolean isMcsWarrantable = entity.isMcsWarrantable();
        int __id18 = isMcsWarrantable != null ? __ID_isMcsWarrantable : 0;

        // Slot order is three strings, one unused byte-array slot, three longs, three ints, then a
        // float and a double that are both left empty. The relation IDs go in the long slots with
        // their real property IDs even when they are 0. Booleans become ints: isGeneralUse TRUE
        // gives its property ID and 1, FALSE gives the ID and 0, and null gives ID 0 and 0. The &&
        // guard stops a null Boolean from being unboxed.
        collect313311(cursor, 0, 0,
                __id13, overlaminateTexturedUuid, __id14, overlaminateDurableUuid, __id15, overlaminateOpticallyClearUuid, 0, null,
                __ID_productId, entity.getProductId(), __ID_decisionTreeNodesId, entity.getDecisionTreeNodesId(), __ID_overlaminateGlossProductId, entity.getOverlaminateGlossProductId(),
                __id16, __id16 != 0 ? sortOrder.intValue() : 0, __id17, __id17 != 0 && isGeneralUse ? 1 : 0, __id18, __id18 != 0 && isMcsWarrantable ? 1 : 0,
                0, 0, 0, 0);

        // isDeleted is collected separately because the previous call already filled all three int
        // slots.
        Boolean isDeleted = entity.isDeleted();
        int __id19 = isDeleted != null ? __ID_isDeleted : 0;

        // Carries three more relation IDs in the long slots, plus isDeleted as 1 or 0 in the first
        // int slot.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_overlaminateLusterProductId, entity.getOverlaminateLusterProductId(), __ID_overlaminateMatteProductId, entity.getOverlaminateMatteProductId(), __ID_overlaminateUltraMatteProductId, entity.getOverlaminateUltraMatteProductId(),
                __id19, __id19 != 0 && isDeleted ? 1 : 0, 0, 0, 0, 0,
                0, 0, 0, 0);

        // The final call passes the entity's current ID and flag 2 to complete the write and
        // returns the ID the store used; an entity whose ID is 0 is inserted and given a new ID,
        // while a nonzero ID writes to that object.
        long __assignedId = collect313311(cursor, entity.getId(), 2,
                0, null, 0, null, 0, null, 0, null,
                __ID_overlaminateTexturedProductId, entity.getOverlaminateTexturedProductId(), __ID_overlaminateDurableProductId, entity.getOverlaminateDurableProductId(), __ID_overlaminateOpticallyClearProductId, entity.getOverlaminateOpticallyClearProductId(),
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0);
        // Writing the ID back is needed before the ToMany step, which relies on the source
        // entity's ID to link savedItems.
        entity.setId(__assignedId);

        // Gives the entity the box store reference so its relations can reach the store later,
        // then applies any pending savedItems changes within this transaction.
        attachEntity(entity);

        // Apply ToMany relations
        checkApplyToManyToDb(entity.savedItems, SavedItemEntity.class);
        // Returns the same ID that was just set on the entity.
        return __assignedId;
    }

    private void attachEntity(ProductAssignmentEntity entity) {
        // Uses the store reference held by the Cursor base class, stored in the entity's
        // __boxStore field.
        entity.__boxStore = boxStoreForEntities;
    }
    /**
     * Lets the store create a ProductAssignmentEntityCursor for each transaction that needs one,
     * passing the native cursor handle straight through.
     */
    static final class Factory implements CursorFactory<ProductAssignmentEntity> {
        @Override
        public Cursor<ProductAssignmentEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ProductAssignmentEntityCursor(tx, cursor, boxStore);
        }
    }
}
