// Stands in for ObjectBox on machines without its native library (in-memory store, see Box/BoxStore).
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Collects conditions (ANDed, or ORed with the previous one by or()), orders and a filter. String
 * conditions and orders ignore ASCII case, as ObjectBox 2.x does by default.
 */
public class QueryBuilder<T> {
    public static final int DESCENDING = 1;
    public static final int CASE_SENSITIVE = 2;
    public static final int NULLS_LAST = 8;

    private final Box<T> box;
    private final List<Condition> conditions = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private QueryFilter<T> filter;
    private boolean orPending;

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    public Query<T> build() {
        if (orPending) throw new IllegalStateException("Incomplete logic condition. Use or() between two conditions only.");
        return new Query<>(box, conditions, orders, filter);
    }

    public QueryBuilder<T> order(Property<T> property) {
        return order(property, 0);
    }

    /**
     * Flags other than DESCENDING, CASE_SENSITIVE and NULLS_LAST are accepted here but have no
     * effect, whereas ObjectBox also honours NULLS_ZERO and UNSIGNED.
     */
    public QueryBuilder<T> order(Property<T> property, int flags) {
        orders.add(new Order(property, flags));
        return this;
    }

    public QueryBuilder<T> filter(QueryFilter<T> filter) {
        if (this.filter != null) throw new IllegalStateException("A filter was already defined, you can only assign one filter");
        this.filter = filter;
        return this;
    }

    public QueryBuilder<T> or() {
        if (conditions.isEmpty()) throw new IllegalStateException("No previous condition. Use or() only between two conditions.");
        if (orPending) throw new IllegalStateException("Another operator is pending. Use or() only between two conditions.");
        orPending = true;
        return this;
    }

    private QueryBuilder<T> add(Condition condition) {
        if (orPending) {
            condition = new Condition(conditions.remove(conditions.size() - 1), condition, true);
            orPending = false;
        }
        conditions.add(condition);
        return this;
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        return add(new Condition(property, Condition.EQUAL, value));
    }

    public QueryBuilder<T> greater(Property<T> property, long value) {
        return add(new Condition(property, Condition.GREATER, value));
    }

    public QueryBuilder<T> equal(Property<T> property, boolean value) {
        return add(new Condition(property, Condition.EQUAL, value ? 1L : 0L));
    }

    public QueryBuilder<T> equal(Property<T> property, String value) {
        return add(new Condition(property, Condition.EQUAL, value));
    }

    public QueryBuilder<T> contains(Property<T> property, String value) {
        return add(new Condition(property, Condition.CONTAINS, value));
    }

    public QueryBuilder<T> startsWith(Property<T> property, String value) {
        return add(new Condition(property, Condition.STARTS_WITH, value));
    }

    static String lowerAscii(String s) {
        StringBuilder b = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            b.append(c >= 'A' && c <= 'Z' ? (char) (c + 32) : c);
        }
        return b.toString();
    }

    /** A condition on one property's stored value, or two conditions combined. */
    static final class Condition {
        static final int EQUAL = 0;
        static final int GREATER = 1;
        static final int CONTAINS = 2;
        static final int STARTS_WITH = 3;

        final Property<?> property;
        final int op;
        Object value;
        final Condition left;
        final Condition right;
        final boolean or;

        Condition(Property<?> property, int op, Object value) {
            this.property = property;
            this.op = op;
            this.value = value;
            this.left = null;
            this.right = null;
            this.or = false;
        }

        Condition(Condition left, Condition right, boolean or) {
            this.property = null;
            this.op = -1;
            this.left = left;
            this.right = right;
            this.or = or;
        }

        boolean matches(long id, Map<Integer, Object> record) {
            if (left != null) {
                return or ? left.matches(id, record) || right.matches(id, record)
                        : left.matches(id, record) && right.matches(id, record);
            }
            // Unlike ObjectBox's native matching, conditions read the stored record map, or the id
            // for the id property. A missing value never matches. A string value never matches a
            // numeric condition, and a number never matches a string condition.
            Object stored = property.isId ? (Object) id : record.get(property.id);
            if (stored == null || value == null) return false;
            if (value instanceof Long) {
                if (!(stored instanceof Number)) return false;
                long v = ((Number) stored).longValue();
                return op == EQUAL ? v == (Long) value : op == GREATER && v > (Long) value;
            }
            if (!(stored instanceof String)) return false;
            String s = lowerAscii((String) stored);
            String v = lowerAscii((String) value);
            switch (op) {
                case EQUAL: return s.equals(v);
                case CONTAINS: return s.contains(v);
                case STARTS_WITH: return s.startsWith(v);
                default: return false;
            }
        }

        /** Sets the value of every condition on property; returns how many were set. */
        int setParameter(Property<?> target, Object newValue) {
            if (left != null) return left.setParameter(target, newValue) + right.setParameter(target, newValue);
            if (property.entity.getEntityId() != target.entity.getEntityId() || property.id != target.id) return 0;
            value = newValue;
            return 1;
        }
    }

    static final class Order {
        final Property<?> property;
        final int flags;

        Order(Property<?> property, int flags) {
            this.property = property;
            this.flags = flags;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        int compare(long idA, Map<Integer, Object> a, long idB, Map<Integer, Object> b) {
            Object va = property.isId ? (Object) idA : a.get(property.id);
            Object vb = property.isId ? (Object) idB : b.get(property.id);
            int cmp;
            if (va == null || vb == null) {
                cmp = va == vb ? 0 : (va == null) == ((flags & NULLS_LAST) == 0) ? -1 : 1;
                return cmp;
            }
            if (va instanceof String && (flags & CASE_SENSITIVE) == 0) {
                cmp = lowerAscii((String) va).compareTo(lowerAscii((String) vb));
            } else if (va instanceof Number) {
                cmp = va instanceof Double || vb instanceof Double
                        ? Double.compare(((Number) va).doubleValue(), ((Number) vb).doubleValue())
                        : Long.compare(((Number) va).longValue(), ((Number) vb).longValue());
            } else {
                cmp = ((Comparable) va).compareTo(vb);
            }
            return (flags & DESCENDING) != 0 ? -cmp : cmp;
        }
    }
}
