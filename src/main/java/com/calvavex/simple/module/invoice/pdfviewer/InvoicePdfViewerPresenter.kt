/*
 * Runs the invoice PDF viewer screen: it picks how to obtain the invoice, downloads its PDF to a
 * given file path, sets the title and handles emailing the invoice to the billing client. The
 * invoice and clientId fields are shared state. bindBundle and loadInvoiceData fill them in, and
 * openEmailComposer and sendEmailInvoice read them, so bindBundle has to run before any email
 * action. Every stream is bound to the screen's destruction.
 */
package com.calvavex.simple.module.invoice.pdfviewer

import timber.log.Timber
import com.calvavex.simple.R
import com.calvavex.simple.base.view.PresenterGenericSubscriber
import com.calvavex.simple.base.view.SimplePresenter
import com.calvavex.simple.model.realm.Invoice
import com.calvavex.simple.response.invoice.EmailInvoiceResponse
import com.calvavex.simple.module.invoice.pdfviewer.usecase.InvoicePdfViewerUseCase
import com.calvavex.simple.util.analytic.AnalyticManager
import com.calvavex.simple.util.analytic.event.clientbilling.ClientBillingAnalyticEvent
import org.kodein.di.instance
import org.kodein.di.DI

class InvoicePdfViewerPresenter(kodein: DI) : SimplePresenter<InvoicePdfViewerPresenter.View>(kodein) {

    private val analyticsManager: AnalyticManager by kodein.instance()
    val invoicePdfViewerUseCase: InvoicePdfViewerUseCase by kodein.instance()
    var invoice: Invoice? = null
    /**
     * -1 means no client is known yet; loadInvoiceData can fill it in from the appointment.
     */
    var clientId: Int = -1

    interface View : SimplePresenter.PresenterScreen {
        fun setTitle(title: String)
        fun showPdfOpenError(errorRes: Int)
        fun closePdfViewer()
        fun showEmailPrompt(clientName: String, clientEmail: String?)
        fun showNoEmailError()
        fun showInvoiceSent(message: String)
    }

    fun openEmailComposer() {
        // An empty result means the client has no consented address, or that no client was found.
        val clientEmail = findConsentedEmail(clientId)
        if (clientEmail.isNotEmpty()) {
            val clientName = getClientFullName(clientId)
            screen.showEmailPrompt(clientName, clientEmail)
        } else {
            screen.showNoEmailError()
        }
    }

    fun bindBundle(bundle: InvoicePdfViewerBundle, pdfFilePath: String) {
        clientId = bundle.clientId
        // If a display name is given, the invoice is built from the bundle's own fields and no
        // appointment is fetched. Otherwise the invoice is fetched through the appointment when
        // one is given. If neither is given, nothing loads and invoice stays null.
        if (bundle.invoiceDisplayName != null) {
            invoice = Invoice().apply {
                externalId = bundle.invoiceId
                clientConcertedEmailAddress = bundle.billingClientConcertedEmail
                billingClientName = bundle.billingClientName
            }
            screen.setTitle(bundle.invoiceDisplayName)
            loadPdfInvoice(
                id = bundle.invoiceId,
                pdfFilePath = pdfFilePath
            )
        } else if (bundle.appointmentId != -1L) {
            loadInvoiceData(
                appointmentId = bundle.appointmentId,
                invoiceId = bundle.invoiceId,
                pdfFilePath = pdfFilePath
            )
        }
    }

