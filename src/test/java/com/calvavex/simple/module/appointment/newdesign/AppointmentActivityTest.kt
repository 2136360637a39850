/*
 * Drives the appointment details screen against the test backend. It covers the status header; the
 * alert, note, document, client and payment cells; the accept and reject buttons of a request; the
 * schedule rows of a requested appointment; the video links; and a deletion on the server. Most
 * cases open the screen through openCalendar and openDetails, which wait until the presenter has
 * loaded, and cellView lays the list out to find a row by kind. In the seeded data, appointment 1
 * is past with a fee, appointment 2 lies ahead for client 1, and appointment 3 is the one client 2
 * requests.
 */
package com.calvavex.simple.module.appointment.newdesign

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import backend.Store
import com.calvavex.simple.R
import com.calvavex.simple.model.appointment.AppointmentStatus
import com.calvavex.simple.module.appointment.newdesign.adapter.AddPaymentCell
import com.calvavex.simple.module.appointment.newdesign.adapter.AlertCell
import com.calvavex.simple.module.appointment.newdesign.adapter.AppointmentAddNoteCell
import com.calvavex.simple.module.appointment.newdesign.adapter.AppointmentDocumentCell
import com.calvavex.simple.module.appointment.newdesign.adapter.AppointmentHeaderCell
import com.calvavex.simple.module.appointment.newdesign.adapter.ScheduleCell
import com.calvavex.simple.module.appointment.newdesign.adapter.StartVideoCell
import com.calvavex.simple.module.calendar.chooseInLatestDialog
import com.calvavex.simple.module.calendar.openCalendar
import com.calvavex.simple.module.clientdetails.ClientActivity
import com.calvavex.simple.module.clientdetails.ClientBundle
import com.calvavex.simple.module.clientstoreddocs.StoredDocumentsListActivity
import com.calvavex.simple.module.intakedocuments.IntakeFormActivity
import com.calvavex.simple.module.intakemessage.IntakeMessageActivity
import com.calvavex.simple.module.note.ui.complex.screens.edit.ComplexNoteEditActivity
import com.calvavex.simple.module.payment.allocation.PaymentAllocationActivity
import com.calvavex.simple.testing.TestApp
import com.calvavex.simple.testing.nextStarted
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.calvavex.simple.module.calendar.tapScheduleRow
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class AppointmentActivityTest {
    @get:Rule val app = TestApp()

    /**
     * Goes through cellView, which lays the list out before it finds the header row.
     */
    private fun AppointmentActivity.header() = cellView(AppointmentHeaderCell.AppointmentHeaderHolder::class.java)

    @Test
    fun detailsShowTheStatusAndLeadToAlertNotesBillingDocumentsAndClient() {
        val (main, calendar) = app.openCalendar()
        val details = app.openDetails(main, calendar, 2)
        val header = details.header()
        // Appointment 2 lies ahead, so the header shows the upcoming status. No one requested it,
        // so the request buttons stay hidden.
        assertEquals(details.getString(R.string.appointment_upcoming), header.findViewById<TextView>(R.id.appointmentStatus).text.toString())
        assertEquals("Main Street Office", header.findViewById<TextView>(R.id.appointmentLocation).text.toString())
        assertEquals(View.GONE, details.binding.arButtons.visibility)

        // alert: 30 minutes before, saved on the server
        details.cellView(AlertCell.AlertCellHolder::class.java).performClick()
        // Option 3 of the latest dialog is the 30-minute choice. Success is judged by the
        // backend's stored alert_minutes, so the wait covers the save.
        chooseInLatestDialog(3)
        app.waitUntil { Store.num(app.backend.store().get("appointments", 2), "alert_minutes") == 30.0 }

        details.cellView(AppointmentAddNoteCell.AppointmentAddNoteHolder::class.java).performClick()
        // Each click is followed at once by its nextStarted check, so each check sees the activity
        // that this click started.
        details.nextStarted(ComplexNoteEditActivity::class.java)
        details.cellView(AppointmentDocumentCell.DocumentHolder::class.java).performClick()
        details.nextStarted(StoredDocumentsListActivity::class.java)
        details.header().findViewById<View>(R.id.clientNameLayout).performClick()
        // The client name in the header opens client 1, who owns appointment 2, passed in the
        // ClientBundle extra.
        assertEquals(1, details.nextStarted(ClientActivity::class.java).getParcelableExtra<ClientBundle>("EXTRA_DATA")!!.clientId)

        // a past appointment with a fee: payment
        val past = app.openDetails(main, calendar, 1)
        past.cellView(AddPaymentCell.AddPaymentHolder::class.java).performClick()
        past.nextStarted(PaymentAllocationActivity::class.java)
    }

    @Test
    fun pendingRequestIsAcceptedOrDeclinedThroughTheIntakeScreens() {
        val details = app.openRequestedAppointment("Trouble sleeping")
        // With a pending request on appointment 3, the header shows the request status and both
        // request buttons appear with labels.
        assertEquals(details.getString(R.string.appointment_request),
            details.header().findViewById<TextView>(R.id.appointmentStatus).text.toString())
        assertEquals(View.VISIBLE, details.binding.arButtons.visibility)
        assertTrue(details.binding.arAccept.text.isNotBlank() && details.binding.arReject.text.isNotBlank())

        // Accepting leads to the intake form and declining leads to the intake message screen.
        // Both are clicked on the same details screen.
        details.binding.arAccept.performClick()
        details.nextStarted(IntakeFormActivity::class.java)
        details.binding.arReject.performClick()
        details.nextStarted(IntakeMessageActivity::class.java)
    }

    @Test
    fun requestedAppointmentsScheduleShowsEachRowsOwnStatus() {
        val store = app.backend.store()
        // The start of requested appointment 3, read from the backend's copy.
        val requested = Store.dateOf(store.get("appointments", 3), "start_time")
        // Adds a client 1 appointment 3600000 ms (one hour) before the request and cancels it, so
        // the schedule holds two rows with different statuses.
        store.update("appointments", app.backend.addAppointment(1, Date(requested.time - 3_600_000), 50)["id"], Store.obj("status", "Cancelled"))
        val details = app.openRequestedAppointment("Trouble sleeping")
        // The earlier, cancelled row comes first. Each row carries its own status, not the status
        // of the opened appointment.
        assertEquals(listOf(AppointmentStatus.CANCELLED, AppointmentStatus.APPOINTMENT_REQUEST),
            details.cells().filterIsInstance<ScheduleCell.ScheduleHolder>().map { it.appointmentStatus })
    }

    @Test
    fun videoAppointmentOpensAndCopiesItsLink() {
        app.signIn()
        val url = "https://video.invalid/room/42"
        // Both changes are made while holding the store object's monitor, so other code that locks
        // the same store sees them together.
        synchronized(app.backend.store()) {
            val store = app.backend.store()
            // The new office becomes office 2, since appointment 2 is pointed at office_id 2
            // below. Its video location type gives the details a video cell.
            store.insert("offices", Store.obj("practice_id", 1, "display_name", "Video Room", "color", "2",
                "location_type", "video", "is_deleted", false, "billing_only", false))
            store.update("appointments", 2, Store.obj("office_id", 2, "video_room_url", url))
        }
        val (main, calendar) = app.openCalendar()
        val details = app.openDetails(main, calendar, 2)

        val video = details.cellView(StartVideoCell.StartVideoHolder::class.java)
        assertTrue(listOf(R.id.downloadButton, R.id.shareButton).all { video.findViewById<TextView>(it).text.isNotBlank() })
        // Download opens the room link as a view intent whose data is the URL.
        video.findViewById<View>(R.id.downloadButton).performClick()
        val view = shadowOf(details).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(url, view.dataString)

        // Share opens a dialog. Its copy-link option puts the URL on the system clipboard as the
        // first clip item.
        video.findViewById<View>(R.id.shareButton).performClick()
        val copy = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.copyLink)
        assertTrue(copy.text.isNotBlank())
        copy.performClick()
        val clipboard = details.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(url, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun appointmentDeletedOnTheServerClosesItsDetails() {
        val (main, calendar) = app.openCalendar()
        // Built straight from the schedule row's intent instead of through openDetails, so the
        // controller is kept and the activity can be paused and resumed.
        val screen = Robolectric.buildActivity(AppointmentActivity::class.java, tapScheduleRow(main, calendar, 3)).setup()
        // The first load must finish before the delete, so that it is the reload that finds the
        // appointment gone.
        app.waitUntil { screen.get().presenter.appointmentLoaded }
        app.backend.store().delete("appointments", 3)
        screen.pause().resume() // back on the screen: it reloads
        // The details screen finishes itself once the reload finds no appointment.
        app.waitUntil { screen.get().isFinishing }
    }
}
