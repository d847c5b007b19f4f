// Stands in for ObjectBox on machines without its native library (in-memory store, see Box/BoxStore).
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A built query; it can be run many times, with new values for its string conditions set by setParameter. */
public class Query<T> {
    private final Box<T> box;
    private final List<QueryBuilder.Condition> conditions;
    private final List<QueryBuilder.Order> orders;
    private final QueryFilter<T> filter;

    Query(Box<T> box, List<QueryBuilder.Condition> conditions, List<QueryBuilder.Order> orders, QueryFilter<T> filter) {
        this.box = box;
        this.conditions = new ArrayList<>(conditions);
        this.orders = new ArrayList<>(orders);
        this.filter = filter;
    }

    /** Ids of the matching objects, in query order. */
    private List<Long> matchingIds() {
        // Unlike ObjectBox, which runs the query natively, this stub tests every condition against
        // every stored record in a read transaction. Hits that tie on all orders fall back to
        // ascending id.
        return box.getStore().callInReadTx(() -> {
            List<Map.Entry<Long, Map<Integer, Object>>> hits = new ArrayList<>();
            for (Map.Entry<Long, Map<Integer, Object>> e : box.internalRecords().entrySet()) {
                boolean all = true;
                for (QueryBuilder.Condition condition : conditions) {
                    if (!condition.matches(e.getKey(), e.getValue())) {
                        all = false;
                        break;
                    }
                }
                if (all) hits.add(e);
            }
            hits.sort((a, b) -> {
                for (QueryBuilder.Order order : orders) {
                    int cmp = order.compare(a.getKey(), a.getValue(), b.getKey(), b.getValue());
                    if (cmp != 0) return cmp;
                }
                return Long.compare(a.getKey(), b.getKey());
            });
            List<Long> ids = new ArrayList<>();
            for (Map.Entry<Long, Map<Integer, Object>> e : hits) ids.add(e.getKey());
            return ids;
        });
    }

    public List<T> find() {
        return box.getStore().callInReadTx(() -> {
            List<T> result = new ArrayList<>();
            for (long id : matchingIds()) {
                T entity = box.internalMaterialize(id, box.internalRecords().get(id));
                if (filter == null || filter.keep(entity)) result.add(entity);
            }
            return result;
        });
    }

    public T findFirst() {
        ensureNoFilter();
        List<Long> ids = matchingIds();
        return ids.isEmpty() ? null : box.get(ids.get(0));
    }

    public T findUnique() {
        ensureNoFilter();
        List<Long> ids = matchingIds();
        if (ids.size() > 1) throw new IllegalStateException("Query does not have a unique result (more than one result): " + ids.size());
        return ids.isEmpty() ? null : box.get(ids.get(0));
    }

    public long count() {
        ensureNoFilter();
        return matchingIds().size();
    }

    /** Removes the matching objects; returns how many. */
    public long remove() {
        ensureNoFilter();
        long[] removed = {0};
        box.getStore().runInTx(() -> {
            for (long id : matchingIds()) if (box.remove(id)) removed[0]++;
        });
        return removed[0];
    }

    /**
     * Unlike ObjectBox, which also has setParameter overloads for numbers, this stub can only set
     * string values. A condition on the property inside an or() pair counts too.
     */
    public Query<T> setParameter(Property<?> property, String value) {
        int set = 0;
        for (QueryBuilder.Condition condition : conditions) set += condition.setParameter(property, value);
        if (set == 0) throw new IllegalArgumentException("No condition on " + property + " to set a parameter for");
        return this;
    }

    private void ensureNoFilter() {
        if (filter != null) throw new UnsupportedOperationException("Does not work with a filter. Only find() supports filters.");
    }
}
