package com.calvavex.simple.core.auth

import android.content.Context
import android.net.Uri
import android.content.Intent
import settings.AppSettings
import com.calvavex.simple.network.SecretProvider
import com.calvavex.simple.network.ServerUrlProvider
import com.calvavex.simple.network.interceptors.AuthErrorInterceptor
import com.calvavex.simple.util.TokenGenerator
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.properties.Delegates
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.TokenResponse
import net.openid.appauth.ClientSecretBasic
import net.openid.appauth.Preconditions

/** OAuth handling through AppAuth
 * step 1)  buildAuthRequest
 * step 2)  resolveAuthResponseIntent
 * step 3)  handleAuthRedirect
 *
 * token refresh: refreshToken
 */
class OAuthManager(
    private val context: Context,
    private val preferenceRepository: AppSettings,
    urlProvider: ServerUrlProvider
) {
    private var authService: AuthorizationService by Delegates.notNull()

    private var refreshInProgress = AtomicBoolean(false)

    private var tokenRefreshSubject = BehaviorSubject.create<TokenResponse>()

    private val authConfig: AuthorizationServiceConfiguration

    init {
        val config = AppAuthConfiguration.Builder()
            // only https connections, with fixed timeouts and no redirects
            .setConnectionBuilder { uri ->
                Preconditions.checkArgument("https" == uri.scheme, "only https connections are permitted")

                val conn = URL(uri.toString()).openConnection() as HttpURLConnection
                // 1 minute (60000 ms) to connect and 2 minutes (120000 ms) to read.
                conn.connectTimeout = TimeUnit.MINUTES.toMillis(1).toInt()
                conn.readTimeout = TimeUnit.MINUTES.toMillis(2).toInt()
                // The https check above only sees the first URI, so following a redirect would
                // bypass it.
                conn.instanceFollowRedirects = false

                conn
            }
            .build()
        authService = AuthorizationService(context, config)

        // Both endpoints sit under the secure base URL, e.g. base + "/oauth/token".
        authConfig = AuthorizationServiceConfiguration(
            Uri.parse(urlProvider.getSecureBaseUrl() + AUTHORIZATION_ENDPOINT),
            Uri.parse(urlProvider.getSecureBaseUrl() + TOKEN_ENDPOINT)
        )
    }

    /**
     * Evaluate to a token response when the refresh was successful,
     * or to a failure with a corresponding cause.
     * A refresh already in progress is shared instead of starting a new one.
     */
    fun refreshToken(): Observable<TokenResponse> {
        // Only the caller that flips the flag from false to true starts a request; callers
        // arriving while it is set get the subject already in flight, so concurrent refreshes
        // share one token request.
        if (refreshInProgress.compareAndSet(false, true)) {
            // Each refresh gets a new subject, so a finished or failed one is never handed out
            // again.
            tokenRefreshSubject =
                BehaviorSubject.create()
            Timber.i("create new token refresh request: $tokenRefreshSubject")
            try {
                val authState = preferenceRepository.authState
                if (authState != null) {
                    authService.performTokenRequest(
                        authState.createTokenRefreshRequest(),
                        ClientSecretBasic(SecretProvider().fetchSecondarySecret()) ) { response, exception ->
                        if (response != null) {
                            // The stored auth state is updated before the subject emits, so anyone
                            // reading it after the emission sees the new tokens.
                            authState.update(response, null)
                            preferenceRepository.authState = authState
                            tokenRefreshSubject.onNext(response)
                            tokenRefreshSubject.onComplete()
                        } else if (exception != null) {
                            tokenRefreshSubject.onError(AuthErrorInterceptor.EmptyAuthStateException())
                        }
                        // Cleared after either outcome, so the next call starts a new refresh
                        // instead of reusing this subject.
                        refreshInProgress.compareAndSet(true, false)
                    }
                } else {
                    // With no stored auth state there is nothing to refresh, and no callback will
                    // run to clear the flag.
                    tokenRefreshSubject.onError(AuthErrorInterceptor.EmptyAuthStateException())
                    refreshInProgress.compareAndSet(true, false)
                }
            } catch (e: Exception) {
                // A failure while building or sending the request keeps its cause; the flag is
                // reset here because the callback may never run.
                tokenRefreshSubject.onError(AuthErrorInterceptor.EmptyAuthStateException(e))
                refreshInProgress.compareAndSet(true, false)
            }
        } else {
            Timber.i("reused token refresh request: $tokenRefreshSubject")
        }

        return tokenRefreshSubject
    }

    /**
     * Builds the authorization request the user signs in with.
     * For a sign-up the landing parameter is added.
     */
    fun buildAuthRequest(isSignup: Boolean): AuthorizationRequest {
        val redirectUri = Uri.parse(
            "clinicportal://mobile-oauth-callback"
        )

        val authRequestBuilder = AuthorizationRequest.Builder(
            authConfig,
            SecretProvider().fetchPrimarySecret(), RESPONSE_TYPE, redirectUri
        )
            .setState(TokenGenerator().randomString(64))
            .setScope(SCOPE)
        if (isSignup) {
            authRequestBuilder.setAdditionalParameters(hashMapOf("landing" to "signup"))
        }

        return authRequestBuilder.build()
    }

    /**
     * Invoked after the user has (attempted) to sign-in, with the redirect URL the
     * sign-in page returned to. Turns it into an intent that carries either the
     * authorization response or the authorization error.
     */
    fun resolveAuthResponseIntent(responseUri: Uri, authRequest: AuthorizationRequest?): Intent {
        // ensures that the user hasn't cancelled the authorization request
        if (responseUri.queryParameterNames.contains(QUERY_ERROR)) {
            // An error in the redirect is returned before any state check.
            val ex = AuthorizationException.fromOAuthRedirect(responseUri)
            return ex.toIntent()
        }

        // Without the original request no response can be built, so response stays null.
        val response = authRequest?.let {
            AuthorizationResponse.Builder(it)
                .fromUri(responseUri)
                .build()
        }

        // Rejected when the response has a state the request lacks, or the request's state differs
        // from the response's; both null passes.
        val requestState = authRequest?.state
        val responseState = response?.state
        // ensures that the request and response came from the same source,
        // preventing the insertion of an arbitrary authorization code from a third party
        if (requestState == null && responseState != null
            || requestState != null && requestState != responseState) {
            return AuthorizationException.AuthorizationRequestErrors.STATE_MISMATCH.toIntent()
        }

        // With no request this is an empty intent, which handleAuthRedirect reads as neither
        // response nor error.
        return response?.toIntent() ?: Intent()
    }

    /**
     * Exchanges the authorization code from the redirect URL for tokens and
     * stores the resulting auth state.
     */
    fun handleAuthRedirect(
        url: String, authRequest: AuthorizationRequest?,
        callback: ((Boolean, AuthorizationException?) -> Unit)
    ) {
        val redirectUri = Uri.parse(url)
        val tokenResponseIntent =
            resolveAuthResponseIntent(
                redirectUri,
                authRequest
            )
        val resp = AuthorizationResponse.fromIntent(tokenResponseIntent)
        val ex = AuthorizationException.fromIntent(tokenResponseIntent)
        if (resp != null) {
            authService.performTokenRequest(
                resp.createTokenExchangeRequest(),
                ClientSecretBasic(SecretProvider().fetchSecondarySecret())
            ) { response, exception ->
                if (response != null) {
                    // The auth state starts from the authorization response and is then updated
                    // with the token response before being stored.
                    val authState = AuthState(resp, ex)
                    authState.update(response, exception)
                    preferenceRepository.authState = authState
                    callback(true, null)
                } else {
                    callback(false, exception)
                }
            }
        } else {
            // Either an authorization error or no request; ex may be null.
            callback(false, ex)
        }
    }

    companion object {
        private const val AUTHORIZATION_ENDPOINT = "/oauth/authorize"
        private const val TOKEN_ENDPOINT = "/oauth/token"
        private const val RESPONSE_TYPE = "code"
        private const val SCOPE = "offline_access mobile_api secure_messaging"
        private const val QUERY_ERROR = "error"
    }
}
