/*
 * Adds the stored messaging token and fixed JSON:API headers to each request passing through
 * OkHttp, and throws instead of sending when TokenStorage holds no token or one with 60 seconds or
 * less left. It never fetches a token itself, so MessagingTokenResolver.refreshToken must have
 * stored one first.
 */
package com.calvavex.messaging.network

import auth.TokenStorage
import com.calvavex.messaging.network.token.isFresh
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class TokenAuthInterceptor(
    private val tokenStorage: TokenStorage
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Locks on this instance across chain.proceed, so requests through one interceptor run one
        // at a time.
        synchronized(this) {
            val request = chain.request().newBuilder()
            val tokenInfo = tokenStorage.getMessagingTokenInfo()

            // A token saved by refreshToken with a 600,000 ms lifetime passes this check for its
            // first 540,000 ms.
            if (tokenInfo != null && tokenInfo.isFresh()) {
                addAuthHeaders(request, token = tokenStorage.getMessagingTokenInfo()?.token.orEmpty())
            } else {
                throw MessagingErrorInterceptor.BadMessagingTokenException()
            }

            return chain.proceed(request.build())
        }
    }

    /**
     * addHeader appends, so a header of the same name already on the request is kept alongside the
     * new one.
     */
    fun addAuthHeaders(request: Request.Builder, token: String) {
        request.apply {
            addHeader(HEADER_ACCEPT, "application/vnd.api+json")
            addHeader(HEADER_CONTENT_TYPE, "application/vnd.api+json")
            addHeader(X_ACCESS_TOKEN, token)
            addHeader(X_APPLICATION_PLATFORM, "android")
            addHeader(API_VERSION, "2021-06-10")
        }
    }

    companion object {

        /**
         * Specifies the response format for the `content-type` field.
         */
        const val HEADER_CONTENT_TYPE = "Content-Type"

        /**
         * Specifies the desired response format for for the `accept` field.
         */
        const val HEADER_ACCEPT = "Accept"

        /**
         * Specifies the X-Access-Token.
         */
        const val X_ACCESS_TOKEN = "X-Access-Token"

        /**
         * Specifies the X-Application-Platform.
         */
        const val X_APPLICATION_PLATFORM = "X-Application-Platform"

        /**
         * Specifies the API version.
         */
        const val API_VERSION = "Api-Version"
    }
}
