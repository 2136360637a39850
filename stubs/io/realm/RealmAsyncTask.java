// Stand-in for Realm Java (io.realm): a pending async transaction, as returned by Realm.executeTransactionAsync.
package io.realm;

public interface RealmAsyncTask {
    /** Stops the transaction if it has not run yet, and any callback not yet delivered. */
    void cancel();

    boolean isCancelled();
}
