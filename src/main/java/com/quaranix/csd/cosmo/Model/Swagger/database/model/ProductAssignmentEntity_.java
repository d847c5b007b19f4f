/*
 * Describes ProductAssignmentEntity to the ObjectBox store: its store name and entity id, one
 * typed Property per persisted field, the id getter, the cursor factory, and RelationInfo entries
 * that tie relation id properties to their target entities. ObjectBox reads this metadata through
 * the EntityInfo methods, which simply return the static constants, and queries use the Property
 * fields to name conditions. Static initialization order matters: __INSTANCE is created before the
 * Property and RelationInfo fields, because each of them receives it as its owning entity info.
 */
package com.quaranix.csd.cosmo.Model.Swagger.database.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;

/**
 * A single shared instance, __INSTANCE, serves as the entity info. The public static fields are
 * referenced directly by queries and by other entities' relation definitions.
 */
public final class ProductAssignmentEntity_ implements EntityInfo<ProductAssignmentEntity> {

    /**
     * This string is repeated as a literal in getDbName and getEntityName and as __ENTITY_NAME, so
     * a rename has to change all of them together.
     */
    public static final String __DB_NAME = "ProductAssignmentEntity";

    /**
     * getEntityId returns the literal 9 rather than reading this field, so the two values must be
     * kept equal by hand.
     */
    public static final int __ENTITY_ID = 9;

    public static final String __ENTITY_NAME = "ProductAssignmentEntity";

    public static final Class<ProductAssignmentEntity> __ENTITY_CLASS = ProductAssignmentEntity.class;

    /**
     * Returned by getCursorFactory; the store uses it to create ProductAssignmentEntityCursor
     * instances for reading and writing rows of this entity.
     */
    public static final CursorFactory<ProductAssignmentEntity> __CURSOR_FACTORY = new ProductAssignmentEntityCursor.Factory();

    /**
     * This field is package-private, unlike the other constants, and is exposed only through
     * getIdGetter.
     */
    static final ProductAssignmentEntityIdGetter __ID_GETTER = new ProductAssignmentEntityIdGetter();

    // Leave INSTANCE at top to ensure __INSTANCE is initialized first.
    public static final ProductAssignmentEntity_ __INSTANCE = new ProductAssignmentEntity_();

    /**
     * The Property arguments are owner info, ordinal (the position in __ALL_PROPERTIES), property
     * id, Java type and name. For uuid these are ordinal 0 and property id 1.
     */
    public static final Property<ProductAssignmentEntity> uuid = new Property<>(__INSTANCE, 0, 1, String.class, "uuid");

    public static final Property<ProductAssignmentEntity> productUuid = new Property<>(__INSTANCE, 1, 2, String.class, "productUuid");

    public static final Property<ProductAssignmentEntity> decisionTreeNodeUuid = new Property<>(__INSTANCE, 2, 3, String.class, "decisionTreeNodeUuid");

    /**
     * The boxed types used here and for the Boolean flags (Integer, Boolean) differ from the
     * primitive long used for the relation id columns below.
     */
    public static final Property<ProductAssignmentEntity> sortOrder = new Property<>(__INSTANCE, 3, 4, Integer.class, "sortOrder");

    public static final Property<ProductAssignmentEntity> tag = new Property<>(__INSTANCE, 4, 5, String.class, "tag");

    public static final Property<ProductAssignmentEntity> keyFeatures = new Property<>(__INSTANCE, 5, 6, String.class, "keyFeatures");

    public static final Property<ProductAssignmentEntity> isGeneralUse = new Property<>(__INSTANCE, 6, 7, Boolean.class, "isGeneralUse");

    public static final Property<ProductAssignmentEntity> removability = new Property<>(__INSTANCE, 7, 8, String.class, "removability");

    public static final Property<ProductAssignmentEntity> isMcsWarrantable = new Property<>(__INSTANCE, 8, 9, Boolean.class, "isMcsWarrantable");

    public static final Property<ProductAssignmentEntity> filmType = new Property<>(__INSTANCE, 9, 10, String.class, "filmType");

    public static final Property<ProductAssignmentEntity> webUrl = new Property<>(__INSTANCE, 10, 11, String.class, "webUrl");

    /**
     * The ordinal and the property id diverge here: isDeleted sits at position 11 but carries
     * property id 29. Ordinals must stay contiguous, while property ids need not follow them.
     */
    public static final Property<ProductAssignmentEntity> isDeleted = new Property<>(__INSTANCE, 11, 29, Boolean.class, "isDeleted");

