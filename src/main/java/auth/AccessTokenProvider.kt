/*
 * Declares checking, reading and refreshing the access token. A refresh delivers the new token
 * through an Observable.
 */
package auth

import io.reactivex.Observable

/**
 * The signed-in user's OAuth access token, as the messaging token and bearer requests need it.
 */
interface AccessTokenProvider {
    fun isTokenValid(): Boolean

    fun getAccessToken(): String

    fun refreshAccessToken(): Observable<String>
}
