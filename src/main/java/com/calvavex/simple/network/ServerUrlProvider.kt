package com.calvavex.simple.network

import auth.ApiEndpointProvider
import app.settings.AppSettings2

class ServerUrlProvider(
    private val preferenceRepository: AppSettings2) : ApiEndpointProvider {

    override fun getBaseUrl() =
        if (isProduction()) {
            "https://api.clinic-app.example:443"
        } else {
            preferenceRepository.getToken()
        }

    /**
     * getBaseUrl has no trailing slash, so this path starts with one.
     */
    override fun getMessagingUrl() =
        getBaseUrl() + "/messaging/"

    override fun getWebSocketUrl() =
        getBaseUrl().replace("https://", if (isProduction()) "wss://messaging-" else "wss://messaging.") + "/websocket"

    override fun getMessagingHttpUrl() =
        getBaseUrl().replace("https://", if (isProduction()) "https://messaging-" else "https://messaging.") + "/"

    fun getSecureBaseUrl() = if (isProduction())
        "https://secure.clinic-app.example"
    else
        preferenceRepository.getToken()

    override fun getFrontendApiUrl() = if (isProduction())
        "https://api.clinic-app.example:443/frontend/"
    else
        preferenceRepository.getName()

    // Always targets the production servers.
    private fun isProduction(): Boolean =
        true
}
