/*
 * Turns an Invoice into a row view state for payment allocation, formatting money amounts and the
 * issue date with the injected string resources and a shared short date format. convert hands
 * straight off to toViewState and never reads the context.
 */
package com.calvavex.simple.model.converter

import com.calvavex.simple.R
import com.calvavex.simple.model.converter.base.Converter
import com.calvavex.simple.model.converter.base.MapperyContext
import com.calvavex.simple.model.realm.Invoice
import com.calvavex.simple.module.payment.allocation.screens.InvoiceItemViewState
import com.calvavex.simple.util.DateFormats
import com.calvavex.simple.util.stringprovider.StringResources

import java.util.Date

class InvoicesResponseToInvoiceViewState(private val stringProvider: StringResources) : Converter<Invoice, InvoiceItemViewState> {
    override fun convert(context: MapperyContext, source: Invoice): InvoiceItemViewState {
        return toViewState(source)
    }

    override fun sourceClass() = Invoice::class.java
    override fun targetClass() = InvoiceItemViewState::class.java

    private fun toViewState(model: Invoice): InvoiceItemViewState {
        // A missing issue date falls back to the current time for both the raw date and its text.
        // The remaining amount is passed raw twice and formatted twice, and the last flag is true
        // only when the legacy status equals 2.
        return InvoiceItemViewState(
                model.externalId,
                model.displayName.orEmpty(),
                when {
                    // Three items yield the items-label format applied to 3. One item yields that
                    // item's description, or empty if it is null. No items yields an empty string.
                    model.invoiceItems.size > 1 -> stringProvider.formatSingleArg(R.string.invoice_items_label_format, model.invoiceItems.size)
                    model.invoiceItems.size == 1 -> model.invoiceItems.first()?.getItemDescription().orEmpty()
                    else -> ""
                },
                stringProvider.formatSingleArg(R.string.insurance_money_format, model.remainingAmount),
                model.issueDate ?: Date(),
                DateFormats.shortDateFormat.format(model.issueDate ?: Date()),
                model.remainingAmount,
                model.clientConcertedEmailAddress ?: "",
                model.billingClientName.orEmpty(),
                model.remainingAmount,
                stringProvider.formatSingleArg(R.string.insurance_money_format, model.remainingAmount),
                stringProvider.formatSingleArg(R.string.insurance_money_format, model.totalAmount),
                true,
                model.paid,
                model.invoiceLegacyStatus == 2
        )
    }
}
