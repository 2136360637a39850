/*
 * Empty abstract base type for requests passed to SocketConnection.send.
 */
package com.calvavex.simple.module.messenger.base.network;

public abstract class NetworkRequest {
}
