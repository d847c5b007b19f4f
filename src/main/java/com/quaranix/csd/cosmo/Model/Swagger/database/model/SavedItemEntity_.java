/*
 * Describes the SavedItemEntity type to ObjectBox: its stored name and entity id, seven
 * properties, how to read an object's id, the cursor factory that persists it, and five to-one
 * relations. ObjectBox reads this through the EntityInfo methods, each of which returns one of the
 * static constants, while queries and relation lookups use the public Property and RelationInfo
 * fields directly. Each relation pairs a long foreign-key property with the matching ToOne field
 * on the entity.
 */
package com.quaranix.csd.cosmo.Model.Swagger.database.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

public final class SavedItemEntity_ implements EntityInfo<SavedItemEntity> {

    public static final String __ENTITY_NAME = "SavedItemEntity";

    public static final String __DB_NAME = "SavedItemEntity";

    public static final int __ENTITY_ID = 11;

    @SuppressWarnings("unchecked")
    public static final Class<SavedItemEntity> __ENTITY_CLASS = SavedItemEntity.class;

    public static final CursorFactory<SavedItemEntity> __CURSOR_FACTORY = new SavedItemEntityCursor.Factory();
    static final SavedItemEntityIdGetter __ID_GETTER = new SavedItemEntityIdGetter();

    /**
     * The single shared instance must be created before the Property and RelationInfo fields
     * below, because static fields initialize in declaration order and each of those passes
     * __INSTANCE to its constructor; moving this line lower would hand them null.
     */
    public final static SavedItemEntity_ __INSTANCE = new SavedItemEntity_();

    /**
     * The two numbers are the property's ordinal (its position in __ALL_PROPERTIES, 0 to 6) and
     * its id in the stored model. The ids need not follow the ordinals, as gatedResourceId
     * (ordinal 5, id 11) and id (ordinal 6, id 10) show. addedDate is the only boxed type here, so
     * it can hold null where the long properties cannot.
     */
    public static final Property<SavedItemEntity> addedDate = new Property<>(__INSTANCE, 0, 1, Double.class, "addedDate");

    public static final Property<SavedItemEntity> folderId = new Property<>(__INSTANCE, 1, 6, long.class, "folderId");

    public static final Property<SavedItemEntity> mediaFrameworkAssetId = new Property<>(__INSTANCE, 2, 7, long.class, "mediaFrameworkAssetId");

    public static final Property<SavedItemEntity> resourceId = new Property<>(__INSTANCE, 3, 8, long.class, "resourceId");

    public static final Property<SavedItemEntity> productAssignmentId = new Property<>(__INSTANCE, 4, 9, long.class, "productAssignmentId");

    public static final Property<SavedItemEntity> gatedResourceId = new Property<>(__INSTANCE, 5, 11, long.class, "gatedResourceId");

    /**
     * The trailing true marks this as the entity's id property, which __ID_PROPERTY and
     * getIdProperty also expose.
     */
    public static final Property<SavedItemEntity> id = new Property<>(__INSTANCE, 6, 10, long.class, "id", true, "id");

    /**
     * Listed in ordinal order, so element i is the property constructed with ordinal i.
     */
    @SuppressWarnings("unchecked")
    public static final Property<SavedItemEntity>[] __ALL_PROPERTIES = new Property[]{
            addedDate,
            folderId,
            mediaFrameworkAssetId,
            resourceId,
            productAssignmentId,
            gatedResourceId,
            id
    };

    public static final Property<SavedItemEntity> __ID_PROPERTY = id;

    @Override
    public Class<SavedItemEntity> getEntityClass() {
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
    public Property<SavedItemEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<SavedItemEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<SavedItemEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<SavedItemEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Returns the entity's own getId value; getIdGetter hands this object to ObjectBox.
     */
    static final class SavedItemEntityIdGetter implements IdGetter<SavedItemEntity> {
        @Override
        public long getId(SavedItemEntity object) {
            return object.getId();
        }
    }

    /**
     * Each relation names the owning and target entity infos, the foreign-key property that stores
     * the target's id, and a getter returning the entity's ToOne field.
     * SavedItemFolderEntity_.items uses folder as its backlink, so an item whose folderId is 4 is
     * listed in the items of folder 4.
     */
    public static final RelationInfo<SavedItemEntity, SavedItemFolderEntity> folder = new RelationInfo<SavedItemEntity, SavedItemFolderEntity>(__INSTANCE,
            SavedItemFolderEntity_.__INSTANCE,
            folderId, new ToOneGetter<SavedItemEntity>() {
        @Override
        public ToOne<SavedItemFolderEntity> getToOne(SavedItemEntity entity) {
            return entity.folder;
        }
    });

    public static final RelationInfo<SavedItemEntity, MediaFrameworkAssetEntity> mediaFrameworkAsset = new RelationInfo<SavedItemEntity, MediaFrameworkAssetEntity>(__INSTANCE,
            MediaFrameworkAssetEntity_.__INSTANCE,
            mediaFrameworkAssetId, new ToOneGetter<SavedItemEntity>() {
        @Override
        public ToOne<MediaFrameworkAssetEntity> getToOne(SavedItemEntity entity) {
            return entity.mediaFrameworkAsset;
        }
    });

    public static final RelationInfo<SavedItemEntity, ResourceEntity> resource = new RelationInfo<SavedItemEntity, ResourceEntity>(__INSTANCE,
            ResourceEntity_.__INSTANCE,
            resourceId, new ToOneGetter<SavedItemEntity>() {
        @Override
        public ToOne<ResourceEntity> getToOne(SavedItemEntity entity) {
            return entity.resource;
        }
    });

    public static final RelationInfo<SavedItemEntity, ProductAssignmentEntity> productAssignment = new RelationInfo<SavedItemEntity, ProductAssignmentEntity>(__INSTANCE,
            ProductAssignmentEntity_.__INSTANCE,
            productAssignmentId, new ToOneGetter<SavedItemEntity>() {
        @Override
        public ToOne<ProductAssignmentEntity> getToOne(SavedItemEntity entity) {
            return entity.productAssignment;
        }
    });

    /**
     * As with the other to-one relations, the ToOne read here and gatedResourceId describe the
     * same link, with gatedResourceId holding the target's id.
     */
    public static final RelationInfo<SavedItemEntity, GatedResourceEntity> gatedResource = new RelationInfo<SavedItemEntity, GatedResourceEntity>(__INSTANCE,
            GatedResourceEntity_.__INSTANCE,
            gatedResourceId, new ToOneGetter<SavedItemEntity>() {
        @Override
        public ToOne<GatedResourceEntity> getToOne(SavedItemEntity entity) {
            return entity.gatedResource;
        }
    });


}
