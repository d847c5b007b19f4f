// Stands in for ObjectBox on machines without its native library (in-memory store, see Box/BoxStore).
package io.objectbox.query;

public interface QueryFilter<T> {
    boolean keep(T entity);
}
