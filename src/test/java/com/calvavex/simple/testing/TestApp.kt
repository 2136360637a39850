package com.calvavex.simple.testing

import android.net.Uri
import app.settings.AppSettings2
import backend.BackendServer
import com.calvavex.simple.SimpleApplication
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.GrantTypeValues
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import org.json.JSONObject
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RuntimeEnvironment
import java.nio.file.Paths

/**
 * The app as the tests see it: the backend stand-in seeded from stubs/backend/seed.json, the
 * app's server setting pointed at it, and a session that the sign-in stand-in issued, saved where
 * AuthActivity saves its state.
 */
object TestApp {
    const val EMAIL = "clinician@example.test"

    val app: SimpleApplication get() = RuntimeEnvironment.getApplication() as SimpleApplication

    inline fun <reified T : Any> instance(): T = app.di.direct.instance()

    fun startBackend(): BackendServer =
        BackendServer().seed(Paths.get("stubs/backend/seed.json")).start().also { pointAt(it) }

    fun pointAt(server: BackendServer) {
        val settings = instance<AppSettings2>()
        settings.setAccountId(server.baseUrl())
        settings.setName(server.baseUrl() + "/frontend/")
    }

    fun signIn(server: BackendServer, email: String = EMAIL) {
        val session = server.issueSession(email)
        val base = Uri.parse(server.baseUrl())
        val config = AuthorizationServiceConfiguration(
            base.buildUpon().path("/oauth/authorize").build(),
            base.buildUpon().path("/oauth/token").build()
        )
        val request = TokenRequest.Builder(config, "app")
            .setGrantType(GrantTypeValues.AUTHORIZATION_CODE)
            .setAuthorizationCode("code")
            .setRedirectUri(Uri.parse("clinicportal://mobile-oauth-callback"))
            .build()
        val response = TokenResponse.Builder(request)
            .fromResponseJson(JSONObject(session.toJson().toString()))
            .build()
        instance<AppSettings2>().authState = AuthState(config).apply { update(response, null) }
    }
}
