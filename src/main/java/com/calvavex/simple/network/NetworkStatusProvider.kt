package com.calvavex.simple.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import ef.l_2
import io.reactivex.subjects.a_2

class NetworkStatusProvider (private val context: Context)  {
    private val statusSubject: a_2<l_2<NetworkStatus>> = a_2.h()

    enum class NetworkStatus {
        CONNECTED,
        DISCONNECTED,
    }

    init {
        // Emits the current state first, before any network callback can fire.
        statusSubject.onNext(l_2.c(when (isConnected()) {
            true -> NetworkStatus.CONNECTED
            false -> NetworkStatus.DISCONNECTED
        }))

        // Without a ConnectivityManager no callback is registered, so only the initial status is
        // ever emitted.
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        connectivityManager?.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            // Only default-network changes are reported: onAvailable emits CONNECTED and onLost
            // emits DISCONNECTED.
            override fun onAvailable(network: Network) {
                statusSubject.onNext(l_2.c(NetworkStatus.CONNECTED))
            }

            override fun onLost(network: Network) {
                statusSubject.onNext(l_2.c(NetworkStatus.DISCONNECTED))
            }
        })
    }

    fun isConnected(): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo
        // Also true while a connection is still being set up.
        @Suppress("DEPRECATION")
        return activeNetwork?.isConnectedOrConnecting == true
    }

    fun observeNetworkStatus(): a_2<l_2<NetworkStatus>> = statusSubject
}
