/*
 * Wraps an ordinary SharedPreferences file: the Editor turns each value into text and stores it
 * encrypted as a string (string sets element by element), and each getter decrypts that string and
 * parses it back to the type asked for. Keys stay in plain text, so contains and the change
 * listeners use the underlying file directly. A missing, undecryptable or unparsable value reads
 * as the default.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences
import com.tozny.crypto.android.AesCbcWithIntegrity
import java.security.GeneralSecurityException

/**
 * SharedPreferences kept in the named preferences file with every value encrypted with the given
 * keys. A value that does not decrypt with these keys reads as missing.
 */
class EncryptedPrefs(
    context: Context,
    private val keys: AesCbcWithIntegrity.SecretKeys,
    fileName: String
) : SharedPreferences {

    private val store: SharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)

    /**
     * The text form of the ciphertext is what gets stored, and decrypt parses it back with
     * CipherTextIvMac.
     */
    private fun encrypt(value: String): String = AesCbcWithIntegrity.encrypt(value, keys).toString()

    /**
     * Text encrypted with other keys, or text that is not ciphertext at all, becomes null here.
     */
    private fun decrypt(value: String?): String? =
        value?.let {
            try {
                AesCbcWithIntegrity.decryptString(AesCbcWithIntegrity.CipherTextIvMac(it), keys)
            } catch (e: GeneralSecurityException) {
                null
            } catch (e: IllegalArgumentException) {
                null
            }
        }

    /**
     * Every typed getter goes through here, so a value must have been stored as an encrypted
     * string to be read.
     */
    private fun read(key: String?): String? = decrypt(store.getString(key, null))

    /**
     * Strings and string sets come back decrypted; an undecryptable string becomes a null value
     * and is dropped from a set, and any value not stored as a string is returned as stored.
     */
    override fun getAll(): MutableMap<String, *> =
        store.all.mapValues { (_, value) ->
            when (value) {
                is String -> decrypt(value)
                is Set<*> -> value.mapNotNull { decrypt(it as String?) }.toSet()
                else -> value
            }
        }.toMutableMap()

    override fun getString(key: String?, defValue: String?): String? = read(key) ?: defValue

    override fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String>? =
        store.getStringSet(key, null)?.mapNotNull { decrypt(it) }?.toMutableSet() ?: defValues

    /**
     * Numbers and booleans are parsed from the decrypted text, e.g. "42" gives 42;
     * toBooleanStrictOrNull accepts only "true" or "false", so "yes" gives the default.
     */
    override fun getInt(key: String?, defValue: Int): Int = read(key)?.toIntOrNull() ?: defValue

    override fun getLong(key: String?, defValue: Long): Long = read(key)?.toLongOrNull() ?: defValue

    override fun getFloat(key: String?, defValue: Float): Float = read(key)?.toFloatOrNull() ?: defValue

    override fun getBoolean(key: String?, defValue: Boolean): Boolean = read(key)?.toBooleanStrictOrNull() ?: defValue

    /**
     * Checks only the plain key, so this is true even for a value that reads back as the default
     * because it cannot be decrypted.
     */
    override fun contains(key: String?): Boolean = store.contains(key)

    /**
     * Writes must go through this wrapper, because plain values written by the underlying editor
     * would not decrypt and would read as defaults.
     */
    override fun edit(): SharedPreferences.Editor = Editor(store.edit())

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) =
        store.registerOnSharedPreferenceChangeListener(listener)

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) =
        store.unregisterOnSharedPreferenceChangeListener(listener)

    private inner class Editor(private val editor: SharedPreferences.Editor) : SharedPreferences.Editor {

        private fun put(key: String?, value: Any?): SharedPreferences.Editor {
            // Ints, longs, floats and booleans are stored as their toString text, e.g. 42 as "42",
            // which the getters parse back; a null string removes the key.
            if (value == null) editor.remove(key) else editor.putString(key, encrypt(value.toString()))
            return this
        }

        override fun putString(key: String?, value: String?) = put(key, value)

        override fun putStringSet(key: String?, values: MutableSet<String>?): SharedPreferences.Editor {
            // Each element is encrypted on its own, and a null set removes the key.
            if (values == null) editor.remove(key) else editor.putStringSet(key, values.map { encrypt(it) }.toSet())
            return this
        }

        override fun putInt(key: String?, value: Int) = put(key, value)

        override fun putLong(key: String?, value: Long) = put(key, value)

        override fun putFloat(key: String?, value: Float) = put(key, value)

        override fun putBoolean(key: String?, value: Boolean) = put(key, value)

        override fun remove(key: String?): SharedPreferences.Editor {
            editor.remove(key)
            return this
        }

        override fun clear(): SharedPreferences.Editor {
            editor.clear()
            return this
        }

        // Nothing reaches the file until commit or apply is called on this editor.
        override fun commit(): Boolean = editor.commit()

        override fun apply() = editor.apply()
    }
}
