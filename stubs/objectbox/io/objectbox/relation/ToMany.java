// Stands in for ObjectBox on machines without its native library (in-memory store, see Box/BoxStore).
package io.objectbox.relation;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.internal.IdGetter;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * A to-many relation of an entity: a list loaded from the store on first use (standalone relation, or a backlink
 * of a ToOne or of a standalone ToMany). Adds and removes are tracked and written when the source entity is put.
 */
public class ToMany<TARGET> extends AbstractList<TARGET> implements Serializable {
    private final Object entity;
    private final RelationInfo<Object, TARGET> relationInfo;
    private List<TARGET> entities;
    private Map<TARGET, Boolean> entitiesAdded;
    private Map<TARGET, Boolean> entitiesRemoved;
    private transient Box<TARGET> targetBox;

    @SuppressWarnings("unchecked")
    public ToMany(Object sourceEntity, RelationInfo<?, TARGET> relationInfo) {
        if (sourceEntity == null) throw new IllegalArgumentException("No source entity given (null)");
        if (relationInfo == null) throw new IllegalArgumentException("No relation info given (null)");
        this.entity = sourceEntity;
        this.relationInfo = (RelationInfo<Object, TARGET>) relationInfo;
    }

    private void ensureEntities() {
        if (entities != null) return;
        long id = relationInfo.sourceInfo.getIdGetter().getId(entity);
        if (id == 0) {
            synchronized (this) {
                if (entities == null) entities = new ArrayList<>();
            }
            return;
        }
        ensureBoxes();
        List<TARGET> loaded;
        if (relationInfo.relationId != 0) {
            loaded = targetBox.internalGetRelationEntities(relationInfo.sourceInfo.getEntityId(), relationInfo.relationId, id, false);
        } else if (relationInfo.targetIdProperty != null) {
            loaded = targetBox.internalGetBacklinkEntities(relationInfo.targetInfo.getEntityId(), relationInfo.targetIdProperty, id);
        } else {
            loaded = targetBox.internalGetRelationEntities(relationInfo.targetInfo.getEntityId(), relationInfo.targetRelationId, id, true);
        }
        synchronized (this) {
            if (entities == null) entities = loaded;
        }
    }

    private void ensureBoxes() {
        if (targetBox != null) return;
        BoxStore store = ToOne.storeOf(entity);
        if (store == null) {
            throw new IllegalStateException("Cannot resolve relation for detached entities, call box.attach(entity) beforehand.");
        }
        targetBox = store.boxFor(relationInfo.targetInfo.getEntityClass());
    }

    private void ensureTracking() {
        ensureEntities();
        if (entitiesAdded == null) {
            entitiesAdded = new LinkedHashMap<>();
            entitiesRemoved = new LinkedHashMap<>();
        }
    }

    private void trackAdd(TARGET object) {
        entitiesAdded.put(object, Boolean.TRUE);
        entitiesRemoved.remove(object);
    }

    private void trackRemove(TARGET object) {
        entitiesRemoved.put(object, Boolean.TRUE);
        entitiesAdded.remove(object);
    }

    @Override
    public synchronized boolean add(TARGET object) {
        ensureTracking();
        trackAdd(object);
        return entities.add(object);
    }

    @Override
    public synchronized void add(int index, TARGET object) {
        ensureTracking();
        trackAdd(object);
        entities.add(index, object);
    }

    @Override
    public synchronized boolean addAll(Collection<? extends TARGET> objects) {
        ensureTracking();
        for (TARGET object : objects) trackAdd(object);
        return entities.addAll(objects);
    }

    @Override
    public synchronized boolean addAll(int index, Collection<? extends TARGET> objects) {
        ensureTracking();
        for (TARGET object : objects) trackAdd(object);
        return entities.addAll(index, objects);
    }

    @Override
    public synchronized void clear() {
        ensureTracking();
        for (TARGET object : entities) trackRemove(object);
        entities.clear();
    }

    @Override
    public synchronized TARGET remove(int index) {
        ensureTracking();
        TARGET removed = entities.remove(index);
        trackRemove(removed);
        return removed;
    }

