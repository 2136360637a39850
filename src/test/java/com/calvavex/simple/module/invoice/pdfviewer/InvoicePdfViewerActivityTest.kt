/*
 * Robolectric tests of InvoicePdfViewerActivity against the fake backend. Invoices are stored
 * through Steps.addInvoice, and the viewer is opened either from an appointment's invoice row or
 * from intents the router built. Each test waits for the invoice PDF to land in the viewer's cache
 * and be shown. It then drives the options sheet through choose: emailing after confirmation,
 * refusing email without consent, and sending a VIEW intent for "Open in". The last test checks
 * that a running viewer handed a new intent loads the second invoice.
 */
package com.calvavex.simple.module.invoice.pdfviewer

import android.content.DialogInterface
import android.content.Intent
import backend.Store.obj
import com.calvavex.simple.R
import com.calvavex.simple.module.clientdetails.view.adapter.InvoiceCell
import com.calvavex.simple.module.clientdetails.view.custom.PdfView
import com.calvavex.simple.module.notesbilling.Steps
import com.calvavex.simple.testing.TestApp
import com.calvavex.simple.testing.shownDialog
import com.calvavex.simple.testing.dialogView
import com.calvavex.simple.testing.clickDialogButton
import com.calvavex.simple.testing.forgetFileProviderPaths
import com.calvavex.simple.testing.nextStarted
import com.calvavex.simple.testing.open
import com.calvavex.simple.testing.waitFor
import com.calvavex.simple.testing.waitForText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class InvoicePdfViewerActivityTest {
    @get:Rule val app = TestApp()

    /**
     * Client 1 is billed as Avery Lee and any other id as Jordan Kim, each with their own email.
     * Every invoice is itemized, numbered "INV #9" and has both amounts at 120.0. The stored
     * invoice is returned so tests can read its id.
     */
    private fun addInvoice(clientId: Int, appointmentId: Int) = Steps.addInvoice(
        app, "INV #9", 120.0, 120.0,
        "billing_client_name", if (clientId == 1) "Avery Lee" else "Jordan Kim",
        "billing_email_address", if (clientId == 1) "avery.lee@example.test" else "jordan.kim@example.test",
        clientId = clientId, appointmentId = appointmentId, itemized = true
    )

    /** Clicks the invoice row of an appointment's details and starts the viewer it asks for. */
    private fun openFromAppointment(appointmentId: Long) =
        Steps.openFromAppointmentRow(app, appointmentId, InvoicePdfViewerActivity::class.java) { it is InvoiceCell.InvoiceHolder }

    private fun choose(viewer: InvoicePdfViewerActivity, title: String) {
        // The options menu item opens a dialog; its rows are matched by the title passed in.
        shadowOf(viewer).clickMenuItem(R.id.openMenu)
        app.waitUntil { shownDialog() != null }
        Steps.clickRowShowing(dialogView(), title)
    }

    @Test
    fun theInvoicePdfIsShownAndCanBeEmailedToTheClientAndOpenedElsewhere() {
        forgetFileProviderPaths()
        val invoice = addInvoice(1, 1)
        app.signIn()
        app.sync()
        val viewer = openFromAppointment(1)
        // The PDF is downloaded to the cache and handed to the viewer (PdfView.setPdfFilePath sets
        // its image; PdfRenderer has no working shadow, so the page itself is not drawn here).
        val file = File(viewer.cacheDir, "${invoice.get("id").asInt}.pdf")
        val pdfView = viewer.findViewById<PdfView>(R.id.pdfView)
        // Both checks are needed: the file must be fully written and the PdfView must have been
        // given an image from it.
        app.waitFor("showing the PDF", viewer) { file.length() > 0 && pdfView.drawable != null }
        // ISO-8859-1 maps each byte to exactly one character, so the binary PDF can be searched as
        // text without any decoding errors.
        val pdf = file.readBytes().toString(Charsets.ISO_8859_1)
        assertTrue(pdf.startsWith("%PDF"))
        assertTrue(pdf.contains("INV #9"))

        choose(viewer, "Email")
        // The confirmation names the billing client and address set in addInvoice for client 1.
        app.waitForText(viewer, "Send the invoice to Avery Lee (avery.lee@example.test)?")
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        app.waitUntil { app.backend.store().all("sent_emails").isNotEmpty() }
        // Exactly one email record is expected, tied to this invoice's id.
        assertEquals(invoice.get("id").asInt, app.backend.store().all("sent_emails").single().get("invoice_id").asInt)

        choose(viewer, "Open in")
        var opened: Intent? = null
        // The assignment inside the wait keeps the started intent; the shadow's queue hands it out
        // only once.
        app.waitUntil { opened = shadowOf(viewer).nextStartedActivity; opened != null }
        assertEquals(Intent.ACTION_VIEW, opened!!.action)
        assertEquals("application/pdf", opened!!.type)
    }

    @Test
    fun anInvoiceOfAClientWithoutEmailConsentIsNotEmailed() {
        addInvoice(2, 3)
        // The appointment is set to "Show" with a fee, so its details list has the invoice row
        // that openFromAppointment clicks.
        app.backend.store().update("appointments", 3, obj("status", "Show", "fee", 120.0))
        app.signIn()
        app.sync()
        val viewer = openFromAppointment(3)
        app.waitFor("showing the PDF", viewer) { viewer.findViewById<PdfView>(R.id.pdfView).drawable != null }
        choose(viewer, "Email")
        app.waitForText(viewer, viewer.getString(R.string.invoice_preview_email_consent_required))
        // With consent missing, the viewer shows the message and no email record is created.
        assertTrue(app.backend.store().all("sent_emails").isEmpty())
    }

    @Test
    fun aReusedViewerLoadsTheInvoiceOfTheNewIntent() {
        val ids = listOf(addInvoice(1, 1), addInvoice(2, 3)).map { it.get("id").asInt }
        app.signIn()
        app.sync()
        // Each id goes through the router, and the intent it started is captured, giving one
        // viewer intent per invoice.
        val intents = ids.map { id ->
            Steps.router().openInvoicePdfViewer(id, 1, "INV #9", "", "")
            app.app.nextStarted(InvoicePdfViewerActivity::class.java)
        }
        val controller = open(intents[0], InvoicePdfViewerActivity::class.java)
        val viewer = controller.get()
        app.waitFor("the first PDF", viewer) { File(viewer.cacheDir, "${ids[0]}.pdf").length() > 0 }
        // newIntent hands the second intent to the same activity instance. The second file
        // appearing in the cache shows that the viewer reloaded for it.
        controller.newIntent(intents[1])
        app.waitFor("the second PDF", viewer) { File(viewer.cacheDir, "${ids[1]}.pdf").length() > 0 }
    }
}
