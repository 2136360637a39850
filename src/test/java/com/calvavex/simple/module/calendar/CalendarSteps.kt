package com.calvavex.simple.module.calendar

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.widget.ListView
import com.calvavex.simple.module.main.MainActivity
import com.calvavex.simple.testing.TestApp
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Steps the calendar and appointment tests share. */

/** Signs in, syncs and opens the launcher; returns it with its calendar tab once the schedule is loaded. */
fun TestApp.openCalendar(): Pair<MainActivity, CalendarControllerFragment> {
    signIn()
    sync()
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val calendar = main.supportFragmentManager.fragments.filterIsInstance<CalendarControllerFragment>().single()
    waitUntil { calendar.schedule != null && calendar.currentPageFragment() != null }
    return main to calendar
}

/** Starts the activity an earlier screen asked for (its next started intent), checking its class. */
fun <T : Activity> startedFrom(from: Activity, type: Class<T>): T {
    idle()
    val intent = shadowOf(from).nextStartedActivity
    assertEquals(type.name, intent?.component?.className)
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** The intent of the next screen the activity started, checking its class. */
fun nextStarted(from: Activity, type: Class<*>): Intent {
    idle()
    val intent = shadowOf(from).nextStartedActivity
    assertEquals(type.name, intent?.component?.className)
    return intent
}

/** Picks a row of the dialog shown last (an item list or a single-choice list). */
fun chooseInLatestDialog(position: Int) {
    val list = latestDialogList()
    list.performItemClick(list.adapter.getView(position, null, list), position, list.adapter.getItemId(position))
}

fun latestDialogList(): ListView = when (val dialog: Dialog? = idle().let { ShadowDialog.getLatestDialog() }) {
    is androidx.appcompat.app.AlertDialog -> dialog.listView
    is android.app.AlertDialog -> dialog.listView
    else -> error("no list dialog: $dialog")
}

private fun idle() = shadowOf(android.os.Looper.getMainLooper()).idle()

/** Presses a button (DialogInterface.BUTTON_...) of the dialog shown last. */
fun clickLatestDialogButton(which: Int) {
    when (val dialog: Dialog? = idle().let { ShadowDialog.getLatestDialog() }) {
        is androidx.appcompat.app.AlertDialog -> dialog.getButton(which).performClick()
        is android.app.AlertDialog -> dialog.getButton(which).performClick()
        else -> error("no alert dialog: $dialog")
    }
    idle() // dialog buttons report through the main looper
}

/** Lays out the schedule page's list and taps the row of the appointment; returns the started intent. */
fun tapScheduleRow(main: MainActivity, calendar: CalendarControllerFragment, appointmentId: Long): Intent {
    val schedule = calendar.currentPageFragment() as ScheduleFragment
    val list = schedule.binding.scheduleRecyclerView
    val position = (0 until schedule.adapter.itemCount).first { schedule.adapter.getAppointment(it).externalId == appointmentId }
    list.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
        android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 480, 4000)
    list.scrollToPosition(position)
    list.layout(0, 0, 480, 4000)
    list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    return shadowOf(main).nextStartedActivity
}
