/*
 * Seeds an invoice and a 150 check payment, of which 100 is allocated to that invoice, then goes
 * from client 1's payments list to the payment's details. It checks the amount and unallocated
 * rows and the invoice allocation shown there. Each activity the app starts is only recorded by
 * Robolectric, so every step reads the started intent and opens it explicitly.
 */
package com.calvavex.simple.module.payment.details

import android.view.View
import android.widget.TextView
import backend.Store
import backend.Store.obj
import com.calvavex.simple.R
import com.calvavex.simple.module.notesbilling.Steps
import com.calvavex.simple.testing.TestApp
import com.calvavex.simple.testing.open
import com.calvavex.simple.testing.texts
import com.calvavex.simple.testing.nextStarted
import com.calvavex.simple.testing.waitForText
import com.google.gson.JsonArray
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PaymentDetailsActivityTest {
    @get:Rule val app = TestApp()

    @Test
    fun aPaymentOpenedFromTheClientsPaymentsShowsItsAmountsAndTheInvoiceItPaid() {
        val store = app.backend.store()
        val invoice = Steps.addInvoice(app, "INV #7", 120.0, 20.0)
        // remaining_amount 50 equals 150 paid minus 100 allocated; the details screen shows it as
        // the unallocated amount.
        store.insert(
            "payments", obj(
                "client_id", 1, "amount", 150.0, "note", "Check", "check_number", "1042", "paid_at", Store.now(),
                "status", "Succeeded", "display_status", "succeeded", "can_be_refunded", true, "remaining_amount", 50.0,
                "invoice_payments", JsonArray().apply {
                    add(obj("id", 1, "invoice_id", invoice.get("id"), "display_name", "INV #7", "allocated_amount", 100.0))
                }
            )
        )
        app.signIn()
        app.sync()
        val host = Steps.host()
        Steps.router(host).openPaymentsList(1)
        val list = open<android.app.Activity>(host.nextStarted()).get()
        app.waitForText(list, "150")
        // Clicks the payment_cell_root row that shows 150, which is the seeded payment.
        Steps.clickRowShowing(list.window.decorView, "150", R.id.payment_cell_root)

        val intent = list.nextStarted()
        // Confirms that the list asked for PaymentDetailsActivity before the test opens that
        // intent itself.
        assertEquals(PaymentDetailsActivity::class.java.name, intent.component?.className)
        val details = open<PaymentDetailsActivity>(intent).get()
        app.waitForText(details, "INV #7")
        // each amount on one row with its label
        assertEquals(listOf("Amount", "$150"), (details.findViewById<View>(R.id.payment_details_total_amount).parent as View).texts())
        assertEquals(listOf("Unallocated amount", "$50"), (details.findViewById<View>(R.id.payment_details_unallocated_amount).parent as View).texts())
        assertEquals("$100.00", details.findViewById<TextView>(R.id.payment_details_invoice_total).text.toString())
    }
}
