/*
 * Checks how the messaging ApiManager gets its token. The first call after sign-in posts to
 * /tokens before the real request and stores the token with a ten-minute expiry. Later calls reuse
 * that token, and a 400 from the server leads to a new token and a retry. Each phase reads
 * TokenStorage to see the result and starts from the token the previous phase left, so the phases
 * must run in this order.
 */
package com.calvavex.messaging.network

import auth.TokenStorage
import com.calvavex.messaging.network.token.TokenInfo
import com.calvavex.simple.testing.TestApp
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessagingApiManagerTest {
    @get:Rule val app = TestApp()

    /**
     * Subscribes, then waits with app.waitUntil until one of the two callbacks has fired. An error
     * is rethrown as an AssertionError that keeps the cause. Otherwise the value is set by the
     * time the wait ends.
     */
    private fun <T : Any> await(call: Observable<T>): T {
        var value: T? = null
        var error: Throwable? = null
        call.subscribe({ value = it }, { error = it })
        app.waitUntil { value != null || error != null }
        error?.let { throw AssertionError("call failed", it) }
        return value!!
    }

    @Test
    fun theMessagingTokenIsFetchedKeptTenMinutesAndRefreshedWhenTheServerRejectsIt() {
        app.signIn()
        val storage = app.instance<TokenStorage>()
        val api = app.instance<ApiManager>()
        assertNull(storage.getMessagingTokenInfo())

        // No token yet: POST /tokens with the session's bearer, then the call itself.
        app.backend.takeRequests()
        val before = System.currentTimeMillis()
        assertEquals("Dana Reyes", await(api.getProfile()).name)
        val first = storage.getMessagingTokenInfo()!!
        // The expiry is set at some moment between before and now, so expirationTime minus before
        // must lie in 600000 plus the elapsed time. For example, with 40 ms elapsed the range is
        // 600000..600040.
        assertTrue(first.expirationTime - before in 600_000L..600_000L + (System.currentTimeMillis() - before))
        val requests = app.backend.takeRequests().map { it.method + " " + it.path }
        // Other requests may appear, so only the token and messaging paths are kept. Their order
        // shows that the token was fetched before the call.
        assertEquals(listOf("POST /tokens", "GET /messaging/profile"), requests.filter { "/tokens" in it || "/messaging/" in it })

        // A fresh token is reused.
        await(api.getConversations())
        assertEquals(first, storage.getMessagingTokenInfo())

        // The server turns a token down with a 400: a new one is fetched and the call retried.
        storage.setMessagingTokenInfo(TokenInfo("no-longer-valid", System.currentTimeMillis() + 600_000L))
        assertEquals(listOf("1"), await(api.getConversations()).map { it.id })
        val renewed = storage.getMessagingTokenInfo()!!
        assertNotEquals("no-longer-valid", renewed.token)
        assertNotEquals(first.token, renewed.token)
    }
}
