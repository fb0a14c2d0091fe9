// Stand-in for Realm Java's io.realm.OrderedCollectionChangeSet: only the state of a notification.
package io.realm;

public interface OrderedCollectionChangeSet {
    enum State { INITIAL, UPDATE, ERROR }

    State getState();
}
