/*
 * Lifecycle states of the websocket, published by MessagingWebSocket on its state subject.
 */
package com.calvavex.messaging.network.websocket

enum class ConnectionState {
    CONNECTING,
    CONNECTED,
    DISCONNECTING,
    DISCONNECTED,
}
