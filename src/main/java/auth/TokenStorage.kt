/*
 * Declares a getter and a setter for the messaging token info, both of which allow null.
 */
package auth

import com.calvavex.messaging.network.token.TokenInfo

/**
 * Keeps the messaging token between requests.
 */
interface TokenStorage {
    fun getMessagingTokenInfo(): TokenInfo?

    fun setMessagingTokenInfo(value: TokenInfo?)
}
