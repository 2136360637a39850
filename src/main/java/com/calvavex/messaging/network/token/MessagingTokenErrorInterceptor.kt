/*
 * Turns any HTTP 400 reply into BadOAuthTokenException, which MessagingTokenResolver's retry
 * composer answers by refreshing the OAuth token.
 */
package com.calvavex.messaging.network.token

import okhttp3.Interceptor
import okhttp3.Response

class MessagingTokenErrorInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response: Response = chain.proceed(chain.request())

        when (response.code) {
            400 -> throw BadOAuthTokenException()
        }

        return response
    }

    class BadOAuthTokenException : RuntimeException()
}
