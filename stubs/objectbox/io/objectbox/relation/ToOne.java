// Stands in for ObjectBox on machines without its native library (in-memory store, see Box/BoxStore).
package io.objectbox.relation;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;

import java.io.Serializable;
import java.lang.reflect.Field;

/**
 * A to-one relation of an entity. The target id lives in the entity's id field (targetIdProperty), or for a
 * virtual property in this object; the target is read from the target box when first asked for.
 */
public class ToOne<TARGET> implements Serializable {
    private final Object entity;
    private final RelationInfo<?, TARGET> relationInfo;
    private final boolean virtualProperty;
    private transient Field targetIdField;
    private transient BoxStore boxStore;
    private transient Box<Object> entityBox;
    private transient Box<TARGET> targetBox;
    private TARGET target;
    private long targetId;
    private long resolvedTargetId;

    public ToOne(Object sourceEntity, RelationInfo<?, TARGET> relationInfo) {
        if (sourceEntity == null) throw new IllegalArgumentException("No source entity given (null)");
        if (relationInfo == null) throw new IllegalArgumentException("No relation info given (null)");
        this.entity = sourceEntity;
        this.relationInfo = relationInfo;
        this.virtualProperty = relationInfo.targetIdProperty.isVirtual;
    }

    public TARGET getTarget() {
        long id = getTargetId();
        synchronized (this) {
            if (resolvedTargetId == id) return target;
        }
        ensureBoxes(null);
        TARGET loaded = targetBox.get(id);
        setResolvedTarget(loaded, id);
        return loaded;
    }

    public void setTarget(TARGET target) {
        if (target != null) {
            long id = relationInfo.targetInfo.getIdGetter().getId(target);
            setTargetId(id);
            setResolvedTarget(target, id);
        } else {
            setTargetId(0);
            setResolvedTarget(null, 0);
        }
    }

    /** Sets the target and puts the source entity (and the target first if it is new). */
    public void setAndPutTarget(TARGET target) {
        ensureBoxes(target);
        if (target != null && relationInfo.targetInfo.getIdGetter().getId(target) == 0) {
            boxStore.runInTx(() -> {
                long id = targetBox.put(target);
                setTargetId(id);
                setResolvedTarget(target, id);
                entityBox.put(entity);
            });
        } else {
            setTarget(target);
            entityBox.put(entity);
        }
    }

    public long getTargetId() {
        if (virtualProperty) return targetId;
        try {
            return targetIdField().getLong(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setTargetId(long targetId) {
        if (virtualProperty) {
            this.targetId = targetId;
        } else {
            try {
                targetIdField().setLong(entity, targetId);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public boolean internalRequiresPutTarget() {
        return target != null && getTargetId() == 0;
    }

    public void internalPutTarget(Cursor<TARGET> targetCursor) {
        long id = targetCursor.put(target);
        setTargetId(id);
        setResolvedTarget(target, id);
    }

    private synchronized void setResolvedTarget(TARGET target, long id) {
        this.target = target;
        this.resolvedTargetId = id;
    }

    private Field targetIdField() {
        if (targetIdField == null) targetIdField = field(entity.getClass(), relationInfo.targetIdProperty.name);
        return targetIdField;
    }

    @SuppressWarnings("unchecked")
    private void ensureBoxes(TARGET target) {
        if (targetBox != null) return;
        BoxStore store = storeOf(entity);
        if (store == null && target != null) store = storeOf(target);
        if (store == null) {
            // Throws IllegalStateException in this stub, unlike ObjectBox's ToOne, which throws
            // DbDetachedException when neither the entity nor the given target is attached to a
            // store.
            throw new IllegalStateException("Cannot resolve relation for detached entities, call box.attach(entity) beforehand.");
        }
        boxStore = store;
        entityBox = (Box<Object>) store.boxFor(relationInfo.sourceInfo.getEntityClass());
        targetBox = store.boxFor(relationInfo.targetInfo.getEntityClass());
    }

    /** The store an entity was put into, read or attached to (its __boxStore field). */
    static BoxStore storeOf(Object entity) {
        Field field = field(entity.getClass(), "__boxStore");
        try {
            return (BoxStore) field.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static Field field(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalStateException("No field " + name + " in " + type.getName());
    }
}
