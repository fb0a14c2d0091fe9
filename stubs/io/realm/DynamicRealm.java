// Stand-in for Realm Java's io.realm.DynamicRealm: schema and rows of a store by class name (used by migrations).
package io.realm;

public class DynamicRealm {
    private final Realm realm;

    DynamicRealm(RealmConfiguration configuration, RealmStore store) {
        realm = new Realm(configuration, store);
    }

    public static DynamicRealm getInstance(RealmConfiguration configuration) {
        return new DynamicRealm(configuration, RealmStore.open(configuration, false));
    }

    public RealmSchema getSchema() {
        return realm.store.schema;
    }

    public void delete(String className) {
        realm.checkWrite();
        realm.store.clear(className);
    }

    public void beginTransaction() {
        realm.beginTransaction();
    }

    public void commitTransaction() {
        realm.commitTransaction();
    }

    public void cancelTransaction() {
        realm.cancelTransaction();
    }

    public boolean isInTransaction() {
        return realm.isInTransaction();
    }

    public void close() {
        realm.close();
    }
}
