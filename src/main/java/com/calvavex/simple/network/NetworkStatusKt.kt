package com.calvavex.simple.network

/**
 * True only for CONNECTED; DISCONNECTED gives false.
 */
fun NetworkStatusProvider.NetworkStatus.isConnected(): Boolean {
    return this == NetworkStatusProvider.NetworkStatus.CONNECTED
}
