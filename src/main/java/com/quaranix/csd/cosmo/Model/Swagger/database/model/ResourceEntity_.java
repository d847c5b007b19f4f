/*
 * Describes the ResourceEntity type to the ObjectBox store: its names, its model entity id, its
 * cursor factory, its id getter, sixteen Property fields, and three relations. resourceCategory
 * and mediaFrameworkAsset are to-one relations whose target ids live in the resourceCategoryId and
 * mediaFrameworkAssetId columns. savedItems is a backlink read through SavedItemEntity's
 * resourceId column. ResourceEntityCursor copies each property id from here and reuses
 * __ID_GETTER, so any change to a Property's id here changes what put writes.
 * ResourceCategoryEntity_ also refers to __INSTANCE and resourceCategoryId for its backlink.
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
 * Properties for entity "ResourceEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class ResourceEntity_ implements EntityInfo<ResourceEntity> {

// Constants for Java entity and DB entity, and also for DB entity's properties:
public static final String __DB_NAME = "ResourceEntity";
/**
 * Model id of this entity as known to the store, returned by getEntityId.
 */
public static final int __ENTITY_ID = 5;
public static final String __ENTITY_NAME = "ResourceEntity";
public static final Class<ResourceEntity> __ENTITY_CLASS = ResourceEntity.class;
/**
 * The store calls this factory to get a ResourceEntityCursor for each transaction that reads or
 * writes resources.
 */
public static final CursorFactory<ResourceEntity> __CURSOR_FACTORY = new ResourceEntityCursor.Factory();
/**
 * Package-private so that ResourceEntityCursor can read it as its ID_GETTER; both classes share
 * this one instance.
 */
static final ResourceEntityIdGetter __ID_GETTER = new ResourceEntityIdGetter();
/**
 * Static fields initialize in textual order, so this instance must be created before the Property
 * and RelationInfo fields below that pass it in.
 */
public static final ResourceEntity_ __INSTANCE = new ResourceEntity_();


/**
 * The arguments are the owning info, the ordinal within __ALL_PROPERTIES, the model property id,
 * the Java type and the name; ordinals here run 0 to 15.
 */
public final static Property<ResourceEntity> uuid =
            new Property<ResourceEntity>(__INSTANCE, 0, 1, String.class, "uuid");
        public final static Property<ResourceEntity> locale =
            new Property<ResourceEntity>(__INSTANCE, 1, 2, String.class, "locale");
        public final static Property<ResourceEntity> title =
            new Property<ResourceEntity>(__INSTANCE, 2, 3, String.class, "title");
        /**
         * Integer rather than int, so the value can be null, and the cursor leaves it out of the
         * record when it is.
         */
        public final static Property<ResourceEntity> sortOrder =
            new Property<ResourceEntity>(__INSTANCE, 3, 4, Integer.class, "sortOrder");
        public final static Property<ResourceEntity> helpfulCount =
            new Property<ResourceEntity>(__INSTANCE, 4, 5, Integer.class, "helpfulCount");
        public final static Property<ResourceEntity> url =
            new Property<ResourceEntity>(__INSTANCE, 5, 6, String.class, "url");
        public final static Property<ResourceEntity> mimeType =
            new Property<ResourceEntity>(__INSTANCE, 6, 7, String.class, "mimeType");
        public final static Property<ResourceEntity> thumbnailImageUrl =
            new Property<ResourceEntity>(__INSTANCE, 7, 8, String.class, "thumbnailImageUrl");
        public final static Property<ResourceEntity> updatedAt =
            new Property<ResourceEntity>(__INSTANCE, 8, 9, String.class, "updatedAt");
        public final static Property<ResourceEntity> productResourceCategoryUuid =
            new Property<ResourceEntity>(__INSTANCE, 9, 10, String.class, "productResourceCategoryUuid");
        public final static Property<ResourceEntity> mediaFrameworkAssetUuid =
            new Property<ResourceEntity>(__INSTANCE, 10, 11, String.class, "mediaFrameworkAssetUuid");
        /**
         * Foreign key for resourceCategory; ordinal 11 but model id 13, since the ids are not
         * consecutive.
         */
        public final static Property<ResourceEntity> resourceCategoryId =
            new Property<ResourceEntity>(__INSTANCE, 11, 13, long.class, "resourceCategoryId");
        public final static Property<ResourceEntity> mediaFrameworkAssetId =
            new Property<ResourceEntity>(__INSTANCE, 12, 14, long.class, "mediaFrameworkAssetId");
        public final static Property<ResourceEntity> isDeleted =
            new Property<ResourceEntity>(__INSTANCE, 13, 16, Boolean.class, "isDeleted");
        /**
         * Primitive boolean, so the cursor always writes it, as 1 or 0, unlike the nullable
         * Boolean isDeleted above.
         */
        public final static Property<ResourceEntity> isNew =
            new Property<ResourceEntity>(__INSTANCE, 14, 17, boolean.class, "isNew");
        /**
         * The extra arguments flag this as the id property with database name "id"; its ordinal
         * and model id are both 15.
         */
        public final static Property<ResourceEntity> id =
            new Property<ResourceEntity>(__INSTANCE, 15, 15, long.class, "id", true, "id");


