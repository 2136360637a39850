package com.calvavex.simple.testing

import android.net.Uri
import app.settings.AppSettings2
import backend.BackendServer
import com.calvavex.simple.SimpleApplication
import com.calvavex.simple.network.SyncUseCase
import io.reactivex.plugins.RxJavaPlugins
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenResponse
import org.json.JSONObject
import org.junit.rules.ExternalResource
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.nio.file.Paths
import java.util.Collections

/**
 * The app as the tests see it: the backend stand-in seeded from stubs/backend/seed.json, the
 * app's server setting pointed at it, and a session that the sign-in stand-in issued, saved where
 * AuthActivity saves its state.
 *
 * As a rule it also keeps a test from being killed by the app's ANR watchdog (the test drives the
 * main looper itself) and fails the test on errors that reach no subscriber or thread.
 */
class TestApp : ExternalResource() {
    /**
     * Synchronized because errors arrive from RxJava and other threads while the test thread runs.
     */
    private val errors = Collections.synchronizedList(mutableListOf<Throwable>())
    private var server: BackendServer? = null

    val app: SimpleApplication get() = RuntimeEnvironment.getApplication() as SimpleApplication

    /**
     * Looks a type up in the app's Kodein container; reified so callers can write
     * instance<AppSettings2>().
     */
    inline fun <reified T : Any> instance(): T = app.di.direct.instance()

    /** The backend stand-in, started on first use and pointed at by the app's server setting. */
    val backend: BackendServer
        get() = server ?: BackendServer().seed(Paths.get("stubs/backend/seed.json")).start().also {
            server = it
            val settings = instance<AppSettings2>()
            settings.setApiEndpoint(it.baseUrl())
            // The frontend API gets the same server under /frontend/, the prefix
            // BaseApiManagerTest filters on.
            settings.setFrontendApiEndpoint(it.baseUrl() + "/frontend/")
        }

    override fun before() {
        Thread.getAllStackTraces().keys.filter { it.name == "|ANR-WatchDog|" }.forEach { it.interrupt() }
        RxJavaPlugins.setErrorHandler { errors += it }
        Thread.setDefaultUncaughtExceptionHandler { _, e -> errors += e }
    }

    override fun after() {
        server?.stop()
        // Reset before the throw below, so a failing test leaves no error handler behind for the
        // next one.
        RxJavaPlugins.reset()
        // Only the first error is reported; any later ones are dropped.
        errors.firstOrNull()?.let { throw AssertionError("uncaught error", it) }
    }

    /** Saves a session of the stored user the way OAuthManager.handleAuthRedirect saves one. */
    fun signIn(email: String = EMAIL) {
        val base = Uri.parse(backend.baseUrl())
        val config = AuthorizationServiceConfiguration(
            base.buildUpon().path("/oauth/authorize").build(),
            base.buildUpon().path("/oauth/token").build()
        )
        // The tokens come from issueSession, not from a code exchange; the request and code only
        // build the AuthorizationResponse that AuthState is made from.
        val request = AuthorizationRequest.Builder(config, "app", ResponseTypeValues.CODE,
            Uri.parse("clinicportal://mobile-oauth-callback")).build()
        val authorization = AuthorizationResponse.Builder(request).setAuthorizationCode("code").build()
        val tokens = TokenResponse.Builder(authorization.createTokenExchangeRequest())
            .fromResponseJson(JSONObject(backend.issueSession(email).toJson().toString())).build()
        // AuthState.update stores the token response, so authState.accessToken becomes the issued
        // token.
        instance<AppSettings2>().authState = AuthState(authorization, null).apply { update(tokens, null) }
    }

    /** Runs a full sync into the local database, as the drawer's Sync does. */
    fun sync() {
        var done = false
        var failure: Throwable? = null
        // Both an error and completion end the wait; the failure is rethrown once waiting is over.
        instance<SyncUseCase>().synchronize(true).subscribe({}, { failure = it; done = true }, { done = true })
        // A 30,000 ms limit, three times the default.
        waitUntil(30_000) { done }
        failure?.let { throw AssertionError("sync failed", it) }
    }

    /** Lets the main looper and background work run until the condition holds. */
    fun waitUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (!condition()) {
            // check throws IllegalStateException on time-out, which waitFor and waitForTexts catch
            // to add what the app showed.
            check(System.currentTimeMillis() < end) { "condition not met in $timeoutMillis ms" }
            ShadowLooper.idleMainLooper()
            // The sleep gives background threads time between looper passes; with the 10,000 ms
            // default that is at most about 500 rounds.
            Thread.sleep(20)
        }
    }

    companion object {
        /**
         * The email signIn uses when none is given.
         */
        const val EMAIL = "clinician@example.test"
    }
}
