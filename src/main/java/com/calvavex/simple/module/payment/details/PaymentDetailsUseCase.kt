/*
 * Turns a payment, fetched remotely by id or passed in directly, into a PaymentViewState for the
 * details screen. getPaymentDetailsById maps the remote response to a Payment and then calls
 * buildDetails, while getPaymentDetailsForPayment wraps a given Payment with a fallback client id.
 * buildDetails derives the dates, a method label, a type, a status and its style from statusStyle,
 * and a client name looked up through ClientDao. It also calls itself on related or original
 * payments to build the refunds list.
 */
package com.calvavex.simple.module.payment.details

import app.extensions.BooleanUtils
import app.extensions.IntegerUtils
import logging.AppLogger
import com.calvavex.simple.R
import com.calvavex.simple.model.Payment
import com.calvavex.simple.model.Payment.PaymentDisplayStatus
import com.calvavex.simple.model.Payment.PaymentMethod
import com.calvavex.simple.model.converter.base.MapperyHolder
import com.calvavex.simple.model.mapper.payment.PaymentDetailsResponseToPaymentMapper
import com.calvavex.simple.database.ClientDao
import com.calvavex.simple.util.CurrencyFormatter
import com.calvavex.simple.util.DateFormats
import com.calvavex.simple.util.stringprovider.StringResources
import io.reactivex.Observable
import com.calvavex.simple.repository.payment.PaymentRemoteSource
import com.calvavex.simple.module.payment.allocation.screens.InvoiceItemViewState

