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
     * The new Stripe connection token's secret is passed on. It is fetched on IO and delivered
     * on main, and any error reaches the SDK as ConnectionTokenException.
     */
    override fun fetchConnectionToken(callback: ConnectionTokenCallback) {
        apiManager.stripeConnectionToken.subscribeIoObserveMain().subscribe({ response ->
            callback.onSuccess(response.secret)
        }, { e ->
            callback.onFailure(ConnectionTokenException("Failed to fetch connection token", e))
        })

    }
}
