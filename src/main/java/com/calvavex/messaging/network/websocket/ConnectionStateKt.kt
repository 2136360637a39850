package com.calvavex.messaging.network.websocket

// Strips the surrounding quotes from a serialized JSON string value.
fun String.unquote(): String {
    // Under three characters nothing is stripped, so an empty quoted string keeps both quotes.
    if (this.length < 3) {
        return this
    }
    return this.substring(1, this.length - 1)
}

fun isConnectedState(connectionState: ConnectionState): Boolean {
    return connectionState == ConnectionState.CONNECTED
}

fun isConnecting(connectionState: ConnectionState): Boolean {
    return connectionState == ConnectionState.CONNECTING
}
