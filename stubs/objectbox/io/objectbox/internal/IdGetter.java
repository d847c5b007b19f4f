// Stands in for ObjectBox on machines without its native library (in-memory store, see Box/BoxStore).
package io.objectbox.internal;

public interface IdGetter<T> {
    long getId(T object);
}