class PaymentDetailsUseCase(
        private val stringProvider: StringResources,
        private val clientAccessObject: ClientDao,
        private val paymentRepository: PaymentRemoteSource,
        private val paymentMapper: PaymentDetailsResponseToPaymentMapper,
        private val mapperyHolder: MapperyHolder) {

    // Label and two colors shown for a status, or null when no status is shown
    private fun statusStyle(status: PaymentStatus): Triple<Int, Int, Int>? {
        // Statuses not listed here give null. Each triple holds the label first, then a _100 shade
        // and a _800 shade of the same palette; the three refund and review statuses share the
        // steel pair.
        val colorNeutralF = R.color.steel_100
        val colorNeutralB = R.color.steel_800
        return when (status) {
            PaymentStatus.UNALLOCATED,
            PaymentStatus.PARTIALLY_ALLOCATED -> Triple(R.string.unallocated, R.color.lemon_100, R.color.lemon_800)
            PaymentStatus.FULL_REFUND -> Triple(R.string.refunded, colorNeutralF, colorNeutralB)
            PaymentStatus.PARTIALLY_REFUNDED -> Triple(R.string.partially_refunded, colorNeutralF, colorNeutralB)
            PaymentStatus.DISPUTE_UNDER_REVIEW -> Triple(R.string.dispute_under_review, colorNeutralF, colorNeutralB)
            PaymentStatus.DISPUTE_OPEN -> Triple(R.string.payment_status_disputed, R.color.amber_100, R.color.amber_800)
            PaymentStatus.DISPUTE_LOST -> Triple(R.string.payment_status_dispute_lost, R.color.wine_100, R.color.wine_800)
            PaymentStatus.DISPUTE_WON -> Triple(R.string.payment_status_dispute_won, R.color.mint_100, R.color.mint_800)
            else -> null
        }
    }

    /**
     * clientId is only a fallback used when payment.clientId is not positive. It keeps its -1
     * default on the by-id path, and nested calls pass the parent payment's clientId.
     */
    private fun buildDetails(payment: Payment, clientId: Int = -1): PaymentViewState {
        // Both strings stay as the unpaid label when paidAt is null.
        var formattedDate = stringProvider.formatStrings(R.string.invoice_status_unpaid)
        var formattedTime = stringProvider.formatStrings(R.string.invoice_status_unpaid)

        payment.paidAt?.let {
            // formattedDate takes the date-time pattern and formattedTime the date pattern; they
            // go to setDate and setFormattedDate below.
            formattedDate = DateFormats.dateTimeFormat.format(it)
            formattedTime = DateFormats.dateFormat.format(it)
        }

        // A check note gives a check label, with the check number when one is set. A credit-card
        // note gives the external-card label. Any other note is used as is, and a null note falls
        // back to the cash title. The Stripe and Link notes are relabelled further down.
        var paymentMethod = if (payment.note == PaymentMethod.CHECK.title) {
            payment.checkNumber?.let {
                stringProvider.formatStrings(R.string.check_and_number_holder, payment.checkNumber!!)
            }
                ?: stringProvider.formatStrings(R.string.check)
        } else if (payment.note == PaymentMethod.CREDITCARD.title) {
            stringProvider.formatStrings(R.string.external_card)
        } else {
            payment.note?.let { it } ?: PaymentMethod.CASH.title
        }

        // These converted invoices are what PaymentDetailsPresenter.findInvoiceItem searches by
        // invoiceId.
        val allocations = payment.relatedInvoices.map {
            mapperyHolder.mappery().convert(it, InvoiceItemViewState::class.java)
        }

        val total = CurrencyFormatter.formatAmount(payment.amount)

        val unallocated = CurrencyFormatter.formatAmount(payment.unallocatedAmount)

        // Because && binds tighter than ||, a REFUNDED status alone is enough for REFUND.
        // Otherwise the payment needs both a negative amount and a refunded or partially refunded
        // display status: amount -20 with displayStatus REFUNDED gives REFUND, but amount 20 gives
        // PAYMENT and then the FULL_REFUND status.
        val type = if (payment.status == Payment.PaymentStatus.REFUNDED ||
                payment.amount < 0 && (payment.displayStatus == PaymentDisplayStatus.REFUNDED || payment.displayStatus == PaymentDisplayStatus.PARTIALLY_REFUNDED)) {
            PaymentType.REFUND
        } else if (payment.status == Payment.PaymentStatus.WITHDRAWN) {
            PaymentType.ADJUSTMENT
        } else {
            PaymentType.PAYMENT
        }

        // Only PAYMENT gets a detailed status; refunds and adjustments are always FULLY_ALLOCATED,
        // which statusStyle maps to null.
        val paymentStatus = when (type) {
            PaymentType.PAYMENT -> {
                when {
                    payment.displayStatus == PaymentDisplayStatus.DISPUTE_LOST -> PaymentStatus.DISPUTE_LOST
                    payment.displayStatus == PaymentDisplayStatus.DISPUTE_WON -> PaymentStatus.DISPUTE_WON
                    payment.displayStatus == PaymentDisplayStatus.DISPUTED -> PaymentStatus.DISPUTE_OPEN
                    payment.displayStatus == PaymentDisplayStatus.DISPUTE_UNDER_REVIEW -> PaymentStatus.DISPUTE_UNDER_REVIEW
                    payment.displayStatus == PaymentDisplayStatus.PARTIALLY_REFUNDED -> PaymentStatus.PARTIALLY_REFUNDED
                    payment.displayStatus == PaymentDisplayStatus.REFUNDED -> PaymentStatus.FULL_REFUND
                    // With amount 100, unallocated 100 gives UNALLOCATED and unallocated 0 gives
                    // FULLY_ALLOCATED. Unallocated 40 is less than the amount, so it goes to
                    // PARTIALLY_ALLOCATED. Unallocated 150 is neither zero nor equal to the
                    // amount, so it gives FULLY_ALLOCATED.
                    payment.unallocatedAmount == 0.0 || !(payment.unallocatedAmount < payment.amount) -> {
                        if (payment.unallocatedAmount == 0.0 && type == PaymentType.PAYMENT) {
                            PaymentStatus.FULLY_ALLOCATED
                        } else if (payment.unallocatedAmount == payment.amount) {
                            PaymentStatus.UNALLOCATED
                        } else {
                            PaymentStatus.FULLY_ALLOCATED
                        }
                    }
                    else -> PaymentStatus.PARTIALLY_ALLOCATED
                }
            }
            PaymentType.REFUND -> PaymentStatus.FULLY_ALLOCATED
            else -> PaymentStatus.FULLY_ALLOCATED
        }

        // For example, payment.clientId 0 with a fallback of 12 looks up client 12.
        var paymentClientId = if (payment.clientId > 0) {
            payment.clientId
        } else {
            clientId
        }
        var client = clientAccessObject.findById(paymentClientId)

        var clientName = StringBuilder()

        // For a couple only the last name is shown. Otherwise a non-empty canonicalizedName wins;
        // failing that, the first name is used, followed by a space and the last name when the
        // last name is non-empty.
        if (client?.thisType == "ClientCouple") {
            clientName.append(client?.lastName)
        } else {
            if (client?.canonicalizedName.isNullOrEmpty()) {
                val firstName = client?.firstName
                clientName.append(firstName)
                val lastName = client?.lastName
                if (!lastName.isNullOrEmpty()){
                    clientName.append(" ").append(client?.lastName)
                }
            } else {
                clientName.append(client?.canonicalizedName)
            }
        }

        // Feeds setReversible; the value comes from payment.canBeRefunded.
        val canBeReverse = BooleanUtils.unboxBooleanOrFalse(payment.canBeRefunded)
        var isEditable = true
        // Stripe payments are never editable. When stripeCardId matches a card's externalId in the
        // client's billing info, the label becomes brand plus the last four digits. With no
        // stripeCardId it becomes the Stripe label. With an id but no billing info or no matching
        // card, the note text from the earlier branch stays.
        if (payment.note == PaymentMethod.STRIPE.title) {
            isEditable = false
            val stripeId = payment.stripeCardId
            val current = client?.billingInfo
            if (stripeId != null) {
                if (current != null) {
                    val card = current.creditCards.firstOrNull { cc ->
                        AppLogger.log("card comparing " + cc.externalId)
                        cc.externalId == stripeId
                    }
                    if (card != null) {
                        paymentMethod = card.brand + " (..." + card.last4 + ")"
                    }
                }
            } else {
                paymentMethod = stringProvider.formatStrings(R.string.stripe_payment_method_label)
            }
        } else if (payment.note == PaymentMethod.LINK.title) {
            // Link payments get their own label but stay editable.
            paymentMethod = stringProvider.formatStrings(R.string.link_by_stripe_title)
        }

        // Related payments take priority over originalPayment, so only one of the two sources
        // fills refunds. Each nested state is built recursively with this payment's clientId as
        // its fallback.
        val refunds = if (payment.relatedPayments.isNotEmpty()) {
            payment.relatedPayments.map { buildDetails(it, payment.clientId) }
        } else if (payment.originalPayment != null) {
            listOf(buildDetails(payment.originalPayment!!, payment.clientId))
        } else {
            emptyList()
        }

        return PaymentViewState.PaymentViewStateBuilder(payment.externalId)
                .setDescription(stringProvider.formatStrings(R.string.payment_details_toolbar_format, clientName.toString()))
                .setType(type)
                .setStatus(paymentStatus)
                .setDate(formattedDate)
                .setFormattedDate(formattedTime)
                .setMethod(paymentMethod)
                .setAmountBreakdown(statusStyle(paymentStatus))
                .setTotal(total)
                .setUnallocatedTotal(unallocated)
                .setReversible(canBeReverse)
                .setEditable(isEditable)
                .setAllocations(allocations)
                .setRefunds(refunds)
                .build()
    }

    fun getPaymentDetailsById(id: Int): Observable<PaymentViewState> {
        // The repository takes the id as a string; no fallback client id is passed, so
        // buildDetails relies on payment.clientId.
        return paymentRepository.getPaymentDetails(id.toString())
                .map { paymentMapper.map(it) }
                .map { buildDetails(it) }
    }

    fun getPaymentDetailsForPayment(payment: Payment, clientId: Int?): Observable<PaymentViewState> {
        // clientId goes through IntegerUtils.unboxIntOrZero and only matters when payment.clientId
        // is not positive.
        return Observable.just(payment).map { buildDetails(it, IntegerUtils.unboxIntOrZero(clientId)) }
    }

}
