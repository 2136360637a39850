/*
 * Turns a PIN into a fixed-length hex string.
 */
package lockscreen

import java.security.MessageDigest

/**
 * One-way hash of a PIN, so only the hash is ever stored.
 */
object PinHasher {

    /**
     * The UTF-8 bytes are hashed with SHA-256 and written as 64 lowercase hex digits, two per
     * byte.
     */
    fun hash(pin: String): String =
        MessageDigest.getInstance("SHA-256")
            .digest(pin.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
