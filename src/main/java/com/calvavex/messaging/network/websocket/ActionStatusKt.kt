/*
 * True only for READ; every other status, UNKNOWN included, gives false.
 */
package com.calvavex.messaging.network.websocket

fun ActionStatus.isRead(): Boolean {
    return this == ActionStatus.READ
}
