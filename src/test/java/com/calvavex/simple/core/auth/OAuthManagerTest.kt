/*
 * Feeds callback URLs straight to OAuthManager.handleAuthRedirect and records the result flag and
 * exception that its callback reports. One case carries the server's error parameters and has no
 * pending request. The other carries a state that differs from the one built into the pending
 * AuthorizationRequest.
 */
package com.calvavex.simple.core.auth

import android.net.Uri
import com.calvavex.simple.testing.TestApp
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationServiceConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The callback URL that AuthActivity's page returns to, as OAuthManager handles it for the
 * activity. The sign-in stops where the app asks network.SecretProvider for its client id and
 * secret (kept encrypted with a key from a native library that is not here), so AuthActivity
 * itself cannot start; these cases end before that point.
 */
@RunWith(RobolectricTestRunner::class)
class OAuthManagerTest {
    @get:Rule val app = TestApp()

    private val callback = "clinicportal://mobile-oauth-callback"

    /**
     * The callback has to run before handleAuthRedirect returns. If it does not, outcome stays
     * null and the case fails with "no outcome".
     */
    private fun handle(url: String, request: AuthorizationRequest?): Pair<Boolean, AuthorizationException?> {
        var outcome: Pair<Boolean, AuthorizationException?>? = null
        app.instance<OAuthManager>().handleAuthRedirect(url, request) { ok, error -> outcome = ok to error }
        return outcome ?: throw AssertionError("no outcome")
    }

    @Test
    fun aCallbackWithAnErrorOrAnotherRequestsStateFailsTheSignIn() {
        // No request is passed, so the error parameters alone decide the outcome. The error field
        // of the reported exception carries the callback's error code.
        val denied = handle("$callback?error=access_denied&error_description=Cancelled", null)
        assertFalse(denied.first)
        assertEquals("access_denied", denied.second?.error)

        // The endpoints are built on the test backend's base URL. Only the request's state matters
        // to the case below.
        val base = Uri.parse(app.backend.baseUrl())
        val request = AuthorizationRequest.Builder(
            AuthorizationServiceConfiguration(base.buildUpon().path("/oauth/authorize").build(), base.buildUpon().path("/oauth/token").build()),
            "test-client", "code", Uri.parse(callback)
        ).setState("state-of-this-request").build()
        // The callback has a code but a different state, so handling ends with AppAuth's
        // STATE_MISMATCH error and a false result.
        val foreign = handle("$callback?code=a-code&state=state-of-another-request", request)
        assertFalse(foreign.first)
        assertEquals(AuthorizationException.AuthorizationRequestErrors.STATE_MISMATCH, foreign.second)
    }
}
