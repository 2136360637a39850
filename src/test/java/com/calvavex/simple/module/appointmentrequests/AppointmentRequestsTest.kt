/*
 * Checks the calendar's pending-request tooltip and the requests screen behind it. One request is
 * seeded in the store before the calendar opens, so the tooltip shows a count of one. The list row
 * is then laid out and bound, and its tap, accept and reject each start a different screen.
 */
package com.calvavex.simple.module.appointmentrequests

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.AppointmentSwipeBinding
import backend.Store
import com.calvavex.simple.R
import com.calvavex.simple.module.appointment.newdesign.AppointmentActivity
import com.calvavex.simple.module.calendar.openCalendar
import com.calvavex.simple.module.intakedocuments.IntakeFormActivity
import com.calvavex.simple.module.intakemessage.IntakeMessageActivity
import com.calvavex.simple.testing.TestApp
import com.calvavex.simple.testing.layOut
import com.calvavex.simple.testing.nextStarted
import com.calvavex.simple.testing.startedFrom
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppointmentRequestsTest {
    @get:Rule val app = TestApp()

    @Test
    fun calendarTooltipOpensThePendingRequestsWhichLeadToTheAppointmentAndItsAnswers() {
        app.signIn()
        // Seeded before openCalendar, which syncs, so the calendar loads this request for
        // appointment 3 from client 2.
        app.backend.store().insert("appointment_requests", Store.obj("appointment_id", 3, "requester_id", 2, "recipient_ids", listOf(2)))
        val (main, calendar) = app.openCalendar()
        assertEquals(View.VISIBLE, calendar.binding.appointmentPendingRequestTooltip.visibility)
        // The count is passed as 1L, as the format resource takes it.
        assertEquals(main.getString(R.string.appointment_requests_pending_count, 1L), calendar.binding.appointmentRequestsPendingCount.text.toString())

        calendar.binding.appointmentPendingRequestTooltip.performClick()
        val requests = startedFrom(main, AppointmentRequestsActivity::class.java)
        val list = requests.findViewById<RecyclerView>(R.id.appointment_requests)
        // Waits for the adapter to load the single request, then lays the list out so row 0 exists
        // as a view.
        app.waitUntil { list.adapter?.itemCount == 1 }
        list.layOut(480, 1000)
        val row = AppointmentSwipeBinding.bind(list.getChildAt(0))

        assertTrue(row.accept.text.isNotBlank() && row.reject.text.isNotBlank())
        // Tapping the row's surface opens the appointment screen, whose EXTRA_DATA arguments carry
        // appointment id 3.
        row.swipeView.surfaceView!!.performClick()
        assertEquals(3L, requests.nextStarted(AppointmentActivity::class.java).getParcelableExtra<appointment.AppointmentArgs>("EXTRA_DATA")!!.appointmentId)
        // Accept leads to the intake form and reject to the intake message; nextStarted asserts
        // each started screen in turn.
        row.accept.performClick()
        requests.nextStarted(IntakeFormActivity::class.java)
        row.reject.performClick()
        requests.nextStarted(IntakeMessageActivity::class.java)
    }
}