    fun sendEmailInvoice() {
        // Nothing is sent when no invoice is held, and one is held only once the invoice
        // details are known.
        invoice?.let {
            // Passes the held invoice's externalId to the use case's loadInvoice and treats
            // whatever it emits as an EmailInvoiceResponse.
            invoicePdfViewerUseCase.loadInvoice(
                id = it.externalId
            )
                .compose(screen.bindUntilDestroy())
                .subscribe(
                    PresenterGenericSubscriber(
                        screen,
                        onNext = { response ->
                            response as EmailInvoiceResponse
                            when {
                                // A response that carries errors is treated as a failure even
                                // though it reached onNext.
                                !response.errors.isNullOrEmpty() -> {
                                    screen.showError(stringProvider.formatStrings(R.string.something_went_wrong))
                                }
                                else -> {
                                    // The name and email in the success message are looked up
                                    // again from clientId, not taken from the held invoice.
                                    val clientEmail = findConsentedEmail(clientId)
                                    val clientName = getClientFullName(clientId)
                                    screen.showInvoiceSent(
                                        stringProvider.formatStrings(
                                            R.string.invoice_sent,
                                            clientName,
                                            clientEmail
                                        )
                                    )
                                }
                            }
                        },
                        errorMessageProvider = { error ->
                            stringProvider.formatStrings(R.string.something_went_wrong)
                        }
                    )
                )
        }
    }

    fun trackScreenOpened(source: ClientBillingAnalyticEvent.ClientBillingScreenSource) {
        analyticsManager.track(ClientBillingAnalyticEvent.InvoiceViewedAnalyticEvent(source))
    }

    fun findConsentedEmail(id: Int): String {
        val client = invoicePdfViewerUseCase.findBillingClient(id)
        // Uses the first address with consent given. A missing client, missing email list or no
        // consented address all give "".
        return client?.emails?.find { it.emailConsentGiven }?.address ?: ""
    }

    fun getClientFullName(id: Int): String {
        val client = invoicePdfViewerUseCase.findBillingClient(id)
        // Missing parts become empty strings around the space: no client gives " ", and a first
        // name of Ann with no last name gives "Ann ".
        return "${client?.firstName ?: ""} ${client?.lastName ?: ""}"
    }

    fun loadInvoiceData(
        appointmentId: Long,
        invoiceId: Int,
        pdfFilePath: String
    ) {
        mobileApiManager.getAppointment(appointmentId)
            .doOnSubscribe {
                screen.showHudDialog(stringProvider.formatStrings(R.string.loading))
            }
            .doOnNext { appointment ->
                // Take the client from the appointment when none was given
                if (clientId == -1) {
                    // Stays -1 when the appointment has no client.
                    clientId = appointment.client?.id ?: -1
                }
            }
            .map { appointment ->
                appointment.invoices.find { invoice -> invoice.externalId == invoiceId } ?: Invoice()
            }
            .compose(screen.bindUntilDestroy<Invoice>())
            .subscribe(
                PresenterGenericSubscriber(
                    screen = screen,
                    onNext = { invoice ->
                        invoice as Invoice?
                        this@InvoicePdfViewerPresenter.invoice = invoice
                        loadPdfInvoice(id = invoice?.externalId ?: 0, pdfFilePath = pdfFilePath)
                        screen.setTitle(invoice?.displayName ?: "")
                    },
                    errorMessageProvider = { error ->
                        ""
                    },
                    onErrorAction = {
                        screen.showPdfOpenError(R.string.failed_to_open_pdf_file)
                        true
                    }
                )
            )
    }

    fun loadPdfInvoice(id: Int, pdfFilePath: String) {
        // On a successful download, the HUD is dismissed and closePdfViewer is called. On failure,
        // the error is logged and the PDF open error is shown.
        invoicePdfViewerUseCase.downloadInvoicePdf(id, pdfFilePath)
            .compose(screen.bindUntilDestroy<Unit>())
            .doOnSubscribe {
                // The loading HUD appears when the download is subscribed to. It is shown again
                // even if loadInvoiceData already showed one.
                screen.showHudDialog(stringProvider.formatStrings(R.string.loading))
            }
            .subscribe({
                screen.dismissHud()
                screen.closePdfViewer()
            }) { throwable ->
                Timber.e(throwable)
                screen.showPdfOpenError(R.string.failed_to_open_pdf_file)
            }
    }
}
