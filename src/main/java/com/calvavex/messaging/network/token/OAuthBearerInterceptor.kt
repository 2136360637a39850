package com.calvavex.messaging.network.token

import auth.AccessTokenProvider
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * A network interceptor that adds the OAuth bearer token headers to each request.
 */
class OAuthBearerInterceptor(
    private val oAuthTokenProvider: AccessTokenProvider
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // The lock on this interceptor makes requests through it run one at a time, network call
        // included.
        synchronized(this) {
            val request = chain.request().newBuilder()

            // An invalid OAuth token throws the same exception that a 400 produces, so both make
            // the resolver refresh and retry.
            if (oAuthTokenProvider.isTokenValid()) {
                addBearerHeaders(request, token = oAuthTokenProvider.getAccessToken())
            } else {
                throw MessagingTokenErrorInterceptor.BadOAuthTokenException()
            }
            return chain.proceed(request.build())
        }
    }

    /**
     * addHeader appends, so an Accept header already present is kept alongside application/json.
     */
    private fun addBearerHeaders(request: Request.Builder, token: String) {
        request.apply {
            addHeader(HEADER_ACCEPT, "application/json")
            addHeader(HEADER_AUTHORIZATION, "Bearer $token")
        }
    }

    companion object {

        /**
         * Specifies the desired response format for for the `accept` field.
         */
        const val HEADER_ACCEPT = "Accept"

        /**
         * Specifies the Authorization field.
         */
        const val HEADER_AUTHORIZATION = "Authorization"
    }
}
