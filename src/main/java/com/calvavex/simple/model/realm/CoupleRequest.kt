/*
 * Wraps exactly one ClientCouple in an immutable data class as request payload.
 */
package com.calvavex.simple.model.realm

data class CoupleRequest(
        val clientCouple: ClientCouple
)
