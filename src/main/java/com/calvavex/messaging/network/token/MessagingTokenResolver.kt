/*
 * Fetches a messaging token from the tokens endpoint using OAuth bearer auth, retries through an
 * OAuth refresh when BadOAuthTokenException is raised, and saves the result in TokenStorage with a
 * ten-minute expiry. The OkHttp client and Retrofit proxy are built lazily on the first
 * refreshToken call. BadOAuthTokenException comes from two places: OAuthBearerInterceptor raises
 * it before sending when the local OAuth token is invalid, and MessagingTokenErrorInterceptor
 * raises it on a 400 reply.
 */
package com.calvavex.messaging.network.token

import auth.AccessTokenProvider
import auth.ApiEndpointProvider
import auth.TokenStorage
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class MessagingTokenResolver(
    private val oAuthTokenProvider: AccessTokenProvider,
    private val apiEndpointProvider: ApiEndpointProvider,
    private val tokenStorage: TokenStorage
) {

    private fun <T> createRetryComposer(
        retryTime: Int = 3
    ): (Observable<T>) -> Observable<T> {

        // On BadOAuthTokenException, refreshAccessToken runs and each emission resubscribes, up to
        // retryTime times per subscription; after that the exception is passed on. Other
        // errors end retryWhen, and the outer retry resubscribes for them up to retryTime more
        // times.
        return { observable ->
            observable.retryWhen { throwable ->
                var oAuthRetries = 0
                // With the default retryTime of 3, counts 0, 1 and 2 pass, so three refreshes are
                // tried and the fourth such error ends the stream.
                throwable.flatMap { throwableError ->
                    when (throwableError) {

                        is MessagingTokenErrorInterceptor.BadOAuthTokenException -> {
                            if (oAuthRetries++ < retryTime) oAuthTokenProvider.refreshAccessToken()
                            else Observable.error(throwableError)
                        }

                        else -> Observable.error(throwableError)
                    }
                }
            }.retry(retryTime.toLong()) { !(it is MessagingTokenErrorInterceptor.BadOAuthTokenException) }
        }
    }

    private val retrofitLazy = lazy {
        // Interceptors run in the order added, so bearer headers are set before the 400 check sees
        // the response.
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(OAuthBearerInterceptor(oAuthTokenProvider))
            .addInterceptor(MessagingTokenErrorInterceptor())
            .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
            .connectTimeout(5, TimeUnit.MINUTES)
            .readTimeout(5, TimeUnit.MINUTES)
            .dispatcher(Dispatcher())
            .build()

        // The base URL is read once, when this lazy value is first used.
        Retrofit.Builder()
            .baseUrl(apiEndpointProvider.getBaseUrl())
            .client(okHttpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    private val retrofit: Retrofit
        get() = retrofitLazy.value

    private val apiClientLazy = lazy { retrofit.create(TokenApi::class.java) }

    private val apiClient: TokenApi
        get() = apiClientLazy.value

    /**
     * The request is subscribed on the io scheduler, while map, and so the storage write, runs on
     * the main thread.
     */
    fun refreshToken(): Observable<TokenInfo> = apiClient
            .requestToken()
            .compose(createRetryComposer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // 600,000 ms is ten minutes, and the 60,000 ms margin in isFresh leaves about nine
                // usable.
                val tokenInfo = TokenInfo(it.token, System.currentTimeMillis() + 600_000L)
                tokenStorage.setMessagingTokenInfo(tokenInfo)
                tokenInfo
            }
}
