/*
 * Checks the reminder prompt that follows saving a future appointment. The test sets the session's
 * start through the form's date and time dialogs, saves, and checks that the stored start matches
 * to the minute. The reminders screen that the form starts lists the client's ways of being
 * reached. With one channel checked by default, the send button follows that checkbox. Sending
 * must record one sent reminder on the server and then open the appointment screen.
 */
package com.calvavex.simple.module.appointmentreminders

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.ViewGroup
import android.widget.CheckBox
import backend.Store
import com.calvavex.simple.R
import com.calvavex.simple.module.appointment.newdesign.AppointmentActivity
import com.calvavex.simple.module.calendar.openSessionForm
import com.calvavex.simple.testing.TestApp
import com.calvavex.simple.testing.layOut
import com.calvavex.simple.testing.startedFrom
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ManualRemindersTest {
    @get:Rule val app = TestApp()

    @Test
    fun remindersOfferedAfterSavingAFutureAppointmentAreSentByTheServer() {
        val (_, form) = app.openSessionForm(clientId = 2)

        // start: in three days, 10:00
        val day = LocalDate.now().plusDays(3)
        form.binding.timePickerWrapper.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            // DatePicker months count from 0 while Joda's count from 1, so March (3) is passed as
            // 2.
            updateDate(day.year, day.monthOfYear - 1, day.dayOfMonth)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // Lets the date dialog's handling run so the time dialog is the latest one shown.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply {
            updateTime(10, 0)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(form).clickMenuItem(R.id.saveAppointmentItem)
        app.waitUntil { form.isFinishing }
        val created = app.backend.store().where("appointments", "client_id", 2).maxByOrNull { Store.num(it, "id") }!!
        // Seconds are zeroed on the stored start so only the date, hour and minute must match
        // 10:00 three days ahead.
        assertEquals(day.toLocalDateTime(org.joda.time.LocalTime(10, 0)), org.joda.time.LocalDateTime.fromDateFields(Store.dateOf(created, "start_time")).withSecondOfMinute(0))

        // the prompt lists the client with the ways the server can reach them
        val reminders = startedFrom(form, AppointmentManualRemindersActivity::class.java)
        assertEquals(reminders.getString(R.string.manual_appointment_created_reminder_label), reminders.binding.remindersLabel.text.toString())
        val list = reminders.binding.remindersOptionsList
        // Gives the list a size so it creates its rows; before that getChildAt(0) has nothing to
        // return.
        list.layOut(480, 2000)
        val boxes = list.getChildAt(0).findViewById<ViewGroup>(R.id.reminder_checkbox_container)
        // One checkbox per channel the client can be reached on; this client has exactly one.
        assertEquals(1, boxes.childCount)
        // the only way is chosen already; unchoosing it leaves nothing to send
        val email = boxes.getChildAt(0) as CheckBox
        assertTrue(email.isChecked && reminders.binding.sendButton.isEnabled)
        email.performClick()
        assertFalse(reminders.binding.sendButton.isEnabled)
        email.performClick()
        assertTrue(reminders.binding.sendButton.isEnabled)

        reminders.binding.sendButton.performClick()
        app.waitUntil { reminders.isFinishing }
        // Exactly one reminder is recorded for the new appointment, addressed to client 2 by
        // email.
        val sent = app.backend.store().where("sent_reminders", "appointment_id", created.get("id")).single()
        assertEquals("2", Store.str(sent, "recipient_id"))
        assertEquals("email", Store.str(sent, "channel"))
        // After sending, the reminders screen moves on to the appointment screen.
        val next = shadowOf(reminders).nextStartedActivity
        assertEquals(AppointmentActivity::class.java.name, next.component?.className)
    }
}
