/*
 * Turns any HTTP 400 response into a BadMessagingTokenException, which MessagingApiManager's retry
 * policy answers with a token refresh.
 */
package com.calvavex.messaging.network

import okhttp3.Interceptor
import okhttp3.Response

class MessagingErrorInterceptor: Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code == 400)
            throw BadMessagingTokenException()
        else return response
    }

    class BadMessagingTokenException: RuntimeException()
}
