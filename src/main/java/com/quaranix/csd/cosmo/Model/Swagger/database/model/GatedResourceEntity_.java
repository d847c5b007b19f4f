/*
 * Describes GatedResourceEntity to the ObjectBox store: its name, entity ID, property list, ID
 * property, cursor factory, ID getter and the savedItems relation. All of these sit in static
 * fields and are returned by the EntityInfo getters. Queries use the static Property and
 * RelationInfo fields directly, while the store reads the rest through the getter methods. The
 * single __INSTANCE is shared, and every Property and the relation point back to it.
 */
package com.quaranix.csd.cosmo.Model.Swagger.database.model;

import io.objectbox.relation.ToOne;

import java.util.List;

public final class GatedResourceEntity_ implements io.objectbox.EntityInfo<GatedResourceEntity> {

    /**
     * Declared without a value and filled in the static block below. That block runs only after
     * every property field above it has been initialized, so the array holds no null entries once
     * the class has loaded.
     */
    public static final io.objectbox.Property<GatedResourceEntity>[] __ALL_PROPERTIES;

    public static final String __ENTITY_NAME = "GatedResourceEntity";
    public static final String __DB_NAME = "GatedResourceEntity";

    public static final int __ENTITY_ID = 16;

    public static final Class<GatedResourceEntity> __ENTITY_CLASS = GatedResourceEntity.class;

    /**
     * Handed to the store through getCursorFactory so it can build a cursor that reads and writes
     * this entity.
     */
    public static final io.objectbox.internal.CursorFactory<GatedResourceEntity> __CURSOR_FACTORY = new GatedResourceEntityCursor.Factory();

    /**
     * Must stay above the property and relation fields. Static fields initialize in textual order,
     * and each of them captures __INSTANCE, which would still be null if this line came later.
     */
    public static final GatedResourceEntity_ __INSTANCE = new GatedResourceEntity_();

