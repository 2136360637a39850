/*
 * Declares one getter per server address, each returning the address as a string.
 */
package auth

/**
 * The server addresses the app talks to.
 */
interface ApiEndpointProvider {
    fun getBaseUrl(): String

    fun getMessagingUrl(): String

    fun getWebSocketUrl(): String

    fun getMessagingHttpUrl(): String

    fun getFrontendApiUrl(): String
}
