/*
 * Describes DescriptionEntity to ObjectBox: its database and entity names, entity ID, five stored
 * properties, ID property, cursor factory and ID getter, all returned through the EntityInfo
 * getters. The static Property objects also act as query handles, and DescriptionEntityCursor
 * reads its property IDs from them. Two RelationInfo objects describe the to-many links to
 * MediaFrameworkAssetEntity. Each one pairs the list on this entity with the matching list on the
 * other entity.
 */
package com.quaranix.csd.cosmo.Model.Swagger.database.model;

import com.quaranix.csd.cosmo.Model.Swagger.database.infrastructure.StringListConverter;

import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.List;

public final class DescriptionEntity_ implements io.objectbox.EntityInfo<DescriptionEntity> {

    public static final String __DB_NAME = "DescriptionEntity";

    public static final int __ENTITY_ID = 10;

    public static final String __ENTITY_NAME = "DescriptionEntity";

    public static final Class<DescriptionEntity> __ENTITY_CLASS = DescriptionEntity.class;

    /**
     * Creating the nested factory does not build a cursor; cursors are only made when the store
     * calls createCursor.
     */
    public static final CursorFactory<DescriptionEntity> __CURSOR_FACTORY = new DescriptionEntityCursor.Factory();

    static final DescriptionEntityIdGetter __ID_GETTER = new DescriptionEntityIdGetter();

    /**
     * This field must stay above every Property and RelationInfo field. Java runs static
     * initializers in source order, so any field declared before it would capture a null owner.
     */
    public static final DescriptionEntity_ __INSTANCE = new DescriptionEntity_();

    /**
     * The arguments are owner, ordinal, property ID, stored type and name. The ordinal matches the
     * property's slot in __ALL_PROPERTIES, so locale is 0 and id is 4.
     */
    public static final io.objectbox.Property<DescriptionEntity> locale =
            new io.objectbox.Property<>(__INSTANCE, 0, 1, String.class, "locale");

    public static final io.objectbox.Property<DescriptionEntity> value =
            new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "value");

    /**
     * The column stores a String while the entity field is a List. StringListConverter converts
     * between the two, and the cursor uses the same converter class when it writes.
     */
    public static final io.objectbox.Property<DescriptionEntity> descriptionProducts =
            new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "descriptionProducts", false, "descriptionProducts"
            , StringListConverter.class, List.class);

    public static final io.objectbox.Property<DescriptionEntity> marketplaceNameProducts =
            new io.objectbox.Property<>(__INSTANCE, 3, 4, String.class, "marketplaceNameProducts", false, "marketplaceNameProducts"
            , StringListConverter.class, List.class);

    /**
     * The true flag marks this long as the ID property, and the same object is exposed as
     * __ID_PROPERTY.
     */
    public static final io.objectbox.Property<DescriptionEntity> id =
            new io.objectbox.Property<>(__INSTANCE, 4, 5, long.class, "id", true, "id");

    /**
     * The array is declared after every property, so none of its entries is still null when it is
     * built.
     */
    public static final io.objectbox.Property<DescriptionEntity>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            locale,
            value,
            descriptionProducts,
            marketplaceNameProducts,
            id
    };

    public static final io.objectbox.Property<DescriptionEntity> __ID_PROPERTY = id;

    /**
     * Relation ID 1: the first getter reads descriptionProduct from a DescriptionEntity and the
     * second reads descriptions from a MediaFrameworkAssetEntity, so either side can reach the
     * other's list.
     */
    public static final io.objectbox.relation.RelationInfo<DescriptionEntity, MediaFrameworkAssetEntity> descriptionProduct =
            new io.objectbox.relation.RelationInfo<>(__INSTANCE, MediaFrameworkAssetEntity_.__INSTANCE, new io.objectbox.internal.ToManyGetter<DescriptionEntity>() {
                @Override
                public List<MediaFrameworkAssetEntity> getToMany(DescriptionEntity entity) {
                    return entity.descriptionProduct;
                }
            }, new io.objectbox.internal.ToManyGetter<MediaFrameworkAssetEntity>() {
                @Override
                public List<DescriptionEntity> getToMany(MediaFrameworkAssetEntity entity) {
                    return entity.descriptions;
                }
            }, 1);

    /**
     * Relation ID 2 pairs marketplaceNameProduct with marketplaceNames in the same way, kept apart
     * from relation 1.
     */
    public static final io.objectbox.relation.RelationInfo<DescriptionEntity, MediaFrameworkAssetEntity> marketplaceNameProduct =
            new io.objectbox.relation.RelationInfo<>(__INSTANCE, MediaFrameworkAssetEntity_.__INSTANCE, new io.objectbox.internal.ToManyGetter<DescriptionEntity>() {
                @Override
                public List<MediaFrameworkAssetEntity> getToMany(DescriptionEntity entity) {
                    return entity.marketplaceNameProduct;
                }
            }, new io.objectbox.internal.ToManyGetter<MediaFrameworkAssetEntity>() {
                @Override
                public List<DescriptionEntity> getToMany(MediaFrameworkAssetEntity entity) {
                    return entity.marketplaceNames;
                }
            }, 2);

    @Override
    public Class<DescriptionEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<DescriptionEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DescriptionEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DescriptionEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DescriptionEntity> getCursorFactory() {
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
     * Reads the ID straight from the entity; the cursor's getId goes through this same instance.
     */
    static final class DescriptionEntityIdGetter implements IdGetter<DescriptionEntity> {
        @Override
        public long getId(DescriptionEntity object) {
            return object.getId();
        }
    }

}
