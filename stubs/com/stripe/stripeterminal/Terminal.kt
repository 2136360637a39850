// Stand-in for the Stripe Terminal SDK (com.stripe:stripeterminal, not served): a simulated tap-to-pay reader; payments stay unpaid unless a test presents a card.
package com.stripe.stripeterminal

import android.content.Context
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.Cancelable
import com.stripe.stripeterminal.external.callable.ConnectionTokenCallback
import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider
import com.stripe.stripeterminal.external.callable.DiscoveryListener
import com.stripe.stripeterminal.external.callable.PaymentIntentCallback
import com.stripe.stripeterminal.external.callable.ReaderCallback
import com.stripe.stripeterminal.external.callable.TerminalListener
import com.stripe.stripeterminal.external.models.CollectConfiguration
import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.ConnectionTokenException
import com.stripe.stripeterminal.external.models.DiscoveryConfiguration
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.PaymentIntentStatus
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.external.models.TerminalException.TerminalErrorCode
import com.stripe.stripeterminal.log.LogLevel
import java.util.concurrent.Executors

/**
 * One simulated local-mobile reader. No card is ever read by itself: collectPaymentMethod fails
 * with CARD_READ_TIMED_OUT and the intent stays REQUIRES_PAYMENT_METHOD, unless a test has set
 * [nextTappedCard]. Callbacks arrive on a background thread, as with the SDK.
 */
class Terminal private constructor(private val tokenProvider: ConnectionTokenProvider) {
    /** A card that a test makes the reader read. */
    enum class TestCard { APPROVED, DECLINED }

    companion object {
        @Volatile
        private var instance: Terminal? = null

        /**
         * Test-only: the card read by the next collectPaymentMethod (then cleared). Null, the
         * default, means no card is presented.
         */
        @JvmStatic
        @Volatile
        var nextTappedCard: TestCard? = null

        /** The simulated reader never disconnects by itself, so the listener is not called. */
        @JvmStatic
        @Synchronized
        fun initTerminal(context: Context, logLevel: LogLevel, tokenProvider: ConnectionTokenProvider, listener: TerminalListener) {
            // The context, logLevel and listener are all ignored, whereas the SDK keeps the
            // context and logs at the given level.
            check(instance == null) { "Terminal is already initialized" }
            instance = Terminal(tokenProvider)
        }

        @JvmStatic
        fun isInitialized(): Boolean = instance != null

        @JvmStatic
        fun getInstance(): Terminal = instance ?: throw IllegalStateException("initTerminal must be called first")
    }