    /**
     * The arguments are owner, ordinal, property ID, Java type and name. The ordinal is the
     * property's index in __ALL_PROPERTIES, and the ID is what a cursor uses to address the value.
     * Only id passes true for the ID flag and an explicit database name, which marks it as the key
     * that __ID_PROPERTY refers to.
     */
    public static final io.objectbox.Property<GatedResourceEntity> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final io.objectbox.Property<GatedResourceEntity> uuid = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "uuid");
    /**
     * isDeleted, sortOrder and helpfulCount use boxed types and so can hold null, while isNew and
     * isLiked are primitive booleans and always have a value.
     */
    public static final io.objectbox.Property<GatedResourceEntity> isDeleted = new io.objectbox.Property<>(__INSTANCE, 2, 3, Boolean.class, "isDeleted");
    public static final io.objectbox.Property<GatedResourceEntity> locale = new io.objectbox.Property<>(__INSTANCE, 3, 4, String.class, "locale");
    public static final io.objectbox.Property<GatedResourceEntity> title = new io.objectbox.Property<>(__INSTANCE, 4, 5, String.class, "title");
    public static final io.objectbox.Property<GatedResourceEntity> sortOrder = new io.objectbox.Property<>(__INSTANCE, 5, 6, Integer.class, "sortOrder");
    public static final io.objectbox.Property<GatedResourceEntity> helpfulCount = new io.objectbox.Property<>(__INSTANCE, 6, 7, Integer.class, "helpfulCount");
    public static final io.objectbox.Property<GatedResourceEntity> url = new io.objectbox.Property<>(__INSTANCE, 7, 8, String.class, "url");
    public static final io.objectbox.Property<GatedResourceEntity> mimeType = new io.objectbox.Property<>(__INSTANCE, 8, 9, String.class, "mimeType");
    public static final io.objectbox.Property<GatedResourceEntity> thumbnailImageUrl = new io.objectbox.Property<>(__INSTANCE, 9, 10, String.class, "thumbnailImageUrl");
    public static final io.objectbox.Property<GatedResourceEntity> updatedAt = new io.objectbox.Property<>(__INSTANCE, 10, 11, String.class, "updatedAt");
    public static final io.objectbox.Property<GatedResourceEntity> questionSubmissionUrl = new io.objectbox.Property<>(__INSTANCE, 11, 12, String.class, "questionSubmissionUrl");
    public static final io.objectbox.Property<GatedResourceEntity> commentSubmissionUrl = new io.objectbox.Property<>(__INSTANCE, 12, 13, String.class, "commentSubmissionUrl");
    public static final io.objectbox.Property<GatedResourceEntity> gatedContentCategoryUuid = new io.objectbox.Property<>(__INSTANCE, 13, 14, String.class, "gatedContentCategoryUuid");
    public static final io.objectbox.Property<GatedResourceEntity> isNew = new io.objectbox.Property<>(__INSTANCE, 14, 15, boolean.class, "isNew");
    public static final io.objectbox.Property<GatedResourceEntity> jsonComments = new io.objectbox.Property<>(__INSTANCE, 15, 16, String.class, "jsonComments");
    public static final io.objectbox.Property<GatedResourceEntity> jsonQuestionSubmissions = new io.objectbox.Property<>(__INSTANCE, 16, 17, String.class, "jsonQuestionSubmissions");
    public static final io.objectbox.Property<GatedResourceEntity> isLiked = new io.objectbox.Property<>(__INSTANCE, 17, 18, boolean.class, "isLiked");

    /**
     * Models savedItems as the reverse side of SavedItemEntity.gatedResource. The link is stored
     * in SavedItemEntity's gatedResourceId property, not on this entity. The two getters let the
     * store read this entity's list and each saved item's ToOne.
     */
    @SuppressWarnings("unchecked")
    public static final io.objectbox.relation.RelationInfo<GatedResourceEntity, SavedItemEntity> savedItems =
        new io.objectbox.relation.RelationInfo<>(__INSTANCE, com.quaranix.csd.cosmo.Model.Swagger.database.model.SavedItemEntity_.__INSTANCE,
        new io.objectbox.internal.ToManyGetter<GatedResourceEntity>() {
            @Override
            public List<SavedItemEntity> getToMany(GatedResourceEntity entity) {
                return entity.savedItems;
            }
        }
        , com.quaranix.csd.cosmo.Model.Swagger.database.model.SavedItemEntity_.gatedResourceId,
        new io.objectbox.internal.ToOneGetter<SavedItemEntity>() {
            @Override
            public ToOne<GatedResourceEntity> getToOne(SavedItemEntity entity) {
                return entity.gatedResource;
            }
        }
        );

    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<GatedResourceEntity> __ID_PROPERTY = id;

    static {
        // Entries follow the ordinals given above, from 0 for id to 17 for isLiked, so entry i is
        // the property with ordinal i. A new property needs its place here to match its ordinal.
        __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            uuid,
            isDeleted,
            locale,
            title,
            sortOrder,
            helpfulCount,
            url,
            mimeType,
            thumbnailImageUrl,
            updatedAt,
            questionSubmissionUrl,
            commentSubmissionUrl,
            gatedContentCategoryUuid,
            isNew,
            jsonComments,
            jsonQuestionSubmissions,
            isLiked
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    public Class<GatedResourceEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public io.objectbox.internal.CursorFactory<GatedResourceEntity> getCursorFactory() {
        return __CURSOR_FACTORY;    }

    @Override
    public io.objectbox.internal.IdGetter<GatedResourceEntity> getIdGetter() {
        // Returns the shared GatedResourceEntityIdGetter, which reads the key through getId() on
        // the entity.
        return __ID_GETTER;    }

    static final class GatedResourceEntityIdGetter implements io.objectbox.internal.IdGetter<GatedResourceEntity> {
        @Override
        public long getId(GatedResourceEntity object) {
            return object.getId();        }
    }
    /**
     * One stateless instance serves every call to getIdGetter.
     */
    final static GatedResourceEntityIdGetter __ID_GETTER = new GatedResourceEntityIdGetter();
    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public io.objectbox.Property<GatedResourceEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    @SuppressWarnings("unchecked")
    public io.objectbox.Property<GatedResourceEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

}
