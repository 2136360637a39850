/*
 * Builds random strings from a new SecureRandom on each call; numChars of zero or less gives an
 * empty string.
 */
package com.calvavex.simple.util

import java.security.SecureRandom
import java.util.Random

class TokenGenerator {
    /**
     * Generate token string using the chars with codes in [32, 128)
     */
    fun randomString(numChars: Int): String {
        val random: Random = SecureRandom()
        val randomStringBuilder = StringBuilder()
        for (i in 0 until numChars) {
            // 0 maps to a space, 95 to code 127.
            randomStringBuilder.append((random.nextInt(96) + 32).toChar())
        }
        return randomStringBuilder.toString()
    }
}
