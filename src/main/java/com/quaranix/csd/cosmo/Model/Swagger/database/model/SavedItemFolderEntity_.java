/*
 * Describes the SavedItemFolderEntity type to ObjectBox: three properties, its id getter and
 * cursor factory, and three relations that together form a folder tree holding saved items.
 * parentFolder links each folder to another folder of the same type, while subFolders and items
 * are to-many lists that ObjectBox fills by finding the rows whose foreign key points back at this
 * folder. SavedItemFolderEntityCursor reads these constants when it writes a folder.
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

public final class SavedItemFolderEntity_ implements EntityInfo<SavedItemFolderEntity> {

    public static final String __ENTITY_NAME = "SavedItemFolderEntity";

    public static final String __DB_NAME = "SavedItemFolderEntity";

    public static final int __ENTITY_ID = 8;

    @SuppressWarnings("unchecked")
    public static final Class<SavedItemFolderEntity> __ENTITY_CLASS = SavedItemFolderEntity.class;

    public static final CursorFactory<SavedItemFolderEntity> __CURSOR_FACTORY = new SavedItemFolderEntityCursor.Factory();
    static final SavedItemFolderEntityIdGetter __ID_GETTER = new SavedItemFolderEntityIdGetter();

    /**
     * Created before the fields below, which all pass it to their constructors and are initialized
     * in declaration order.
     */
    public final static SavedItemFolderEntity_ __INSTANCE = new SavedItemFolderEntity_();

    public static final Property<SavedItemFolderEntity> name = new Property<>(__INSTANCE, 0, 1, String.class, "name");

    public static final Property<SavedItemFolderEntity> id = new Property<>(__INSTANCE, 1, 6, long.class, "id", true, "id");

    /**
     * The extra true marks parentFolderId as virtual: it has no field on the entity, and its value
     * is the target id held by the parentFolder ToOne, which is where SavedItemFolderEntityCursor
     * reads it.
     */
    public static final Property<SavedItemFolderEntity> parentFolderId = new Property<>(__INSTANCE, 2, 5, long.class, "parentFolderId", true);

    @SuppressWarnings("unchecked")
    public static final Property<SavedItemFolderEntity>[] __ALL_PROPERTIES = new Property[]{
            name,
            id,
            parentFolderId
    };

    public static final Property<SavedItemFolderEntity> __ID_PROPERTY = id;

    @Override
    public Class<SavedItemFolderEntity> getEntityClass() {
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
    public Property<SavedItemFolderEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<SavedItemFolderEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<SavedItemFolderEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<SavedItemFolderEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads the id through getId; SavedItemFolderEntityCursor shares this instance through
     * __ID_GETTER.
     */
    static final class SavedItemFolderEntityIdGetter implements IdGetter<SavedItemFolderEntity> {
        @Override
        public long getId(SavedItemFolderEntity object) {
            return object.getId();
        }
    }

    /**
     * A to-one from a folder to another folder of the same type; a target id of 0 means no parent
     * is set.
     */
    public static final RelationInfo<SavedItemFolderEntity, SavedItemFolderEntity> parentFolder = new RelationInfo<SavedItemFolderEntity, SavedItemFolderEntity>(__INSTANCE,
            SavedItemFolderEntity_.__INSTANCE,
            parentFolderId, new ToOneGetter<SavedItemFolderEntity>() {
        @Override
        public ToOne<SavedItemFolderEntity> getToOne(SavedItemFolderEntity entity) {
            return entity.parentFolder;
        }
    });

    /**
     * Backlink of parentFolder: the subFolders of folder 4 are the folders whose parentFolderId is
     * 4, reached through their parentFolder ToOne, so both sides of the tree use the same key.
     */
    public static final RelationInfo<SavedItemFolderEntity, SavedItemFolderEntity> subFolders = new RelationInfo<SavedItemFolderEntity, SavedItemFolderEntity>(__INSTANCE,
            SavedItemFolderEntity_.__INSTANCE,
            new ToManyGetter<SavedItemFolderEntity>() {
                @Override
                public List<SavedItemFolderEntity> getToMany(SavedItemFolderEntity entity) {
                    return entity.subFolders;
                }
            }, parentFolderId, new ToOneGetter<SavedItemFolderEntity>() {
        @Override
        public ToOne<SavedItemFolderEntity> getToOne(SavedItemFolderEntity entity) {
            return entity.parentFolder;
        }
    });

    /**
     * Backlink of SavedItemEntity_.folder across entity types: the items of a folder are the saved
     * items whose folderId equals that folder's id, reached through each item's folder ToOne.
     */
    public static final RelationInfo<SavedItemFolderEntity, SavedItemEntity> items = new RelationInfo<SavedItemFolderEntity, SavedItemEntity>(__INSTANCE,
            SavedItemEntity_.__INSTANCE,
            new ToManyGetter<SavedItemFolderEntity>() {
                @Override
                public List<SavedItemEntity> getToMany(SavedItemFolderEntity entity) {
                    return entity.items;
                }
            }, SavedItemEntity_.folderId, new ToOneGetter<SavedItemEntity>() {
        @Override
        public ToOne<SavedItemFolderEntity> getToOne(SavedItemEntity entity) {
            return entity.folder;
        }
    });


}
