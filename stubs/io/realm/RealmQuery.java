// Stand-in for Realm Java (io.realm): query over the stored objects of one class, with link paths, groups and sorts.
package io.realm;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.Deque;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    /** Open groups, the whole query at the bottom. Conditions in a group are ANDed until or() starts a new branch. */
    private final Deque<Group> groups = new ArrayDeque<>();
    private Comparator<Object> order;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        groups.push(new Group());
    }

    // ---- conditions ------------------------------------------------------------------------

    public RealmQuery<E> equalTo(String field, String value) {
        return any(field, v -> same(v, value, false));
    }

    public RealmQuery<E> equalTo(String field, Integer value) {
        return any(field, v -> same(v, value, false));
    }

    public RealmQuery<E> equalTo(String field, Long value) {
        return any(field, v -> same(v, value, false));
    }

    public RealmQuery<E> equalTo(String field, Boolean value) {
        return any(field, v -> same(v, value, false));
    }

    public RealmQuery<E> equalTo(String field, Date value) {
        return any(field, v -> same(v, value, false));
    }

    public RealmQuery<E> notEqualTo(String field, String value) {
        return add(o -> values(o, field).stream().noneMatch(v -> same(v, value, false)));
    }

    public RealmQuery<E> notEqualTo(String field, Integer value) {
        return add(o -> values(o, field).stream().noneMatch(v -> same(v, value, false)));
    }

    public RealmQuery<E> greaterThan(String field, int value) {
        return any(field, v -> v != null && compare(v, value) > 0);
    }

    public RealmQuery<E> greaterThan(String field, long value) {
        return any(field, v -> v != null && compare(v, value) > 0);
    }

    public RealmQuery<E> greaterThan(String field, Date value) {
        return any(field, v -> v != null && compare(v, value) > 0);
    }

    public RealmQuery<E> lessThan(String field, int value) {
        return any(field, v -> v != null && compare(v, value) < 0);
    }

    public RealmQuery<E> lessThan(String field, long value) {
        return any(field, v -> v != null && compare(v, value) < 0);
    }

    public RealmQuery<E> lessThan(String field, Date value) {
        return any(field, v -> v != null && compare(v, value) < 0);
    }

    /** Both ends included. */
    public RealmQuery<E> between(String field, Date from, Date to) {
        return any(field, v -> v != null && compare(v, from) >= 0 && compare(v, to) <= 0);
    }

    public RealmQuery<E> contains(String field, String value) {
        return contains(field, value, Case.SENSITIVE);
    }

    /** Substring match; on a list field (e.g. a RealmList of String) any element may match. */
    public RealmQuery<E> contains(String field, String value, Case casing) {
        boolean insensitive = casing == Case.INSENSITIVE;
        String needle = insensitive && value != null ? value.toLowerCase(Locale.ROOT) : value;
        return any(field, v -> v instanceof String && needle != null
                && (insensitive ? ((String) v).toLowerCase(Locale.ROOT) : (String) v).contains(needle));
    }

    /** An empty array matches nothing. */
    public RealmQuery<E> in(String field, Integer[] values) {
        return any(field, v -> isIn(v, values));
    }

    public RealmQuery<E> in(String field, Long[] values) {
        return any(field, v -> isIn(v, values));
    }

    public RealmQuery<E> beginGroup() {
        groups.push(new Group());
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) {
            throw new UnsupportedOperationException("endGroup() without a matching beginGroup()");
        }
        Group done = groups.pop();
        groups.peek().add(done);
        return this;
    }

    public RealmQuery<E> or() {
        groups.peek().branches.add(new ArrayList<>());
        return this;
    }

    /** Conditions are ANDed anyway. */
    public RealmQuery<E> and() {
        return this;
    }

    // ---- sorting ---------------------------------------------------------------------------

    public RealmQuery<E> sort(String field) {
        return sort(field, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String field, Sort sortOrder) {
        return sort(new String[]{field}, new Sort[]{sortOrder});
    }

    public RealmQuery<E> sort(String[] fields, Sort[] sortOrders) {
        order = comparator(fields, sortOrders);
        return this;
    }

    // ---- results ---------------------------------------------------------------------------

    public RealmResults<E> findAll() {
        realm.checkOpen();
        if (groups.size() != 1) {
            throw new UnsupportedOperationException("beginGroup() without a matching endGroup()");
        }
        return new RealmResults<>(realm, clazz, groups.peek().copy(), order);
    }

    public E findFirst() {
        List<E> all = findAll();
        return all.isEmpty() ? null : all.get(0);
    }

    public long count() {
        return findAll().size();
    }

    public Date maximumDate(String field) {
        Date max = null;
        for (E o : findAll()) {
            for (Object v : values(o, field)) {
                if (v instanceof Date && (max == null || ((Date) v).after(max))) {
                    max = (Date) v;
                }
            }
        }
        return max;
    }

    // ---- evaluation ------------------------------------------------------------------------

    private RealmQuery<E> add(Predicate<Object> condition) {
        groups.peek().add(condition);
        return this;
    }

    private RealmQuery<E> any(String field, Predicate<Object> test) {
        // The field path is looked up only when the query is evaluated. A misspelt field or a
        // value of the wrong type shows up then, or just fails to match. Realm rejects either with
        // IllegalArgumentException as soon as the condition is added.
        return add(o -> values(o, field).stream().anyMatch(test));
    }

    /** Values at a path like "client.id"; a list on the way (e.g. "appointmentClients.externalId") gives one value per element. */
    static List<Object> values(Object o, String path) {
        List<Object> out = new ArrayList<>();
        collect(o, path.split("\\."), 0, out);
        return out;
    }

    private static void collect(Object o, String[] parts, int i, List<Object> out) {
        if (o == null || i == parts.length) {
            out.add(o);
            return;
        }
        RealmStore.Model m = RealmStore.Model.of(o.getClass());
        Object v = m.get(m.field(parts[i]), o);
        if (v instanceof Collection) {
            for (Object e : (Collection<?>) v) {
                collect(e, parts, i + 1, out);
            }
        } else {
            collect(v, parts, i + 1, out);
        }
    }

    private static boolean isIn(Object v, Object[] values) {
        for (Object candidate : values) {
            if (same(v, candidate, false)) {
                return true;
            }
        }
        return false;
    }

    static boolean same(Object a, Object b, boolean insensitive) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof Number && b instanceof Number || a instanceof Date && b instanceof Date) {
            return compare(a, b) == 0;
        }
        if (insensitive && a instanceof String && b instanceof String) {
            return ((String) a).equalsIgnoreCase((String) b);
        }
        return a.equals(b);
    }

    /** Nulls first; numbers by value; strings ignoring case first; dates by time. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            if (isIntegral(a) && isIntegral(b)) {
                return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
            }
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof String && b instanceof String) {
            int c = ((String) a).compareToIgnoreCase((String) b);
            return c != 0 ? c : ((String) a).compareTo((String) b);
        }
        if (a instanceof Comparable && a.getClass() == b.getClass()) {
            return ((Comparable) a).compareTo(b);
        }
        throw new IllegalArgumentException("Cannot compare " + a.getClass().getSimpleName() + " with " + b.getClass().getSimpleName());
    }

    private static boolean isIntegral(Object n) {
        return n instanceof Integer || n instanceof Long || n instanceof Short || n instanceof Byte;
    }

    static Comparator<Object> comparator(String[] fields, Sort[] sortOrders) {
        if (fields.length != sortOrders.length) {
            throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        }
        Comparator<Object> result = (a, b) -> 0;
        for (int i = 0; i < fields.length; i++) {
            String field = fields[i];
            Comparator<Object> one = (a, b) -> compare(first(a, field), first(b, field));
            result = result.thenComparing(sortOrders[i] == Sort.DESCENDING ? one.reversed() : one);
        }
        return result;
    }

    private static Object first(Object o, String field) {
        List<Object> v = values(o, field);
        return v.isEmpty() ? null : v.get(0);
    }

    /** A group: branches separated by or(), each branch an AND of conditions. */
    static final class Group implements Predicate<Object> {
        final List<List<Predicate<Object>>> branches = new ArrayList<>();

        Group() {
            branches.add(new ArrayList<>());
        }

        void add(Predicate<Object> condition) {
            branches.get(branches.size() - 1).add(condition);
        }

        Group copy() {
            Group g = new Group();
            g.branches.clear();
            for (List<Predicate<Object>> b : branches) {
                g.branches.add(new ArrayList<>(b));
            }
            return g;
        }

        @Override
        public boolean test(Object o) {
            for (List<Predicate<Object>> branch : branches) {
                if (branch.stream().allMatch(c -> c.test(o))) {
                    return true;
                }
            }
            return false;
        }
    }
}
