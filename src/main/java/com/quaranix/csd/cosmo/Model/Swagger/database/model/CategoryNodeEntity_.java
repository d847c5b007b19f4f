/*
 * Describes CategoryNodeEntity to the store: its names, entity id, cursor factory, id getter,
 * property list and relations. Static fields initialize top to bottom, so __INSTANCE must exist
 * before the Property and RelationInfo fields that take it. CategoryNodeEntityCursor reads its
 * property ids from the Property fields here. The EntityInfo overrides only return these
 * constants.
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
 * Properties for entity "CategoryNodeEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class CategoryNodeEntity_ implements EntityInfo<CategoryNodeEntity> {

        public static final String __DB_NAME = "CategoryNodeEntity";

        public static final int __ENTITY_ID = 12;

        public static final String __ENTITY_NAME = "CategoryNodeEntity";

        public static final Class<CategoryNodeEntity> __ENTITY_CLASS = CategoryNodeEntity.class;

        public static final CursorFactory<CategoryNodeEntity> __CURSOR_FACTORY = new CategoryNodeEntityCursor.Factory();

        static final CategoryNodeEntityIdGetter __ID_GETTER = new CategoryNodeEntityIdGetter();

        /**
         * The shared instance is declared ahead of every Property and RelationInfo, because each
         * one captures it during static initialization and would see null if this came later.
         */
        public final static CategoryNodeEntity_ __INSTANCE = new CategoryNodeEntity_();

        /**
         * The second argument is the property's position in __ALL_PROPERTIES, and the third is the
         * property id the cursor writes under. The two split near the end: isDeleted is at
         * position 8 with id 10, and id is at position 9 with id 9.
         */
        public final static Property<CategoryNodeEntity> uuid = new Property<>(__INSTANCE, 0, 1, String.class, "uuid");

        public final static Property<CategoryNodeEntity> locale = new Property<>(__INSTANCE, 1, 2, String.class, "locale");

        public final static Property<CategoryNodeEntity> parentCategoryUuid = new Property<>(__INSTANCE, 2, 3, String.class, "parentCategoryUuid");

        public final static Property<CategoryNodeEntity> sortOrder = new Property<>(__INSTANCE, 3, 4, Integer.class, "sortOrder");

        public final static Property<CategoryNodeEntity> name = new Property<>(__INSTANCE, 4, 5, String.class, "name");

        public final static Property<CategoryNodeEntity> coverImageUrl = new Property<>(__INSTANCE, 5, 6, String.class, "coverImageUrl");

        /**
         * Stored as one String and read back as a List through StringListConverter, the same
         * converter class the cursor uses on put.
         */
        public final static Property<CategoryNodeEntity> mediaFrameworkAssetUuids = new Property<>(__INSTANCE, 6, 7, String.class, "mediaFrameworkAssetUuids", false, "mediaFrameworkAssetUuids", StringListConverter.class, List.class);

        public final static Property<CategoryNodeEntity> parentCategoryId = new Property<>(__INSTANCE, 7, 8, long.class, "parentCategoryId");

        public final static Property<CategoryNodeEntity> isDeleted = new Property<>(__INSTANCE, 8, 10, Boolean.class, "isDeleted");

        /**
         * The true flag marks this as the id property; __ID_PROPERTY and getIdProperty return this
         * same object.
         */
        public final static Property<CategoryNodeEntity> id = new Property<>(__INSTANCE, 9, 9, long.class, "id", true, "id");

        /**
         * The order must follow each Property's position argument, so the element at index i is
         * the property built with position i.
         */
        @SuppressWarnings("unchecked")
        public final static Property<CategoryNodeEntity>[] __ALL_PROPERTIES = new Property[]{
            uuid,
            locale,
            parentCategoryUuid,
            sortOrder,
            name,
            coverImageUrl,
            mediaFrameworkAssetUuids,
            parentCategoryId,
            isDeleted,
            id
        };

        public final static Property<CategoryNodeEntity> __ID_PROPERTY = id;
    /**
     * A to-one from a node to another CategoryNodeEntity, held in parentCategoryId. Its getter
     * exposes the ToOne field that the cursor checks to see whether the parent still has to be
     * stored.
     */
    public final static RelationInfo<CategoryNodeEntity, CategoryNodeEntity> parentCategory = new RelationInfo<>(__INSTANCE,
            CategoryNodeEntity_.__INSTANCE,parentCategoryId,  new ToOneGetter<CategoryNodeEntity>() {
        @Override
        public ToOne<CategoryNodeEntity> getToOne(CategoryNodeEntity entity) {
            return entity.parentCategory;
        }
    });

    /**
     * A backlink over the same parentCategoryId: a node's children are the nodes whose
     * parentCategory points at it. That is why the to-one getter here returns parentCategory and
     * not a separate field.
     */
    public final static RelationInfo<CategoryNodeEntity, CategoryNodeEntity> childCategories = new RelationInfo<>(__INSTANCE,
            CategoryNodeEntity_.__INSTANCE,  new ToManyGetter<CategoryNodeEntity>() {
        @Override
        public List<CategoryNodeEntity> getToMany(CategoryNodeEntity entity) {
            return entity.childCategories;
        }
    }, parentCategoryId, new ToOneGetter<CategoryNodeEntity>() {
        @Override
        public ToOne<CategoryNodeEntity> getToOne(CategoryNodeEntity entity) {
            return entity.parentCategory;
        }
    });

    /**
     * A link to MediaFrameworkAssetEntity with a to-many list on both sides; categoryNodes on the
     * asset is the opposite side of mediaFrameworkAssets here.
     */
    public final static RelationInfo<CategoryNodeEntity, MediaFrameworkAssetEntity> mediaFrameworkAssets = new RelationInfo<>(__INSTANCE,
            MediaFrameworkAssetEntity_.__INSTANCE,  new ToManyGetter<CategoryNodeEntity>() {
        @Override
        public List<MediaFrameworkAssetEntity> getToMany(CategoryNodeEntity entity) {
            return entity.mediaFrameworkAssets;
        }
    },  new ToManyGetter<MediaFrameworkAssetEntity>() {
        @Override
        public List<CategoryNodeEntity> getToMany(MediaFrameworkAssetEntity entity) {
            return entity.categoryNodes;
        }
    }, 3);

    @SuppressWarnings("unchecked")
    @Override
    public Property<CategoryNodeEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<CategoryNodeEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Class<CategoryNodeEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public CursorFactory<CategoryNodeEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }


    @Override
    public IdGetter<CategoryNodeEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }
    /**
     * Reads the id through the entity's getId; this info class and CategoryNodeEntityCursor.getId
     * both go through this one getter.
     */
    static final class CategoryNodeEntityIdGetter implements IdGetter<CategoryNodeEntity> {
        @Override
        public long getId(CategoryNodeEntity object) {
            return object.getId();
        }
    }

}