    public static final Property<ProductAssignmentEntity> overlaminateGlossUuid = new Property<>(__INSTANCE, 12, 12, String.class, "overlaminateGlossUuid");

    public static final Property<ProductAssignmentEntity> overlaminateLusterUuid = new Property<>(__INSTANCE, 13, 13, String.class, "overlaminateLusterUuid");

    public static final Property<ProductAssignmentEntity> overlaminateMatteUuid = new Property<>(__INSTANCE, 14, 14, String.class, "overlaminateMatteUuid");

    public static final Property<ProductAssignmentEntity> overlaminateUltraMatteUuid = new Property<>(__INSTANCE, 15, 15, String.class, "overlaminateUltraMatteUuid");

    public static final Property<ProductAssignmentEntity> overlaminateTexturedUuid = new Property<>(__INSTANCE, 16, 16, String.class, "overlaminateTexturedUuid");

    public static final Property<ProductAssignmentEntity> overlaminateDurableUuid = new Property<>(__INSTANCE, 17, 17, String.class, "overlaminateDurableUuid");

    public static final Property<ProductAssignmentEntity> overlaminateOpticallyClearUuid = new Property<>(__INSTANCE, 18, 18, String.class, "overlaminateOpticallyClearUuid");

    /**
     * Holds the target id for the product to-one relation declared below. Being a primitive long,
     * it cannot be null.
     */
    public static final Property<ProductAssignmentEntity> productId = new Property<>(__INSTANCE, 19, 19, long.class, "productId");

    /**
     * Backs the decisionTreeNodes relation. It is separate from the decisionTreeNodeUuid string
     * property, so the two are not linked by this class.
     */
    public static final Property<ProductAssignmentEntity> decisionTreeNodesId = new Property<>(__INSTANCE, 20, 20, long.class, "decisionTreeNodesId");

    /**
     * These seven overlaminate id columns each back the to-one relation of the matching name to
     * ProductEntity. They sit beside the overlaminate uuid string columns above, which this class
     * does not link to them.
     */
    public static final Property<ProductAssignmentEntity> overlaminateGlossProductId = new Property<>(__INSTANCE, 21, 21, long.class, "overlaminateGlossProductId");

    public static final Property<ProductAssignmentEntity> overlaminateLusterProductId = new Property<>(__INSTANCE, 22, 22, long.class, "overlaminateLusterProductId");

    public static final Property<ProductAssignmentEntity> overlaminateMatteProductId = new Property<>(__INSTANCE, 23, 23, long.class, "overlaminateMatteProductId");

    public static final Property<ProductAssignmentEntity> overlaminateUltraMatteProductId = new Property<>(__INSTANCE, 24, 24, long.class, "overlaminateUltraMatteProductId");

    public static final Property<ProductAssignmentEntity> overlaminateTexturedProductId = new Property<>(__INSTANCE, 25, 25, long.class, "overlaminateTexturedProductId");

    public static final Property<ProductAssignmentEntity> overlaminateDurableProductId = new Property<>(__INSTANCE, 26, 26, long.class, "overlaminateDurableProductId");

    public static final Property<ProductAssignmentEntity> overlaminateOpticallyClearProductId = new Property<>(__INSTANCE, 27, 27, long.class, "overlaminateOpticallyClearProductId");

    /**
     * The extra arguments mark this as the id property (true) and give its database name "id". It
     * is the last ordinal, 28, and __ID_PROPERTY aliases it.
     */
    public static final Property<ProductAssignmentEntity> id = new Property<>(__INSTANCE, 28, 28, long.class, "id", true, "id");

    /**
     * Each entry's position must equal the ordinal passed to its Property, so uuid is at 0 and id
     * is at 28, for 29 entries in all. Reordering this array without updating the ordinals would
     * make them disagree.
     */
    public static final Property<ProductAssignmentEntity>[] __ALL_PROPERTIES = new Property[]{
        uuid,
        productUuid,
        decisionTreeNodeUuid,
        sortOrder,
        tag,
        keyFeatures,
        isGeneralUse,
        removability,
        isMcsWarrantable,
        filmType,
        webUrl,
        isDeleted,
        overlaminateGlossUuid,
        overlaminateLusterUuid,
        overlaminateMatteUuid,
        overlaminateUltraMatteUuid,
        overlaminateTexturedUuid,
        overlaminateDurableUuid,
        overlaminateOpticallyClearUuid,
        productId,
        decisionTreeNodesId,
        overlaminateGlossProductId,
        overlaminateLusterProductId,
        overlaminateMatteProductId,
        overlaminateUltraMatteProductId,
        overlaminateTexturedProductId,
        overlaminateDurableProductId,
        overlaminateOpticallyClearProductId,
        id
    };

