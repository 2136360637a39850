// Stand-in for Realm Java (io.realm): the in-memory data of one named Realm, shared by every instance and thread.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Predicate;

final class RealmStore {
    interface CommitListener {
        void onCommit(Set<Class<?>> touched);
    }

    private static final Map<String, RealmStore> STORES = new HashMap<>();

    /** Held by the thread in a write transaction; reads take it too, so they see committed data only. */
    final ReentrantLock lock = new ReentrantLock();
    /** Grows on every change, so live results know when to look again. */
    long version;
    /**
     * Stored objects live here as ordinary Java objects and select hands them out as they are. Any
     * thread may read them, and their fields can be set outside a transaction. Realm throws
     * IllegalStateException in both cases: for a managed object used off its Realm's thread, and
     * for one modified outside a write transaction.
     */
    private final Map<Class<?>, LinkedHashMap<Object, Object>> tables = new HashMap<>();
    private final CopyOnWriteArrayList<CommitListener> listeners = new CopyOnWriteArrayList<>();
    private int depth;
    private Map<Class<?>, LinkedHashMap<Object, Object>> backup;
    private Set<Class<?>> touched;
    private boolean removedAny;

    static synchronized RealmStore of(String name) {
        return STORES.computeIfAbsent(name, n -> new RealmStore());
    }

    /** A new application starts with no stored data, as a fresh install would. */
    static synchronized void forgetAll() {
        STORES.clear();
    }

    // ---- transactions ----------------------------------------------------------------------

    void begin() {
        lock.lock();
        // A second begin on the same thread only raises this count, and only the outermost commit
        // publishes. Realm throws IllegalStateException when a transaction is begun while one is
        // already open.
        if (depth++ == 0) {
            backup = new HashMap<>();
            touched = new HashSet<>();
            removedAny = false;
        }
    }

    boolean inTransaction() {
        return lock.isHeldByCurrentThread() && depth > 0;
    }

    void commit() {
        requireWrite();
        Set<Class<?>> done = null;
        try {
            if (--depth == 0) {
                if (removedAny) {
                    dropLinksToDeleted();
                }
                version++;
                done = touched;
                backup = null;
                touched = null;
            }
        } finally {
            lock.unlock();
        }
        if (done != null) {
            for (CommitListener l : listeners) {
                l.onCommit(done);
            }
        }
    }

    /** Undoes what was added or removed in the transaction (field edits on stored objects stay). */
    void cancel() {
        // Realm's cancelTransaction also rolls back field changes. Here, a stored object edited in
        // a cancelled transaction keeps its new values.
        requireWrite();
        try {
            if (--depth == 0) {
                for (Map.Entry<Class<?>, LinkedHashMap<Object, Object>> e : backup.entrySet()) {
                    LinkedHashMap<Object, Object> now = tables.get(e.getKey());
                    for (Object o : now.values()) {
                        setDeleted(o, true);
                    }
                    for (Object o : e.getValue().values()) {
                        setDeleted(o, false);
                    }
                    tables.put(e.getKey(), e.getValue());
                }
                version++;
                backup = null;
                touched = null;
            }
        } finally {
            lock.unlock();
        }
    }

