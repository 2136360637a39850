/*
 * Converts a NetworkInvoice into an Invoice, attaching only those items, out of a list that may
 * cover many invoices, that the invoice's relationships reference. Scalar attributes are copied or
 * converted one by one, and the display status is translated between the two status types.
 */
package com.calvavex.simple.model.mapper.invoice

import com.calvavex.simple.model.realm.Invoice
import com.calvavex.simple.model.realm.InvoiceItem
import com.calvavex.simple.response.invoice.NetworkInvoice
import com.calvavex.simple.response.invoice.NetworkInvoiceItem
import com.calvavex.simple.util.extentions.toRealmList
import app.extensions.parseIntOrZero
import app.extensions.toIdSet

class NetworkInvoiceToInvoiceMapper {

    /**
     * Maps:
     * 1. [NetworkInvoice] to [Invoice]
     * 2. [NetworkInvoiceItem] to [InvoiceItem]
     */
    fun map(invoice: NetworkInvoice, networkInvoiceItems: List<NetworkInvoiceItem>): Invoice {
        // These are the ids this invoice references, and they drive the membership test in the
        // filter below.
        val invoiceItemIds = invoice.relationships.invoiceItems.data.toIdSet()
        // Matched items keep the order of networkInvoiceItems, not the order of the relationship.
        // For example, items A, B, C with referenced ids {C, A} yield A then C. A referenced id
        // with no matching item is simply absent.
        val currInvoiceNetworkInvoiceItems = networkInvoiceItems
            .filter { it.id in invoiceItemIds }
        val resultantInvoice = Invoice()
        resultantInvoice.externalId = invoice.id.parseIntOrZero()
        resultantInvoice.displayName = invoice.attributes.displayName
        resultantInvoice.issueDate = invoice.attributes.invoiceDate
        resultantInvoice.totalAmount = invoice.attributes.totalAmount
        resultantInvoice.remainingAmount = invoice.attributes.remainingAmount.toDouble()
        resultantInvoice.clientConcertedEmailAddress = invoice.attributes.billingEmailAddress
        resultantInvoice.billingClientName = invoice.attributes.billingClientName
        resultantInvoice.paid = invoice.attributes.isPaid.toBoolean()
        resultantInvoice.invoiceLegacyStatus = invoice.attributes.version
        // When displayStatus() returns null, the Invoice's displayStatus stays null rather than
        // taking a default.
        resultantInvoice.displayStatus = invoice.attributes.displayStatus()?.toInvoiceStatus()
        resultantInvoice.invoiceItems = currInvoiceNetworkInvoiceItems
            .map { it.toInvoiceItem() }
            .toRealmList()

        return resultantInvoice
    }

    /**
     * Only the description is copied, so other item fields keep InvoiceItem's defaults.
     */
    private fun NetworkInvoiceItem.toInvoiceItem(): InvoiceItem {
        val invoiceItem = InvoiceItem()
        invoiceItem.setItemDescription(this.attributes.description)

        return invoiceItem
    }

    /**
     * The when expression has no else branch, so a new DisplayStatus value will not compile until
     * it is mapped here.
     */
    private fun NetworkInvoice.DisplayStatus.toInvoiceStatus(): Invoice.InvoiceStatus {
        return when (this) {
            NetworkInvoice.DisplayStatus.DRAFT -> Invoice.InvoiceStatus.DRAFT
            NetworkInvoice.DisplayStatus.PAST_DUR -> Invoice.InvoiceStatus.PAST_DUE
            NetworkInvoice.DisplayStatus.PAID -> Invoice.InvoiceStatus.PAID
            NetworkInvoice.DisplayStatus.NO_PAYMENT_REQUIRED -> Invoice.InvoiceStatus.NO_PAYMENT_REQUIRED
            NetworkInvoice.DisplayStatus.UNPAID -> Invoice.InvoiceStatus.UNPAID
        }
    }
}
