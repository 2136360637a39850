/*
 * Maps an event's action string to a constant by apiValue; strings matching no constant fall back
 * to UNKNOWN, whose apiValue is null.
 */
package com.calvavex.messaging.network.websocket

enum class Action(
    val apiValue: String? = null
) {
    CONVERSATION("conversation"),
    MESSAGE("message"),
    CONTACTS("contacts"),
    TYPING("typing"),
    UNKNOWN;

    companion object {
        fun fromApiValue(apiValue: String): Action {
            return values().firstOrNull { it.apiValue == apiValue } ?: UNKNOWN
        }
    }
}
