/*
 * Builds a Kodein module offering two encrypted SharedPreferences that are told apart only by tag,
 * so injection sites must name "Secure" or "logoutPersistentPrefs". Each singleton derives its key
 * on first retrieval and wraps its own backing file.
 */
package com.calvavex.simple.database.dependency

import android.content.Context
import android.content.SharedPreferences
import com.tozny.crypto.android.AesCbcWithIntegrity
import prefs.EncryptedPrefs
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.singleton

fun sharedPrefModule(context: Context): DI.Module = DI.Module("Shared Prefs") {
    // Both stores are encrypted with a key derived from the same fixed password and salt
    bind<SharedPreferences>(tag = "Secure") with singleton {
        val secretKey = AesCbcWithIntegrity.generateKeyFromPassword("PLACEHOLDER_PREFS_PASSWORD", "PLACEHOLDER_PREFS_SALT", 1)
        EncryptedPrefs(context, secretKey, "fxbvgyjpjLkz8Yra8fu9.xml")
    }

    // Derives its own key object rather than reusing the "Secure" binding's, and keeps its entries
    // in a different file from that store.
    bind<SharedPreferences>(tag = "logoutPersistentPrefs") with singleton {
        val secretKey = AesCbcWithIntegrity.generateKeyFromPassword("PLACEHOLDER_PREFS_PASSWORD", "PLACEHOLDER_PREFS_SALT", 1)
        EncryptedPrefs(context, secretKey, "immutable.xml")
    }
}
