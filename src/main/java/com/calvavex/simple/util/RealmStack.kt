/*
 * Opens the app's Realm lazily on first use and clears its data in background transactions.
 */
package com.calvavex.simple.util

import io.realm.Realm

class RealmStack(val realmConfigProvider: RealmConfigProvider) {

    val realm: Realm by lazy { openRealm() }

    /**
     * If opening fails, the file is deleted, and the provider is reset only when the delete
     * succeeds. Then one more open is tried. A second failure propagates to whoever first read
     * realm.
     */
    private fun openRealm(): Realm {
        try {
            return Realm.getInstance(realmConfigProvider.realmConfiguration)
        } catch (e: Throwable) {
            e.printStackTrace()
            if (Realm.deleteRealm(realmConfigProvider.realmConfiguration)) {
                realmConfigProvider.reset()
            }
        }

        return Realm.getInstance(realmConfigProvider.realmConfiguration)
    }

    /**
     * Returns at once. The deletion of every object commits on a background thread.
     */
    fun deleteAllAsync() {
        realm.executeTransactionAsync { it.deleteAll() }
    }

    /**
     * completion runs after the async transaction commits, on the calling thread.
     */
    fun deleteAllAsyncThen(completion: () -> Unit) {
        realm.executeTransactionAsync(Realm.Transaction {
            it.deleteAll()
        }, Realm.Transaction.OnSuccess {
            completion()
        })
    }
}
