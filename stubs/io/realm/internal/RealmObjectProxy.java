// Stand-in for Realm Java's io.realm.internal.RealmObjectProxy (implemented by generated proxies; none exist here).
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
