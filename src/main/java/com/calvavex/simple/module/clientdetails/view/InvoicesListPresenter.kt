/*
 * Pages through one client's invoices for a list screen, and handles deletion results and
 * navigation to payment allocation for that client. setClientId must be called with a non-null id
 * before loadInvoices, or it throws. Each load asks the invoice use case for the next page, maps
 * the result to its invoice list and pushes it to the screen. The page, loading and hasMore fields
 * are shared between loadPage, its callbacks and reload.
 */
package com.calvavex.simple.module.clientdetails.view

import android.app.Activity
import app.extensions.BooleanUtils
import logging.AppLogger
import com.calvavex.simple.R
import com.calvavex.simple.base.view.PresenterGenericSubscriber
import com.calvavex.simple.base.view.SimplePresenter
import com.calvavex.simple.domain.invoice.InvoiceUseCase
import com.calvavex.simple.model.realm.Invoice
import com.calvavex.simple.module.payment.AddPaymentBundle
import com.calvavex.simple.module.payment.allocation.PaymentAllocationRouter
import com.calvavex.simple.util.analytic.AnalyticsManager
import com.calvavex.simple.util.analytic.event.clientbilling.ClientBillingAnalyticEvent
import com.calvavex.simple.util.analytic.event.clientbilling.ClientBillingAnalyticEvent.ClientBillingScreenSource
import org.kodein.di.instance
import org.kodein.di.DIAware

class InvoicesListPresenter(kodein: DIAware) : SimplePresenter<InvoicesListPresenter.InvoicesListView>(kodein) {
  val invoiceUseCase: InvoiceUseCase by kodein.instance()

  val navigateToPaymentAllocation: PaymentAllocationRouter by kodein.instance()

  private val analyticsManager: AnalyticsManager by kodein.instance()

  /**
   * Holds the last page number requested. It is incremented before each request, so the first
   * request after a reset asks for page 1.
   */
  private var page = 0
  /**
   * Blocks a second request while one is in flight. Both result callbacks clear it.
   */
  private var loading = false

  private var clientId: Int? = null
  private var includeArchived = false
  /**
   * Set to false by an empty or null page, or by any error. It then stops further loads until
   * reload resets it.
   */
  private var hasMore = true

  interface InvoicesListView : SimplePresenter.PresenterScreen {
    fun showInvoices(invoices: List<Invoice>)

    fun showProgress(progress: Int)

    fun removeInvoice(invoiceId: Int)

    fun onDeleteSuccess()
  }

  fun getClientId(): Int? = clientId

  fun setClientId(clientId: Int?) {
    this.clientId = clientId
  }

  fun setIncludeArchived(includeArchived: Boolean) {
    this.includeArchived = includeArchived
  }

  fun loadInvoices() {
    loadPage(clientId ?: throw IllegalStateException("Should provide client id first"))
  }

  fun reload() {
    // Reload does not clear loading, so while a request is in flight the guard in loadPage returns
    // without a new request.
    hasMore = true
    page = 0
    loadInvoices()
  }

  fun loadPage(clientId: Int) {
    // Drops duplicate calls, for example repeated scroll triggers, instead of queueing them.
    if (loading || !hasMore) {
      return
    }

    loading = true
    // For example, after pages 1 and 2 have loaded, page is 2 and this call requests page 3.
    ++page
    invoiceUseCase.getClientInvoices(clientId, includeArchived, page)
        .doOnSubscribe {
          // Only the first page shows the progress indicator
          if (page == 1) {
            screen.showProgress(R.string.loading)
          }
        }
        .compose(screen.bindUntilDestroy())
        .map { it.invoices }
        .subscribe(
            PresenterGenericSubscriber(
                screen,
                onNext = { result ->
                  val invoices = result as List<Invoice>?
                  if (invoices != null) {
                    screen.showInvoices(invoices)
                  }
                  loading = false
                  // An empty page means there is nothing more to load
                  hasMore = BooleanUtils.unboxBooleanOrFalse(invoices?.isNotEmpty())
                },
                errorMessageProvider = { error ->
                  hasMore = false
                  loading = false
                  AppLogger.logError(error)
                  stringProvider.formatStrings(R.string.something_went_wrong)
                }
            )
        )
  }

  /**
   * Only a successful Response counts as success. That path tracks the deletion event with a
   * source derived from the flag, calls onDeleteSuccess and removes the row by externalId.
   */
  fun deleteInvoice(invoice: Invoice, allowPaymentAllocationTrigger: Boolean) {
    invoiceUseCase.getInvoice(invoice.externalId)
        .doOnSubscribe { screen.showProgress(R.string.loading) }
        .compose(screen.bindUntilDestroy())
        .subscribe(PresenterGenericSubscriber(
            screen,
            onNext = { result ->
              if ((result as retrofit2.Response<*>?)?.isSuccessful != true) {
                // A null or unsuccessful response ends here, so no event is tracked and the row
                // stays.
                screen.showError(stringProvider.formatStrings(R.string.something_went_wrong))
                return@PresenterGenericSubscriber
              }
              val eventSource = ClientBillingScreenSource.fromBalanceFlag(allowPaymentAllocationTrigger)
              analyticsManager.track(ClientBillingAnalyticEvent.InvoiceDeletedAnalyticEvent(eventSource))

              screen.onDeleteSuccess()
              screen.removeInvoice(invoice.externalId)
            },
            errorMessageProvider = { stringProvider.formatStrings(R.string.something_went_wrong) }
        ))
  }

  fun openPaymentAllocation(source: ClientBillingScreenSource) {
    // Needs the screen to be an Activity, or the cast throws. clientId is passed even when null.
    navigateToPaymentAllocation.open(screen as Activity, AddPaymentBundle(clientId = clientId, source = source))
  }

  companion object
}
