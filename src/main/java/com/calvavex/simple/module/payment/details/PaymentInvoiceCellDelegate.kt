/*
 * The invoice cell uses this callback to report which invoice was tapped, by id.
 */
package com.calvavex.simple.module.payment.details

import com.calvavex.simple.adapter.base.Cell

interface PaymentInvoiceCellDelegate : Cell.Listener {

    fun onInvoiceCellClicked(invoiceId: Int)
}
