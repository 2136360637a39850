/*
 * Messaging token as kept in TokenStorage.
 */
package com.calvavex.messaging.network.token

import androidx.annotation.Keep

/**
 * expirationTime holds epoch milliseconds.
 */
@Keep
data class TokenInfo(
    val token: String,
    val expirationTime: Long
)
