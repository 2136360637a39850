/*
 * Turns a next-day appointment in the test backend into a group appointment with two clients. It
 * opens the group's details from the calendar and follows the clients cell to the group's client
 * list. It checks that the list orders the clients by last name, shows no status badge for an
 * appointment that lies ahead, and opens the client screen for the tapped row.
 */
package com.calvavex.simple.module.appointment.group

import android.view.View
import android.widget.TextView
import backend.Store
import com.calvavex.simple.R
import com.calvavex.simple.module.appointment.newdesign.adapter.GroupAppointmentClientsCell
import com.calvavex.simple.module.appointment.newdesign.cellView
import com.calvavex.simple.module.appointment.newdesign.openDetails
import com.calvavex.simple.module.calendar.openCalendar
import com.calvavex.simple.module.clientdetails.ClientActivity
import com.calvavex.simple.module.clientdetails.ClientBundle
import com.calvavex.simple.testing.TestApp
import com.calvavex.simple.testing.nextStarted
import com.calvavex.simple.testing.rows
import com.calvavex.simple.testing.startedFrom
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GroupAppointmentClientListTest {
    @get:Rule val app = TestApp()

    @Test
    fun groupAppointmentListsItsClientsByLastNameAndOpensThem() {
        app.signIn()
        // Tomorrow at 09:00 local time, 90 minutes long, for client 1. Because it lies ahead,
        // neither client has an outcome yet.
        val group = app.backend.addAppointment(1, org.joda.time.LocalDate.now().plusDays(1).toDateTimeAtStartOfDay().plusHours(9).toDate(), 90)
        // Changing the type after creation makes this a group of clients 1 and 2. They are listed
        // in id order, so sorting by last name has to reverse them.
        app.backend.store().update("appointments", group.get("id"), Store.obj("this_type", "GroupAppointment", "title", "Sleep group", "group_client_ids", listOf(1, 2)))
        val (main, calendar) = app.openCalendar()
        val details = app.openDetails(main, calendar, Store.num(group, "id").toLong())
        // The details of a group appointment hide the next-appointment view.
        assertEquals(View.GONE, details.binding.appointmentNext.visibility)

        details.cellView(GroupAppointmentClientsCell.DataHolder::class.java).performClick()
        val list = startedFrom(details, GroupAppointmentClientListActivity::class.java)
        // The rows arrive after the screen starts, so the test waits for both before any layout.
        app.waitUntil { list.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.clients_list)?.adapter?.itemCount == 2 }
        val rows = list.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.clients_list)
        // Client 2's last name sorts first, so the first row is client 2 even though the ids run
        // 1, 2.
        assertEquals(listOf("Jordan Kim", "Avery Lee"), rows.rows(480, 1000).map { it.findViewById<TextView>(R.id.client_name).text.toString() })
        // an appointment ahead has no outcome yet: no status badge on either client
        assertEquals(listOf(View.GONE, View.GONE), rows.rows(480, 1000).map { it.findViewById<View>(R.id.client_status).visibility })

        rows.getChildAt(0).performClick()
        // The first row is client 2, so its id reaches ClientActivity inside the ClientBundle
        // extra.
        assertEquals(2, list.nextStarted(ClientActivity::class.java).getParcelableExtra<ClientBundle>("EXTRA_DATA")!!.clientId)
    }
}