    /**
     * getIdProperty returns this alias, so it points at the same object as id.
     */
    public static final Property<ProductAssignmentEntity> __ID_PROPERTY = id;

    @Override
    public Class<ProductAssignmentEntity> getEntityClass() {
        // This returns the class literal directly instead of __ENTITY_CLASS. Both refer to the
        // same class.
        return ProductAssignmentEntity.class;
    }

    @Override
    public String getDbName() {
        return "ProductAssignmentEntity";
    }

    @Override
    public Property<ProductAssignmentEntity>[] getAllProperties() {
        // This returns the shared array itself, not a copy, so callers can see any writes made to
        // it.
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ProductAssignmentEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ProductAssignmentEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ProductAssignmentEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getEntityName() {
        return "ProductAssignmentEntity";
    }

    @Override
    public int getEntityId() {
        // Must equal __ENTITY_ID; see that field.
        return 9;
    }

    /**
     * Reads the id by calling getId on the entity. A null argument would throw
     * NullPointerException when getId is invoked.
     */
    static final class ProductAssignmentEntityIdGetter implements IdGetter<ProductAssignmentEntity> {
        @Override
        public long getId(ProductAssignmentEntity object) {
            // The value comes from the entity's own getter, not from the id Property.
            return object.getId();
        }
    }

    /**
     * To-one relation "product" to target entity "ProductEntity".
     *
     * @see ToOne
     */
    public static final RelationInfo<ProductAssignmentEntity, ProductEntity> product =
      new RelationInfo<>(__INSTANCE, ProductEntity_.__INSTANCE,
        productId,
        new ToOneGetter<ProductAssignmentEntity>() {
            // Gives ObjectBox the entity's product ToOne holder. The target object's id is
            // persisted in productId, which was passed as the relation's id property.
            @Override
            public ToOne<ProductEntity> getToOne(ProductAssignmentEntity entity) {
                return entity.product;
            }
        });

    /**
     * To-one relation "decisionTreeNodes" to target entity "DecisionTreeNodeEntity".
     *
     * @see ToOne
     */
    public static final RelationInfo<ProductAssignmentEntity, DecisionTreeNodeEntity> decisionTreeNodes =
      new RelationInfo<>(__INSTANCE, DecisionTreeNodeEntity_.__INSTANCE,
        decisionTreeNodesId,
        new ToOneGetter<ProductAssignmentEntity>() {
            // Returns the decisionTreeNodes ToOne holder, whose target DecisionTreeNodeEntity id
            // is stored in decisionTreeNodesId.
            @Override
            public ToOne<DecisionTreeNodeEntity> getToOne(ProductAssignmentEntity entity) {
                return entity.decisionTreeNodes;
            }
        });

    /**
     * To-one relation "overlaminateGlossProduct" to target entity "ProductEntity".
     *
     * @see ToOne
     */
    public static final RelationInfo<ProductAssignmentEntity, ProductEntity> overlaminateGlossProduct =
      new RelationInfo<>(__INSTANCE, ProductEntity_.__INSTANCE,
        overlaminateGlossProductId,
        new ToOneGetter<ProductAssignmentEntity>() {
            // The gloss relation targets ProductEntity through overlaminateGlossProductId. Each of
            // the seven overlaminate relations follows this same pattern with its own id column
            // and ToOne field.
            @Override
            public ToOne<ProductEntity> getToOne(ProductAssignmentEntity entity) {
                return entity.overlaminateGlossProduct;
            }
        });

    /**
     * To-one relation "overlaminateLusterProduct" to target entity "ProductEntity".
     *
     * @see ToOne
     */
    public static final RelationInfo<ProductAssignmentEntity, ProductEntity> overlaminateLusterProduct =
      new RelationInfo<>(__INSTANCE, ProductEntity_.__INSTANCE,
        overlaminateLusterProductId,
        new ToOneGetter<ProductAssignmentEntity>() {
            // Returns the luster ToOne holder, backed by overlaminateLusterProductId.
            @Override
            public ToOne<ProductEntity> getToOne(ProductAssignmentEntity entity) {
                return entity.overlaminateLusterProduct;
            }
        });

    /**
     * To-one relation "overlaminateMatteProduct" to target entity "ProductEntity".
     *
     * @see ToOne
     */
    public static final RelationInfo<ProductAssignmentEntity, ProductEntity> overlaminateMatteProduct =
      new RelationInfo<>(__INSTANCE, ProductEntity_.__INSTANCE,
        overlaminateMatteProductId,
        new ToOneGetter<ProductAssignmentEntity>() {
            // Returns the matte ToOne holder, backed by overlaminateMatteProductId.
            @Override
            public ToOne<ProductEntity> getToOne(ProductAssignmentEntity entity) {
                return entity.overlaminateMatteProduct;
            }
        });

    /**
     * To-one relation "overlaminateUltraMatteProduct" to target entity "ProductEntity".
     *
     * @see ToOne
     */
    public static final RelationInfo<ProductAssignmentEntity, ProductEntity> overlaminateUltraMatteProduct =
      new RelationInfo<>(__INSTANCE, ProductEntity_.__INSTANCE,
        overlaminateUltraMatteProductId,
        new ToOneGetter<ProductAssignmentEntity>() {
            // Returns the ultra-matte ToOne holder, backed by overlaminateUltraMatteProductId.
            @Override
            public ToOne<ProductEntity> getToOne(ProductAssignmentEntity entity) {
                return entity.overlaminateUltraMatteProduct;
            }
        });

    /**
     * To-one relation "overlaminateTexturedProduct" to target entity "ProductEntity".
     *
     * @see ToOne
     */
    public static final RelationInfo<ProductAssignmentEntity, ProductEntity> overlaminateTexturedProduct =
      new RelationInfo<>(__INSTANCE, ProductEntity_.__INSTANCE,
        overlaminateTexturedProductId,
        new ToOneGetter<ProductAssignmentEntity>() {
            // Returns the textured ToOne holder, backed by overlaminateTexturedProductId.
            @Override
            public ToOne<ProductEntity> getToOne(ProductAssignmentEntity entity) {
                return entity.overlaminateTexturedProduct;
            }
        });

    /**
     * To-one relation "overlaminateDurableProduct" to target entity "ProductEntity".
     *
     * @see ToOne
     */
    public static final RelationInfo<ProductAssignmentEntity, ProductEntity> overlaminateDurableProduct =
      new RelationInfo<>(__INSTANCE, ProductEntity_.__INSTANCE,
        overlaminateDurableProductId,
        new ToOneGetter<ProductAssignmentEntity>() {
            // Returns the durable ToOne holder, backed by overlaminateDurableProductId.
            @Override
            public ToOne<ProductEntity> getToOne(ProductAssignmentEntity entity) {
                return entity.overlaminateDurableProduct;
            }
        });

    /**
     * To-one relation "overlaminateOpticallyClearProduct" to target entity "ProductEntity".
     *
     * @see ToOne
     */
    public static final RelationInfo<ProductAssignmentEntity, ProductEntity> overlaminateOpticallyClearProduct =
      new RelationInfo<>(__INSTANCE, ProductEntity_.__INSTANCE,
        overlaminateOpticallyClearProductId,
        new ToOneGetter<ProductAssignmentEntity>() {
            // Returns the optically clear ToOne holder, backed by
            // overlaminateOpticallyClearProductId.
            @Override
            public ToOne<ProductEntity> getToOne(ProductAssignmentEntity entity) {
                return entity.overlaminateOpticallyClearProduct;
            }
        });

    /**
     * To-many relation "savedItems" pointing to target entity "SavedItemEntity"
     * that uses the to-one property "productAssignment".
     *
     * @see List
     */
    public static final RelationInfo<ProductAssignmentEntity, SavedItemEntity> savedItems =
      new RelationInfo<>(__INSTANCE, SavedItemEntity_.__INSTANCE,
        new ToManyGetter<ProductAssignmentEntity>() {
            // Returns the entity's savedItems list for this to-many relation. No column on this
            // entity stores the relation; membership comes from
            // SavedItemEntity_.productAssignmentId on the other side.
            @Override
            public List<SavedItemEntity> getToMany(ProductAssignmentEntity entity) {
                return entity.savedItems;
            }
        },
        SavedItemEntity_.productAssignmentId,
        new ToOneGetter<SavedItemEntity>() {
            // This is the inverse side of the backlink: for each SavedItemEntity it returns the
            // productAssignment ToOne, whose id column links that item back to a
            // ProductAssignmentEntity.
            @Override
            public ToOne<ProductAssignmentEntity> getToOne(SavedItemEntity entity) {
                return entity.productAssignment;
            }
        });
}
