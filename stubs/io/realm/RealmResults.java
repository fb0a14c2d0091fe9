// Stand-in for Realm Java's io.realm.RealmResults: live query results (re-run after each write), listeners, freeze, Flowable.
package io.realm;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {
    private final Realm realm;
    private final RealmQuery<E> query;
    private final boolean async;
    private List<E> frozen;
    private List<E> cache;
    private int seen = -1;

    RealmResults(Realm realm, RealmQuery<E> query, boolean async) {
        this.realm = realm;
        this.query = query;
        this.async = async;
    }

    Class<E> modelClass() {
        return query.modelClass();
    }

    List<E> rows() {
        if (frozen != null) return frozen;
        synchronized (realm.store) {
            // Re-runs the query whenever the shared store has changed, and that includes another
            // thread's uncommitted writes; Realm keeps a write transaction hidden from other
            // threads until it commits.
            if (cache == null || seen != realm.store.modCount) {
                seen = realm.store.modCount;
                cache = query.evaluate();
            }
            return cache;
        }
    }

    @Override
    public E get(int index) {
        return rows().get(index);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(rows()).iterator();
    }

    public E first() {
        return get(0);
    }

    public E last() {
        return get(size() - 1);
    }

    public boolean isValid() {
        return !realm.isClosed();
    }

    public boolean isManaged() {
        return true;
    }

    public boolean isLoaded() {
        // Always true here, even for an async query; in Realm that reads false until the first
        // result arrives.
        return true;
    }

    public boolean isFrozen() {
        return frozen != null;
    }

    public RealmResults<E> freeze() {
        RealmResults<E> copy = new RealmResults<>(realm, query, false);
        copy.frozen = new ArrayList<>(rows());
        return copy;
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(realm, query.modelClass(), this);
    }

    public boolean deleteAllFromRealm() {
        realm.checkWrite();
        List<E> all = new ArrayList<>(rows());
        for (E o : all) realm.store.delete((RealmObject) o);
        return !all.isEmpty();
    }

    private void register(Object listener) {
        if (frozen != null) throw new IllegalStateException("Listeners cannot be used on frozen Realm objects.");
        RealmStore.Registration r = new RealmStore.Registration(this, listener);
        realm.store.listeners.add(r);
        if (async) r.handler.post(() -> realm.store.deliver(r, OrderedCollectionChangeSet.State.INITIAL));
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        register(listener);
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        register(listener);
    }

    public void removeChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        realm.store.listeners.removeIf(r -> r.results == this && r.listener == listener);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        realm.store.listeners.removeIf(r -> r.results == this && r.listener == listener);
    }

    public void removeAllChangeListeners() {
        realm.store.listeners.removeIf(r -> r.results == this);
    }

    public Flowable<RealmResults<E>> asFlowable() {
        return Flowable.create(emitter -> {
            RealmChangeListener<RealmResults<E>> listener = emitter::onNext;
            addChangeListener(listener);
            emitter.setCancellable(() -> removeChangeListener(listener));
            emitter.onNext(this);
        }, BackpressureStrategy.LATEST);
    }
}
