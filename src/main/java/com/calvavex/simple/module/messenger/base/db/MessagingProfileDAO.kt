/*
 * Reads and writes the stored messaging profile in Realm. Reads use the Realm returned by the
 * stack and take the first non-null profile found. Writes run as asynchronous transactions, and
 * companion helpers work on the transaction's own Realm.
 */
package com.calvavex.simple.module.messenger.base.db

import com.calvavex.simple.model.realm.MessagingProfile
import io.realm.Realm
import io.realm.kotlin.where

class MessagingProfileDAO(val realmStack: MessagingRealmStack) {

    val realm: Realm
        get() {
            return realmStack.getRealm()
        }

    /**
     * Returns null when no profile is stored.
     */
    fun getProfile(): MessagingProfile? {
        return realm.where<MessagingProfile>()?.findAll()
            ?.filterNotNull()
            ?.firstOrNull()
    }

    fun currentProfile(): MessagingProfile? = getProfile()

    /**
     * Same query as getProfile, but against the given Realm, so it can run inside a transaction's
     * Realm.
     */
    fun findProfile(realm: Realm) : MessagingProfile? {
        return realm.where<MessagingProfile>()?.findAll()
            ?.filterNotNull()
            ?.firstOrNull()
    }

    fun saveProfileAsync(profile: MessagingProfile) {
        realm.executeTransactionAsync { db ->
            saveProfileInTransaction(profile, db)
        }
    }

    /**
     * The edit is applied asynchronously; if no profile is stored, the lambda is never called.
     */
    fun updateProfile(fields: (MessagingProfile) -> Unit) {
        realm.executeTransactionAsync { db ->
            updateProfileInTransaction(this, fields, db)
        }
    }

    companion object {

        // Only one profile is kept: any stored profiles are removed before saving.
        private fun saveProfileInTransaction(profile: MessagingProfile, realm: Realm) {
            realm.where<MessagingProfile>()?.findAll()?.deleteAllFromRealm()

            realm.copyToRealmOrUpdate(profile)
        }

        private fun updateProfileInTransaction(dao: MessagingProfileDAO, fields: (MessagingProfile) -> Unit, realm: Realm) {
            // Queries through the transaction Realm rather than dao.realm, because an object must
            // be changed on the Realm that runs the transaction.
            dao.findProfile(realm)?.let { profile ->
                fields(profile)

                realm.copyToRealmOrUpdate(profile)
            }
        }
    }
}
