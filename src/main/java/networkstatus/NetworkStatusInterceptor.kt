/*
 * OkHttp interceptor that checks connectivity before each request and passes the request on
 * unchanged when connected.
 */
package networkstatus

import com.calvavex.simple.network.NetworkConnectionError
import com.calvavex.simple.network.NetworkStatusProvider
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Fails a request with NetworkConnectionError, before it is sent, while the device has no network.
 */
class NetworkStatusInterceptor(private val networkStatusProvider: NetworkStatusProvider) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        if (!networkStatusProvider.isConnected()) {
            // Throwing here ends the call before proceed, so nothing is sent.
            throw NetworkConnectionError()
        }
        return chain.proceed(chain.request())
    }
}