    /** Realm calls change listeners on the Looper of the thread that registered them, and refuses threads without one. */
    static Handler listenerHandler() {
        Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new IllegalStateException("You can't register a listener from a non-Looper or IntentService thread.");
        }
        return new Handler(looper);
    }

    void addListener(CommitListener l) {
        listeners.addIfAbsent(l);
    }

    void removeListener(CommitListener l) {
        listeners.remove(l);
    }

    private void requireWrite() {
        if (!inTransaction()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    private LinkedHashMap<Object, Object> writable(Class<?> cls) {
        requireWrite();
        LinkedHashMap<Object, Object> t = tables.computeIfAbsent(cls, c -> new LinkedHashMap<>());
        if (!backup.containsKey(cls)) {
            backup.put(cls, new LinkedHashMap<>(t));
        }
        touched.add(cls);
        version++;
        return t;
    }

    // ---- reads -----------------------------------------------------------------------------

    @SuppressWarnings("unchecked")
    <E> List<E> select(Class<E> cls, Predicate<Object> filter, Comparator<Object> order) {
        lock.lock();
        try {
            List<E> out = new ArrayList<>();
            LinkedHashMap<Object, Object> t = tables.get(cls);
            if (t != null) {
                for (Object o : t.values()) {
                    if (filter == null || filter.test(o)) {
                        out.add((E) o);
                    }
                }
            }
            if (order != null) {
                out.sort(order);
            }
            return out;
        } finally {
            lock.unlock();
        }
    }

    /** True when this very object is stored here (and not deleted). */
    boolean holds(Object o) {
        if (o instanceof RealmObject) {
            RealmObject ro = (RealmObject) o;
            return ro.realmStore == this && !ro.realmDeleted;
        }
        LinkedHashMap<Object, Object> t = tables.get(o.getClass());
        return t != null && t.get(Model.of(o.getClass()).key(o)) == o;
    }

    // ---- writes ----------------------------------------------------------------------------

    /** Stores a copy of src (or updates the stored object with the same primary key) and returns the stored one. */
    Object copyIn(Object src, IdentityHashMap<Object, Object> done) {
        Object prior = done.get(src);
        if (prior != null) {
            return prior;
        }
        if (src instanceof RealmObject && ((RealmObject) src).realmStore == this && ((RealmObject) src).realmDeleted) {
            throw new IllegalArgumentException("Object is no longer valid to operate on. Was it deleted?");
        }
        Model m = Model.of(src.getClass());
        LinkedHashMap<Object, Object> t = writable(src.getClass());
        Object target;
        boolean fresh = false;
        if (holds(src)) {
            target = src;
        } else {
            Object existing = m.pk == null ? null : t.get(m.key(src));
            fresh = existing == null;
            target = fresh ? m.newInstance() : existing;
        }
        done.put(src, target);
        for (Field f : m.fields) {
            Object v = m.get(f, src);
            if (v instanceof RealmList) {
                List<Object> items = new ArrayList<>();
                for (Object e : (RealmList<?>) v) {
                    items.add(isModel(e) ? copyIn(e, done) : e);
                }
                Object current = m.get(f, target);
                @SuppressWarnings("unchecked")
                RealmList<Object> list = current instanceof RealmList ? (RealmList<Object>) current : new RealmList<>();
                list.clear();
                list.addAll(items);
                v = list;
            } else if (isModel(v)) {
                v = copyIn(v, done);
            } else if (v instanceof Date && target != src) {
                v = new Date(((Date) v).getTime());
            }
            m.set(f, target, v);
        }
        if (fresh) {
            t.put(m.key(target), target);
            if (target instanceof RealmObject) {
                ((RealmObject) target).realmStore = this;
                ((RealmObject) target).realmDeleted = false;
            }
        }
        return target;
    }

    void remove(Object o) {
        LinkedHashMap<Object, Object> t = writable(o.getClass());
        Object key = Model.of(o.getClass()).key(o);
        if (t.get(key) == o) {
            t.remove(key);
        }
        setDeleted(o, true);
        removedAny = true;
    }

    void removeAll(Class<?> cls) {
        LinkedHashMap<Object, Object> t = writable(cls);
        for (Object o : t.values()) {
            setDeleted(o, true);
        }
        t.clear();
        removedAny = true;
    }

    void removeEverything() {
        for (Class<?> cls : new ArrayList<>(tables.keySet())) {
            removeAll(cls);
        }
    }

    /** Realm.deleteRealm: drops all data at once, outside any transaction. */
    void wipe() {
        lock.lock();
        try {
            for (LinkedHashMap<Object, Object> t : tables.values()) {
                for (Object o : t.values()) {
                    setDeleted(o, true);
                }
            }
            tables.clear();
            version++;
        } finally {
            lock.unlock();
        }
    }

    /** As in Realm, links to deleted objects read as null and lists lose them. */
    private void dropLinksToDeleted() {
        for (Map.Entry<Class<?>, LinkedHashMap<Object, Object>> e : tables.entrySet()) {
            Model m = Model.of(e.getKey());
            for (Object o : e.getValue().values()) {
                for (Field f : m.fields) {
                    Object v = m.get(f, o);
                    if (v instanceof RealmList) {
                        ((RealmList<?>) v).removeIf(RealmStore::isDeleted);
                    } else if (isDeleted(v)) {
                        m.set(f, o, null);
                    }
                }
            }
        }
    }

    private static boolean isDeleted(Object o) {
        return o instanceof RealmObject && ((RealmObject) o).realmDeleted;
    }

    private static void setDeleted(Object o, boolean deleted) {
        if (o instanceof RealmObject) {
            ((RealmObject) o).realmDeleted = deleted;
        }
    }

    static boolean isModel(Object o) {
        return o instanceof RealmModel && !(o instanceof Enum);
    }

    /** A detached copy: new objects with the same values, lists and links copied too. */
    static Object copyOut(Object src, IdentityHashMap<Object, Object> done) {
        if (!isModel(src)) {
            return src instanceof Date ? new Date(((Date) src).getTime()) : src;
        }
        Object prior = done.get(src);
        if (prior != null) {
            return prior;
        }
        Model m = Model.of(src.getClass());
        Object copy = m.newInstance();
        done.put(src, copy);
        for (Field f : m.fields) {
            Object v = m.get(f, src);
            if (v instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object e : (RealmList<?>) v) {
                    list.add(copyOut(e, done));
                }
                v = list;
            } else {
                v = copyOut(v, done);
            }
            m.set(f, copy, v);
        }
        return copy;
    }

    // ---- model reflection ------------------------------------------------------------------

    /** The stored fields of a model class: declared fields up the hierarchy, less static, transient and @Ignore. */
    static final class Model {
        private static final Map<Class<?>, Model> MODELS = new ConcurrentHashMap<>();

        final List<Field> fields = new ArrayList<>();
        final Map<String, Field> byName = new HashMap<>();
        final Field pk;
        private final Class<?> cls;

        static Model of(Class<?> cls) {
            return MODELS.computeIfAbsent(cls, Model::new);
        }

        private Model(Class<?> cls) {
            this.cls = cls;
            Field key = null;
            for (Class<?> c = cls; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                            || f.isAnnotationPresent(Ignore.class) || byName.containsKey(f.getName())) {
                        continue;
                    }
                    f.setAccessible(true);
                    fields.add(f);
                    byName.put(f.getName(), f);
                    if (key == null && f.isAnnotationPresent(PrimaryKey.class)) {
                        key = f;
                    }
                }
            }
            pk = key;
        }

        Field field(String name) {
            Field f = byName.get(name);
            if (f == null) {
                throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + cls.getSimpleName() + "'.");
            }
            return f;
        }

        /** The primary key value, or the object itself (by identity) for classes without one. */
        Object key(Object o) {
            return pk == null ? new Identity(o) : get(pk, o);
        }

        Object get(Field f, Object o) {
            try {
                return f.get(o);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        void set(Field f, Object o, Object v) {
            try {
                f.set(o, v);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        Object newInstance() {
            try {
                Constructor<?> c = cls.getDeclaredConstructor();
                c.setAccessible(true);
                return c.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Class " + cls.getName() + " needs a constructor without arguments", e);
            }
        }
    }

    private static final class Identity {
        private final Object o;

        Identity(Object o) {
            this.o = o;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Identity && ((Identity) other).o == o;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(o);
        }
    }
}
