// Stand-in for the Stripe Terminal SDK (com.stripe:stripeterminal, not served): readers, payment intents, configurations and errors.
package com.stripe.stripeterminal.external.models

class Reader(
    val serialNumber: String,
    val isSimulated: Boolean,
    val networkStatus: NetworkStatus?,
    val locationId: String? = null,
) {
    enum class NetworkStatus { OFFLINE, ONLINE }
}

enum class PaymentIntentStatus {
    REQUIRES_PAYMENT_METHOD,
    REQUIRES_CONFIRMATION,
    SUCCEEDED,
}

class PaymentIntent(val id: String, status: PaymentIntentStatus) {
    var status: PaymentIntentStatus? = status
        internal set
}

class CollectConfiguration private constructor(val skipTipping: Boolean) {
    class Builder {
        private var skipTipping = false

        fun skipTipping(skipTipping: Boolean): Builder = apply { this.skipTipping = skipTipping }

        fun build(): CollectConfiguration = CollectConfiguration(skipTipping)
    }
}

sealed class ConnectionConfiguration {
    /** Connects the phone's own tap-to-pay reader, registered to the given Stripe location. */
    class LocalMobileConnectionConfiguration(val locationId: String) : ConnectionConfiguration()
}

sealed class DiscoveryConfiguration {
    class LocalMobileDiscoveryConfiguration(val isSimulated: Boolean = false) : DiscoveryConfiguration()
}

class ConnectionTokenException(message: String, cause: Throwable? = null) : Exception(message, cause)

class TerminalException(
    val errorCode: TerminalErrorCode,
    val errorMessage: String,
    val paymentIntent: PaymentIntent? = null,
    cause: Throwable? = null,
) : Exception(errorMessage, cause) {
    /**
     * Only a handful of the SDK's error codes are declared here.
     */
    enum class TerminalErrorCode {
        CANCELED,
        STRIPE_API_CONNECTION_ERROR,
        CONNECTION_TOKEN_PROVIDER_ERROR,
        NOT_CONNECTED_TO_READER,
        ALREADY_CONNECTED_TO_READER,
        INVALID_CLIENT_SECRET,
        UNEXPECTED_SDK_ERROR,
        CARD_READ_TIMED_OUT,
        DECLINED_BY_STRIPE_API,
    }
}
