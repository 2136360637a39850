/*
 * Carries no data; its type alone signals a connection event.
 */
package com.calvavex.simple.module.messenger.base.network;

public final class ConnectedEvent extends NetworkEvent {
}
