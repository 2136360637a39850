/*
 * Builds the encrypted Realm configuration and keeps its key in AppSettings2. The first
 * getRealmConfiguration call generates and stores a key, and later calls reuse the stored one.
 * After reset blanks the stored value, the next call stores a new key.
 */
package com.calvavex.simple.util

import app.settings.AppSettings2
import io.realm.RealmConfiguration

/**
 * Provider for realm configuration
 *
 * @property preferenceRepository - app preferences that store the realm encryption key
 */

class RealmConfigProviderImpl(val preferenceRepository: AppSettings2)
    : RealmConfigProvider {

    val schemaVersion = 3L
    /**
     * The file name Realm opens; the schema version and the key above apply to this file.
     */
    val realmName = "CalvaVex.realm"



    //region RealmConfigProvider
    /**
     * Generate realm configuration
     */
    override fun getRealmConfiguration(): RealmConfiguration {
        // When a migration is needed the local file is deleted instead of migrated, so raising
        // schemaVersion wipes stored data.
        return RealmConfiguration
                .Builder()
                .encryptionKey(loadEncryptionKey())
                .schemaVersion(schemaVersion)
                .name(realmName)
                .deleteRealmIfMigrationNeeded()
                .build()
    }
    //endregion



    //region Encryption key
    /**
     * Loads the stored key, generating and storing a new one if none is stored yet.
     */
    fun loadEncryptionKey(): ByteArray {
        val token =  preferenceRepository.encryptionDataKey
        // Realm takes a 64-byte key. The 64-character value gives 64 bytes when each character is
        // one byte in UTF-8.
        var key = token.toByteArray()
        // An empty key makes a new 64-character value get stored, and the key is then read again
        // through a recursive call.
        if (key.isEmpty()) {
            preferenceRepository.setEncryptionDataKey(TokenGenerator().randomString(64))
            // The recursive call reads the value back from the preferences, so it stops one level
            // down once the stored value is non-empty.
            key = loadEncryptionKey()
        }
        return key
    }
    //endregion



    /**
     * Remove encryption token
     */
    override fun reset() {
        // Blanking the value is enough, because loadEncryptionKey treats an empty value as no key
        // and stores a new one.
        preferenceRepository.setEncryptionDataKey("")
    }


}
