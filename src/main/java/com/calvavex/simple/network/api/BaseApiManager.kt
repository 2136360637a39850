/*
 * Wraps Rx request streams for subclasses with two reusable transformers. One runs the work on the
 * provider's scheduler and delivers results on the Android main thread. The other adds token
 * refresh, bounded retries and logout. Errors that outlast the retries go through reportHttpError,
 * which sends HTTP failures to Bugsnag with the request method, body and message.
 */
package com.calvavex.simple.network.api

import com.bugsnag.android.Bugsnag
import com.calvavex.simple.core.auth.OAuthManager
import com.calvavex.simple.model.User
import com.calvavex.simple.network.NetworkConnectionError
import com.calvavex.simple.network.interceptors.AuthErrorInterceptor
import com.calvavex.simple.util.SchedulersProvider
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.IOException
import okhttp3.RequestBody
import okio.Buffer
import retrofit2.HttpException

abstract class BaseApiManager(
        private val schedulerProvider: SchedulersProvider,
        private val user: User,
        private val oauthResolver: OAuthManager
) {
    protected fun <T : Any> ioToMainComposer(): ObservableTransformer<T, T> =
            ObservableTransformer { observable ->
                observable
                        .subscribeOn(schedulerProvider.scheduler)
                        .observeOn(AndroidSchedulers.mainThread())
            }

    // Refreshes the token and resubscribes on an outdated token, retries other failures
    // up to retryTime times, and logs the user out on auth failures.
    protected fun <T : Any> retryPolicyComposer(retryTime: Int = 3): ObservableTransformer<T, T> =
            ObservableTransformer { observable ->
                observable.retryWhen {
                    // An outdated token becomes the refresh stream, whose emission makes retryWhen
                    // resubscribe upstream; any other error ends this stage and reaches the retry
                    // below, which with the default 3 allows up to four attempts in all.
                    it.flatMap { exception ->
                        when (exception) {
                            is AuthErrorInterceptor.OutdatedTokenException -> oauthResolver.refreshToken()
                            else -> Observable.error<Any>(exception)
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
                            // Only these two auth errors log the user out, after reporting;
                            // NetworkConnectionError skips retries but keeps the user logged in.
                            if (e is AuthErrorInterceptor.UnauthorizedException
                                    || e is AuthErrorInterceptor.EmptyAuthStateException) {
                                user.logOut()
                            }
                        }
            }

    private fun reportHttpError(e: Throwable) {
        // Throwables other than HttpException are not reported.
        if (e is HttpException) {
            Bugsnag.notify(e) { report ->
                report.addMetadata("Request method", "content", e.response()
                        ?.raw()
                        ?.request
                        ?.method)
                report.addMetadata("Request body", "content", e.response()
                        ?.raw()
                        ?.request
                        ?.body
                        .bodyToString())
                report.addMetadata("HTTP exception", "message", e.message())
                // Returning true lets the report be sent.
                true
            }
        }
    }

    /**
     * Writes the body into a fresh buffer and reads it as UTF-8; a null body writes nothing, and
     * an IOException yields an empty string.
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
