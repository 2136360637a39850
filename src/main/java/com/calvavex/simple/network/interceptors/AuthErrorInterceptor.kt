/*
 * Passes each request on and turns a 400 response into BadRequestException and a 401 into
 * UnauthorizedException. The nested exception types are also thrown by the header interceptor.
 */
package com.calvavex.simple.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class AuthErrorInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())
        when (originalResponse.code) {
            400 -> throw BadRequestException()
            401 -> throw UnauthorizedException()
        }
        return originalResponse
    }

    class BadRequestException : RuntimeException()
    class EmptyAuthStateException(cause: Exception = RuntimeException("AuthErrorInterceptor")) :
        RuntimeException(cause)

    /**
     * A single shared instance, so every throw reuses the same exception object.
     */
    object OutdatedTokenException : RuntimeException()

    class UnauthorizedException : RuntimeException()
}
