// Stand-in for Realm Java's io.realm.RealmObject: a managed object is the row the in-memory store holds.
package io.realm;

public abstract class RealmObject implements RealmModel {
    transient RealmStore store;
    transient Realm realm;
    transient boolean deleted;

    public boolean isValid() {
        return !deleted;
    }

    public boolean isManaged() {
        return store != null;
    }

    public Realm getRealm() {
        return realm;
    }

    public void deleteFromRealm() {
        if (store == null) throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        realm.checkWrite();
        store.delete(this);
    }

    public static boolean isValid(RealmModel object) {
        // A RealmModel that does not extend RealmObject throws ClassCastException here; Realm
        // reports such an unmanaged object as valid.
        return ((RealmObject) object).isValid();
    }

    public static boolean isManaged(RealmModel object) {
        return ((RealmObject) object).isManaged();
    }
}
