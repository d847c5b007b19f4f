/*
 * Describes to the ObjectBox store how MediaFrameworkAssetEntity maps onto the database: its name,
 * its numeric entity id, each stored property and its relations to other entities. The store reads
 * this metadata through the EntityInfo getters near the end, which only hand back the static
 * constants. Static fields are set up from top to bottom, so __INSTANCE exists before the Property
 * and RelationInfo constants that take it as their owner. Query code uses the public Property
 * constants as typed handles. The RelationInfo constants tell the store how to reach the lists and
 * links behind the five relations.
 */
package com.quaranix.csd.cosmo.Model.Swagger.database.model;

import com.quaranix.csd.cosmo.Model.Swagger.database.infrastructure.StringListConverter;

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
 * Convenience {@link Property} constants for entity MediaFrameworkAssetEntity.
 */
public final class MediaFrameworkAssetEntity_ implements EntityInfo<MediaFrameworkAssetEntity> {

    // Entity meta data:
    public static final String __DB_NAME = "MediaFrameworkAssetEntity";
    /**
     * getEntityId returns this number as the entity's identity in the store's model.
     */
    public static final int __ENTITY_ID = 6;
    public static final String __ENTITY_NAME = "MediaFrameworkAssetEntity";

    public static final Class<MediaFrameworkAssetEntity> __ENTITY_CLASS = MediaFrameworkAssetEntity.class;
    /**
     * The store gets the cursor for this entity through this factory, and the cursor reads and
     * writes its objects.
     */
    public static final CursorFactory<MediaFrameworkAssetEntity> __CURSOR_FACTORY = new MediaFrameworkAssetEntityCursor.Factory();
    /**
     * getIdGetter hands this out, and it reads each object's id through the entity's own getId.
     */
    static final MediaFrameworkAssetEntityIdGetter __ID_GETTER = new MediaFrameworkAssetEntityIdGetter();
    /**
     * Keep this above the Property and RelationInfo fields. Static initializers run in text order,
     * so moving it lower would give each of them a null owner.
     */
    public static final MediaFrameworkAssetEntity_ __INSTANCE = new MediaFrameworkAssetEntity_();

    // Properties:
    public static final Property<MediaFrameworkAssetEntity> uuid = new Property<>(__INSTANCE, 0, 1, String.class, "uuid");
    /**
     * Like uuid above, each Property takes the owner, its ordinal, its property id, the Java type
     * and the name. The ordinals run 0 to 20 in text order, but the ids do not: searchFilterLocale
     * has ordinal 17 and id 19, and id has ordinal 20 and id 18. Neither number can be worked out
     * from the other.
     */
    public static final Property<MediaFrameworkAssetEntity> elasticId = new Property<>(__INSTANCE, 1, 2, String.class, "elasticId");
    public static final Property<MediaFrameworkAssetEntity> brightcoveTestUrl = new Property<>(__INSTANCE, 2, 3, String.class, "brightcoveTestUrl");
    public static final Property<MediaFrameworkAssetEntity> previewUrl = new Property<>(__INSTANCE, 3, 4, String.class, "previewUrl");
    public static final Property<MediaFrameworkAssetEntity> mimeType = new Property<>(__INSTANCE, 4, 5, String.class, "mimeType");
    public static final Property<MediaFrameworkAssetEntity> lastModifiedDate = new Property<>(__INSTANCE, 5, 6, String.class, "lastModifiedDate");
    public static final Property<MediaFrameworkAssetEntity> mediaType = new Property<>(__INSTANCE, 6, 7, String.class, "mediaType");
    public static final Property<MediaFrameworkAssetEntity> originalUrl = new Property<>(__INSTANCE, 7, 8, String.class, "originalUrl");
    public static final Property<MediaFrameworkAssetEntity> brightcoveEmbedCodeWebPageLink = new Property<>(__INSTANCE, 8, 9,
            String.class, "brightcoveEmbedCodeWebPageLink");
    public static final Property<MediaFrameworkAssetEntity> brightcoveVideoId = new Property<>(__INSTANCE, 9, 10, String.class, "brightcoveVideoId");
    public static final Property<MediaFrameworkAssetEntity> security = new Property<>(__INSTANCE, 10, 11, String.class, "security");
    public static final Property<MediaFrameworkAssetEntity> originalUrlSecure = new Property<>(__INSTANCE, 11, 12, String.class, "originalUrlSecure");
    public static final Property<MediaFrameworkAssetEntity> brightcoveVideoName = new Property<>(__INSTANCE, 12, 13, String.class, "brightcoveVideoName");
    public static final Property<MediaFrameworkAssetEntity> fileExtension = new Property<>(__INSTANCE, 13, 14, String.class, "fileExtension");
    public static final Property<MediaFrameworkAssetEntity> thumbnailUrl = new Property<>(__INSTANCE, 14, 15, String.class, "thumbnailUrl");
    public static final Property<MediaFrameworkAssetEntity> imageJpg1024x1024Url = new Property<>(__INSTANCE, 15, 16,
            String.class, "imageJpg1024x1024Url");
    /**
     * Stored as a String column but seen on the entity as a List, with StringListConverter turning
     * one into the other. The false marks it as not the id property, and the second "categories"
     * is its database name.
     */
    public static final Property<MediaFrameworkAssetEntity> categories = new Property<>(__INSTANCE, 16, 17, String.class, "categories", false,
            "categories", StringListConverter.class, List.class);
    public static final Property<MediaFrameworkAssetEntity> searchFilterLocale = new Property<>(__INSTANCE, 17, 19, String.class, "searchFilterLocale");
    /**
     * Boxed Boolean, so unlike the primitive isNew below it can hold null.
     */
    public static final Property<MediaFrameworkAssetEntity> isDeleted = new Property<>(__INSTANCE, 18, 20, Boolean.class, "isDeleted");
    public static final Property<MediaFrameworkAssetEntity> isNew = new Property<>(__INSTANCE, 19, 21, boolean.class, "isNew");
    /**
     * The true marks this long as the entity's id property, and __ID_PROPERTY points at it too.
     */
    public static final Property<MediaFrameworkAssetEntity> id = new Property<>(__INSTANCE, 20, 18, long.class, "id", true, "id");

