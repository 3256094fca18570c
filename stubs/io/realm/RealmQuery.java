// Stands in for io.realm.RealmQuery (Realm Java): conditions, sorts and a limit over one table,
// answered from the rows stored in the Realm by reading the models' fields by name.
//
// Conditions are joined by AND; or() starts another alternative of the innermost group, and
// beginGroup()/endGroup() bracket a group. Sorts apply in the order given, each breaking the
// ties of the ones after it (a later sort orders first); null comes before any value. Without a
// sort, rows come in the order they were first stored.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Deque;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmModel> {
    private final BaseRealm realm;
    private final String table;
    private final Class<?> type;
    private final boolean dynamic;
    private final Deque<List<List<Predicate<Object>>>> groups = new ArrayDeque<>();
    private final List<Comparator<Object>> sorts = new ArrayList<>();
    private long limit = -1;

    RealmQuery(Realm realm, Class<E> clazz) {
        this(realm, clazz.getSimpleName(), clazz, false);
        realm.store.register(table, clazz);
    }

    RealmQuery(BaseRealm realm, String table, Class<?> type, boolean dynamic) {
        this.realm = realm;
        this.table = table;
        this.type = type;
        this.dynamic = dynamic;
        groups.push(newGroup());
    }

    private static List<List<Predicate<Object>>> newGroup() {
        List<List<Predicate<Object>>> group = new ArrayList<>();
        group.add(new ArrayList<>());
        return group;
    }

    private RealmQuery<E> add(Predicate<Object> condition) {
        List<List<Predicate<Object>>> group = groups.peek();
        group.get(group.size() - 1).add(condition);
        return this;
    }

    private static Predicate<Object> matchAny(List<List<Predicate<Object>>> group) {
        return row -> {
            for (List<Predicate<Object>> alternative : group) {
                boolean all = true;
                for (Predicate<Object> condition : alternative) {
                    if (!condition.test(row)) {
                        all = false;
                        break;
                    }
                }
                if (all) {
                    return true;
                }
            }
            return false;
        };
    }

    // ----- conditions

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        realm.checkIfValid();
        Field field = field(fieldName, String.class);
        return add(row -> {
            Object stored = read(row, field);
            if (stored == null || value == null) {
                return stored == value;
            }
            // Case.INSENSITIVE here uses Java's equalsIgnoreCase, which folds case across Unicode,
            // whereas Realm folds case only for Latin-1 letters.
            return casing == Case.INSENSITIVE ? ((String) stored).equalsIgnoreCase(value) : stored.equals(value);
        });
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        realm.checkIfValid();
        Field field = field(fieldName, Long.class);
        return add(row -> {
            Object stored = read(row, field);
            if (stored == null || value == null) {
                return stored == value;
            }
            return ((Number) stored).longValue() == value;
        });
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, long value) {
        realm.checkIfValid();
        Field field = field(fieldName, Long.class);
        return add(row -> {
            Object stored = read(row, field);
            return stored != null && ((Number) stored).longValue() >= value;
        });
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, long value) {
        realm.checkIfValid();
        Field field = field(fieldName, Long.class);
        return add(row -> {
            Object stored = read(row, field);
            return stored != null && ((Number) stored).longValue() <= value;
        });
    }

    public RealmQuery<E> beginGroup() {
        realm.checkIfValid();
        groups.push(newGroup());
        return this;
    }

    public RealmQuery<E> endGroup() {
        realm.checkIfValid();
        if (groups.size() < 2) {
            throw new IllegalStateException("endGroup() without a matching beginGroup()");
        }
        return add(matchAny(groups.pop()));
    }

    public RealmQuery<E> or() {
        realm.checkIfValid();
        groups.peek().add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> alwaysFalse() {
        realm.checkIfValid();
        return add(row -> false);
    }

    // ----- sorting and limit

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    public RealmQuery<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return sort(new String[]{fieldName1, fieldName2}, new Sort[]{sortOrder1, sortOrder2});
    }

    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        realm.checkIfValid();
        if (fieldNames == null || sortOrders == null || fieldNames.length == 0) {
            throw new IllegalArgumentException("You must provide at least one field name and sort order.");
        }
        if (fieldNames.length != sortOrders.length) {
            throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        }
        Comparator<Object> order = null;
        for (int i = 0; i < fieldNames.length; i++) {
            Field field = field(fieldNames[i], null);
            Comparator<Object> byField = (a, b) -> compare(read(a, field), read(b, field));
            if (sortOrders[i] == Sort.DESCENDING) {
                byField = byField.reversed();
            }
            order = order == null ? byField : order.thenComparing(byField);
        }
        sorts.add(order);
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        realm.checkIfValid();
        if (limit < 1) {
            throw new IllegalArgumentException("Only positive numbers above 0 are allowed. Yours was: " + limit);
        }
        this.limit = limit;
        return this;
    }

    // ----- answers

    public RealmResults<E> findAll() {
        realm.checkIfValid();
        if (groups.size() != 1) {
            throw new IllegalStateException("beginGroup() without a matching endGroup()");
        }
        Predicate<Object> condition = matchAny(new ArrayList<>(groups.peek()));
        List<Comparator<Object>> order = new ArrayList<>(sorts);
        long max = limit;
        return new RealmResults<>(realm, () -> evaluate(condition, order, max));
    }

    /** Answered at once here; Realm would answer on a background thread. */
    public RealmResults<E> findAllAsync() {
        return findAll();
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    public long count() {
        return findAll().size();
    }

    private List<E> evaluate(Predicate<Object> condition, List<Comparator<Object>> order, long max) {
        List<Object> rows = new ArrayList<>();
        for (Object row : realm.store.rows(table)) {
            if (condition.test(row)) {
                rows.add(row);
            }
        }
        for (Comparator<Object> sort : order) {
            rows.sort(sort);
        }
        List<E> result = new ArrayList<>();
        for (Object row : rows) {
            if (max >= 0 && result.size() >= max) {
                break;
            }
            @SuppressWarnings("unchecked") E item = (E) (dynamic ? new DynamicRealmObject(realm, row) : row);
            result.add(item);
        }
        return result;
    }

    // ----- fields

    /** The stored field of that name; kind, when given, is the type of value it is compared with. */
    private Field field(String fieldName, Class<?> kind) {
        // A table made only by a migration has no model class here, so every condition or sort on
        // it throws, whereas Realm finds the field in that table's schema.
        if (type == null) {
            throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '" + table + "'.");
        }
        // Only a field of the model class itself is looked up, so a dotted link path such as
        // "owner.name" is reported as not found, whereas Realm follows the link and tests the
        // linked object's field.
        Field field = RealmStore.ModelInfo.of(type).field(fieldName);
        Class<?> fieldType = field.getType();
        boolean matches = kind == null
                ? !RealmList.class.isAssignableFrom(fieldType) && !RealmModel.class.isAssignableFrom(fieldType)
                : kind == String.class ? fieldType == String.class : isIntegral(fieldType);
        if (!matches) {
            throw new IllegalArgumentException("Field '" + fieldName + "' of class '" + table + "' is of type "
                    + fieldType.getSimpleName() + (kind == null ? ", which cannot be sorted on." : ", not " + kind.getSimpleName() + "."));
        }
        return field;
    }

    private static boolean isIntegral(Class<?> type) {
        return type == long.class || type == Long.class || type == int.class || type == Integer.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class;
    }

    private static Object read(Object row, Field field) {
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        if (a instanceof Date && b instanceof Date) {
            return ((Date) a).compareTo((Date) b);
        }
        if (a instanceof Comparable && Objects.equals(a.getClass(), b.getClass())) {
            return ((Comparable) a).compareTo(b);
        }
        throw new IllegalArgumentException("Cannot compare " + a.getClass().getSimpleName() + " values.");
    }
}
