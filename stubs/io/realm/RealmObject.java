// Stand-in for Realm Java (io.realm): base class of stored models; knows whether it is held by a store.
package io.realm;

public abstract class RealmObject implements RealmModel {
    /** The store holding this object, null while unmanaged. Transient so Gson and serialization skip it. */
    transient RealmStore realmStore;
    /** Set once the object was deleted from its store. */
    transient boolean realmDeleted;

    public final boolean isManaged() {
        return realmStore != null;
    }

    /** Unmanaged objects are valid; managed ones until they are deleted. */
    public final boolean isValid() {
        // Closing the Realm leaves managed objects valid here. In Realm, a managed object stops
        // being valid once its Realm is closed.
        return realmStore == null || !realmDeleted;
    }

    public final void deleteFromRealm() {
        if (realmStore == null) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        if (realmDeleted) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        realmStore.remove(this);
    }

    /** Frozen objects are read-only snapshots in Realm; here the object itself is handed back. */
    @SuppressWarnings("unchecked")
    public final <E extends RealmModel> E freeze() {
        return (E) this;
    }
}
