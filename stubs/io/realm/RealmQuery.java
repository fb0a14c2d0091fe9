// Stand-in for Realm Java's io.realm.RealmQuery: conditions (and/or groups), sort, distinct and limit over the in-memory rows.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Pattern;

public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final RealmResults<E> base;
    private final Deque<List<List<Predicate<Object>>>> groups = new ArrayDeque<>();
    private final List<Comparator<Object>> sorts = new ArrayList<>();
    private final List<String> distinct = new ArrayList<>();
    private long limit = -1;

    RealmQuery(Realm realm, Class<E> clazz, RealmResults<E> base) {
        this.realm = realm;
        this.clazz = clazz;
        this.base = base;
        beginGroup();
    }

    Class<E> modelClass() {
        return clazz;
    }

    private RealmQuery<E> add(String field, Predicate<Object> valueTest) {
        // Only the field's existence is checked here; a value of another type meets compare only
        // at evaluation and throws then, whereas Realm rejects a type mismatch when the condition
        // is added.
        Field f = RealmStore.field(clazz, field);
        List<List<Predicate<Object>>> g = groups.peek();
        g.get(g.size() - 1).add(o -> valueTest.test(RealmStore.get(o, f)));
        return this;
    }

    private static boolean matches(List<List<Predicate<Object>>> group, Object o) {
        for (List<Predicate<Object>> all : group) {
            boolean ok = true;
            for (Predicate<Object> p : all) ok = ok && p.test(o);
            if (ok) return true;
        }
        return false;
    }

    public RealmQuery<E> beginGroup() {
        List<List<Predicate<Object>>> g = new ArrayList<>();
        g.add(new ArrayList<>());
        groups.push(g);
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) throw new UnsupportedOperationException("Subgroups are not properly closed.");
        List<List<Predicate<Object>>> g = groups.pop();
        List<List<Predicate<Object>>> outer = groups.peek();
        outer.get(outer.size() - 1).add(o -> matches(g, o));
        return this;
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> or() {
        groups.peek().add(new ArrayList<>());
        return this;
    }

    private static int compare(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        // Numbers meet as doubles, so longs above 2^53 can tie: 9007199254740993L and
        // 9007199254740992L both become 9007199254740992.0, while Realm compares integers exactly.
        if (a instanceof Number && b instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof String && b instanceof String) {
            int c = ((String) a).compareToIgnoreCase((String) b);
            return c != 0 ? c : ((String) a).compareTo((String) b);
        }
        if (a instanceof Boolean && b instanceof Boolean) return Boolean.compare((Boolean) a, (Boolean) b);
        throw new IllegalArgumentException("Cannot compare " + a.getClass().getSimpleName() + " with " + b.getClass().getSimpleName());
    }

    private static boolean same(Object a, Object b, Case c) {
        if (a instanceof String && b instanceof String && c == Case.INSENSITIVE) return ((String) a).equalsIgnoreCase((String) b);
        if (a instanceof Number && b instanceof Number) return compare(a, b) == 0;
        return Objects.equals(a, b);
    }

    public RealmQuery<E> equalTo(String field, String value) {
        return equalTo(field, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String field, String value, Case casing) {
        return add(field, v -> same(v, value, casing));
    }

    public RealmQuery<E> equalTo(String field, Boolean value) {
        return add(field, v -> same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> equalTo(String field, Integer value) {
        return add(field, v -> same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> equalTo(String field, Long value) {
        return add(field, v -> same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> notEqualTo(String field, Integer value) {
        return add(field, v -> !same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> notEqualTo(String field, String value) {
        return add(field, v -> !same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> in(String field, Integer[] values) {
        return add(field, v -> {
            for (Integer x : values) if (same(v, x, Case.SENSITIVE)) return true;
            return false;
        });
    }

    public RealmQuery<E> in(String field, String[] values) {
        return add(field, v -> Arrays.asList(values).contains(v));
    }

    public RealmQuery<E> contains(String field, String value) {
        return contains(field, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String field, String value, Case casing) {
        // Folding here covers all of Unicode, whereas Realm folds case only for Latin-1 letters,
        // so text in Greek or Cyrillic can match here and not there.
        String needle = casing == Case.INSENSITIVE ? value.toLowerCase(Locale.ROOT) : value;
        return add(field, v -> v instanceof String
                && (casing == Case.INSENSITIVE ? ((String) v).toLowerCase(Locale.ROOT) : (String) v).contains(needle));
    }

    public RealmQuery<E> like(String field, String value, Case casing) {
        StringBuilder re = new StringBuilder();
        for (char ch : value.toCharArray())
            re.append(ch == '*' ? ".*" : ch == '?' ? "." : Pattern.quote(String.valueOf(ch)));
        Pattern p = Pattern.compile(re.toString(), casing == Case.INSENSITIVE ? Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE : 0);
        return add(field, v -> v instanceof String && p.matcher((String) v).matches());
    }

    public RealmQuery<E> isNotNull(String field) {
        return add(field, Objects::nonNull);
    }

    public RealmQuery<E> isNull(String field) {
        return add(field, Objects::isNull);
    }

    public RealmQuery<E> greaterThan(String field, int value) {
        return add(field, v -> v != null && compare(v, value) > 0);
    }

    public RealmQuery<E> greaterThan(String field, long value) {
        return add(field, v -> v != null && compare(v, value) > 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String field, long value) {
        return add(field, v -> v != null && compare(v, value) >= 0);
    }

    public RealmQuery<E> lessThan(String field, int value) {
        return add(field, v -> v != null && compare(v, value) < 0);
    }

    public RealmQuery<E> lessThan(String field, long value) {
        return add(field, v -> v != null && compare(v, value) < 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String field, long value) {
        return add(field, v -> v != null && compare(v, value) <= 0);
    }

    public RealmQuery<E> sort(String field) {
        return sort(field, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String field, Sort order) {
        Field f = RealmStore.field(clazz, field);
        Comparator<Object> c = (a, b) -> compare(RealmStore.get(a, f), RealmStore.get(b, f));
        sorts.add(order == Sort.DESCENDING ? c.reversed() : c);
        return this;
    }

    public RealmQuery<E> distinct(String field) {
        RealmStore.field(clazz, field);
        distinct.add(field);
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        if (limit < 1) throw new IllegalArgumentException("Only positive numbers above 0 are allowed. Yours was: " + limit);
        this.limit = limit;
        return this;
    }

    @SuppressWarnings("unchecked")
    List<E> evaluate() {
        if (groups.size() != 1) throw new UnsupportedOperationException("Subgroups are not properly closed.");
        List<?> source = base != null ? base.rows() : realm.store.rows(clazz);
        List<Object> out = new ArrayList<>();
        List<List<Predicate<Object>>> root = groups.peek();
        for (Object o : source) if (!((RealmObject) o).deleted && matches(root, o)) out.add(o);
        for (Comparator<Object> c : sorts) out.sort(c);
        for (String d : distinct) {
            Field f = RealmStore.field(clazz, d);
            Set<Object> seen = new HashSet<>();
            out.removeIf(o -> !seen.add(RealmStore.get(o, f)));
        }
        if (limit > 0 && out.size() > limit) out = new ArrayList<>(out.subList(0, (int) limit));
        for (Object o : out) if (((RealmObject) o).realm == null || ((RealmObject) o).realm.isClosed()) ((RealmObject) o).realm = realm;
        return (List<E>) out;
    }

    public long count() {
        realm.checkOpen();
        return evaluate().size();
    }

    public RealmResults<E> findAll() {
        realm.checkOpen();
        return new RealmResults<>(realm, this, false);
    }

    public RealmResults<E> findAllAsync() {
        realm.checkOpen();
        return new RealmResults<>(realm, this, true);
    }

    public E findFirst() {
        realm.checkOpen();
        List<E> all = evaluate();
        return all.isEmpty() ? null : all.get(0);
    }
}
