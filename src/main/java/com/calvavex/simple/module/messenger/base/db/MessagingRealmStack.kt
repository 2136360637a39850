/*
 * Opens one shared Realm the first time getRealm is called. If opening fails, it deletes the
 * stored file, resets the encryption key once the deletion succeeds, and opens again using a fresh
 * configuration.
 */
package com.calvavex.simple.module.messenger.base.db

import io.realm.Realm

class MessagingRealmStack(private val config: RealmConfigProvider) {

    private fun openRealmInstance(): Realm {
        return try {
            Realm.getInstance(config.createConfiguration())
        } catch (throwable: Throwable) {
            throwable.printStackTrace()

            // the stored realm can't be opened: delete it and open a fresh one
            if (Realm.deleteRealm(config.createConfiguration())) {
                // createConfiguration is called again for the retry, so the new open uses whatever
                // key this reset produces.
                config.resetEncryptionKey()
            }

            // If this retry also throws, the exception reaches the caller of getRealm. Kotlin's
            // lazy keeps no failed result, so the next call tries again.
            return Realm.getInstance(config.createConfiguration())
        }
    }

    private val realmLazy: Lazy<Realm> = lazy {
        openRealmInstance()
    }

    fun getRealm(): Realm = realmLazy.value

    /**
     * Deletes every object of every class in this Realm, including both conversations and
     * messages.
     */
    fun clearAll() {
        val realm = getRealm()
        realm.executeTransaction { r ->
            r.deleteAll()
        }
    }
}
