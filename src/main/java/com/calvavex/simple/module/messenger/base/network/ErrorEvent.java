/*
 * NetworkEvent carrying a reason string that is set once at construction and exposed unchanged.
 */
package com.calvavex.simple.module.messenger.base.network;

public final class ErrorEvent extends NetworkEvent {
    public final String reason;

    public ErrorEvent(String reason) {
        this.reason = reason;
    }

    public final String getReason() {
        return reason;
    }
}
