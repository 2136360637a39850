/*
 * Shared Robolectric steps that reach the calendar, start the new-session form, pick from list
 * dialogs, open a schedule row and tap a day in a month grid. openCalendar is the base step: it
 * signs in, syncs and starts the launcher, then waits until its single calendar fragment has
 * loaded a schedule page. The other navigation steps build on the MainActivity and
 * CalendarControllerFragment it returns.
 */
package com.calvavex.simple.module.calendar

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.ListView
import com.calvavex.simple.module.appointment.screens.form.AppointmentFormActivity
import com.calvavex.simple.module.client.ClientsChooserActivity
import com.calvavex.simple.module.main.MainActivity
import com.calvavex.simple.module.main.startMain
import com.calvavex.simple.testing.TestApp
import com.calvavex.simple.testing.idle
import com.calvavex.simple.testing.layOut
import com.calvavex.simple.testing.nextStarted
import com.calvavex.simple.testing.startedFrom
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Steps the calendar and appointment tests share. */

/** Signs in, syncs and opens the launcher; returns it with its calendar tab once the schedule is loaded. */
fun TestApp.openCalendar(): Pair<MainActivity, CalendarControllerFragment> {
    signIn()
    sync()
    val main = startMain().get()
    // single() throws unless the launcher hosts exactly one calendar fragment.
    val calendar = main.supportFragmentManager.fragments.filterIsInstance<CalendarControllerFragment>().single()
    waitUntil { calendar.schedule != null && calendar.currentPageFragment() != null }
    return main to calendar
}

/** Opens the calendar and its new-session form, with the main client chosen if one is given; gives the calendar and the form. */
fun TestApp.openSessionForm(clientId: Int? = null): Pair<CalendarControllerFragment, AppointmentFormActivity> {
    val (main, calendar) = openCalendar()
    calendar.binding.fabLayout.addSessionButton.performClick()
    val form = startedFrom(main, AppointmentFormActivity::class.java)
    if (clientId != null) {
        form.binding.mainClient.performClick()
        // Delivers the chooser's answer directly, in the "clientId" extra the form reads.
        shadowOf(form).receiveResult(form.nextStarted(ClientsChooserActivity::class.java), Activity.RESULT_OK, Intent().putExtra("clientId", clientId))
    }
    return calendar to form
}

/** Picks a row of the dialog shown last (an item list or a single-choice list). */
fun chooseInLatestDialog(position: Int) {
    val list = latestDialogList()
    // The row's view comes from the dialog's own adapter, together with its position and id.
    list.performItemClick(list.adapter.getView(position, null, list), position, list.adapter.getItemId(position))
}

/**
 * Idles first so a dialog that is still being posted is the latest one; both AlertDialog kinds are
 * supported, and anything else fails with the dialog named.
 */
fun latestDialogList(): ListView = when (val dialog: Dialog? = idle().let { ShadowDialog.getLatestDialog() }) {
    is androidx.appcompat.app.AlertDialog -> dialog.listView
    is android.app.AlertDialog -> dialog.listView
    else -> error("no list dialog: $dialog")
}

/** Lays out the schedule page's list and taps the row of the appointment; returns the started intent. */
fun tapScheduleRow(main: MainActivity, calendar: CalendarControllerFragment, appointmentId: Long): Intent {
    val schedule = calendar.currentPageFragment() as ScheduleFragment
    val list = schedule.binding.scheduleRecyclerView
    // Throws if no loaded appointment has that external id.
    val position = (0 until schedule.adapter.itemCount).first { schedule.adapter.getAppointment(it).externalId == appointmentId }
    // Lays the list out, scrolls to the row and lays it out again so a view holder exists for that
    // position.
    list.layOut(480, 4000)
    list.scrollToPosition(position)
    list.layout(0, 0, 480, 4000)
    list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    return shadowOf(main).nextStartedActivity
}

/** Lets a second of the clock pass, so that layouts and animations (the app bar's) run to their end. */
fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

/** Taps a day of a month grid (e.g. a page of the toolbar dropdown) where it is drawn. */
fun BaseMonthView.tapDay(day: Int) {
    // A month's first day sits monthStartShift cells in; day 10 with a shift of 3 is cell 12,
    // column 5, row 1, and the tap lands at that cell's centre.
    val cell = day - 1 + monthStartShift
    val x = (leftEdge + cellWidth * (cell % 7) + cellWidth / 2).toFloat()
    val y = (topEdge + cellHeight * (cell / 7) + cellHeight / 2).toFloat()
    // Down and up share one down time; the up is stamped 50 ms later so the pair reads as a tap.
    val time = SystemClock.uptimeMillis()
    dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
    dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
}
