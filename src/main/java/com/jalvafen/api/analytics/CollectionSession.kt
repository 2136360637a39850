/*
 * Process-wide holder of the current analytics session id.
 */
package com.jalvafen.api.analytics

/**
 * The analytics session. Of the bundled collector only the session id is in use: the payment
 * screen sets it and every signed-in API call sends it.
 */
object CollectionSession {
    /**
     * Null until it is set; kept only in memory, so it is lost when the process ends.
     */
    var sessionId: String? = null
}
