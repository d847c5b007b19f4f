/*
 * Describes the ResourceCategoryEntity type to the ObjectBox store: its Java and database names,
 * its model entity id, the factory for its cursor, an id getter, one Property per stored field,
 * and two relations. The store reaches all of these through the single __INSTANCE and its
 * EntityInfo getters, and queries use the static Property fields directly. Every Property and
 * RelationInfo is built from __INSTANCE. The to-one relation "product" keeps its target id in the
 * productId column. "resources" is a backlink: its contents are read through ResourceEntity's
 * resourceCategoryId column.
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
 * Properties for entity "ResourceCategoryEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class ResourceCategoryEntity_ implements EntityInfo<ResourceCategoryEntity> {

// Constants for Java entity and DB entity, and also for DB entity's properties:
public static final String __DB_NAME = "ResourceCategoryEntity";
/**
 * Model id of this entity as known to the store, returned by getEntityId.
 */
public static final int __ENTITY_ID = 4;
public static final String __ENTITY_NAME = "ResourceCategoryEntity";
public static final Class<ResourceCategoryEntity> __ENTITY_CLASS = ResourceCategoryEntity.class;
/**
 * The store calls this factory with a transaction and a native cursor handle to get a
 * ResourceCategoryEntityCursor for reading or writing this entity.
 */
public static final CursorFactory<ResourceCategoryEntity> __CURSOR_FACTORY = new ResourceCategoryEntityCursor.Factory();
static final ResourceCategoryEntityIdGetter __ID_GETTER = new ResourceCategoryEntityIdGetter();
/**
 * Java runs these static initializers in textual order, so __INSTANCE must stay above the Property
 * and RelationInfo fields that pass it in; placed lower, they would receive null.
 */
public static final ResourceCategoryEntity_ __INSTANCE = new ResourceCategoryEntity_();


/**
 * The arguments are the owning info, the ordinal within __ALL_PROPERTIES, the model property id,
 * the Java type and the name. Ordinals run 0 to 9 in order while ids need not, e.g. isDeleted has
 * ordinal 7 but id 11.
 */
public final static Property<ResourceCategoryEntity> uuid =
            new Property<ResourceCategoryEntity>(__INSTANCE, 0, 1, String.class, "uuid");
        public final static Property<ResourceCategoryEntity> name =
            new Property<ResourceCategoryEntity>(__INSTANCE, 1, 2, String.class, "name");
        public final static Property<ResourceCategoryEntity> locale =
            new Property<ResourceCategoryEntity>(__INSTANCE, 2, 3, String.class, "locale");
        public final static Property<ResourceCategoryEntity> categoryType =
            new Property<ResourceCategoryEntity>(__INSTANCE, 3, 4, String.class, "categoryType");
        public final static Property<ResourceCategoryEntity> sortOrder =
            new Property<ResourceCategoryEntity>(__INSTANCE, 4, 5, Integer.class, "sortOrder");
        public final static Property<ResourceCategoryEntity> isGlobal =
            new Property<ResourceCategoryEntity>(__INSTANCE, 5, 6, Boolean.class, "isGlobal");
        public final static Property<ResourceCategoryEntity> productUuid =
            new Property<ResourceCategoryEntity>(__INSTANCE, 6, 7, String.class, "productUuid");
        public final static Property<ResourceCategoryEntity> isDeleted =
            new Property<ResourceCategoryEntity>(__INSTANCE, 7, 11, Boolean.class, "isDeleted");
        /**
         * Primitive long column holding the target id of the to-one relation "product" declared
         * below.
         */
        public final static Property<ResourceCategoryEntity> productId =
            new Property<ResourceCategoryEntity>(__INSTANCE, 8, 9, long.class, "productId");
        /**
         * The two extra arguments flag this as the id property and give its database name as "id";
         * __ID_PROPERTY refers to it.
         */
        public final static Property<ResourceCategoryEntity> id =
            new Property<ResourceCategoryEntity>(__INSTANCE, 9, 10, long.class, "id", true, "id");


/**
 * Each entry sits at the index equal to its ordinal, from 0 for uuid to 9 for id; it is declared
 * after the fields so none of them is still null here.
 */
@SuppressWarnings("unchecked")
public final static Property<ResourceCategoryEntity>[] __ALL_PROPERTIES = new Property[]{
    uuid,
            name,
            locale,
            categoryType,
            sortOrder,
            isGlobal,
            productUuid,
            isDeleted,
            productId,
            id
    };

public final static Property<ResourceCategoryEntity> __ID_PROPERTY = id;


/**
 * All getters return static constants, so every call hands back the same shared objects.
 */
@Override
public Class<ResourceCategoryEntity> getEntityClass() {
    return __ENTITY_CLASS;
}

@Override
public String getEntityName() {
    return __ENTITY_NAME;
}

@Override
public String getDbName() {
    return __DB_NAME;
}

/**
 * Returns the shared static array itself rather than a copy.
 */
@Override
public Property<ResourceCategoryEntity>[] getAllProperties() {
    return __ALL_PROPERTIES;
}

@Override
public Property<ResourceCategoryEntity> getIdProperty() {
    return __ID_PROPERTY;
}

@Override
public IdGetter<ResourceCategoryEntity> getIdGetter() {
    return __ID_GETTER;
}

@Override
public CursorFactory<ResourceCategoryEntity> getCursorFactory() {
    return __CURSOR_FACTORY;
}

@Override
public int getEntityId() {
    return __ENTITY_ID;
}

/**
 * Reads the id straight from the entity through getId, with no lookup in the store.
 */
static final class ResourceCategoryEntityIdGetter implements IdGetter<ResourceCategoryEntity> {
    @Override
    public long getId(ResourceCategoryEntity object) {
        return object.getId();
    }
}


    /** To-one relation "product". */
    public final static RelationInfo<ResourceCategoryEntity, ProductEntity> product =
        new RelationInfo<ResourceCategoryEntity, ProductEntity>(
        __INSTANCE,
        ProductEntity_.__INSTANCE,
        productId,
        new ToOneGetter<ResourceCategoryEntity>() {
            // Hands the relation code this entity's ToOne holder for "product", whose target id
            // lives in the productId column passed just above.
            @Override
            public ToOne<ProductEntity> getToOne(ResourceCategoryEntity entity) {
                return entity.product;
            }
        }
    );


    /** To-many relation "resources". */
    public final static RelationInfo<ResourceCategoryEntity, ResourceEntity> resources =
        new RelationInfo<ResourceCategoryEntity, ResourceEntity>(
        __INSTANCE,
        ResourceEntity_.__INSTANCE,
        new ToManyGetter<ResourceCategoryEntity>() {
            // To-many side of a backlink: the list is taken from the entity, but which resources
            // belong to it is decided by ResourceEntity_.resourceCategoryId and the ToOne returned
            // below.
            @Override
            public List<ResourceEntity> getToMany(ResourceCategoryEntity entity) {
                return entity.resources;
            }
        },
        ResourceEntity_.resourceCategoryId,
        new ToOneGetter<ResourceEntity>() {
            // A resource joins this category's list by pointing its resourceCategory ToOne, and so
            // its resourceCategoryId, at this category.
            @Override
            public ToOne<ResourceCategoryEntity> getToOne(ResourceEntity entity) {
                return entity.resourceCategory;
            }
        }
    );



}
