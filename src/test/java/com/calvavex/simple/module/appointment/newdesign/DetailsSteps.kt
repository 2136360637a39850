/*
 * Shared steps for the appointment details tests. They reach AppointmentActivity through a
 * schedule row in the calendar, can seed a client's appointment request first, and read the items
 * and rows of the details list. openDetails always waits for the presenter's appointmentLoaded
 * flag, so callers can read cells straight away. cellView builds on cells and lays the list out
 * itself.
 */
package com.calvavex.simple.module.appointment.newdesign

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.Store
import com.calvavex.simple.module.appointment.newdesign.adapter.CellItem
import com.calvavex.simple.module.calendar.CalendarControllerFragment
import com.calvavex.simple.module.calendar.openCalendar
import com.calvavex.simple.module.calendar.tapScheduleRow
import com.calvavex.simple.module.main.MainActivity
import com.calvavex.simple.testing.TestApp
import com.calvavex.simple.testing.layOut
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric

/** Opens an appointment's details from its row in the calendar's schedule, once its cells are shown. */
internal fun TestApp.openDetails(main: MainActivity, calendar: CalendarControllerFragment, appointmentId: Long): AppointmentActivity {
    // tapScheduleRow gives the intent the row would start. The activity is then built from it by
    // hand, because Robolectric only records started activities and does not launch them.
    val intent = tapScheduleRow(main, calendar, appointmentId)
    // Fails here if the row leads to another screen, before the build below.
    assertEquals(AppointmentActivity::class.java.name, intent.component?.className)
    val details = Robolectric.buildActivity(AppointmentActivity::class.java, intent).setup().get()
    waitUntil { details.presenter.appointmentLoaded }
    return details
}

/** Signs in, has client 2 request appointment 3 for the given reason and opens that appointment's details. */
internal fun TestApp.openRequestedAppointment(reason: String): AppointmentActivity {
    signIn()
    // Inserted after sign-in and before the calendar opens, so the details load with the request
    // already in place.
    backend.store().insert("appointment_requests", Store.obj("appointment_id", 3, "requester_id", 2,
        "recipient_ids", listOf(2), "visit_reason", reason))
    val (main, calendar) = openCalendar()
    return openDetails(main, calendar, 3)
}

/** The items the details list shows. */
internal fun AppointmentActivity.cells(): List<CellItem> =
    (binding.appointmentList.adapter as com.calvavex.simple.adapter.base.CellBindingAdapter<CellItem, *>).items

/** Lays the details list out and returns the row showing the first item of the given kind. */
internal fun AppointmentActivity.cellView(kind: Class<out CellItem>): View {
    val list: RecyclerView = binding.appointmentList
    // Only the first cell of the given kind is used. Later cells of the same kind are not
    // reachable through this step.
    val position = cells().indexOfFirst { kind.isInstance(it) }
    check(position >= 0) { "no ${kind.simpleName} in ${cells()}" }
    // A height of 6000 lets the list bind rows far down, so a view holder exists for the position.
    // A short list would only bind its top rows.
    list.layOut(480, 6000)
    // If a position still has no view holder after layout, the step fails and reports the list's
    // state to show why.
    return list.findViewHolderForAdapterPosition(position)?.itemView
        ?: error("row $position not laid out: lm=${list.layoutManager} count=${list.adapter?.itemCount} children=${list.childCount} attached=${list.isAttachedToWindow} ${list.width}x${list.height}")
}
