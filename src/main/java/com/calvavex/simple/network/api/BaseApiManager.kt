package com.calvavex.simple.network.api

import com.bugsnag.android.o_2
import com.calvavex.simple.core.auth.OAuthManager
import com.calvavex.simple.model.User
import com.calvavex.simple.network.NetworkConnectionError
import com.calvavex.simple.network.interceptors.AuthErrorInterceptor
import com.calvavex.simple.util.SchedulersProvider
import ef.m_2
import gf.a_2
import java.io.IOException
import okhttp3.RequestBody
import okio.Buffer
import retrofit2.HttpException

abstract class BaseApiManager(
        private val schedulerProvider: SchedulersProvider,
        private val user: User,
        private val oauthResolver: OAuthManager
) {
    protected fun ioToMainComposer(): (m_2<*>) -> m_2<*> =
            { observable ->
                observable
                        .subscribeOn(schedulerProvider.getScheduler())
                        .observeOn(a_2.c())
            }

    // Refreshes the token and resubscribes on an outdated token, retries other failures
    // up to retryTime times, and logs the user out on auth failures.
    protected fun retryPolicyComposer(retryTime: Int = 3): (m_2<*>) -> m_2<*> =
            { observable ->
                observable.retryWhen {
                    // Only an outdated token triggers a resubscription, once refreshToken emits.
                    // Any other error, including a failed refresh, passes on to the retry below.
                    it.flatMap { exception ->
                        when (exception) {
                            is AuthErrorInterceptor.OutdatedTokenException -> oauthResolver.refreshToken()
                            else -> m_2.error<Any>(exception)
                        }
                    }
                }
                        .retry(retryTime.toLong()) { throwable ->
                            throwable !is AuthErrorInterceptor.EmptyAuthStateException &&
                                    throwable !is AuthErrorInterceptor.UnauthorizedException &&
                                    throwable !is NetworkConnectionError
                        }
                        .doOnError { e ->
                            reportHttpError(e)
                            // doOnError sits after retry, so it sees only the final error. Auth
                            // errors are never retried, so logout happens on their first
                            // occurrence. With retryTime = 3, other errors get at most 4 attempts.
                            if (e is AuthErrorInterceptor.UnauthorizedException
                                    || e is AuthErrorInterceptor.EmptyAuthStateException) {
                                user.logOut()
                            }
                        }
            }

    private fun reportHttpError(e: Throwable) {
        // Only HTTP errors are reported; all other errors are dropped here.
        if (e is HttpException) {
            o_2.e(e) { report ->
                report.a("Request method", "content", e.response()
                        ?.raw()
                        ?.request()
                        ?.method())
                report.a("Request body", "content", e.response()
                        ?.raw()
                        ?.request()
                        ?.body()
                        .bodyToString())
                report.a("HTTP exception", "message", e.message())
                true
            }
        }
    }

    /**
     * A null body or a body that fails to write gives an empty string.
     */
    private fun RequestBody?.bodyToString(): String =
            try {
                val buffer = Buffer()
                this?.writeTo(buffer)
                buffer.readUtf8()
            } catch (e: IOException) {
                ""
            }
}
