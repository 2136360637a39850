package com.calvavex.simple.module.messenger.base.network

import com.calvavex.simple.core.auth.OAuthManager
import ef.m_2
import messagingauth.AccessTokenProvider
import app.settings.AppSettings2

class OAuthTokenProvider(private val preferenceRepository: AppSettings2, private val authResolver: OAuthManager) : AccessTokenProvider {

    /**
     * With no auth state this is empty, which isTokenFresh never treats as fresh.
     */
    override val accessToken: String
        get() = preferenceRepository.getAuthState()?.c() ?: ""

    // Fresh while a token is present and more than a minute is left before it expires
    override val isTokenFresh: Boolean
        get() {
            val currentTime = System.currentTimeMillis()
            val expireTime = preferenceRepository.getAuthState()?.d()
            // Expiry at 1,000,000 ms means fresh only before 940,000 ms.
            return expireTime != null && accessToken.isNotEmpty() && currentTime < expireTime - 60000
        }

    override val token: m_2<String>
        get() = m_2.defer {
            if (isTokenFresh) {
                m_2.just(accessToken)
            } else {
                authResolver.refreshToken()
                    .map { it.c ?: "" }
            }
        }
}
