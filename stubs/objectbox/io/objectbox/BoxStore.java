// Stands in for ObjectBox on machines without its native library (in-memory store, see Box/BoxStore).
package io.objectbox;

import io.objectbox.relation.RelationInfo;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReentrantLock;

/**
 * One in-memory store: per entity a table of records (property id to stored value, keyed by object id) and per
 * standalone relation the target ids of each source. Transactions are serialized by one lock; a failing outermost
 * transaction is undone.
 */
public class BoxStore implements Closeable {
    private final Map<Class<?>, EntityInfo<?>> infos = new HashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new ConcurrentHashMap<>();
    private final Map<EntityInfo<?>, List<RelationInfo<?, ?>>> relationInfos = new HashMap<>();
    final Set<String> noArgConstructorEntities;
    private final ReentrantLock lock = new ReentrantLock();
    private final Map<Integer, TreeMap<Long, Map<Integer, Object>>> tables = new HashMap<>();
    private final Map<Integer, Long> lastIds = new HashMap<>();
    private final Map<Integer, TreeMap<Long, TreeSet<Long>>> relations = new HashMap<>();
    private static final AtomicLong cursorHandles = new AtomicLong();
    private List<Runnable> undo;
    private volatile boolean closed;

    BoxStore(BoxStoreBuilder builder) {
        noArgConstructorEntities = builder.noArgConstructorEntities;
        for (EntityInfo<?> info : builder.entityInfoList) {
            infos.put(info.getEntityClass(), info);
        }
        for (EntityInfo<?> info : builder.entityInfoList) {
            List<RelationInfo<?, ?>> list = new ArrayList<>();
            for (Field field : info.getClass().getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && RelationInfo.class.isAssignableFrom(field.getType())) {
                    try {
                        field.setAccessible(true);
                        list.add((RelationInfo<?, ?>) field.get(null));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            relationInfos.put(info, list);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> Box<T> boxFor(Class<T> entityClass) {
        Box<?> box = boxes.get(entityClass);
        if (box == null) {
            EntityInfo info = infos.get(entityClass);
            if (info == null) {
                throw new IllegalArgumentException(entityClass + " is not a known entity. Please add it and trigger generation again.");
            }
            box = boxes.computeIfAbsent(entityClass, c -> new Box(this, info));
        }
        return (Box<T>) box;
    }

    public void runInTx(Runnable runnable) {
        write(() -> {
            runnable.run();
            return null;
        });
    }

    public <R> R callInReadTx(Callable<R> callable) {
        // Reads take the same single lock as writes, so they wait for each other and for any
        // write, whereas ObjectBox runs read transactions in parallel with one another and with a
        // write.
        lock();
        try {
            return callable.call();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException("Callable threw exception", e);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void close() {
        // This only sets the flag that makes later transactions throw; the tables stay in memory
        // and nothing is ever written to disk, whereas ObjectBox keeps its data in files.
        closed = true;
    }

    private void lock() {
        if (closed) throw new IllegalStateException("Store is closed");
        lock.lock();
    }

    /** Runs work in a write transaction: nested calls join the outermost one, which is undone if it fails. */
    <R> R write(Callable<R> work) {
        lock();
        // A write started inside callInReadTx becomes its own outermost transaction here, whereas
        // ObjectBox refuses to start a write while a read transaction is active on the thread.
        boolean outermost = undo == null;
        if (outermost) undo = new ArrayList<>();
        try {
            R result = work.call();
            if (outermost) undo = null;
            return result;
        } catch (Exception | Error e) {
            if (outermost) {
                for (int i = undo.size() - 1; i >= 0; i--) undo.get(i).run();
                undo = null;
            }
            if (e instanceof RuntimeException) throw (RuntimeException) e;
            if (e instanceof Error) throw (Error) e;
            throw new RuntimeException(e);
        } finally {
            lock.unlock();
        }
    }

    <T> Cursor<T> cursor(Transaction tx, Class<T> entityClass) {
        return boxFor(entityClass).getEntityInfo().getCursorFactory().createCursor(tx, cursorHandles.incrementAndGet(), this);
    }

    List<RelationInfo<?, ?>> relationInfos(EntityInfo<?> info) {
        return relationInfos.get(info);
    }

    TreeMap<Long, Map<Integer, Object>> table(int entityId) {
        return tables.computeIfAbsent(entityId, k -> new TreeMap<>());
    }

    /** Stores a record under key, or under the next id when key is 0; returns the id. */
    long putRecord(EntityInfo<?> info, long key, Map<Integer, Object> record) {
        int entityId = info.getEntityId();
        long last = lastIds.getOrDefault(entityId, 0L);
        if (key > last) {
            throw new IllegalArgumentException("ID is higher or equal to internal ID sequence: " + key + " (vs. " + (last + 1)
                    + "). Use ID 0 (zero) to insert new entities.");
        }
        long id = key != 0 ? key : last + 1;
        TreeMap<Long, Map<Integer, Object>> table = table(entityId);
        Map<Integer, Object> old = table.put(id, record);
        lastIds.put(entityId, Math.max(last, id));
        undo.add(() -> {
            if (old == null) table.remove(id); else table.put(id, old);
        });
        return id;
    }

    boolean removeRecord(EntityInfo<?> info, long id) {
        TreeMap<Long, Map<Integer, Object>> table = table(info.getEntityId());
        Map<Integer, Object> old = table.remove(id);
        if (old == null) return false;
        undo.add(() -> table.put(id, old));
        for (List<RelationInfo<?, ?>> list : relationInfos.values()) {
            for (RelationInfo<?, ?> relation : list) {
                if (relation.relationId == 0) continue;
                TreeMap<Long, TreeSet<Long>> links = relations.get(relation.relationId);
                if (links == null) continue;
                if (relation.sourceInfo == info && links.containsKey(id)) {
                    for (long target : links.get(id).toArray(new Long[0])) modifyRelation(relation.relationId, id, target, true);
                }
                if (relation.targetInfo == info) {
                    for (Map.Entry<Long, TreeSet<Long>> e : new ArrayList<>(links.entrySet())) {
                        if (e.getValue().contains(id)) modifyRelation(relation.relationId, e.getKey(), id, true);
                    }
                }
            }
        }
        return true;
    }

    void modifyRelation(int relationId, long sourceId, long targetId, boolean remove) {
        TreeMap<Long, TreeSet<Long>> links = relations.computeIfAbsent(relationId, k -> new TreeMap<>());
        TreeSet<Long> targets = links.computeIfAbsent(sourceId, k -> new TreeSet<>());
        boolean changed = remove ? targets.remove(targetId) : targets.add(targetId);
        if (targets.isEmpty()) links.remove(sourceId);
        if (changed) undo.add(() -> modifyRelationNoUndo(relationId, sourceId, targetId, !remove));
    }

    private void modifyRelationNoUndo(int relationId, long sourceId, long targetId, boolean remove) {
        TreeMap<Long, TreeSet<Long>> links = relations.computeIfAbsent(relationId, k -> new TreeMap<>());
        TreeSet<Long> targets = links.computeIfAbsent(sourceId, k -> new TreeSet<>());
        if (remove) targets.remove(targetId); else targets.add(targetId);
        if (targets.isEmpty()) links.remove(sourceId);
    }

    /** Target ids of a standalone relation for sourceId, or (backlink) the source ids holding targetId, ascending. */
    List<Long> relationIds(int relationId, long id, boolean backlink) {
        List<Long> ids = new ArrayList<>();
        TreeMap<Long, TreeSet<Long>> links = relations.get(relationId);
        if (links == null) return ids;
        if (!backlink) {
            if (links.containsKey(id)) ids.addAll(links.get(id));
        } else {
            for (Map.Entry<Long, TreeSet<Long>> e : links.entrySet()) {
                if (e.getValue().contains(id)) ids.add(e.getKey());
            }
        }
        return ids;
    }
}
