package com.calvavex.messaging.network.token

/**
 * Clock skew tolerance in milliseconds used when checking [isFresh].
 */
private const val CLOCK_SKEW_TOLERANCE = 60_000L

/**
 * Fresh only while more than 60,000 ms remain; at exactly 60,000 ms it is stale.
 */
fun TokenInfo.isFresh(): Boolean {
    val isHasSkew = expirationTime - System.currentTimeMillis() > CLOCK_SKEW_TOLERANCE

    return isHasSkew
}
