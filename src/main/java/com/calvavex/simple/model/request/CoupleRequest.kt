/*
 * Wraps a single ClientCouple as the only property of a request body.
 */
package com.calvavex.simple.model.request

data class CoupleRequest(val clientCouple: ClientCouple)
