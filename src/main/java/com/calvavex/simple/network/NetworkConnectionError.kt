/*
 * An unchecked exception carrying no message or cause.
 */
package com.calvavex.simple.network

class NetworkConnectionError : RuntimeException()
