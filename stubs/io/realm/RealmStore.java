// Part of the Realm Java stand-in (io.realm): the in-memory database behind every Realm of one configuration name.
package io.realm;

import android.os.Handler;
import android.os.Looper;
import io.realm.annotations.PrimaryKey;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();

    final ReentrantLock writeLock = new ReentrantLock();
    final RealmSchema schema = new RealmSchema(this);
    final List<Registration> listeners = new CopyOnWriteArrayList<>();
    private final Map<Class<?>, Table> tables = new LinkedHashMap<>();
    private final List<Runnable> undo = new ArrayList<>();
    private final Set<Class<?>> touched = new HashSet<>();
    long version;
    int modCount;

    static final class Table {
        final List<RealmObject> rows = new ArrayList<>();
        final Map<Object, RealmObject> byKey = new HashMap<>();
        Field key;
    }

    static final class Registration {
        final RealmResults<?> results;
        final Object listener;
        final Handler handler;

        Registration(RealmResults<?> results, Object listener) {
            if (Looper.myLooper() == null) throw new IllegalStateException("Realm cannot be automatically updated on a thread without a looper.");
            this.results = results;
            this.listener = listener;
            this.handler = new Handler(Looper.myLooper());
        }
    }

    static synchronized RealmStore open(RealmConfiguration config, boolean migrate) {
        // Stores live only in this static map, so their data lasts as long as the process; Realm
        // keeps it in a file on disk.
        RealmStore store = STORES.get(config.getRealmFileName());
        if (store == null) {
            store = new RealmStore();
            store.version = config.getSchemaVersion();
            for (Class<? extends RealmModel> c : config.getRealmObjectClasses()) {
                RealmObjectSchema s = store.schema.create(c.getSimpleName());
                for (Field f : fields(c)) {
                    s.addField(f.getName(), f.getType());
                    if (f.isAnnotationPresent(PrimaryKey.class)) s.addPrimaryKey(f.getName());
                }
            }
            STORES.put(config.getRealmFileName(), store);
        } else if (migrate && store.version != config.getSchemaVersion()) {
            if (store.version > config.getSchemaVersion())
                throw new IllegalArgumentException("Provided schema version " + config.getSchemaVersion() + " is less than last set version " + store.version + ".");
            if (config.getMigration() == null)
                throw new IllegalStateException("Migration is required due to the following errors: schema version changed from " + store.version);
            DynamicRealm dynamic = new DynamicRealm(config, store);
            dynamic.beginTransaction();
            try {
                config.getMigration().migrate(dynamic, store.version, config.getSchemaVersion());
                store.version = config.getSchemaVersion();
                dynamic.commitTransaction();
            } finally {
                if (dynamic.isInTransaction()) dynamic.cancelTransaction();
            }
        }
        return store;
    }

    static synchronized void delete(String name) {
        STORES.remove(name);
    }

    static synchronized List<Field> fields(Class<?> c) {
        List<Field> list = FIELDS.get(c);
        if (list == null) {
            list = new ArrayList<>();
            for (Class<?> k = c; k != null && k != RealmObject.class && k != Object.class; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers())) continue;
                    f.setAccessible(true);
                    list.add(f);
                }
            }
            FIELDS.put(c, list);
        }
        return list;
    }

    static Field field(Class<?> c, String name) {
        for (Field f : fields(c)) if (f.getName().equals(name)) return f;
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + c.getSimpleName());
    }

    static Object get(Object o, Field f) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private Table table(Class<?> c) {
        Table t = tables.get(c);
        if (t == null) {
            t = new Table();
            for (Field f : fields(c)) if (f.isAnnotationPresent(PrimaryKey.class)) t.key = f;
            tables.put(c, t);
        }
        return t;
    }

    synchronized boolean hasKey(Class<?> c) {
        return table(c).key != null;
    }

    synchronized Set<Class<?>> classes() {
        return new HashSet<>(tables.keySet());
    }

    synchronized List<RealmObject> rows(Class<?> c) {
        return new ArrayList<>(table(c).rows);
    }

    @SuppressWarnings("unchecked")
    static <E> E newInstance(Class<E> c) {
        try {
            Constructor<E> k = c.getDeclaredConstructor();
            k.setAccessible(true);
            return k.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + c.getName(), e);
        }
    }

    /** Copies every field of from into to; managed turns nested objects into rows of this store, unmanaged detaches them. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    void copy(Object from, Object to, Realm realm, Boolean managed) {
        for (Field f : fields(from.getClass())) {
            Object v = get(from, f);
            if (managed != null && v instanceof RealmList) {
                RealmList list = new RealmList();
                for (Object e : (RealmList) v) list.add(convert(e, realm, managed));
                v = list;
            } else if (managed != null) {
                v = convert(v, realm, managed);
            }
            try {
                f.set(to, v);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private Object convert(Object v, Realm realm, boolean managed) {
        if (!(v instanceof RealmObject)) return v;
        RealmObject o = (RealmObject) v;
        if (managed) return o.store == this ? o : insert(realm, o, hasKey(o.getClass()));
        return o.store == null ? o : detach(o);
    }

    Object detach(RealmObject o) {
        Object copy = newInstance(o.getClass());
        copy(o, copy, null, false);
        return copy;
    }

    synchronized <E> E insert(Realm realm, E object, boolean update) {
        RealmObject o = (RealmObject) object;
        if (o.store == this) return object;
        Table t = table(o.getClass());
        Object key = t.key == null ? null : get(o, t.key);
        RealmObject existing = t.key == null ? null : t.byKey.get(key);
        touched.add(o.getClass());
        modCount++;
        if (existing != null) {
            // Realm throws RealmPrimaryKeyConstraintException for a duplicate primary key; this
            // stub throws IllegalArgumentException.
            if (!update) throw new IllegalArgumentException("Primary key value already exists: " + key + " in " + o.getClass().getSimpleName());
            Object old = newInstance(o.getClass());
            copy(existing, old, null, null);
            copy(o, existing, realm, true);
            undo.add(() -> copy(old, existing, null, null));
            return (E) existing;
        }
        RealmObject row = (RealmObject) newInstance(o.getClass());
        row.store = this;
        row.realm = realm;
        t.rows.add(row);
        if (t.key != null) t.byKey.put(key, row);
        copy(o, row, realm, true);
        undo.add(() -> remove(t, row));
        return (E) row;
    }

    private void remove(Table t, RealmObject row) {
        for (int i = t.rows.size() - 1; i >= 0; i--) if (t.rows.get(i) == row) t.rows.remove(i);
        if (t.key != null) t.byKey.remove(get(row, t.key));
        row.deleted = true;
        modCount++;
    }

    synchronized void delete(RealmObject row) {
        Table t = table(row.getClass());
        int index = t.rows.indexOf(row);
        remove(t, row);
        touched.add(row.getClass());
        undo.add(() -> {
            t.rows.add(Math.min(index, t.rows.size()), row);
            if (t.key != null) t.byKey.put(get(row, t.key), row);
            row.deleted = false;
        });
    }

    synchronized void clear(Class<?> c) {
        for (RealmObject row : rows(c)) delete(row);
    }

    synchronized void clear(String className) {
        for (Class<?> c : classes()) if (c.getSimpleName().equals(className)) clear(c);
    }

    /** A field removed from or added to the schema loses its stored values: they become the type's default. */
    synchronized void resetField(String className, String field, boolean required) {
        for (Class<?> c : classes()) {
            if (!c.getSimpleName().equals(className)) continue;
            for (Field f : fields(c)) {
                if (!f.getName().equals(field)) continue;
                Object value = f.getType() == String.class && required ? "" : f.getType().isPrimitive() ? zero(f.getType()) : null;
                for (RealmObject row : table(c).rows) {
                    try {
                        f.set(row, value);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    private static Object zero(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == double.class) return 0d;
        if (type == float.class) return 0f;
        if (type == short.class) return (short) 0;
        if (type == byte.class) return (byte) 0;
        return '\0';
    }

    void begin() {
        if (writeLock.isHeldByCurrentThread()) throw new IllegalStateException("The Realm is already in a write transaction.");
        writeLock.lock();
    }

    void commit() {
        checkLock();
        Set<Class<?>> changed;
        synchronized (this) {
            changed = new HashSet<>(touched);
            touched.clear();
            undo.clear();
            modCount++;
        }
        writeLock.unlock();
        for (Registration r : listeners) {
            if (changed.contains(r.results.modelClass())) r.handler.post(() -> deliver(r, OrderedCollectionChangeSet.State.UPDATE));
        }
    }

    void cancel() {
        checkLock();
        synchronized (this) {
            for (int i = undo.size() - 1; i >= 0; i--) undo.get(i).run();
            undo.clear();
            touched.clear();
            modCount++;
        }
        writeLock.unlock();
    }

    private void checkLock() {
        if (!writeLock.isHeldByCurrentThread()) throw new IllegalStateException("Cannot commit or cancel: the Realm is not in a write transaction.");
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    void deliver(Registration r, OrderedCollectionChangeSet.State state) {
        if (!listeners.contains(r)) return;
        if (r.listener instanceof RealmChangeListener) ((RealmChangeListener) r.listener).onChange(r.results);
        else ((OrderedRealmCollectionChangeListener) r.listener).onChange(r.results, () -> state);
    }
}
