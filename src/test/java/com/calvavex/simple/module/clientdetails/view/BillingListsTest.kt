/*
 * Robolectric tests for a client's invoices and payments lists, each opened by tapping a billing
 * row on client 1's overview and building the activity that tap started. Data is put straight into
 * the backend store and synced before the screen opens. Deletes and refunds are confirmed through
 * a dialog fragment found by its tag, and each test then polls until the store shows the change
 * and the list has reloaded.
 */
package com.calvavex.simple.module.clientdetails.view

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.Store
import backend.Store.obj
import com.calvavex.simple.R
import com.calvavex.simple.module.clientdetails.tapClientRow
import com.calvavex.simple.module.invoice.pdfviewer.InvoicePdfViewerActivity
import com.calvavex.simple.module.notesbilling.Steps
import com.calvavex.simple.testing.TestApp
import com.calvavex.simple.testing.idle
import com.calvavex.simple.testing.rows
import com.calvavex.simple.testing.texts
import com.calvavex.simple.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date

/** The client's invoices and payments lists, opened from the client overview's billing rows. */
@RunWith(RobolectricTestRunner::class)
class BillingListsTest {
    @get:Rule val app = TestApp()

    /**
     * Idles before the lookup so the dialog fragment has been added; the cast fails if no fragment
     * has that tag.
     */
    private fun confirm(activity: FragmentActivity, tag: String) {
        idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
        (dialog.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    /**
     * The trailing pairs are extra invoice fields; is_paid and display_status follow from
     * remaining, so invoice(2, 80.0, 0.0) is paid and invoice(1, 120.0, 120.0) is unpaid.
     */
    private fun invoice(number: Int, total: Double, remaining: Double) = Steps.addInvoice(app, "INV #$number", total, remaining,
        "print_number", "$number", "invoice_date", Store.now(),
        "is_paid", remaining <= 0, "display_status", if (remaining <= 0) "paid" else "unpaid", "client_name", "Avery Lee")

    private fun <A : android.app.Activity> openFromOverview(rowId: Int, type: Class<A>): A {
        // Always opens from client 1's overview, then checks which activity the tap started before
        // building it.
        val client = app.tapClientRow(1, rowId)
        val next = shadowOf(client).nextStartedActivity
        assertEquals(type.name, next.component?.className)
        return Robolectric.buildActivity(type, next).setup().get()
    }

    @Test
    fun unpaidInvoicesAreListedOpenedAndDeleted() {
        app.signIn()
        invoice(1, 120.0, 120.0)
        invoice(2, 80.0, 0.0)
        app.sync()
        val activity = openFromOverview(R.id.client_details_balance, InvoicesListActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.invoicesRecycler)
        app.waitFor("unpaid invoices") { list.rows().isNotEmpty() }
        // Only the unpaid invoice 1 is listed; the paid invoice 2 is left out.
        assertEquals(listOf("INV #1 · $120"), list.rows().map { it.findViewById<android.widget.TextView>(R.id.invoice_name).text.toString() })
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.payment_allocation_fab).visibility)

        list.rows().single().performClick()
        val pdf = shadowOf(activity).nextStartedActivity
        assertEquals(InvoicePdfViewerActivity::class.java.name, pdf.component?.className)

        list.rows().single().findViewById<View>(R.id.invoice_delete_action).performClick()
        confirm(activity, "145")
        // The store record must go first; the list is then checked for the removed row.
        app.waitFor("invoice deleted") { app.backend.store().get("invoices", 1) == null }
        app.waitUntil { list.rows().isEmpty() }
        // Deleting invoice 1 leaves invoice 2 in the store.
        assertTrue(app.backend.store().get("invoices", 2) != null)
    }

    @Test
    fun paymentsAreListedAndDeletedOrRefunded() {
        app.signIn()
        val store = app.backend.store()
        // The cash payment of 80 is dated 86,400,000 ms, one day, ago and cannot be refunded; it
        // becomes payment 1.
        store.insert("payments", obj("client_id", 1, "amount", 80.0, "note", "Cash", "paid_at", Store.appDate(Date(System.currentTimeMillis() - 86_400_000)),
            "status", "Succeeded", "display_status", "succeeded", "can_be_refunded", false, "remaining_amount", 80.0, "invoice_payments", listOf<Any>()))
        // The card payment of 45, paid now and refundable, becomes payment 2.
        store.insert("payments", obj("client_id", 1, "amount", 45.0, "note", "Stripe", "paid_at", Store.now(),
            "status", "Succeeded", "display_status", "succeeded", "can_be_refunded", true, "remaining_amount", 45.0, "invoice_payments", listOf<Any>()))
        app.sync()
        val activity = openFromOverview(R.id.client_details_payments, PaymentsListActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.paymentsRecycler)
        // Laying the list out asks for the next page; actions wait until no page is loading.
        val settled = { activity.presenter.javaClass.getDeclaredField("loading").apply { isAccessible = true }.getBoolean(activity.presenter).not() }
        app.waitFor("payments") { list.rows().size == 2 && settled() }
        val rows = list.rows().map { it.texts() }
        // The newer payment of $45 is listed above the older one of $80.
        assertTrue(rows.toString(), "$45" in rows[0] && "$80" in rows[1])

        // The card payment can be refunded; the cash one only deleted.
        list.rows()[0].findViewById<View>(R.id.payment_swipe_action).performClick()
        confirm(activity, "145")
        app.waitFor("payment refunded") { Store.str(store.get("payments", 2), "status") == "Refunded" }
        // The answer reloads the list, with the refund in it.
        app.waitUntil { list.rows().any { "-$45" in it.texts() } && settled() }

        // The cash row is found by its amount, since the refund row has changed the row positions.
        val cash = list.rows().first { "$80" in it.texts() }
        cash.findViewById<View>(R.id.payment_swipe_action).performClick()
        confirm(activity, "145")
        app.waitFor("payment deleted") { store.get("payments", 1) == null }
        app.waitUntil { list.rows().none { "$80" in it.texts() } }
    }
}