/**
 * Each entry sits at the index equal to its ordinal, from 0 for uuid to 15 for id, and comes after
 * the fields so that none is null here.
 */
@SuppressWarnings("unchecked")
public final static Property<ResourceEntity>[] __ALL_PROPERTIES = new Property[]{
    uuid,
            locale,
            title,
            sortOrder,
            helpfulCount,
            url,
            mimeType,
            thumbnailImageUrl,
            updatedAt,
            productResourceCategoryUuid,
            mediaFrameworkAssetUuid,
            resourceCategoryId,
            mediaFrameworkAssetId,
            isDeleted,
            isNew,
            id
    };

public final static Property<ResourceEntity> __ID_PROPERTY = id;


/**
 * Each getter returns a static constant, so repeated calls share the same objects.
 */
@Override
public Class<ResourceEntity> getEntityClass() {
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

@Override
public Property<ResourceEntity>[] getAllProperties() {
    // Returns the shared array itself, not a copy.
    return __ALL_PROPERTIES;
}

@Override
public Property<ResourceEntity> getIdProperty() {
    return __ID_PROPERTY;
}

@Override
public IdGetter<ResourceEntity> getIdGetter() {
    return __ID_GETTER;
}

@Override
public CursorFactory<ResourceEntity> getCursorFactory() {
    return __CURSOR_FACTORY;
}

@Override
public int getEntityId() {
    return __ENTITY_ID;
}

/**
 * Reads the entity's own id field; ResourceEntityCursor.getId delegates here.
 */
static final class ResourceEntityIdGetter implements IdGetter<ResourceEntity> {
    @Override
    public long getId(ResourceEntity object) {
        return object.getId();
    }
}


    /** To-one relation "resourceCategory". */
    public final static RelationInfo<ResourceEntity, ResourceCategoryEntity> resourceCategory =
        new RelationInfo<ResourceEntity, ResourceCategoryEntity>(
        __INSTANCE,
        ResourceCategoryEntity_.__INSTANCE,
        resourceCategoryId,
        new ToOneGetter<ResourceEntity>() {
            @Override
            public ToOne<ResourceCategoryEntity> getToOne(ResourceEntity entity) {
                // The target id of this ToOne is kept in resourceCategoryId, passed just above;
                // ResourceEntityCursor.put stores the target first when it needs storing.
                return entity.resourceCategory;
            }
        }
    );


    /** To-one relation "mediaFrameworkAsset". */
    public final static RelationInfo<ResourceEntity, MediaFrameworkAssetEntity> mediaFrameworkAsset =
        new RelationInfo<ResourceEntity, MediaFrameworkAssetEntity>(
        __INSTANCE,
        MediaFrameworkAssetEntity_.__INSTANCE,
        mediaFrameworkAssetId,
        new ToOneGetter<ResourceEntity>() {
            @Override
            public ToOne<MediaFrameworkAssetEntity> getToOne(ResourceEntity entity) {
                // Same pattern, with the target id kept in the mediaFrameworkAssetId column.
                return entity.mediaFrameworkAsset;
            }
        }
    );


    /** To-many relation "savedItems". */
    public final static RelationInfo<ResourceEntity, SavedItemEntity> savedItems =
        new RelationInfo<ResourceEntity, SavedItemEntity>(
        __INSTANCE,
        SavedItemEntity_.__INSTANCE,
        new ToManyGetter<ResourceEntity>() {
            // Backlink: the list is taken from the entity, while membership is set by each
            // SavedItemEntity's resourceId column.
            @Override
            public List<SavedItemEntity> getToMany(ResourceEntity entity) {
                return entity.savedItems;
            }
        },
        SavedItemEntity_.resourceId,
        new ToOneGetter<SavedItemEntity>() {
            // A saved item appears in a resource's savedItems when this ToOne, and so its
            // resourceId, points at that resource.
            @Override
            public ToOne<ResourceEntity> getToOne(SavedItemEntity entity) {
                return entity.resource;
            }
        }
    );



}
