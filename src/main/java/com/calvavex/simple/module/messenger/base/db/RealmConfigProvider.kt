/*
 * Builds the encrypted Realm configuration for the messaging database. The key is kept as a string
 * in app settings and is created on first use.
 */
package com.calvavex.simple.module.messenger.base.db

import com.calvavex.simple.util.TokenGenerator
import io.realm.RealmConfiguration
import app.settings.AppSettings2

class RealmConfigProvider(
    val preferenceRepository: AppSettings2
) {

    fun createConfiguration(): RealmConfiguration {
        return RealmConfiguration.Builder()
            .encryptionKey(getEncryptionKey())
            .allowWritesOnUiThread(true)
            .schemaVersion(1)
            .name("MessagingSP.realm")
            .build()
    }

    // Generates and stores a new key when none has been stored yet.
    fun getEncryptionKey(): ByteArray {
        // An empty stored string means no key has been saved yet.
        val encryptionKey = preferenceRepository.getMessagingEncryptionDataKey().toByteArray()

        if (encryptionKey.isEmpty()) {
            preferenceRepository.setMessagingEncryptionDataKey(TokenGenerator().randomString(64))

            // Reads the new value back, so the first call returns the same bytes that later calls
            // will get.
            return this.getEncryptionKey()
        }

        return encryptionKey
    }

    /**
     * After this, the next getEncryptionKey call generates and stores a new key.
     */
    fun resetEncryptionKey() {
        preferenceRepository.setMessagingEncryptionDataKey("")
    }

    companion object
}
