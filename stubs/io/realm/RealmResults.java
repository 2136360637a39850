// Stand-in for Realm Java (io.realm): live, read-only list of query results; re-evaluated after each change.
package io.realm;

import android.os.Handler;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

public class RealmResults<E> extends AbstractList<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final Predicate<Object> filter;
    private final Comparator<Object> order;
    private final boolean frozen;
    private List<E> rows;
    private long seenVersion = -1;
    /** Each listener with the Looper (as a Handler) of the thread that added it. */
    private final Map<RealmChangeListener<RealmResults<E>>, Handler> listeners = new ConcurrentHashMap<>();
    private final RealmStore.CommitListener onCommit = this::committed;

    RealmResults(Realm realm, Class<E> clazz, Predicate<Object> filter, Comparator<Object> order) {
        this(realm, clazz, filter, order, null);
    }

    private RealmResults(Realm realm, Class<E> clazz, Predicate<Object> filter, Comparator<Object> order, List<E> frozenRows) {
        this.realm = realm;
        this.clazz = clazz;
        this.filter = filter;
        this.order = order;
        this.frozen = frozenRows != null;
        this.rows = frozenRows;
    }

    private List<E> rows() {
        if (frozen) {
            return rows;
        }
        RealmStore store = realm.store;
        store.lock.lock();
        try {
            // Unlike Realm, whose reads never wait for a writer, this read takes the store lock. A
            // thread reading results here blocks while another thread holds a write transaction.
            if (seenVersion != store.version) {
                rows = store.select(clazz, filter, order);
                seenVersion = store.version;
            }
            return rows;
        } finally {
            store.lock.unlock();
        }
    }

    /** As in Realm, each listener hears of the change on its own thread's Looper, unless it was removed by then. */
    private void committed(Set<Class<?>> touched) {
        // Every commit that wrote this class notifies, even when the filtered and sorted rows come
        // out the same. Realm calls a results listener only when the results themselves changed.
        if (touched.contains(clazz)) {
            listeners.forEach((l, handler) -> handler.post(() -> {
                if (listeners.get(l) == handler) {
                    l.onChange(this);
                }
            }));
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

    /** Iterates a snapshot, so deleting while iterating is safe. */
    @Override
    public Iterator<E> iterator() {
        return rows().iterator();
    }

    public RealmResults<E> sort(String field) {
        return sort(field, Sort.ASCENDING);
    }

    public RealmResults<E> sort(String field, Sort sortOrder) {
        Comparator<Object> by = RealmQuery.comparator(new String[]{field}, new Sort[]{sortOrder});
        if (frozen) {
            List<E> sorted = new ArrayList<>(rows);
            sorted.sort(by);
            return new RealmResults<>(realm, clazz, filter, by, sorted);
        }
        return new RealmResults<>(realm, clazz, filter, by);
    }

    public boolean deleteAllFromRealm() {
        List<E> all = rows();
        for (E o : all) {
            realm.store.remove(o);
        }
        return !all.isEmpty();
    }

    /** A snapshot that no longer follows changes. */
    public RealmResults<E> freeze() {
        return new RealmResults<>(realm, clazz, filter, order, new ArrayList<>(rows()));
    }

    /** Results are computed on the spot, so they are always loaded. */
    public boolean isLoaded() {
        return true;
    }

    /** After each commit that wrote objects of this class, the listener runs on the Looper of the thread that adds it. */
    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (frozen) {
            throw new IllegalStateException("Listeners cannot be used on frozen RealmResults");
        }
        // On a Looper thread, a null listener reaches ConcurrentHashMap.put and fails with
        // NullPointerException, where Realm throws IllegalArgumentException.
        listeners.put(listener, RealmStore.listenerHandler());
        realm.store.addListener(onCommit);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            realm.store.removeListener(onCommit);
        }
    }

    public void removeAllChangeListeners() {
        listeners.clear();
        realm.store.removeListener(onCommit);
    }

    /** Emits these results now and again after each change; frozen results emit once and complete. */
    public Flowable<RealmResults<E>> asFlowable() {
        if (frozen) {
            return Flowable.just(this);
        }
        return Flowable.create(emitter -> {
            RealmChangeListener<RealmResults<E>> listener = emitter::onNext;
            addChangeListener(listener);
            emitter.setCancellable(() -> removeChangeListener(listener));
            emitter.onNext(this);
        }, BackpressureStrategy.LATEST);
    }
}
