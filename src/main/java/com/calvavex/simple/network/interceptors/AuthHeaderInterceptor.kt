/*
 * Checks the stored access token before each request and throws OutdatedTokenException if it is
 * near expiry. Otherwise it sends the request with a bearer token and, for logged-in users, client
 * and session headers. intercept holds this instance's lock for the whole call, including
 * chain.proceed, so calls through it run one at a time.
 */
package com.calvavex.simple.network.interceptors

import com.jalvafen.api.analytics.CollectionSession
import com.calvavex.simple.model.User
import net.openid.appauth.AuthState
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import app.settings.AppSettings2
import java.io.IOException

class AuthHeaderInterceptor(
    @JvmField val user: User,
    @JvmField val preferenceRepository: AppSettings2,
    @JvmField val isMobileApi: Boolean,
) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response = synchronized(this) {
        val request = chain.request()

        val requestBuilder = request.newBuilder()
        val authState = isAccessTokenValid()

        if (authState.not()) {
            throw AuthErrorInterceptor.OutdatedTokenException
        }

        addAuthHeaders(requestBuilder)

        chain.proceed(requestBuilder.build())
    }

    fun addAuthHeaders(builder: Request.Builder) {
        builder.addHeader("Accept", "application/json")
        builder.addHeader("Authorization", "Bearer ${getAccessToken()}")

        // Logged-out users still get Accept and Authorization, and the Authorization value carries
        // an empty token when none is stored.
        if (user.isLoggedIn.not()) return

        builder.addHeader("X-Application-Build-Version", "9.11.1")
        builder.addHeader("X-Application-Debug", 0.toString())
        builder.addHeader("X-Application-Platform", "android")
        builder.addHeader("Api-Version", if (isMobileApi) "2024-06-04" else "2024-07-31")

        CollectionSession.sessionId?.let {
            builder.addHeader("Jalvafen-Session-Id", it)
        }
    }

    fun getAccessToken(): String {
        return preferenceRepository.getAuthState()?.accessToken.orEmpty()
    }

    // The token counts as valid only if it expires more than a minute from now
    fun isAccessTokenValid(): Boolean {
        val timestampInSeconds = System.currentTimeMillis()
        val authState: AuthState? = preferenceRepository.getAuthState()

        // Both values are milliseconds. An expiry 90000 after now gives 90000 > 60000, so the
        // token is valid; a null state gives 0 minus now, which is negative, so it is invalid.
        return (authState?.accessTokenExpirationTime ?: 0L) - timestampInSeconds > 60000
    }
}
