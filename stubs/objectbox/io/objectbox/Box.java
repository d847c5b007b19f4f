// Stands in for ObjectBox on machines without its native library (in-memory store, see Box/BoxStore).
package io.objectbox;

import io.objectbox.converter.PropertyConverter;
import io.objectbox.query.QueryBuilder;
import io.objectbox.relation.RelationInfo;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;

/**
 * Reads and writes the objects of one entity type. Every read builds new objects from the stored records, so
 * objects read back are independent of the ones put and of each other, as with ObjectBox.
 */
public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> info;
    private final Map<String, Field> fields = new HashMap<>();
    private final Map<Integer, PropertyConverter<Object, Object>> converters = new HashMap<>();
    private Constructor<T> constructor;
    private Object[] constructorArgs;

    Box(BoxStore store, EntityInfo<T> info) {
        this.store = store;
        this.info = info;
    }

    public BoxStore getStore() {
        return store;
    }

    public EntityInfo<T> getEntityInfo() {
        return info;
    }

    public Class<T> getEntityClass() {
        return info.getEntityClass();
    }

    public long getId(T entity) {
        return info.getIdGetter().getId(entity);
    }

    public T get(long id) {
        checkId(id);
        return store.callInReadTx(() -> {
            Map<Integer, Object> record = internalRecords().get(id);
            return record == null ? null : internalMaterialize(id, record);
        });
    }

    public List<T> getAll() {
        return store.callInReadTx(() -> {
            List<T> all = new ArrayList<>();
            for (Map.Entry<Long, Map<Integer, Object>> e : internalRecords().entrySet()) {
                all.add(internalMaterialize(e.getKey(), e.getValue()));
            }
            return all;
        });
    }

    public long count() {
        return store.callInReadTx(() -> (long) internalRecords().size());
    }

    public long put(T entity) {
        return store.write(() -> {
            Cursor<T> cursor = store.cursor(new Transaction(store), getEntityClass());
            try {
                return cursor.put(entity);
            } finally {
                cursor.close();
            }
        });
    }

    @SafeVarargs
    public final void put(T... entities) {
        put(Arrays.asList(entities));
    }

    public void put(Collection<T> entities) {
        store.write(() -> {
            for (T entity : entities) put(entity);
            return null;
        });
    }

    public boolean remove(long id) {
        checkId(id);
        return store.write(() -> store.removeRecord(info, id));
    }

    public boolean remove(T entity) {
        return remove(getId(entity));
    }

    @SafeVarargs
    public final void remove(T... entities) {
        remove(Arrays.asList(entities));
    }

    public void remove(Collection<T> entities) {
        store.write(() -> {
            for (T entity : entities) remove(entity);
            return null;
        });
    }

    public void removeAll() {
        store.write(() -> {
            for (Long id : new ArrayList<>(internalRecords().keySet())) store.removeRecord(info, id);
            return null;
        });
    }

    /** Gives the entity this store, so that its relations can be resolved. */
    public void attach(T entity) {
        try {
            Field field = field("__boxStore");
            // ObjectBox throws its DbException when the entity class has no __boxStore field,
            // whereas this stub throws IllegalStateException.
            if (field == null) throw new IllegalStateException("Entity has no __boxStore field: " + getEntityClass());
            field.set(entity, store);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void checkId(long id) {
        if (id <= 0) throw new IllegalArgumentException("Illegal ID value: " + id);
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    /** Objects whose to-one id property relationIdProperty equals key. */
    public List<T> internalGetBacklinkEntities(int entityId, Property<?> relationIdProperty, long key) {
        return store.callInReadTx(() -> {
            List<T> list = new ArrayList<>();
            for (Map.Entry<Long, Map<Integer, Object>> e : internalRecords().entrySet()) {
                Object value = e.getValue().get(relationIdProperty.id);
                if (value instanceof Number && ((Number) value).longValue() == key) {
                    list.add(internalMaterialize(e.getKey(), e.getValue()));
                }
            }
            return list;
        });
    }

    /** Objects linked to key by the standalone relation relationId (backlink: objects whose relation holds key). */
    public List<T> internalGetRelationEntities(int sourceEntityId, int relationId, long key, boolean backlink) {
        return store.callInReadTx(() -> {
            List<T> list = new ArrayList<>();
            for (long id : store.relationIds(relationId, key, backlink)) {
                T entity = get(id);
                if (entity != null) list.add(entity);
            }
            return list;
        });
    }

    /** The stored records by id; only to be used inside BoxStore.callInReadTx or a transaction. */
    public SortedMap<Long, Map<Integer, Object>> internalRecords() {
        // This method exists only in this stub, whose records live in in-memory maps rather than
        // in ObjectBox's native database.
        return store.table(info.getEntityId());
    }

    /**
     * Builds a new object from a stored record: by the constructor taking all (non-virtual) properties in order,
     * or, for entities flagged so in the model or without such a constructor, by the no-arg one and its fields.
     */
    public T internalMaterialize(long id, Map<Integer, Object> record) {
        try {
            if (constructor == null) findConstructor();
            List<Property<T>> properties = new ArrayList<>();
            for (Property<T> property : info.getAllProperties()) if (!property.isVirtual) properties.add(property);
            T entity;
            if (constructorArgs == null) {
                Object[] args = new Object[properties.size()];
                Class<?>[] types = constructor.getParameterTypes();
                for (int i = 0; i < args.length; i++) args[i] = fieldValue(properties.get(i), types[i], storedValue(properties.get(i), id, record));
                entity = constructor.newInstance(args);
            } else {
                entity = constructor.newInstance(constructorArgs);
                for (Property<T> property : properties) {
                    Field field = field(property.name);
                    if (field != null) field.set(entity, fieldValue(property, field.getType(), storedValue(property, id, record)));
                }
            }
            for (RelationInfo<?, ?> relation : store.relationInfos(info)) {
                if (relation.toOneGetter != null && relation.targetIdProperty.isVirtual) {
                    Object value = record.get(relation.targetIdProperty.id);
                    @SuppressWarnings("unchecked")
                    RelationInfo<T, ?> toOneRelation = (RelationInfo<T, ?>) relation;
                    toOneRelation.toOneGetter.getToOne(entity).setTargetId(value == null ? 0 : ((Number) value).longValue());
                }
            }
            if (field("__boxStore") != null) attach(entity);
            return entity;
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
            if (e.getCause() instanceof Error) throw (Error) e.getCause();
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read " + getEntityClass().getName() + " " + id, e);
        }
    }

    private static Object storedValue(Property<?> property, long id, Map<Integer, Object> record) {
        return property.isId ? Long.valueOf(id) : record.get(property.id);
    }

    @SuppressWarnings("unchecked")
    private Object fieldValue(Property<T> property, Class<?> type, Object value) throws ReflectiveOperationException {
        if (property != null && property.converterClass != null) {
            PropertyConverter<Object, Object> converter = converters.get(property.id);
            if (converter == null) {
                converter = (PropertyConverter<Object, Object>) property.converterClass.getDeclaredConstructor().newInstance();
                converters.put(property.id, converter);
            }
            return converter.convertToEntityProperty(value);
        }
        if (value instanceof Number) {
            Number n = (Number) value;
            if (type == boolean.class || type == Boolean.class) return n.longValue() != 0;
            if (type == int.class || type == Integer.class) return n.intValue();
            if (type == long.class || type == Long.class) return n.longValue();
            if (type == short.class || type == Short.class) return n.shortValue();
            if (type == byte.class || type == Byte.class) return n.byteValue();
            if (type == double.class || type == Double.class) return n.doubleValue();
            if (type == float.class || type == Float.class) return n.floatValue();
        }
        if (value == null && type.isPrimitive()) {
            return type == boolean.class ? Boolean.FALSE : fieldValue(property, type, 0L);
        }
        return value;
    }

    private Field field(String name) {
        if (fields.containsKey(name)) return fields.get(name);
        Field found = null;
        for (Class<?> c = getEntityClass(); c != null && found == null; c = c.getSuperclass()) {
            try {
                found = c.getDeclaredField(name);
                found.setAccessible(true);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        fields.put(name, found);
        return found;
    }

    /** Sets constructor, and constructorArgs only for the no-arg way (where fields are set afterwards). */
    @SuppressWarnings("unchecked")
    private void findConstructor() throws ReflectiveOperationException {
        List<Class<?>> propertyTypes = new ArrayList<>();
        for (Property<T> property : info.getAllProperties()) {
            if (property.isVirtual) continue;
            Field field = field(property.name);
            propertyTypes.add(field == null ? null : field.getType());
        }
        Constructor<?> allArgs = null;
        Constructor<?> noArg = null;
        Object[] noArgArgs = null;
        for (Constructor<?> c : getEntityClass().getDeclaredConstructors()) {
            Class<?>[] types = c.getParameterTypes();
            if (Arrays.asList(types).equals(propertyTypes)) allArgs = c;
            if (types.length == 0) {
                noArg = c;
                noArgArgs = new Object[0];
            } else if (noArg == null && types[types.length - 1].getName().equals("kotlin.jvm.internal.DefaultConstructorMarker")) {
                // Kotlin's constructor that fills in the default arguments flagged in its trailing int masks
                int masks = 1;
                while (types.length - 1 - masks > 32 * masks) masks++;
                noArgArgs = new Object[types.length];
                for (int i = 0; i < types.length - 1; i++) {
                    noArgArgs[i] = i >= types.length - 1 - masks ? (Object) (-1) : fieldValue(null, types[i], null);
                }
                noArg = c;
            }
        }
        if (allArgs != null && !store.noArgConstructorEntities.contains(info.getDbName())) {
            constructor = (Constructor<T>) allArgs;
        } else if (noArg != null) {
            constructor = (Constructor<T>) noArg;
            constructorArgs = noArgArgs;
        } else {
            throw new IllegalStateException("No constructor to create " + getEntityClass().getName());
        }
        constructor.setAccessible(true);
    }
}
