/*
 * Wraps the Stripe Terminal SDK singleton for local mobile (tap-to-pay) readers. initTerminal has
 * to come first, because every other call goes through Terminal.getInstance(), which throws until
 * the SDK is initialized. A payment then goes through discovery, connection, retrieving the
 * intent, collecting and confirming. Each step reports through the SDK callback passed in.
 */
package com.calvavex.simple.module.payment.taptopay.terminal

import android.content.Context
import com.calvavex.simple.module.payment.taptopay.setup.setupmanager.TapToPayTokenProvider
import com.stripe.stripeterminal.Terminal
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.Cancelable
import com.stripe.stripeterminal.external.callable.DiscoveryListener
import com.stripe.stripeterminal.external.callable.PaymentIntentCallback
import com.stripe.stripeterminal.external.callable.ReaderCallback
import com.stripe.stripeterminal.external.callable.TerminalListener
import com.stripe.stripeterminal.external.models.CollectConfiguration
import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.DiscoveryConfiguration
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.log.LogLevel

class TapToPayTerminal (
        private val applicationContext: Context,
        private val tokenProvider: TapToPayTokenProvider,
        private val simulated: Boolean) {

    /**
     * Resolved on the first getTerminal() call and reused afterwards. isTerminalInitialized asks
     * the SDK directly, so it can be checked without forcing this.
     */
    private val terminalLazy = lazy { Terminal.getInstance() }

    val isTerminalInitialized get() = Terminal.isInitialized()

    fun initTerminal(listener: TerminalListener) {
        // SDK logging is switched off. The token provider is called by the SDK whenever it needs a
        // fresh connection token.
        Terminal.initTerminal(
                context = applicationContext, logLevel = LogLevel.NONE, tokenProvider = tokenProvider, listener = listener
        )
    }

    fun clearCredentials() {
        getTerminal().clearCachedCredentials()
    }

    fun disconnectReader(callback: Callback) = getTerminal().disconnectReader(callback)

    /**
     * stripeUid is passed as the location id of the local mobile connection configuration.
     */
    fun connectReader(stripeUid: String, reader: Reader, connectionCallback: ReaderCallback) =
            getTerminal().connectLocalMobileReader(
                    reader,
                    ConnectionConfiguration.LocalMobileConnectionConfiguration(stripeUid),
                    connectionCallback
            )

    /**
     * simulated makes the SDK discover a simulated reader instead of the phone's own NFC hardware.
     * The returned Cancelable stops discovery.
     */
    fun discoverReaders(discoverListener: DiscoveryListener, callback: Callback): Cancelable =
            getTerminal().discoverReaders(
                    DiscoveryConfiguration.LocalMobileDiscoveryConfiguration(simulated),
                    discoverListener, callback
            )

    fun retrievePaymentIntent(clientSecret: String, callback: PaymentIntentCallback) =
            getTerminal().retrievePaymentIntent(clientSecret, callback)

    /**
     * Tipping is skipped, so the amount collected is the intent's amount as retrieved.
     */
    fun collectPayment(intent: PaymentIntent, callback: PaymentIntentCallback) =
            getTerminal().collectPaymentMethod(intent, callback,
                    CollectConfiguration.Builder()
                            .skipTipping(true)
                            .build())

    fun confirmPayment(intent: PaymentIntent, callback: PaymentIntentCallback) = getTerminal().confirmPaymentIntent(intent, callback)

    val connectedReader: Reader?
        get() = getTerminal().connectedReader

    private fun getTerminal(): Terminal = terminalLazy.value
}
