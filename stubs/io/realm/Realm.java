// Stand-in for Realm Java's io.realm.Realm: an in-memory store (objects per class and primary key) with transactions.
package io.realm;

import android.content.Context;
import android.util.Log;
import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;

public class Realm implements Closeable {
    private static RealmConfiguration defaultConfiguration;
    private final RealmConfiguration configuration;
    final RealmStore store;
    private boolean closed;

    Realm(RealmConfiguration configuration, RealmStore store) {
        this.configuration = configuration;
        this.store = store;
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    /**
     * The context is ignored; Realm uses it to place its files and load its native library.
     */
    public static synchronized void init(Context context) {
        if (defaultConfiguration == null) defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration c = getDefaultConfiguration();
        if (c == null) throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        return getInstance(c);
    }

    /**
     * Each call makes a new instance, whereas Realm returns one reference-counted instance per
     * thread and configuration.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(configuration, RealmStore.open(configuration, true));
    }

    /**
     * This always returns true and checks for no open instances; Realm throws
     * IllegalStateException while any instance of the configuration is open.
     */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        RealmStore.delete(configuration.getRealmFileName());
        return true;
    }

    private boolean began;

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public long getVersion() {
        return store.version;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz, null);
    }

    public void beginTransaction() {
        checkOpen();
        store.begin();
        began = true;
    }

    public void commitTransaction() {
        checkOpen();
        store.commit();
    }

    public void cancelTransaction() {
        checkOpen();
        store.cancel();
    }

    public boolean isInTransaction() {
        return !closed && store.writeLock.isHeldByCurrentThread();
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) cancelTransaction();
            throw e;
        }
    }

    /** Runs the transaction on its own Realm; it is done when this returns. */
    public void executeTransactionAsync(Transaction transaction) {
        checkOpen();
        Realm realm = getInstance(configuration);
        try {
            realm.beginTransaction();
            transaction.execute(realm);
            if (realm.isInTransaction()) realm.commitTransaction();
        } catch (RuntimeException e) {
            if (realm.isInTransaction()) realm.cancelTransaction();
            Log.e("Realm", "Async transaction failed", e);
        } finally {
            realm.close();
        }
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        checkWrite();
        return store.insert(this, object, false);
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkWrite();
        checkKey(object.getClass());
        return store.insert(this, object, true);
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> managed = new ArrayList<>();
        for (E o : objects) managed.add(copyToRealmOrUpdate(o));
        return managed;
    }

    public void insert(RealmModel object) {
        copyToRealm(object);
    }

    public void insertOrUpdate(RealmModel object) {
        copyToRealmOrUpdate(object);
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E object) {
        RealmObject o = (RealmObject) object;
        if (o.store == null || !o.isValid()) throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        return (E) store.detach(o);
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkWrite();
        store.clear(clazz);
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        if (closed) return;
        // instances on one thread share the write transaction: only the one that began it cancels it
        if (began && isInTransaction()) cancelTransaction();
        closed = true;
    }

    private void checkKey(Class<?> c) {
        if (!store.hasKey(c)) throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + c);
    }

    void checkOpen() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
    }

    void checkWrite() {
        if (!isInTransaction()) throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
    }
}
