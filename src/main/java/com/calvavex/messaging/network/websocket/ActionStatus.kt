/*
 * Maps an event's status string to a constant; a null status matches UNKNOWN's null apiValue, and
 * unmatched strings also give UNKNOWN.
 */
package com.calvavex.messaging.network.websocket

enum class ActionStatus(val apiValue: String? = null) {
    CREATED("created"),
    READ("read"),
    UPDATED("updated"),
    DESTROYED("destroyed"),
    UNKNOWN;

    companion object {
        fun fromApiValue(apiValue: String?): ActionStatus {
            return values().firstOrNull { it.apiValue == apiValue } ?: UNKNOWN
        }
    }
}
