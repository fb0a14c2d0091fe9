// Stand-in for Realm Java's io.realm.RealmList: a list field of a model; the store copies it with the object.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;

public class RealmList<E> extends ArrayList<E> implements OrderedRealmCollection<E> {
    @SafeVarargs
    public RealmList(E... items) {
        super(Arrays.asList(items));
    }

    public E first() {
        return get(0);
    }

    public E last() {
        return get(size() - 1);
    }

    public boolean isValid() {
        return true;
    }

    public boolean isManaged() {
        return false;
    }
}
