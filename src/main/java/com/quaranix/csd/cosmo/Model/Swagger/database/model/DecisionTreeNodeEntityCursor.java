/*
 * Writes DecisionTreeNodeEntity objects into the store in the same way CategoryNodeEntityCursor
 * does. put stores a pending parent node first. It then copies the fields into two collect calls
 * keyed by ids from DecisionTreeNodeEntity_. Finally it sets the returned id on the entity and
 * applies the childNodes and productAssignments lists, which both refer to that id.
 */
package com.quaranix.csd.cosmo.Model.Swagger.database.model;

import com.quaranix.csd.cosmo.Model.Swagger.database.infrastructure.StringListConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import java.util.List;

/**
 * Cursor class for {@link DecisionTreeNodeEntity}.
 */
public final class DecisionTreeNodeEntityCursor extends Cursor<DecisionTreeNodeEntity> {
    static final class Factory implements CursorFactory<DecisionTreeNodeEntity> {
        @Override
        public Cursor<DecisionTreeNodeEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new DecisionTreeNodeEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final DecisionTreeNodeEntity_.DecisionTreeNodeEntityIdGetter ID_GETTER =
        DecisionTreeNodeEntity_.__ID_GETTER;

    /**
     * Resolved once, at class load, from DecisionTreeNodeEntity_; for example parentNodeId
     * resolves to 10 and childNodeUuids to 7.
     */
    private static final int __ID_uuid = DecisionTreeNodeEntity_.uuid.id;
    private static final int __ID_locale = DecisionTreeNodeEntity_.locale.id;
    private static final int __ID_title = DecisionTreeNodeEntity_.title.id;
    private static final int __ID_sortOrder = DecisionTreeNodeEntity_.sortOrder.id;
    private static final int __ID_iconImageUrl = DecisionTreeNodeEntity_.iconImageUrl.id;
    private static final int __ID_bannerImageUrl = DecisionTreeNodeEntity_.bannerImageUrl.id;
    private static final int __ID_childNodeUuids = DecisionTreeNodeEntity_.childNodeUuids.id;
    private static final int __ID_parentNodeUuid = DecisionTreeNodeEntity_.parentNodeUuid.id;
    private static final int __ID_parentNodeId = DecisionTreeNodeEntity_.parentNodeId.id;
    private static final int __ID_isDeleted = DecisionTreeNodeEntity_.isDeleted.id;

    /**
     * Each cursor has its own converter, which turns childNodeUuids into the one String value that
     * is stored.
     */
    private final StringListConverter childNodeUuidsConverter = new StringListConverter();

    public DecisionTreeNodeEntityCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, DecisionTreeNodeEntity_.__INSTANCE, boxStoreForEntities);
    }

    @Override
    public final long getId(DecisionTreeNodeEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its database table and manages its ID and relations.
     * Returns the ID of the entity in any case (new or existing).
     * <p>
     * The assigned ID is stored via {@link DecisionTreeNodeEntity#setId(long)}.
     * <p>
     * A to-one target that still needs storing is put first; changes of the to-many
     * relations childNodes and productAssignments are applied afterwards.
     */
    @Override
    public final long put(DecisionTreeNodeEntity entity) {
        ToOne<DecisionTreeNodeEntity> parentNode = entity.parentNode;
        // The target cursor is closed in finally even on failure. This step comes before
        // parentNodeId is read below, so a new parent node is stored before this row points at it.
        if (parentNode !=  null && parentNode.internalRequiresPutTarget()) {
            Cursor<DecisionTreeNodeEntity> targetCursor = getRelationTargetCursor(DecisionTreeNodeEntity.class);
            try {
                parentNode.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String uuid = entity.getUuid();
        // A null string sends 0 in place of its property id and leaves that slot unset; a null
        // title, for example, makes __id6 0.
        int __id4 = uuid != null ? __ID_uuid : 0;
        String locale = entity.getLocale();
        int __id5 = locale != null ? __ID_locale : 0;
        String title = entity.getTitle();
        int __id6 = title != null ? __ID_title : 0;
        String iconImageUrl = entity.getIconImageUrl();
        int __id7 = iconImageUrl != null ? __ID_iconImageUrl : 0;

        // Only these four strings go in the first call, and its return value is dropped; the
        // entity id and the kept result belong to the second call.
        collect400000(cursor, 0, 1,
                __id4, uuid, __id5, locale, __id6, title, __id7, iconImageUrl);



        String bannerImageUrl = entity.getBannerImageUrl();
        int __id8 = bannerImageUrl != null ? __ID_bannerImageUrl : 0;
        List<String> childNodeUuidsValue = entity.getChildNodeUuids();
        int __id9 = childNodeUuidsValue != null ? __ID_childNodeUuids : 0;
        // parentNodeUuid fills the third string slot of the second call, a slot
        // CategoryNodeEntityCursor leaves at 0; the fourth slot stays unused here as well.
        String parentNodeUuid = entity.getParentNodeUuid();
        int __id10 = parentNodeUuid != null ? __ID_parentNodeUuid : 0;
        Integer sortOrder = entity.getSortOrder();
        int __id3 = sortOrder != null ? __ID_sortOrder : 0;
        Boolean isDeleted = entity.isDeleted();
        int __id12 = isDeleted != null ? __ID_isDeleted : 0;

        // A null sortOrder sends id 0 and value 0 without calling intValue. The isDeleted check
        // short-circuits before unboxing, so null and FALSE both give 0 and TRUE gives 1.
        // parentNodeId is primitive and always sent.
        long __assignedId = collect313311(cursor, entity.getId(), 2,
                __id8, bannerImageUrl, __id9, __id9 != 0 ? childNodeUuidsConverter.convertToDatabaseValue(childNodeUuidsValue) : null, __id10, parentNodeUuid, 0, null,
                __ID_parentNodeId, entity.getParentNodeId(),
                __id3, __id3 != 0 ? sortOrder.intValue() : 0,
                __id12, __id12 != 0 && isDeleted ? 1 : 0,
                0, 0, 0, 0,
                0, 0, 0, 0, 0, 0);
        // Set before the to-many lists are applied, because their stored links refer to this
        // entity's id.
        entity.setId(__assignedId);

        attachEntity(entity);
        checkApplyToManyToDb(entity.childNodes, DecisionTreeNodeEntity.class);
        checkApplyToManyToDb(entity.productAssignments, ProductAssignmentEntity.class);
        return __assignedId;
    }

    private void attachEntity(DecisionTreeNodeEntity entity) {
        entity.__boxStore = boxStoreForEntities;
    }
}
