package com.calvavex.simple.network.api

import app.settings.AppSettings2
import com.calvavex.simple.model.User
import com.calvavex.simple.module.login.LoginActivity
import com.calvavex.simple.network.api.mobile.MobileApiManager
import com.calvavex.simple.network.interceptors.AuthErrorInterceptor
import com.calvavex.simple.testing.TestApp
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseApiManagerTest {
    @get:Rule val app = TestApp()

    private fun <T : Any> outcome(call: Observable<T>): Pair<T?, Throwable?> {
        var value: T? = null
        var error: Throwable? = null
        var done = false
        call.subscribe({ value = it }, { error = it; done = true }, { done = true })
        app.waitUntil { done }
        return value to error
    }

    private fun assertSignedOut() {
        app.waitUntil { !app.instance<User>().isLoggedIn }
        // The sign-out must also start the login screen as the next activity.
        assertEquals(LoginActivity::class.java.name, shadowOf(app.app).nextStartedActivity?.component?.className)
    }

    @Test
    fun callsCarryTheSessionTokenAndA401SignsTheUserOut() {
        app.signIn()
        val token = app.instance<AppSettings2>().authState!!.accessToken!!
        val backend = app.backend
        // Drops the requests recorded so far, so the next take holds only the sync's.
        backend.takeRequests()

        app.sync()
        val sent = backend.takeRequests().filter { it.path!!.startsWith("/api/") || it.path!!.startsWith("/frontend/") }
        // The message lists the paths seen, to show what was sent when either kind is missing.
        assertTrue(sent.map { it.path!! }.toString(), sent.any { it.path!!.startsWith("/api/clients.json") } && sent.any { it.path!!.startsWith("/frontend/") })
        sent.forEach { assertEquals(it.path, "Bearer $token", it.getHeader("Authorization")) }

        // The server ends the session: the same call now gets a 401, which signs the user out.
        backend.signIn().revoke(token)
        assertTrue(outcome(app.instance<MobileApiManager>().getClientsPage(1)).second is AuthErrorInterceptor.UnauthorizedException)
        assertSignedOut()
    }
}
