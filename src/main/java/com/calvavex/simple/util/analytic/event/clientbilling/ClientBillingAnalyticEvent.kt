/*
 * Defines client billing analytics events that share the "mobile: " name prefix and an optional
 * properties map. The invoice-created event sends no properties. The payment and invoice events
 * take a screen source and turn it into a single "from screen" property. The screen source enum is
 * Parcelable, so it can travel between screens, and its companion picks a source from a balance
 * flag.
 */
package com.calvavex.simple.util.analytic.event.clientbilling

import android.os.Parcelable
import com.calvavex.simple.util.analytic.event.AnalyticEvent
import kotlinx.parcelize.Parcelize

sealed class ClientBillingAnalyticEvent(
    eventName: String,
    override val properties: Map<String, String> = emptyMap()
) : AnalyticEvent {
    /**
     * Subclasses pass the bare name, so "invoice viewed" becomes "mobile: invoice viewed".
     */
    override val eventName: String = "mobile: $eventName"

    object InvoiceCreatedAnalyticEvent : ClientBillingAnalyticEvent("invoice created and payment added")

    class PaymentAddedAnalyticEvent(source: ClientBillingScreenSource) :
        ClientBillingAnalyticEvent(eventName = "payment added", properties = mapOf("from screen" to source.analyticValue))

    class InvoiceViewedAnalyticEvent(source: ClientBillingScreenSource) :
        ClientBillingAnalyticEvent(eventName = "invoice viewed", properties = mapOf("from screen" to source.analyticValue))

    class InvoiceDeletedAnalyticEvent(source: ClientBillingScreenSource) :
        ClientBillingAnalyticEvent(eventName = "invoice deleted", properties = mapOf("from screen" to source.analyticValue))

    /**
     * Each constant pairs a numeric id with the text sent as "from screen". None uses -1 and an
     * empty string.
     */
    @Parcelize
    enum class ClientBillingScreenSource(val id: Int, val analyticValue: String) : Parcelable {
        AppointmentDetails(1, "appointment details"),
        ClientOverviewPlusIcon(2, "client overview + icon"),
        ClientBalance(3, "client balance"),
        AllInvoices(4, "all invoices"),
        None(-1, "");

        companion object {
            /**
             * A true flag means the user came from the client balance screen. False falls back to
             * the all-invoices list.
             */
            fun fromBalanceFlag(hasBalance: Boolean): ClientBillingScreenSource {
                return if (hasBalance) {
                    ClientBalance
                } else {
                    AllInvoices
                }
            }
        }
    }
}
