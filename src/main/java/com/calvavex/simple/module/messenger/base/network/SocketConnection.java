/*
 * Start, stop and query a socket connection, send NetworkRequest objects, and watch
 * ConnectionState through a BehaviorSubject, which replays the latest value to new subscribers.
 */
package com.calvavex.simple.module.messenger.base.network;

import com.calvavex.messaging.network.websocket.ConnectionState;

import io.reactivex.subjects.BehaviorSubject;

public interface SocketConnection {
    BehaviorSubject<ConnectionState> getEventSubject();

    void send(NetworkRequest event);

    void start();

    void stop();

    boolean isConnected();

    boolean isConnecting();
}