    /**
     * Order must follow each Property's ordinal, since the ordinal is its index here. That is why
     * id, with ordinal 20, comes last.
     */
    @SuppressWarnings("unchecked")
    public static final Property<MediaFrameworkAssetEntity>[] __ALL_PROPERTIES = new Property[]{
            uuid,
            elasticId,
            brightcoveTestUrl,
            previewUrl,
            mimeType,
            lastModifiedDate,
            mediaType,
            originalUrl,
            brightcoveEmbedCodeWebPageLink,
            brightcoveVideoId,
            security,
            originalUrlSecure,
            brightcoveVideoName,
            fileExtension,
            thumbnailUrl,
            imageJpg1024x1024Url,
            categories,
            searchFilterLocale,
            isDeleted,
            isNew,
            id
    };

    public static final Property<MediaFrameworkAssetEntity> __ID_PROPERTY = id;

    /**
     * A to-many relation with relation id 1. getToMany hands the store the entity's descriptions
     * list so it can load and save those links.
     */
    public static final RelationInfo<MediaFrameworkAssetEntity, DescriptionEntity> descriptions = new RelationInfo<>(__INSTANCE,
            DescriptionEntity_.__INSTANCE, new ToManyGetter<MediaFrameworkAssetEntity>() {
        @Override
        public List<DescriptionEntity> getToMany(MediaFrameworkAssetEntity entity) {
            return entity.descriptions;
        }
    }, 1);

    /**
     * Also aimed at DescriptionEntity. Only the relation id 2 keeps these links apart from
     * descriptions.
     */
    public static final RelationInfo<MediaFrameworkAssetEntity, DescriptionEntity> marketplaceNames = new RelationInfo<>(__INSTANCE,
            DescriptionEntity_.__INSTANCE, new ToManyGetter<MediaFrameworkAssetEntity>() {
        @Override
        public List<DescriptionEntity> getToMany(MediaFrameworkAssetEntity entity) {
            return entity.marketplaceNames;
        }
    }, 2);

    /**
     * A to-many relation with relation id 3, reached through the entity's categoryNodes list.
     */
    public static final RelationInfo<MediaFrameworkAssetEntity, CategoryNodeEntity> categoryNodes = new RelationInfo<>(__INSTANCE,
            CategoryNodeEntity_.__INSTANCE, new ToManyGetter<MediaFrameworkAssetEntity>() {
        @Override
        public List<CategoryNodeEntity> getToMany(MediaFrameworkAssetEntity entity) {
            return entity.categoryNodes;
        }
    }, 3);

    /**
     * No relation id here, because resources is a backlink. Its members are the ResourceEntity
     * rows whose mediaFrameworkAssetId holds this entity's id, and the ToOneGetter gives the store
     * each resource's mediaFrameworkAsset link on that side.
     */
    public static final RelationInfo<MediaFrameworkAssetEntity, ResourceEntity> resources = new RelationInfo<>(__INSTANCE,
            ResourceEntity_.__INSTANCE, new ToManyGetter<MediaFrameworkAssetEntity>() {
        @Override
        public List<ResourceEntity> getToMany(MediaFrameworkAssetEntity entity) {
            return entity.resources;
        }
    }, ResourceEntity_.mediaFrameworkAssetId, new ToOneGetter<ResourceEntity>() {
        @Override
        public ToOne<MediaFrameworkAssetEntity> getToOne(ResourceEntity entity) {
            return entity.mediaFrameworkAsset;
        }
    });

    /**
     * Built the same way as resources, through SavedItemEntity's mediaFrameworkAssetId column and
     * its mediaFrameworkAsset ToOne.
     */
    public static final RelationInfo<MediaFrameworkAssetEntity, SavedItemEntity> savedItems = new RelationInfo<>(__INSTANCE,
            SavedItemEntity_.__INSTANCE, new ToManyGetter<MediaFrameworkAssetEntity>() {
        @Override
        public List<SavedItemEntity> getToMany(MediaFrameworkAssetEntity entity) {
            return entity.savedItems;
        }
    }, SavedItemEntity_.mediaFrameworkAssetId, new ToOneGetter<SavedItemEntity>() {
        @Override
        public ToOne<MediaFrameworkAssetEntity> getToOne(SavedItemEntity entity) {
            return entity.mediaFrameworkAsset;
        }
    });

    /**
     * This getter and those below return the static constants unchanged, so every call yields the
     * same shared objects.
     */
    @Override
    public Class<MediaFrameworkAssetEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<MediaFrameworkAssetEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<MediaFrameworkAssetEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<MediaFrameworkAssetEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<MediaFrameworkAssetEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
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
     * Static nested class, so it holds no reference to a MediaFrameworkAssetEntity_ and one shared
     * copy serves all lookups.
     */
    static final class MediaFrameworkAssetEntityIdGetter implements IdGetter<MediaFrameworkAssetEntity> {
        @Override
        public long getId(MediaFrameworkAssetEntity object) {
            return object.getId();
        }
    }
}
