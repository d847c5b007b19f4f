/*
 * Describes GatedResourceCategoryEntity to ObjectBox: names, entity ID, nine stored properties,
 * the ID property, cursor factory and ID getter, each returned by an EntityInfo getter. The static
 * Property objects act as query handles. GatedResourceCategoryEntityCursor also reads its property
 * IDs from them, so changing an ID here changes where put writes. No relations are declared.
 */
package com.quaranix.csd.cosmo.Model.Swagger.database.model;

import com.quaranix.csd.cosmo.Model.Swagger.database.infrastructure.StringListConverter;

import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.List;

public final class GatedResourceCategoryEntity_ implements io.objectbox.EntityInfo<GatedResourceCategoryEntity> {

    public static final String __DB_NAME = "GatedResourceCategoryEntity";

    /**
     * Returned by getEntityId as this entity's ID in the ObjectBox model.
     */
    public static final int __ENTITY_ID = 15;

    public static final String __ENTITY_NAME = "GatedResourceCategoryEntity";

    public static final Class<GatedResourceCategoryEntity> __ENTITY_CLASS = GatedResourceCategoryEntity.class;

    public static final CursorFactory<GatedResourceCategoryEntity> __CURSOR_FACTORY = new GatedResourceCategoryEntityCursor.Factory();

    static final GatedResourceCategoryEntityIdGetter __ID_GETTER = new GatedResourceCategoryEntityIdGetter();

    /**
     * This field has to come before the Property fields, because Java runs static initializers in
     * order and each property captures this owner.
     */
    public static final GatedResourceCategoryEntity_ __INSTANCE = new GatedResourceCategoryEntity_();

    /**
     * The arguments are owner, ordinal, property ID, type and name, and true marks the ID
     * property. Ordinals 0 to 8 follow the order of __ALL_PROPERTIES.
     */
    public static final io.objectbox.Property<GatedResourceCategoryEntity> id =
            new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final io.objectbox.Property<GatedResourceCategoryEntity> uuid =
            new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "uuid");

    public static final io.objectbox.Property<GatedResourceCategoryEntity> name =
            new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "name");

    public static final io.objectbox.Property<GatedResourceCategoryEntity> locale =
            new io.objectbox.Property<>(__INSTANCE, 3, 4, String.class, "locale");

    public static final io.objectbox.Property<GatedResourceCategoryEntity> categoryType =
            new io.objectbox.Property<>(__INSTANCE, 4, 5, String.class, "categoryType");

    /**
     * The boxed Integer and Boolean types let the cursor tell a missing value apart from 0 or
     * false, and skip the missing one.
     */
    public static final io.objectbox.Property<GatedResourceCategoryEntity> sortOrder =
            new io.objectbox.Property<>(__INSTANCE, 5, 6, Integer.class, "sortOrder");

    public static final io.objectbox.Property<GatedResourceCategoryEntity> isGlobal =
            new io.objectbox.Property<>(__INSTANCE, 6, 7, Boolean.class, "isGlobal");

    /**
     * isNew is a primitive boolean, so every put writes it as 1 or 0.
     */
    public static final io.objectbox.Property<GatedResourceCategoryEntity> isNew =
            new io.objectbox.Property<>(__INSTANCE, 7, 8, boolean.class, "isNew");

    /**
     * The column stores a String through StringListConverter while the entity field is a List. Its
     * ordinal is 8 and its property ID is 10.
     */
    public static final io.objectbox.Property<GatedResourceCategoryEntity> contentUUIDs =
            new io.objectbox.Property<>(__INSTANCE, 8, 10, String.class, "contentUUIDs", false
                    , "contentUUIDs", StringListConverter.class, List.class);

    /**
     * The array is built after all nine properties are initialized, so it holds no nulls.
     */
    public static final io.objectbox.Property<GatedResourceCategoryEntity>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            uuid,
            name,
            locale,
            categoryType,
            sortOrder,
            isGlobal,
            isNew,
            contentUUIDs
    };

    public static final io.objectbox.Property<GatedResourceCategoryEntity> __ID_PROPERTY = id;

    @Override
    public Class<GatedResourceCategoryEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<GatedResourceCategoryEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<GatedResourceCategoryEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<GatedResourceCategoryEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<GatedResourceCategoryEntity> getCursorFactory() {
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
     * Returns the entity's own ID; the cursor's getId delegates here.
     */
    static final class GatedResourceCategoryEntityIdGetter implements io.objectbox.internal.IdGetter<GatedResourceCategoryEntity> {
        @Override
        public long getId(GatedResourceCategoryEntity object) {
            return object.getId();
        }
    }

}
