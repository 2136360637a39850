/*
 * Holds one invoice row of the payment allocation screen, with raw values alongside preformatted
 * text. The mutable fields track whether the row is selected and what amount was chosen, and the
 * presenter reads them to build invoice nodes.
 */
package com.calvavex.simple.module.payment.allocation.screens

import com.calvavex.simple.adapter.base.IdentifiableItem
import java.util.Date

/**
 * id defaults to invoiceId, so list items are keyed by invoice unless another id is passed.
 */
data class InvoiceItemViewState(
    val invoiceId: Int,
    val invoiceNumberFormatted: String,
    val invoiceTitle: String,
    val invoiceTotalFormatted: String,
    val invoiceIssueDate: Date,
    val invoiceIssueDateFormatted: String,
    val invoiceTotal: Double,
    val clientConcertedEmail: String,
    val clientDisplayName: String,
    var invoicePaymentAmountSelected: Double,
    var invoicePaymentAmountFormatted: String,
    val invoiceAllocatedAmountFormatted: String,
    var isSelectedForPayment: Boolean = false,
    var isPaid: Boolean = false,
    var isPartialPaymentAllowed: Boolean = false,
    override val id: Int = invoiceId
) : IdentifiableItem