    private val executor = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "terminal-simulator").apply { isDaemon = true }
    }
    private val cardsByIntent = HashMap<String, TestCard>()

    @Volatile
    private var connectionToken: String? = null

    @Volatile
    var connectedReader: Reader? = null
        private set

    fun clearCachedCredentials() {
        connectionToken = null
    }

    /** Reports the one simulated reader, then finishes; cancel() before that fails it with CANCELED. */
    fun discoverReaders(config: DiscoveryConfiguration, discoveryListener: DiscoveryListener, callback: Callback): Cancelable {
        // The configuration is ignored: the one reader is always reported as simulated, even when
        // isSimulated is false, whereas the SDK then looks for the phone's own reader.
        val discovery = Discovery(callback)
        executor.execute {
            if (connectedReader != null) {
                discovery.finish(TerminalException(TerminalErrorCode.ALREADY_CONNECTED_TO_READER, "A reader is already connected"))
            } else if (discovery.isActive) {
                discoveryListener.onUpdateDiscoveredReaders(
                    listOf(Reader("SIMULATED-LOCAL-MOBILE", isSimulated = true, networkStatus = Reader.NetworkStatus.ONLINE))
                )
                discovery.finish(null)
            }
        }
        return discovery
    }

    private inner class Discovery(private val callback: Callback) : Cancelable {
        private var finished = false

        val isActive: Boolean get() = synchronized(this) { !finished }

        /** Ends the discovery once: success for null, else the error. */
        fun finish(error: TerminalException?) {
            synchronized(this) {
                if (finished) return
                finished = true
            }
            if (error == null) callback.onSuccess() else callback.onFailure(error)
        }

        override fun cancel(callback: Callback) {
            executor.execute {
                finish(TerminalException(TerminalErrorCode.CANCELED, "Discovery canceled"))
                callback.onSuccess()
            }
        }
    }

    /** Needs a connection token from the app's provider (fetched once, then cached). */
    fun connectLocalMobileReader(reader: Reader, config: ConnectionConfiguration.LocalMobileConnectionConfiguration, callback: ReaderCallback) {
        if (connectedReader != null) {
            executor.execute { callback.onFailure(TerminalException(TerminalErrorCode.ALREADY_CONNECTED_TO_READER, "A reader is already connected")) }
            return
        }
        withConnectionToken(
            onToken = {
                val connected = Reader(reader.serialNumber, reader.isSimulated, reader.networkStatus, config.locationId)
                connectedReader = connected
                callback.onSuccess(connected)
            },
            onError = { callback.onFailure(it) },
        )
    }

    fun disconnectReader(callback: Callback) {
        executor.execute {
            connectedReader = null
            callback.onSuccess()
        }
    }

    /** The intent named by the client secret ("<id>_secret_<key>"), awaiting a payment method. */
    fun retrievePaymentIntent(clientSecret: String, callback: PaymentIntentCallback) {
        // No request reaches Stripe: the intent is built from the secret alone and always awaits a
        // payment method, so pi_1_secret_ab gives id pi_1, whereas the SDK fetches the intent
        // itself.
        executor.execute {
            if (clientSecret.isBlank()) {
                callback.onFailure(TerminalException(TerminalErrorCode.INVALID_CLIENT_SECRET, "Empty client secret"))
            } else {
                callback.onSuccess(PaymentIntent(clientSecret.substringBefore("_secret_"), PaymentIntentStatus.REQUIRES_PAYMENT_METHOD))
            }
        }
    }

    fun collectPaymentMethod(intent: PaymentIntent, callback: PaymentIntentCallback, config: CollectConfiguration) {
        // The configuration is ignored, so skipTipping has no effect, and no tap prompt is shown,
        // whereas the SDK waits for a real card.
        val card = nextTappedCard
        nextTappedCard = null
        executor.execute {
            when {
                connectedReader == null -> callback.onFailure(
                    TerminalException(TerminalErrorCode.NOT_CONNECTED_TO_READER, "No reader is connected", intent)
                )
                intent.status != PaymentIntentStatus.REQUIRES_PAYMENT_METHOD -> callback.onFailure(
                    TerminalException(TerminalErrorCode.UNEXPECTED_SDK_ERROR, "The intent does not await a payment method", intent)
                )
                card == null -> callback.onFailure(
                    TerminalException(TerminalErrorCode.CARD_READ_TIMED_OUT, "No card was presented", intent)
                )
                else -> {
                    cardsByIntent[intent.id] = card
                    intent.status = PaymentIntentStatus.REQUIRES_CONFIRMATION
                    callback.onSuccess(intent)
                }
            }
        }
    }

    fun confirmPaymentIntent(intent: PaymentIntent, callback: PaymentIntentCallback) {
        executor.execute {
            if (intent.status != PaymentIntentStatus.REQUIRES_CONFIRMATION) {
                callback.onFailure(TerminalException(TerminalErrorCode.UNEXPECTED_SDK_ERROR, "The intent has no collected payment method", intent))
                return@execute
            }
            if (cardsByIntent.remove(intent.id) == TestCard.APPROVED) {
                intent.status = PaymentIntentStatus.SUCCEEDED
                callback.onSuccess(intent)
            } else {
                intent.status = PaymentIntentStatus.REQUIRES_PAYMENT_METHOD
                callback.onFailure(TerminalException(TerminalErrorCode.DECLINED_BY_STRIPE_API, "The card was declined", intent))
            }
        }
    }

    private fun withConnectionToken(onToken: () -> Unit, onError: (TerminalException) -> Unit) {
        if (connectionToken != null) {
            executor.execute(onToken)
            return
        }
        tokenProvider.fetchConnectionToken(object : ConnectionTokenCallback {
            override fun onSuccess(token: String) {
                connectionToken = token
                executor.execute(onToken)
            }

            override fun onFailure(e: ConnectionTokenException) {
                executor.execute {
                    onError(TerminalException(TerminalErrorCode.CONNECTION_TOKEN_PROVIDER_ERROR, e.message ?: "No connection token", null, e))
                }
            }
        })
    }
}
