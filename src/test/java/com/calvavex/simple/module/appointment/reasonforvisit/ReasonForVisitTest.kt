package com.calvavex.simple.module.appointment.reasonforvisit

import android.widget.TextView
import backend.Store
import com.calvavex.simple.R
import com.calvavex.simple.module.appointment.newdesign.adapter.AppointmentReasonForVisitCell
import com.calvavex.simple.module.appointment.newdesign.cellView
import com.calvavex.simple.module.appointment.newdesign.openDetails
import com.calvavex.simple.module.calendar.openCalendar
import com.calvavex.simple.testing.TestApp
import com.calvavex.simple.testing.startedFrom
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReasonForVisitTest {
    @get:Rule val app = TestApp()

    @Test
    fun requestedAppointmentShowsTheClientsReasonForVisit() {
        app.signIn()
        app.backend.store().insert("appointment_requests", Store.obj("appointment_id", 3, "requester_id", 2,
            "recipient_ids", listOf(2), "visit_reason", "Trouble sleeping since March"))
        val (main, calendar) = app.openCalendar()
        val details = app.openDetails(main, calendar, 3)

        details.cellView(AppointmentReasonForVisitCell.ReasonForVisitCellHolder::class.java).performClick()
        val reason = startedFrom(details, AppointmentReasonForVisitActivity::class.java)
        val text = reason.findViewById<TextView>(R.id.reasonTextView).text.toString()
        assertTrue(text, text.contains("Trouble sleeping since March"))
    }
}
