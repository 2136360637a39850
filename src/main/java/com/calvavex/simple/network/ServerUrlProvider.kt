/*
 * Builds each server URL from one stored setting. A blank API endpoint, or one whose host ends in
 * the production domain, selects fixed production addresses; any other endpoint is used as stored.
 */
package com.calvavex.simple.network

import auth.ApiEndpointProvider
import app.settings.AppSettings2
import java.net.URI

class ServerUrlProvider(
    private val preferenceRepository: AppSettings2) : ApiEndpointProvider {

    /**
     * The setting is reread on each call, so a changed endpoint applies to the next URL requested.
     */
    override fun getBaseUrl() =
        if (isProduction()) {
            "https://api.clinic-app.example:443"
        } else {
            preferenceRepository.getApiEndpoint()
        }

    override fun getMessagingUrl() =
        getBaseUrl() + "/messaging/"

    override fun getWebSocketUrl() =
        getBaseUrl().replace("https://", if (isProduction()) "wss://messaging-" else "wss://messaging.") + "/websocket"

    override fun getMessagingHttpUrl() =
        getBaseUrl().replace("https://", if (isProduction()) "https://messaging-" else "https://messaging.") + "/"

    fun getSecureBaseUrl() = if (isProduction())
        "https://secure.clinic-app.example"
    else
        preferenceRepository.getApiEndpoint()

    override fun getFrontendApiUrl() = if (isProduction())
        "https://api.clinic-app.example:443/frontend/"
    else
        preferenceRepository.getFrontendApiEndpoint()

    // Targets the production servers unless the server setting (ServersChoseManager, or
    // AppSettings2.setApiEndpoint) names a server outside the production domain.
    private fun isProduction(): Boolean =
        preferenceRepository.getApiEndpoint().let { url ->
            url.isBlank() || URI(url).host.orEmpty().endsWith(PRODUCTION_DOMAIN)
        }

    companion object {
        private const val PRODUCTION_DOMAIN = "app.example"
    }
}
