/*
 * Describes DecisionTreeNodeEntity to the store: its names, entity id, cursor factory, id getter,
 * eleven properties and three relations. Static fields run in declaration order, so __INSTANCE is
 * built before the Property and RelationInfo fields that take it. DecisionTreeNodeEntityCursor
 * copies its property ids from the Property objects here. The EntityInfo overrides at the end only
 * return these constants.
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
 * Properties for entity "DecisionTreeNodeEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class DecisionTreeNodeEntity_ implements EntityInfo<DecisionTreeNodeEntity> {

        public static final String __DB_NAME = "DecisionTreeNodeEntity";

        public static final int __ENTITY_ID = 7;

        public static final String __ENTITY_NAME = "DecisionTreeNodeEntity";

        public static final Class<DecisionTreeNodeEntity> __ENTITY_CLASS = DecisionTreeNodeEntity.class;

        public static final CursorFactory<DecisionTreeNodeEntity> __CURSOR_FACTORY = new DecisionTreeNodeEntityCursor.Factory();

        static final DecisionTreeNodeEntityIdGetter __ID_GETTER = new DecisionTreeNodeEntityIdGetter();

        /**
         * Declared ahead of the properties and relations because each one captures this instance
         * while the class initializes; if it were declared later, they would see null.
         */
        public final static DecisionTreeNodeEntity_ __INSTANCE = new DecisionTreeNodeEntity_();

        /**
         * The second argument is the position in __ALL_PROPERTIES and the third is the stored
         * property id. They part ways near the end: parentNodeId is at position 8 with id 10,
         * isDeleted at 9 with id 12, and id at 10 with id 11.
         */
        public final static Property<DecisionTreeNodeEntity> uuid = new Property<>(__INSTANCE, 0, 1, String.class, "uuid");

        public final static Property<DecisionTreeNodeEntity> locale = new Property<>(__INSTANCE, 1, 2, String.class, "locale");

        public final static Property<DecisionTreeNodeEntity> title = new Property<>(__INSTANCE, 2, 3, String.class, "title");

        public final static Property<DecisionTreeNodeEntity> sortOrder = new Property<>(__INSTANCE, 3, 4, Integer.class, "sortOrder");

        public final static Property<DecisionTreeNodeEntity> iconImageUrl = new Property<>(__INSTANCE, 4, 5, String.class, "iconImageUrl");

        public final static Property<DecisionTreeNodeEntity> bannerImageUrl = new Property<>(__INSTANCE, 5, 6, String.class, "bannerImageUrl");

        /**
         * Kept as one String and turned back into a List by StringListConverter, the same class
         * the cursor uses when writing.
         */
        public final static Property<DecisionTreeNodeEntity> childNodeUuids = new Property<>(__INSTANCE, 6, 7, String.class, "childNodeUuids", false, "childNodeUuids", StringListConverter.class, List.class);

        public final static Property<DecisionTreeNodeEntity> parentNodeUuid = new Property<>(__INSTANCE, 7, 8, String.class, "parentNodeUuid");

        /**
         * A primitive long, so the cursor always writes it; it is the shared column behind both
         * parentNode and the childNodes backlink.
         */
        public final static Property<DecisionTreeNodeEntity> parentNodeId = new Property<>(__INSTANCE, 8, 10, long.class, "parentNodeId");

        public final static Property<DecisionTreeNodeEntity> isDeleted = new Property<>(__INSTANCE, 9, 12, Boolean.class, "isDeleted");

        /**
         * The true flag makes this the id property, which __ID_PROPERTY and getIdProperty both
         * return.
         */
        public final static Property<DecisionTreeNodeEntity> id = new Property<>(__INSTANCE, 10, 11, long.class, "id", true, "id");

        /**
         * The element order has to follow each Property's position argument, so index 8 holds
         * parentNodeId and index 10 holds id.
         */
        @SuppressWarnings("unchecked")
        public final static Property<DecisionTreeNodeEntity>[] __ALL_PROPERTIES = new Property[]{
            uuid,
            locale,
            title,
            sortOrder,
            iconImageUrl,
            bannerImageUrl,
            childNodeUuids,
            parentNodeUuid,
            parentNodeId,
            isDeleted,
            id
        };

        public final static Property<DecisionTreeNodeEntity> __ID_PROPERTY = id;
    /**
     * A to-one from a node to its parent DecisionTreeNodeEntity, held in parentNodeId. Its getter
     * gives the cursor the ToOne it checks before writing.
     */
    public final static RelationInfo<DecisionTreeNodeEntity, DecisionTreeNodeEntity> parentNode = new RelationInfo<>(__INSTANCE,
            DecisionTreeNodeEntity_.__INSTANCE,parentNodeId,  new ToOneGetter<DecisionTreeNodeEntity>() {
        @Override
        public ToOne<DecisionTreeNodeEntity> getToOne(DecisionTreeNodeEntity entity) {
            return entity.parentNode;
        }
    });

    /**
     * A backlink over parentNodeId: a node's children are the nodes whose parentNode refers to it,
     * so the to-one getter returns parentNode.
     */
    public final static RelationInfo<DecisionTreeNodeEntity, DecisionTreeNodeEntity> childNodes = new RelationInfo<>(__INSTANCE,
            DecisionTreeNodeEntity_.__INSTANCE,  new ToManyGetter<DecisionTreeNodeEntity>() {
        @Override
        public List<DecisionTreeNodeEntity> getToMany(DecisionTreeNodeEntity entity) {
            return entity.childNodes;
        }
    }, parentNodeId, new ToOneGetter<DecisionTreeNodeEntity>() {
        @Override
        public ToOne<DecisionTreeNodeEntity> getToOne(DecisionTreeNodeEntity entity) {
            return entity.parentNode;
        }
    });

    /**
     * A backlink from ProductAssignmentEntity: a node's productAssignments are the assignments
     * whose decisionTreeNodes to-one, held in ProductAssignmentEntity_.decisionTreeNodesId, refers
     * to this node.
     */
    public final static RelationInfo<DecisionTreeNodeEntity, ProductAssignmentEntity> productAssignments = new RelationInfo<>(__INSTANCE,
            ProductAssignmentEntity_.__INSTANCE,  new ToManyGetter<DecisionTreeNodeEntity>() {
        @Override
        public List<ProductAssignmentEntity> getToMany(DecisionTreeNodeEntity entity) {
            return entity.productAssignments;
        }
    }, ProductAssignmentEntity_.decisionTreeNodesId, new ToOneGetter<ProductAssignmentEntity>() {
        @Override
        public ToOne<DecisionTreeNodeEntity> getToOne(ProductAssignmentEntity entity) {
            return entity.decisionTreeNodes;
        }
    });

    @SuppressWarnings("unchecked")
    @Override
    public Property<DecisionTreeNodeEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DecisionTreeNodeEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Class<DecisionTreeNodeEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    /**
     * Returns the one shared factory, so every cursor opened for this entity through this info
     * object is a DecisionTreeNodeEntityCursor.
     */
    @Override
    public CursorFactory<DecisionTreeNodeEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }


    @Override
    public IdGetter<DecisionTreeNodeEntity> getIdGetter() {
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
     * Reads the id through the entity's getId; DecisionTreeNodeEntityCursor.getId goes through
     * this same getter.
     */
    static final class DecisionTreeNodeEntityIdGetter implements IdGetter<DecisionTreeNodeEntity> {
        @Override
        public long getId(DecisionTreeNodeEntity object) {
            return object.getId();
        }
    }

}
