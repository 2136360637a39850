/*
 * Empty abstract base that the connected, error and message events extend.
 */
package com.calvavex.simple.module.messenger.base.network;

public abstract class NetworkEvent {
}
