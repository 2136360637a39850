/*
 * Turns a failure from a tap-to-pay step into a TapToPayResult. This lets errors raised by the
 * terminal calls be handled as results tied to the payment intent and the step that failed.
 */
package com.calvavex.simple.module.payment.taptopay.payment

import com.stripe.stripeterminal.external.models.PaymentIntentStatus
import com.stripe.stripeterminal.external.models.TerminalException

class PaymentErrorMapper {

    // Terminal errors carrying a payment intent are tied to the step that failed; anything else is a plain error.
    fun mapToResult(throwable: Throwable, step: TapToPayPaymentHelper.PaymentStep): TapToPayPaymentHelper.TapToPayResult {
        return if (throwable is TerminalException) {
            val paymentIntent = throwable.paymentIntent
            // Read from the exception's intent, and null when the exception has no intent.
            val status = throwable.paymentIntent?.status

            when {
                // Without an intent there is nothing to attach, so the error is wrapped as it is.
                paymentIntent == null -> TapToPayPaymentHelper.TapToPayResult.ThrowableResult(throwable)
                // Only a CollectStep reports DuringCollection, and it carries the step's own
                // intent rather than the one on the exception. REQUIRES_PAYMENT_METHOD from any
                // other step falls through to the general error below.
                status == PaymentIntentStatus.REQUIRES_PAYMENT_METHOD && step is TapToPayPaymentHelper.PaymentStep.CollectStep -> {
                    TapToPayPaymentHelper.TapToPayResult.PaymentIntentResult.IntentErrorResult(
                        step.paymentIntent,
                        TapToPayPaymentHelper.TapToPayResult.PaymentIntentResult.ErrorIntentResult.DuringCollection,
                        throwable
                    )
                }
                status == PaymentIntentStatus.REQUIRES_CONFIRMATION || throwable.paymentIntent == null -> {
                    // REQUIRES_CONFIRMATION during a ConfirmStep is reported as DuringConfirmation
                    // with the step's intent. The same status from a CollectStep or RetrieveStep
                    // becomes a general error that carries the exception's intent.
                    if (step is TapToPayPaymentHelper.PaymentStep.ConfirmStep) {
                        TapToPayPaymentHelper.TapToPayResult.PaymentIntentResult.IntentErrorResult(
                            step.paymentIntent,
                            TapToPayPaymentHelper.TapToPayResult.PaymentIntentResult.ErrorIntentResult.DuringConfirmation,
                            throwable
                        )
                    } else {
                        TapToPayPaymentHelper.TapToPayResult.PaymentIntentResult.IntentErrorResult(
                            paymentIntent,
                            TapToPayPaymentHelper.TapToPayResult.PaymentIntentResult.ErrorIntentResult.GeneralIntentError,
                            throwable
                        )
                    }
                }
                else -> {
                    TapToPayPaymentHelper.TapToPayResult.PaymentIntentResult.IntentErrorResult(
                        paymentIntent,
                        TapToPayPaymentHelper.TapToPayResult.PaymentIntentResult.ErrorIntentResult.GeneralIntentError,
                        throwable
                    )
                }
            }
        } else {
            TapToPayPaymentHelper.TapToPayResult.ThrowableResult(throwable)
        }
    }
}
