/*
 * Drives a paged list of a client's payments. loadNextPage fetches one page through
 * PaymentsListUseCase, keeps the raw Payment rows for lookups by id, expands each row into a
 * PaymentViewState through PaymentDetailsUseCase, and hands the whole page to the screen. The page
 * counter, the loading and hasMore flags and the held payments are shared state, and reset()
 * zeroes them and starts again at page 1. Refund and delete find a loaded payment by externalId,
 * call the API with progress shown, report the outcome and then reset. Every request is bound to
 * the screen's lifetime through bindUntilDestroy.
 */
package com.calvavex.simple.module.clientdetails.view

import android.app.Activity

import androidx.annotation.StringRes

import com.calvavex.simple.R
import com.calvavex.simple.base.view.PresenterGenericSubscriber
import com.calvavex.simple.base.view.SimplePresenter
import com.calvavex.simple.model.Payment
import com.calvavex.simple.module.payment.AddPaymentBundle
import com.calvavex.simple.module.payment.allocation.PaymentAllocationRouter
import com.calvavex.simple.module.payment.details.PaymentDetailsUseCase
import com.calvavex.simple.module.payment.details.PaymentViewState

import org.kodein.di.instance
import org.kodein.di.DIAware

class PaymentsListPresenter(
    kodein: DIAware
) : SimplePresenter<PaymentsListPresenter.View2>(kodein) {
    /**
     * Kodein property delegates resolve lazily, so this and the two properties below are fetched
     * from the container on first access.
     */
    private val paymentDetailsUseCase: PaymentDetailsUseCase by kodein.instance()
    private val navigateToPaymentAllocation: PaymentAllocationRouter by kodein.instance()
    private val paymentListUseCase: PaymentsListUseCase by kodein.instance()

    /**
     * Forwarded unchanged to the details, allocation, refund and delete calls, including when it
     * is null.
     */
    var clientId: Int? = null

    /**
     * Number of the last requested page; 0 means none has been requested yet, so the next
     * loadNextPage asks for page 1.
     */
    private var page = 0

    /**
     * Stops overlapping page requests; both the result handler and the error handler clear it.
     */
    private var loading = false

    private val payments = mutableListOf<Payment>()

    /**
     * Turns false after an empty page, a null result or an error, which stops further paging until
     * reset().
     */
    private var hasMore = true

    fun openPaymentDetails(paymentId: Int) {
        // Only payments already loaded through loadNextPage can be opened; an unknown id is
        // ignored.
        payments.firstOrNull { it.externalId == paymentId }?.let {
            screen.showPaymentDetails(it)
        }
    }

    fun openPaymentAllocation() {
        navigateToPaymentAllocation.open(screen as Activity, AddPaymentBundle(clientId))
    }

    /**
     * Does nothing when paymentId is not among the held payments. Both outcomes of a response then
     * reload the list from its first page.
     */
    fun refundPayment(paymentId: Int) {
        payments.firstOrNull { it.externalId == paymentId }?.let {
            mobileApiManager.refundPayment(clientId = clientId, payment = it)
                .doOnSubscribe {
                    screen.showProgress(R.string.loading)
                }
                .compose(screen.bindUntilDestroy())
                .subscribe(
                    PresenterGenericSubscriber(
                        screen,
                        onNext = { result ->
                            val response = result as retrofit2.Response<*>?
                            if (response?.isSuccessful == true) {
                                screen.showMessage(R.string.payment_status_refunded)
                            } else {
                                screen.showError(stringProvider.formatStrings(R.string.something_went_wrong))
                            }
                            reset()
                        }, errorMessageProvider = {
                            apiError.describe(it)
                        })
                )
        }
    }

    /**
     * Works like refundPayment: an unknown id is ignored, progress shows on subscribe, and any
     * response reloads from page 1. A thrown error goes to errorMessageProvider instead and does
     * not reload.
     */
    fun deletePayment(paymentId: Int) {
        payments.firstOrNull { it.externalId == paymentId }?.let {
            mobileApiManager.deletePayment(clientId = clientId, payment = it)
                .doOnSubscribe {
                    screen.showProgress(R.string.loading)
                }
                .compose(screen.bindUntilDestroy())
                .subscribe(
                    PresenterGenericSubscriber(
                        screen,
                        onNext = { result ->
                            val response = result as retrofit2.Response<*>?
                            if (response?.isSuccessful == true) {
                                screen.showMessage(R.string.payment_deleted_message)
                            } else {
                                screen.showError(stringProvider.formatStrings(R.string.something_went_wrong))
                            }
                            reset()
                        }, errorMessageProvider = {
                            apiError.describe(it)
                        })
                )
        }
    }

    /**
     * After pages 1 to 3 are loaded, this sets page to 0, drops the held rows and requests page 1
     * again, so setData receives isFirstPage = true.
     */
    fun reset() {
        page = 0
        hasMore = true
        payments.clear()
        loadNextPage()
    }

    fun loadNextPage() {
        // Returns early while a request is in flight or after paging has ended.
        if (loading || !hasMore) return
        loading = true
        // Incremented before the request so the handlers below see the page just requested; a
        // failed page is not retried because hasMore turns false.
        page++
        paymentListUseCase.getPayments(page)
            .doOnSubscribe {
                // Only the first page shows progress; later pages load without it.
                if (page == 1) {
                    screen.showProgress(R.string.loading)
                }
            }
            .map { it.payments }
            .doOnNext { list ->
                // Appends to the held list, so payment lookups by id find rows of every loaded
                // page; reset() clears it.
                payments.addAll(list)
            }
            .flatMapIterable { it }
            .flatMap {
                // Each payment becomes one view state, and collectInto emits the gathered list
                // once all of the page's detail streams complete.
                paymentDetailsUseCase.getPaymentDetailsForPayment(
                    payment = it,
                    clientId = clientId
                )
            }
            .collectInto(mutableListOf<PaymentViewState>()) { list, detail ->
                list.add(detail)
            }
            .toObservable()
            .compose(screen.bindUntilDestroy())
            .subscribe(PresenterGenericSubscriber(
                screen,
                onNext = { result ->
                    val it = result as List<PaymentViewState>?
                    if (it != null) screen.setData(data = it, isFirstPage = page == 1)
                    loading = false
                    hasMore = it?.isNotEmpty() == true
                },
                errorMessageProvider = {
                    loading = false
                    hasMore = false
                    apiError.describe(it)
                }))
    }

    interface View2 : SimplePresenter.PresenterScreen {

        fun setData(data: List<PaymentViewState>, isFirstPage: Boolean)

        fun showMessage(@StringRes resId: Int)

        fun showProgress(@StringRes resId: Int)

        fun showPaymentDetails(payment: Payment)
    }

    companion object
}