    @SuppressWarnings("unchecked")
    @Override
    public synchronized boolean remove(Object object) {
        ensureTracking();
        boolean removed = entities.remove(object);
        if (removed) trackRemove((TARGET) object);
        return removed;
    }

    @Override
    public synchronized boolean removeAll(Collection<?> objects) {
        boolean changes = false;
        for (Object object : objects) changes |= remove(object);
        return changes;
    }

    @Override
    public synchronized TARGET set(int index, TARGET object) {
        ensureTracking();
        TARGET old = entities.set(index, object);
        trackRemove(old);
        trackAdd(object);
        return old;
    }

    @Override
    public TARGET get(int index) {
        ensureEntities();
        return entities.get(index);
    }

    @Override
    public int size() {
        ensureEntities();
        return entities.size();
    }

    @Override
    public Iterator<TARGET> iterator() {
        ensureEntities();
        return entities.iterator();
    }

    @Override
    public ListIterator<TARGET> listIterator(int index) {
        ensureEntities();
        return entities.listIterator(index);
    }

    @Override
    public List<TARGET> subList(int fromIndex, int toIndex) {
        ensureEntities();
        return entities.subList(fromIndex, toIndex);
    }

    /** Drops the loaded list and the pending changes; the next access loads from the store again. */
    public synchronized void reset() {
        entities = null;
        entitiesAdded = null;
        entitiesRemoved = null;
    }

    @Override
    public boolean equals(Object other) {
        return this == other;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }

    public synchronized boolean internalCheckApplyToDbRequired() {
        return (entitiesAdded != null && !entitiesAdded.isEmpty()) || (entitiesRemoved != null && !entitiesRemoved.isEmpty());
    }

    /** Writes the tracked changes, after the source entity was put with sourceCursor. */
    public void internalApplyToDb(Cursor<?> sourceCursor, Cursor<TARGET> targetCursor) {
        // Writes the tracked changes through the stub's in-memory cursors, not ObjectBox's native
        // ones. For a ToOne backlink, each added target's ToOne is pointed at the source and each
        // removed target's ToOne is cleared, then the target is put. Otherwise, added targets
        // without an id are put first, then links are removed and added; removed targets without
        // an id are skipped.
        List<TARGET> added;
        List<TARGET> removed;
        synchronized (this) {
            added = new ArrayList<>(entitiesAdded.keySet());
            removed = new ArrayList<>(entitiesRemoved.keySet());
            entitiesAdded.clear();
            entitiesRemoved.clear();
        }
        long entityId = relationInfo.sourceInfo.getIdGetter().getId(entity);
        if (entityId == 0) throw new IllegalStateException("Source entity has no ID (should have been put before)");
        IdGetter<TARGET> idGetter = relationInfo.targetInfo.getIdGetter();
        if (relationInfo.backlinkToOneGetter != null) {
            for (TARGET target : added) {
                ToOne<Object> toOne = relationInfo.backlinkToOneGetter.getToOne(target);
                if (toOne.getTargetId() != entityId) {
                    toOne.setTarget(entity);
                    targetCursor.put(target);
                } else if (idGetter.getId(target) == 0) {
                    targetCursor.put(target);
                }
            }
            for (TARGET target : removed) {
                ToOne<Object> toOne = relationInfo.backlinkToOneGetter.getToOne(target);
                if (toOne.getTargetId() == entityId) {
                    toOne.setTarget(null);
                    targetCursor.put(target);
                }
            }
            return;
        }
        for (TARGET target : added) {
            if (idGetter.getId(target) == 0) targetCursor.put(target);
        }
        for (TARGET target : removed) {
            long targetId = idGetter.getId(target);
            if (targetId == 0) continue;
            if (relationInfo.relationId != 0) sourceCursor.modifyRelationsSingle(relationInfo.relationId, entityId, targetId, true);
            else targetCursor.modifyRelationsSingle(relationInfo.targetRelationId, targetId, entityId, true);
        }
        for (TARGET target : added) {
            long targetId = idGetter.getId(target);
            if (relationInfo.relationId != 0) sourceCursor.modifyRelationsSingle(relationInfo.relationId, entityId, targetId, false);
            else targetCursor.modifyRelationsSingle(relationInfo.targetRelationId, targetId, entityId, false);
        }
    }
}
