/*
 * Tracks whether the device has network access and publishes each status on a BehaviorSubject, so
 * a new subscriber first receives the latest one. The constructor seeds the subject from a
 * one-time check of the active network. It then registers a default-network callback that pushes
 * CONNECTED on onAvailable and DISCONNECTED on onLost. Each status is wrapped as an onNext
 * Notification.
 */
package com.calvavex.simple.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import io.reactivex.Notification
import io.reactivex.subjects.BehaviorSubject

class NetworkStatusProvider (private val context: Context)  {
    val statusSubject: BehaviorSubject<Notification<NetworkStatus>> = BehaviorSubject.create()

    enum class NetworkStatus {
        CONNECTED,
        DISCONNECTED,
    }

    init {
        statusSubject.onNext(Notification.createOnNext(when (isConnected()) {
            true -> NetworkStatus.CONNECTED
            false -> NetworkStatus.DISCONNECTED
        }))

        // If the service lookup gives null, no callback is registered and the seeded status never
        // changes.
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        connectivityManager?.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                statusSubject.onNext(Notification.createOnNext(NetworkStatus.CONNECTED))
            }

            override fun onLost(network: Network) {
                statusSubject.onNext(Notification.createOnNext(NetworkStatus.DISCONNECTED))
            }
        })
    }

    fun isConnected(): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo
        // A network that is still connecting also counts as connected.
        @Suppress("DEPRECATION")
        return activeNetwork?.isConnectedOrConnecting == true
    }

    fun observeNetworkStatus(): BehaviorSubject<Notification<NetworkStatus>> = statusSubject
}
