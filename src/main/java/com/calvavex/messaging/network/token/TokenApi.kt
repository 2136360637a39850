/*
 * Retrofit endpoint for requesting a messaging token.
 */
package com.calvavex.messaging.network.token

import io.reactivex.Observable
import retrofit2.http.POST

interface TokenApi {

    /**
     * Sent with no body.
     */
    @POST("tokens")
    fun requestToken(): Observable<TokenResponse>
}
