// Stands in for ObjectBox on machines without its native library (in-memory store, see Box/BoxStore).
package io.objectbox.relation;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;

import java.io.Serializable;

public class RelationInfo<SOURCE, TARGET> implements Serializable {
    public final EntityInfo<SOURCE> sourceInfo;
    public final EntityInfo<TARGET> targetInfo;
    /** The to-one id property: of SOURCE for a ToOne, of TARGET for a backlink ToMany. */
    public final Property<?> targetIdProperty;
    /** Standalone relation id of the ToMany this backlink ToMany reverses. */
    public final int targetRelationId;
    public final ToOneGetter<SOURCE> toOneGetter;
    public final ToManyGetter<SOURCE> toManyGetter;
    public final ToOneGetter<TARGET> backlinkToOneGetter;
    public final ToManyGetter<TARGET> backlinkToManyGetter;
    /** Standalone (stored) to-many relation id, 0 otherwise. */
    public final int relationId;

    /** A ToOne, keeping the target id in targetIdProperty. */
    public RelationInfo(EntityInfo<SOURCE> sourceInfo, EntityInfo<TARGET> targetInfo, Property<SOURCE> targetIdProperty,
                        ToOneGetter<SOURCE> toOneGetter) {
        this(sourceInfo, targetInfo, targetIdProperty, 0, toOneGetter, null, null, null, 0);
    }

    /** A ToMany listing the TARGETs whose ToOne (targetIdProperty) points at the source. */
    public RelationInfo(EntityInfo<SOURCE> sourceInfo, EntityInfo<TARGET> targetInfo, ToManyGetter<SOURCE> toManyGetter,
                        Property<TARGET> targetIdProperty, ToOneGetter<TARGET> backlinkToOneGetter) {
        this(sourceInfo, targetInfo, targetIdProperty, 0, null, toManyGetter, backlinkToOneGetter, null, 0);
    }

    /** A ToMany listing the TARGETs whose standalone ToMany (targetRelationId) holds the source. */
    public RelationInfo(EntityInfo<SOURCE> sourceInfo, EntityInfo<TARGET> targetInfo, ToManyGetter<SOURCE> toManyGetter,
                        ToManyGetter<TARGET> backlinkToManyGetter, int targetRelationId) {
        this(sourceInfo, targetInfo, null, targetRelationId, null, toManyGetter, null, backlinkToManyGetter, 0);
    }

    /** A standalone ToMany, stored under relationId. */
    public RelationInfo(EntityInfo<SOURCE> sourceInfo, EntityInfo<TARGET> targetInfo, ToManyGetter<SOURCE> toManyGetter,
                        int relationId) {
        this(sourceInfo, targetInfo, null, 0, null, toManyGetter, null, null, relationId);
    }

    private RelationInfo(EntityInfo<SOURCE> sourceInfo, EntityInfo<TARGET> targetInfo, Property<?> targetIdProperty,
                         int targetRelationId, ToOneGetter<SOURCE> toOneGetter, ToManyGetter<SOURCE> toManyGetter,
                         ToOneGetter<TARGET> backlinkToOneGetter, ToManyGetter<TARGET> backlinkToManyGetter, int relationId) {
        this.sourceInfo = sourceInfo;
        this.targetInfo = targetInfo;
        this.targetIdProperty = targetIdProperty;
        this.targetRelationId = targetRelationId;
        this.toOneGetter = toOneGetter;
        this.toManyGetter = toManyGetter;
        this.backlinkToOneGetter = backlinkToOneGetter;
        this.backlinkToManyGetter = backlinkToManyGetter;
        this.relationId = relationId;
    }

    public boolean isBacklink() {
        return backlinkToOneGetter != null || backlinkToManyGetter != null;
    }

    @Override
    public String toString() {
        return "RelationInfo from " + sourceInfo.getEntityClass() + " to " + targetInfo.getEntityClass();
    }
}
