/*
 * NetworkEvent wrapping a single string payload, fixed at construction and returned by getPayload.
 */
package com.calvavex.simple.module.messenger.base.network;

public final class MessageEvent extends NetworkEvent {
    public final String payload;

    public MessageEvent(String payload) {
        this.payload = payload;
    }

    public final String getPayload() {
        return payload;
    }
}
