/*
 * Defines tap-to-pay analytic events. There is a fixed flow-start event, and a payment-intent
 * event whose name comes from its status and whose properties carry the intent id, the formatted
 * amount and, when present, the error message.
 */
package com.calvavex.simple.util.analytic.event.payment

import com.calvavex.simple.util.analytic.event.AnalyticEvent
import java.text.DecimalFormat

sealed interface TapToPayAnalyticEvent : AnalyticEvent {

    object TapToPayFlowStarted : TapToPayAnalyticEvent {
        override val eventName: String
            get() = "mobile: TTP flow started"
    }

    class PaymentIntentStatusChanged(
        val status: PaymentIntentStatus,
        val amount: Double,
        val paymentIntentId: String?,
        val error: Throwable?,
    ) : TapToPayAnalyticEvent {

        /**
         * The pattern always gives two decimals but an optional integer part, so 12.5 becomes
         * "12.50" and 0.5 becomes ".50".
         */
        private val formatter = DecimalFormat("#.00")

        /**
         * A new map is built on every read, and "error" is added only when an error is attached.
         * Its value is the message, which may itself be null.
         */
        override val properties: Map<String, Any?>
            get() = mutableMapOf<String, Any?>(
                "paymentIntentId" to paymentIntentId.toString(),
                "amount" to formatter.format(amount),
            ).apply {
                if (error != null) {
                    put("error", error.message)
                }
            }

        override val eventName: String
            get() = "mobile: TTP ${status.analyticValue}"

        /**
         * Each analyticValue is placed after "mobile: TTP ", so Failed is reported as "mobile: TTP
         * payment failure".
         */
        enum class PaymentIntentStatus(val analyticValue: String) {
            Created("paymentIntent created"),
            Retrieved("paymentIntent retrieved"),
            Succeed("payment successful"),
            Failed("payment failure")
        }
    }
}
