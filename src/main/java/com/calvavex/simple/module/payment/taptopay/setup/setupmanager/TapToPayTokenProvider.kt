package com.calvavex.simple.module.payment.taptopay.setup.setupmanager

import app.jsonapi.subscribeIoObserveMain
import com.calvavex.simple.network.api.mobile.MobileApiManager
import com.stripe.stripeterminal.external.callable.ConnectionTokenCallback
import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider
import com.stripe.stripeterminal.external.models.ConnectionTokenException

class TapToPayTokenProvider(
        private val apiManager: MobileApiManager
) : ConnectionTokenProvider {

    /**
     * The current user's secret serves as the connection token. It is fetched on IO and delivered
     * on main, and any error reaches the SDK as ConnectionTokenException.
     */
    override fun fetchConnectionToken(callback: ConnectionTokenCallback) {
        apiManager.currentUser.subscribeIoObserveMain().subscribe({ response ->
            callback.onSuccess(response.secret)
        }, { e ->
            callback.onFailure(ConnectionTokenException("Failed to fetch connection token", e))
        })

    }
}
