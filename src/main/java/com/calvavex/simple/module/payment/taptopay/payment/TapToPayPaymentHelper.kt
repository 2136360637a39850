/*
 * Runs the tap-to-pay flow on the Stripe Terminal SDK in three steps: retrieve a payment intent by
 * client secret, collect a payment method for it, and confirm it. Each step is wrapped in an
 * Observable that emits a TapToPayResult. The caller drives the order, feeding the intent from one
 * step's success result into the next step. Failures reach subscribers as the raw
 * TerminalException through onError, and the caller then passes that exception with the failed
 * step to mapError, which delegates to PaymentErrorMapper. createPayment is a separate backend
 * call that asks the mobile API to create the intent from an allocation view state.
 */
package com.calvavex.simple.module.payment.taptopay.payment

import app.payment.stripe.StripePaymentRequestMapper
import com.calvavex.simple.module.payment.allocation.screens.PaymentAllocationViewState
import com.calvavex.simple.module.payment.taptopay.terminal.TapToPayTerminal
import com.calvavex.simple.network.api.mobile.MobileApiService
import com.stripe.stripeterminal.external.callable.PaymentIntentCallback
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.TerminalException
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

class TapToPayPaymentHelper(
    private val mobileApiManager: MobileApiService,
    private val terminal: TapToPayTerminal,
    private val paymentIntentFactory: StripePaymentRequestMapper,
    private val paymentErrorFactory: PaymentErrorMapper
) {

    fun execute(executionStep: PaymentStep): Observable<TapToPayResult> {
        // The terminal call starts when the Observable is subscribed, and starts again on each new
        // subscription. The callback holds the emitter so it can report back.
        return Observable.create {
            when (executionStep) {
                is PaymentStep.RetrieveStep -> {
                    terminal.retrievePaymentIntent(executionStep.clientSecret, RetrieveCallback(it))
                }
                is PaymentStep.CollectStep -> terminal.collectPayment(executionStep.paymentIntent, CollectCallback(it))
                is PaymentStep.ConfirmStep -> terminal.confirmPayment(executionStep.paymentIntent, ConfirmCallback(it))
            }
        }
    }

    /**
     * The id is passed straight to the API call, together with the request built from the
     * allocation view state.
     */
    fun createPayment(id: Int, paymentAllocationViewState: PaymentAllocationViewState) =
        mobileApiManager.createStripePaymentIntent(
            id,
            paymentIntentFactory.buildRequest(paymentAllocationViewState)
        )

    fun mapError(throwable: Throwable, step: PaymentStep): TapToPayResult {
        return paymentErrorFactory.mapToResult(throwable, step)
    }

    /**
     * Success results name the step that finished. Error results from the mapper name where the
     * flow failed, and ThrowableResult covers errors that have no intent to attach.
     */
    sealed interface TapToPayResult {
        class ThrowableResult(val throwable: Throwable) : TapToPayResult

        sealed interface PaymentIntentResult : TapToPayResult {
            enum class SuccessIntentResult {
                IntentRetrieved,
                PaymentMethodCollected,
                IntentConfirmed
            }

            class IntentSuccessResult(val paymentIntent: PaymentIntent, val successResult: SuccessIntentResult) :
                PaymentIntentResult

            enum class ErrorIntentResult {
                GeneralIntentError,
                DuringCollection,
                DuringConfirmation
            }

            class IntentErrorResult(
                val paymentIntent: PaymentIntent,
                val intentError: ErrorIntentResult,
                val throwable: Throwable
            ) : PaymentIntentResult
        }
    }

    /**
     * CollectStep and ConfirmStep carry the intent so the error mapper can report failures against
     * it.
     */
    sealed interface PaymentStep {
        class RetrieveStep(val clientSecret: String) : PaymentStep
        class CollectStep(val paymentIntent: PaymentIntent) : PaymentStep
        class ConfirmStep(val paymentIntent: PaymentIntent) : PaymentStep
    }

    /**
     * Each callback emits a single success result with its matching SuccessIntentResult, and it
     * sends failures to onError unchanged.
     */
    class RetrieveCallback(private val emitter: ObservableEmitter<TapToPayResult>) : PaymentIntentCallback {
        override fun onFailure(e: TerminalException) {
            emitter.onError(e)
        }

        override fun onSuccess(paymentIntent: PaymentIntent) {
            emitter.onNext(
                TapToPayResult.PaymentIntentResult.IntentSuccessResult(
                    paymentIntent,
                    TapToPayResult.PaymentIntentResult.SuccessIntentResult.IntentRetrieved
                )
            )
        }
    }

    class CollectCallback(private val emitter: ObservableEmitter<TapToPayResult>) : PaymentIntentCallback {
        override fun onFailure(e: TerminalException) {
            emitter.onError(e)
        }

        override fun onSuccess(paymentIntent: PaymentIntent) {
            emitter.onNext(
                TapToPayResult.PaymentIntentResult.IntentSuccessResult(
                    paymentIntent,
                    TapToPayResult.PaymentIntentResult.SuccessIntentResult.PaymentMethodCollected
                )
            )
        }
    }

    class ConfirmCallback(private val emitter: ObservableEmitter<TapToPayResult>) : PaymentIntentCallback {
        override fun onFailure(e: TerminalException) {
            emitter.onError(e)
        }

        override fun onSuccess(paymentIntent: PaymentIntent) {
            emitter.onNext(
                TapToPayResult.PaymentIntentResult.IntentSuccessResult(
                    paymentIntent,
                    TapToPayResult.PaymentIntentResult.SuccessIntentResult.IntentConfirmed
                )
            )
        }
    }
}
