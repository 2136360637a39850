package com.calvavex.simple.module.messenger.base.network;

import io.reactivex.subjects.a_2;

/**
 * Start and stop drive the connection, and isConnected and isConnecting report its state
 * separately.
 */
public interface SocketConnection {
    a_2 getEventSubject();

    void send(NetworkRequest event);

    void start();

    void stop();

    boolean isConnected();

    boolean isConnecting();
}
