/*
 * Describes the stored ProductEntity type to ObjectBox. One shared instance carries the entity's
 * name and numeric id, one Property handle per stored field, the id property, an id getter, a
 * cursor factory and the relation descriptors to ProductAssignmentEntity and
 * ResourceCategoryEntity. Query builders and cursor code read the static handles directly. The
 * store reaches the same data through the EntityInfo getters, which only return those static
 * fields. Correctness depends on Java's top-to-bottom static initialization: the instance must
 * exist before the properties that receive it, and the properties must exist before the array and
 * the relations that collect them.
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
 * Properties for entity "ProductEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class ProductEntity_ implements EntityInfo<ProductEntity> {

    /**
     * Name used in the database; getDbName returns it, and it is the same text that getEntityName
     * reports through __ENTITY_NAME.
     */
    public static final String __DB_NAME = "ProductEntity";
    /**
     * Numeric entity id handed out by getEntityId; each Property below is bound to this entity
     * through __INSTANCE rather than through this number.
     */
    public static final int __ENTITY_ID = 3;
    public static final String __ENTITY_NAME = "ProductEntity";
    public static final Class<ProductEntity> __ENTITY_CLASS = ProductEntity.class;
    /**
     * Builds ProductEntityCursor instances; getCursorFactory hands this out so the store reads and
     * writes ProductEntity objects through that cursor class.
     */
    public static final CursorFactory<ProductEntity> __CURSOR_FACTORY = new ProductEntityCursor.Factory();
    /**
     * Package-private shared id reader, returned by getIdGetter. ResourceCategoryEntityCursor
     * reads its own entity's __ID_GETTER the same way from inside this package.
     */
    static final ProductEntityIdGetter __ID_GETTER = new ProductEntityIdGetter();
    /**
     * Must be created before the Property and RelationInfo fields below, because each is
     * constructed with it. Moved under them, it would still be null when they are built during
     * static initialization.
     */
    public static final ProductEntity_ __INSTANCE = new ProductEntity_();

    /**
     * Arguments are this entity info, the position in __ALL_PROPERTIES, the schema id, the Java
     * type and the name. uuid has position 0 and schema id 1, and the next thirty-one fields
     * follow the same position-plus-one pattern.
     */
    public static final Property<ProductEntity> uuid = new Property<>(__INSTANCE, 0, 1, String.class, "uuid");
    public static final Property<ProductEntity> mmmIdSku = new Property<>(__INSTANCE, 1, 2, String.class, "mmmIdSku");
    public static final Property<ProductEntity> displayMarkdown = new Property<>(__INSTANCE, 2, 3, String.class, "displayMarkdown");
    public static final Property<ProductEntity> displayHtml = new Property<>(__INSTANCE, 3, 4, String.class, "displayHtml");
    public static final Property<ProductEntity> shortName = new Property<>(__INSTANCE, 4, 5, String.class, "shortName");
    public static final Property<ProductEntity> marketplaceFormalName = new Property<>(__INSTANCE, 5, 6, String.class, "marketplaceFormalName");
    public static final Property<ProductEntity> marketplaceDescription = new Property<>(__INSTANCE, 6, 7, String.class, "marketplaceDescription");
    public static final Property<ProductEntity> adhesiveColor = new Property<>(__INSTANCE, 7, 8, String.class, "adhesiveColor");
    public static final Property<ProductEntity> adhesiveFeatures = new Property<>(__INSTANCE, 8, 9, String.class, "adhesiveFeatures");
    public static final Property<ProductEntity> adhesiveType = new Property<>(__INSTANCE, 9, 10, String.class, "adhesiveType");
    public static final Property<ProductEntity> applications = new Property<>(__INSTANCE, 10, 11, String.class, "applications");
    public static final Property<ProductEntity> applicationMethod = new Property<>(__INSTANCE, 11, 12, String.class, "applicationMethod");
    public static final Property<ProductEntity> applicationSurface = new Property<>(__INSTANCE, 12, 13, String.class, "applicationSurface");
    public static final Property<ProductEntity> applicationTemperature = new Property<>(__INSTANCE, 13, 14, String.class, "applicationTemperature");
    public static final Property<ProductEntity> brand = new Property<>(__INSTANCE, 14, 15, String.class, "brand");
    public static final Property<ProductEntity> colorName = new Property<>(__INSTANCE, 15, 16, String.class, "colorName");
    public static final Property<ProductEntity> colorPalette = new Property<>(__INSTANCE, 16, 17, String.class, "colorPalette");
    public static final Property<ProductEntity> coreSize = new Property<>(__INSTANCE, 17, 18, String.class, "coreSize");
    public static final Property<ProductEntity> fileType = new Property<>(__INSTANCE, 18, 19, String.class, "fileType");
    public static final Property<ProductEntity> maxDurability = new Property<>(__INSTANCE, 19, 20, String.class, "maxDurability");
    public static final Property<ProductEntity> opacity = new Property<>(__INSTANCE, 20, 21, String.class, "opacity");
    public static final Property<ProductEntity> performanceLevel = new Property<>(__INSTANCE, 21, 22, String.class, "performanceLevel");
    public static final Property<ProductEntity> printCompatibility = new Property<>(__INSTANCE, 22, 23, String.class, "printCompatibility");
    public static final Property<ProductEntity> productUsage = new Property<>(__INSTANCE, 23, 24, String.class, "productUsage");
    public static final Property<ProductEntity> removability = new Property<>(__INSTANCE, 24, 25, String.class, "removability");
    public static final Property<ProductEntity> serviceTemperature = new Property<>(__INSTANCE, 25, 26, String.class, "serviceTemperature");
    public static final Property<ProductEntity> surfaceFinish = new Property<>(__INSTANCE, 26, 27, String.class, "surfaceFinish");
    public static final Property<ProductEntity> surfaceType = new Property<>(__INSTANCE, 27, 28, String.class, "surfaceType");
    public static final Property<ProductEntity> vehicleType = new Property<>(__INSTANCE, 28, 29, String.class, "vehicleType");
    public static final Property<ProductEntity> warranty = new Property<>(__INSTANCE, 29, 30, String.class, "warranty");
    public static final Property<ProductEntity> imagePrimaryUrl = new Property<>(__INSTANCE, 30, 31, String.class, "imagePrimaryUrl");
    public static final Property<ProductEntity> webUrl = new Property<>(__INSTANCE, 31, 32, String.class, "webUrl");
    /**
     * Here the schema ids leave the position-plus-one pattern: whereToPurchaseUrl has position 32
     * but id 43, requestSampleUrl 33 and 44, isDeleted 34 and 45. Ids therefore cannot be derived
     * from position.
     */
    public static final Property<ProductEntity> whereToPurchaseUrl = new Property<>(__INSTANCE, 32, 43, String.class, "whereToPurchaseUrl");
    public static final Property<ProductEntity> requestSampleUrl = new Property<>(__INSTANCE, 33, 44, String.class, "requestSampleUrl");
    /**
     * Declared as the boxed Boolean class, so the stored value can be null as well as true or
     * false.
     */
    public static final Property<ProductEntity> isDeleted = new Property<>(__INSTANCE, 34, 45, Boolean.class, "isDeleted");
    /**
     * The two extra arguments mark this long property as the entity's id and give its database
     * name. It is last in position (35), while its schema id is 42.
     */
    public static final Property<ProductEntity> id = new Property<>(__INSTANCE, 35, 42, long.class, "id", true, "id");

    /**
     * Listed in position order, so the entry at each index is the property whose position equals
     * that index. It must stay below the property fields, or it would capture null entries.
     */
    @SuppressWarnings("unchecked")
    public static final Property<ProductEntity>[] __ALL_PROPERTIES = new Property[]{
            uuid,
            mmmIdSku,
            displayMarkdown,
            displayHtml,
            shortName,
            marketplaceFormalName,
            marketplaceDescription,
            adhesiveColor,
            adhesiveFeatures,
            adhesiveType,
            applications,
            applicationMethod,
            applicationSurface,
            applicationTemperature,
            brand,
            colorName,
            colorPalette,
            coreSize,
            fileType,
            maxDurability,
            opacity,
            performanceLevel,
            printCompatibility,
            productUsage,
            removability,
            serviceTemperature,
            surfaceFinish,
            surfaceType,
            vehicleType,
            warranty,
            imagePrimaryUrl,
            webUrl,
            whereToPurchaseUrl,
            requestSampleUrl,
            isDeleted,
            id
    };

    /**
     * Same object as id, kept under the name that getIdProperty returns.
     */
    public static final Property<ProductEntity> __ID_PROPERTY = id;

    /**
     * The EntityInfo methods from here to ProductEntityIdGetter return the static fields above
     * without computing anything, so the instance view and the static view always agree.
     */
    @Override
    public Class<ProductEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<ProductEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ProductEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    /**
     * Returns the one shared getter rather than creating one per call.
     */
    @Override
    public IdGetter<ProductEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ProductEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    /**
     * Reads the id through the entity's own getter. A null object fails with a
     * NullPointerException, because nothing checks for it.
     */
    final static class ProductEntityIdGetter implements IdGetter<ProductEntity> {
        @Override
        public long getId(ProductEntity object) {
            return object.getId();
        }
    }

    /**
     * To-many relation to "ProductAssignmentEntity".
     */
    public static final RelationInfo<ProductEntity, ProductAssignmentEntity> productAssignments =
            new RelationInfo<>(__INSTANCE, ProductAssignmentEntity_.__INSTANCE,
                    new ToManyGetter<ProductEntity>() {
                        // For productAssignments, the list held on the product is paired with
                        // ProductAssignmentEntity_.productId, the key stored on each assignment.
                        // The list is therefore backed by the assignments' own keys, not by data
                        // stored on the product.
                        @Override
                        public List<ProductAssignmentEntity> getToMany(ProductEntity entity) {
                            return entity.productAssignments;
                        }
                    }, ProductAssignmentEntity_.productId,
                    new ToOneGetter<ProductAssignmentEntity>() {
                        // Returns the assignment's ToOne that points back at a product; the
                        // relation pairs it with productId from the assignment side.
                        @Override
                        public ToOne<ProductEntity> getToOne(ProductAssignmentEntity entity) {
                            return entity.product;
                        }
                    });

    /**
     * To-many relation to "ProductAssignmentEntity".
     */
    public static final RelationInfo<ProductEntity, ProductAssignmentEntity> overlaminateGlossProductAssignments =
            new RelationInfo<>(__INSTANCE, ProductAssignmentEntity_.__INSTANCE,
                    new ToManyGetter<ProductEntity>() {
                        // Same pattern as productAssignments, but keyed by
                        // overlaminateGlossProductId. One assignment can name a different product
                        // in each role, and each role gets its own list on the product.
                        @Override
                        public List<ProductAssignmentEntity> getToMany(ProductEntity entity) {
                            return entity.overlaminateGlossProductAssignments;
                        }
                    }, ProductAssignmentEntity_.overlaminateGlossProductId,
                    new ToOneGetter<ProductAssignmentEntity>() {
                        // Returns the gloss-role ToOne, which must belong with the
                        // overlaminateGlossProductId key passed above.
                        @Override
                        public ToOne<ProductEntity> getToOne(ProductAssignmentEntity entity) {
                            return entity.overlaminateGlossProduct;
                        }
                    });

    /**
     * To-many relation to "ProductAssignmentEntity".
     */
    public static final RelationInfo<ProductEntity, ProductAssignmentEntity> overlaminateLusterProductAssignments =
            new RelationInfo<>(__INSTANCE, ProductAssignmentEntity_.__INSTANCE,
                    new ToManyGetter<ProductEntity>() {
                        // Backed by overlaminateLusterProductId and the overlaminateLusterProduct
                        // ToOne on the assignment.
                        @Override
                        public List<ProductAssignmentEntity> getToMany(ProductEntity entity) {
                            return entity.overlaminateLusterProductAssignments;
                        }
                    }, ProductAssignmentEntity_.overlaminateLusterProductId,
                    new ToOneGetter<ProductAssignmentEntity>() {
                        @Override
                        public ToOne<ProductEntity> getToOne(ProductAssignmentEntity entity) {
                            return entity.overlaminateLusterProduct;
                        }
                    });

    /**
     * To-many relation to "ProductAssignmentEntity".
     */
    public static final RelationInfo<ProductEntity, ProductAssignmentEntity> overlaminateMatteProductAssignments =
            new RelationInfo<>(__INSTANCE, ProductAssignmentEntity_.__INSTANCE,
                    new ToManyGetter<ProductEntity>() {
                        // Backed by overlaminateMatteProductId and the overlaminateMatteProduct
                        // ToOne.
                        @Override
                        public List<ProductAssignmentEntity> getToMany(ProductEntity entity) {
                            return entity.overlaminateMatteProductAssignments;
                        }
                    }, ProductAssignmentEntity_.overlaminateMatteProductId,
                    new ToOneGetter<ProductAssignmentEntity>() {
                        @Override
                        public ToOne<ProductEntity> getToOne(ProductAssignmentEntity entity) {
                            return entity.overlaminateMatteProduct;
                        }
                    });

    /**
     * To-many relation to "ProductAssignmentEntity".
     */
    public static final RelationInfo<ProductEntity, ProductAssignmentEntity> overlaminateUltraMatteProductAssignments =
            new RelationInfo<>(__INSTANCE, ProductAssignmentEntity_.__INSTANCE,
                    new ToManyGetter<ProductEntity>() {
                        // Backed by overlaminateUltraMatteProductId and the
                        // overlaminateUltraMatteProduct ToOne.
                        @Override
                        public List<ProductAssignmentEntity> getToMany(ProductEntity entity) {
                            return entity.overlaminateUltraMatteProductAssignments;
                        }
                    }, ProductAssignmentEntity_.overlaminateUltraMatteProductId,
                    new ToOneGetter<ProductAssignmentEntity>() {
                        @Override
                        public ToOne<ProductEntity> getToOne(ProductAssignmentEntity entity) {
                            return entity.overlaminateUltraMatteProduct;
                        }
                    });

    /**
     * To-many relation to "ProductAssignmentEntity".
     */
    public static final RelationInfo<ProductEntity, ProductAssignmentEntity> overlaminateTexturedProductAssignments =
            new RelationInfo<>(__INSTANCE, ProductAssignmentEntity_.__INSTANCE,
                    new ToManyGetter<ProductEntity>() {
                        // Backed by overlaminateTexturedProductId and the
                        // overlaminateTexturedProduct ToOne.
                        @Override
                        public List<ProductAssignmentEntity> getToMany(ProductEntity entity) {
                            return entity.overlaminateTexturedProductAssignments;
                        }
                    }, ProductAssignmentEntity_.overlaminateTexturedProductId,
                    new ToOneGetter<ProductAssignmentEntity>() {
                        @Override
                        public ToOne<ProductEntity> getToOne(ProductAssignmentEntity entity) {
                            return entity.overlaminateTexturedProduct;
                        }
                    });

    /**
     * To-many relation to "ProductAssignmentEntity".
     */
    public static final RelationInfo<ProductEntity, ProductAssignmentEntity> overlaminateDurableProductAssignments =
            new RelationInfo<>(__INSTANCE, ProductAssignmentEntity_.__INSTANCE,
                    new ToManyGetter<ProductEntity>() {
                        // Backed by overlaminateDurableProductId and the
                        // overlaminateDurableProduct ToOne.
                        @Override
                        public List<ProductAssignmentEntity> getToMany(ProductEntity entity) {
                            return entity.overlaminateDurableProductAssignments;
                        }
                    }, ProductAssignmentEntity_.overlaminateDurableProductId,
                    new ToOneGetter<ProductAssignmentEntity>() {
                        @Override
                        public ToOne<ProductEntity> getToOne(ProductAssignmentEntity entity) {
                            return entity.overlaminateDurableProduct;
                        }
                    });

    /**
     * To-many relation to "ProductAssignmentEntity".
     */
    public static final RelationInfo<ProductEntity, ProductAssignmentEntity> overlaminateOpticallyClearProductAssignments =
            new RelationInfo<>(__INSTANCE, ProductAssignmentEntity_.__INSTANCE,
                    new ToManyGetter<ProductEntity>() {
                        // Backed by overlaminateOpticallyClearProductId and the
                        // overlaminateOpticallyClearProduct ToOne.
                        @Override
                        public List<ProductAssignmentEntity> getToMany(ProductEntity entity) {
                            return entity.overlaminateOpticallyClearProductAssignments;
                        }
                    }, ProductAssignmentEntity_.overlaminateOpticallyClearProductId,
                    new ToOneGetter<ProductAssignmentEntity>() {
                        @Override
                        public ToOne<ProductEntity> getToOne(ProductAssignmentEntity entity) {
                            return entity.overlaminateOpticallyClearProduct;
                        }
                    });

    /**
     * To-many relation to "ResourceCategoryEntity".
     */
    public static final RelationInfo<ProductEntity, ResourceCategoryEntity> resourceCategories =
            new RelationInfo<>(__INSTANCE, ResourceCategoryEntity_.__INSTANCE,
                    new ToManyGetter<ProductEntity>() {
                        // The one relation here whose target is ResourceCategoryEntity.
                        // ResourceCategoryEntityCursor.put stores the matching product ToOne
                        // target before it writes productId.
                        @Override
                        public List<ResourceCategoryEntity> getToMany(ProductEntity entity) {
                            return entity.resourceCategories;
                        }
                    }, ResourceCategoryEntity_.productId,
                    new ToOneGetter<ResourceCategoryEntity>() {
                        @Override
                        public ToOne<ProductEntity> getToOne(ResourceCategoryEntity entity) {
                            return entity.product;
                        }
                    });
}
