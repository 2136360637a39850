// Stand-in for Realm Java (io.realm): a handle on an in-memory store shared by all instances of the same configuration.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.exceptions.RealmException;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Objects handed out are the stored objects themselves ("managed"); copyFromRealm gives detached copies.
 * Async transactions run after the call returns (see executeTransactionAsync).
 */
public class Realm implements Closeable {
    private static Context applicationContext;
    /** Async writes from threads without a Looper, one at a time. */
    private static final ExecutorService ASYNC_WRITES = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "Realm async transaction");
        t.setDaemon(true);
        return t;
    });

    final RealmStore store;
    private final RealmConfiguration configuration;
    private volatile boolean closed;
    private final Map<RealmChangeListener<Realm>, RealmStore.CommitListener> listeners = new ConcurrentHashMap<>();

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = RealmStore.of(configuration.getRealmFileName());
    }

    /** A different application (as with each Robolectric test) starts with empty stores, like a fresh install. */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (app != applicationContext) {
            RealmStore.forgetAll();
            applicationContext = app;
        }
    }

    static synchronized boolean isInitialized() {
        return applicationContext != null;
    }

    /**
     * Each call opens a new instance here. Realm instead hands back a cached, reference-counted
     * instance for the same thread and configuration.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        return new Realm(configuration);
    }

    /** Drops all data of that configuration. */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        RealmStore.of(configuration.getRealmFileName()).wipe();
        return true;
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        for (RealmStore.CommitListener l : listeners.values()) {
            store.removeListener(l);
        }
        listeners.clear();
        closed = true;
    }

    /**
     * Only closure is checked here. Realm also throws IllegalStateException when an instance is
     * used from a thread other than the one that opened it.
     */
    void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    // ---- transactions ----------------------------------------------------------------------

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    public void beginTransaction() {
        checkOpen();
        store.begin();
    }

    /** Listeners hear of the commit afterwards, each on its own thread's Looper. */
    public void commitTransaction() {
        // There is no closed-instance check here. Realm throws IllegalStateException when
        // committing on a closed instance.
        store.commit();
    }

    public void cancelTransaction() {
        store.cancel();
    }

    public boolean isInTransaction() {
        return store.inTransaction();
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (Throwable e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
        if (isInTransaction()) {
            commitTransaction();
        }
    }

    public void executeTransactionAsync(Transaction transaction) {
        executeTransactionAsync(transaction, null, null);
    }

    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        executeTransactionAsync(transaction, onSuccess, null);
    }

    /**
     * Runs the transaction after this returns, on its own Realm: posted to this thread's Looper (so this
     * thread sees the change only from a later turn of its Looper), or on a background thread when this
     * thread has none. onSuccess/onError are then posted to this thread's Looper, which they need; a
     * failure with no onError is thrown there (or on the background thread).
     */
    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        checkOpen();
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        Looper looper = Looper.myLooper();
        if (looper == null && (onSuccess != null || onError != null)) {
            throw new IllegalStateException("Callback cannot be delivered on current thread.");
        }
        Handler handler = looper == null ? null : new Handler(looper);
        Realm bgRealm = new Realm(configuration);
        Runnable write = () -> {
            Throwable failure = null;
            try {
                bgRealm.executeTransaction(transaction);
            } catch (Throwable e) {
                failure = e;
            } finally {
                bgRealm.close();
            }
            Throwable error = failure;
            if (handler == null) {
                if (error != null) {
                    throw new RealmException("Async transaction failed", error);
                }
                return;
            }
            handler.post(() -> {
                if (error == null) {
                    if (onSuccess != null) {
                        onSuccess.onSuccess();
                    }
                } else if (onError != null) {
                    onError.onError(error);
                } else {
                    throw new RealmException("Async transaction failed", error);
                }
            });
        };
        if (handler != null) {
            // On a Looper thread, this thread runs the write itself and nothing is returned. Realm
            // instead always runs it on a background thread and returns a RealmAsyncTask that can
            // cancel it.
            handler.post(write);
        } else {
            ASYNC_WRITES.execute(write);
        }
    }

    // ---- writes ----------------------------------------------------------------------------

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkObject(object);
        checkHasPrimaryKey(object.getClass());
        return (E) store.copyIn(object, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> stored = new ArrayList<>();
        if (objects != null) {
            for (E o : objects) {
                stored.add(copyToRealmOrUpdate(o));
            }
        }
        return stored;
    }

    public void insertOrUpdate(RealmModel object) {
        checkObject(object);
        store.copyIn(object, new IdentityHashMap<>());
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        for (RealmModel o : objects) {
            checkObject(o);
            store.copyIn(o, done);
        }
    }

    /** A detached copy, linked objects and lists included; the argument must be a valid stored object. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkOpen();
        if (realmObject == null || !store.holds(realmObject)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        store.lock.lock();
        try {
            return (E) RealmStore.copyOut(realmObject, new IdentityHashMap<>());
        } finally {
            store.lock.unlock();
        }
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkOpen();
        store.removeAll(clazz);
    }

    public void deleteAll() {
        checkOpen();
        store.removeEverything();
    }

    // ---- change listeners ------------------------------------------------------------------

    /** Called after every commit to this Realm's store, on the Looper of the thread that adds it (unless removed by then). */
    public void addChangeListener(RealmChangeListener<Realm> listener) {
        checkOpen();
        Handler handler = RealmStore.listenerHandler();
        RealmStore.CommitListener l = new RealmStore.CommitListener() {
            @Override
            public void onCommit(Set<Class<?>> touched) {
                handler.post(() -> {
                    if (listeners.get(listener) == this) {
                        listener.onChange(Realm.this);
                    }
                });
            }
        };
        // A null listener fails here with the ConcurrentHashMap's NullPointerException. Realm
        // throws IllegalArgumentException for a null listener.
        listeners.put(listener, l);
        store.addListener(l);
    }

    public void removeChangeListener(RealmChangeListener<Realm> listener) {
        RealmStore.CommitListener l = listeners.remove(listener);
        if (l != null) {
            store.removeListener(l);
        }
    }

    private void checkObject(Object object) {
        checkOpen();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
    }

    private static void checkHasPrimaryKey(Class<?> clazz) {
        if (RealmStore.Model.of(clazz).pk == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz);
        }
    }
}
