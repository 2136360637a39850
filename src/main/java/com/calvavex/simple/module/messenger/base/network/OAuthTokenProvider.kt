package com.calvavex.simple.module.messenger.base.network

import com.calvavex.simple.core.auth.OAuthManager
import io.reactivex.Observable
import auth.AccessTokenProvider
import app.settings.AppSettings2

class OAuthTokenProvider(private val preferenceRepository: AppSettings2, private val authResolver: OAuthManager) : AccessTokenProvider {

    /**
     * With no auth state this is empty, which isTokenValid never treats as fresh.
     */
    override fun getAccessToken(): String =
        preferenceRepository.getAuthState()?.accessToken ?: ""

    // Fresh while a token is present and more than a minute is left before it expires
    override fun isTokenValid(): Boolean {
            val currentTime = System.currentTimeMillis()
            val expireTime = preferenceRepository.getAuthState()?.accessTokenExpirationTime
            // Expiry at 1,000,000 ms means fresh only before 940,000 ms.
            return expireTime != null && getAccessToken().isNotEmpty() && currentTime < expireTime - 60000
        }

    override fun refreshAccessToken(): Observable<String> =
        Observable.defer {
            if (isTokenValid()) {
                Observable.just(getAccessToken())
            } else {
                authResolver.refreshToken()
                    .map { it.accessToken ?: "" }
            }
        }
}
