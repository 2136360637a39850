/*
 * Drives the appointment form through Robolectric against the TestApp's in-process backend, and
 * checks what each save or delete leaves in the backend's store. Each test reaches the form the
 * way a user does: from the calendar's add buttons, or from an appointment's details and its edit
 * menu item. It then works the form's rows and dialogs, taps save, and waits until the activity is
 * finishing before it reads the store. Results of started screens are handed back by hand with
 * receiveResult, so the main looper is idled before asserting on state the form updates
 * afterwards.
 */
package com.calvavex.simple.module.appointment.screens.form

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.EditText
import backend.Store
import com.calvavex.simple.R
import com.calvavex.simple.module.appointment.newdesign.openDetails
import com.calvavex.simple.module.calendar.CalendarControllerFragment
import com.calvavex.simple.module.calendar.chooseInLatestDialog
import com.calvavex.simple.module.calendar.openCalendar
import com.calvavex.simple.module.calendar.openSessionForm
import com.calvavex.simple.module.appointment.screens.form.view.AppointmentFormDoubleTextView
import com.calvavex.simple.module.client.ClientsChooserActivity
import com.calvavex.simple.module.main.MainActivity
import com.calvavex.simple.testing.TestApp
import com.calvavex.simple.testing.all
import com.calvavex.simple.testing.nextStarted
import com.calvavex.simple.testing.startedFrom
import com.calvavex.simple.testing.clickDialogButton
import com.calvavex.simple.testing.shownDialog
import com.calvavex.simple.util.DateFormats
import com.google.android.material.textfield.TextInputLayout
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppointmentFormTest {
    @get:Rule val app = TestApp()

    /** Opens an appointment's details from the calendar, then its edit form. */
    private fun openEditForm(main: MainActivity, calendar: CalendarControllerFragment, appointmentId: Long): AppointmentFormActivity {
        val details = app.openDetails(main, calendar, appointmentId)
        // The edit menu item makes the details screen start the form, and startedFrom returns that
        // started AppointmentFormActivity so the caller can drive it.
        shadowOf(details).clickMenuItem(R.id.editAppointmentItem)
        return startedFrom(details, AppointmentFormActivity::class.java)
    }

    @Test
    fun newAppointmentFromTheCalendarIsStoredByTheServer() {
        val (_, form) = app.openSessionForm()

        // no client yet: nothing to save
        assertFalse(form.saveAppointmentItem.isEnabled)
        form.binding.mainClient.performClick()
        val chooser = form.nextStarted(ClientsChooserActivity::class.java)
        // Stands in for the client chooser's answer: RESULT_OK with client 2 under the "clientId"
        // extra the form reads.
        shadowOf(form).receiveResult(chooser, Activity.RESULT_OK, Intent().putExtra("clientId", 2))
        // Runs work the form posted while handling the result, so the save item and the type row
        // below reflect the chosen client.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(form.saveAppointmentItem.isEnabled)
        assertEquals(View.VISIBLE, form.binding.type.visibility)
        // Only rows currently shown are counted; each must carry a non-blank label on its left
        // side, as must the all-day switch.
        val rows = form.binding.root.all<AppointmentFormDoubleTextView>().filter { it.isShown }
        assertTrue(rows.size > 5 && rows.all { it.findViewById<TextView>(R.id.left_text).text.isNotBlank() } && form.binding.allDaySwitch.text.isNotBlank())
        // the chosen type is shown on its row
        form.binding.type.performClick()
        // Position 1 of the type dialog is the "Couple" entry, as the next assertion confirms.
        chooseInLatestDialog(1)
        assertEquals("Couple", form.binding.type.textViewRight.text.toString())
        // Duration text and start time are captured before saving so that the stored values can be
        // compared with what the form held; the !! fails the test if the form has no start.
        val shownDuration = form.binding.duration.textViewRight.text.toString()
        val shownStart = form.presenter.viewState.startTime!!

        shadowOf(form).clickMenuItem(R.id.saveAppointmentItem)
        app.waitUntil { form.isFinishing }
        // The new appointment is the one with the highest id among client 2's rows, and it is
        // expected to get id 4.
        val created = app.backend.store().where("appointments", "client_id", 2).maxByOrNull { Store.num(it, "id") }!!
        assertEquals(4.0, Store.num(created, "id"), 0.0)
        assertEquals("Couple", Store.str(created, "type"))
        // the server got the duration the form showed
        assertEquals(shownDuration, DateFormats.formatDurationMinutes(Store.num(created, "duration").toInt()))
        // the server got the start the form held (the calendar's day, or the next one when the
        // form rounds a late hour up past midnight)
        assertEquals(LocalDate.fromDateFields(shownStart), LocalDate.fromDateFields(Store.dateOf(created, "start_time")))
    }

    @Test
    fun editedStatusDurationAndDeletionReachTheServer() {
        val (main, calendar) = app.openCalendar()
        val form = openEditForm(main, calendar, 2)
        // The status row is shown on the edit form, which the session form above is not checked
        // for.
        assertEquals(View.VISIBLE, form.binding.status.visibility)
        form.binding.status.performClick()
        chooseInLatestDialog(2) // Cancelled
        // date, time, then duration: a too-short one keeps the dialog open with its error
        form.binding.timePickerWrapper.performClick()
        // The date and time dialogs are accepted unchanged, which brings up the duration dialog
        // that is checked next.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        val durationDialog = shownDialog()!!
        val input = durationDialog.findViewById<EditText>(R.id.duration)
        // A duration of 3 is refused: the dialog stays open and its layout shows
        // duration_short_warning.
        input.setText("3")
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        assertTrue(durationDialog.isShowing)
        assertEquals(form.getString(R.string.duration_short_warning), durationDialog.findViewById<TextInputLayout>(R.id.durationLayout).error.toString())
        // 90 is accepted and the dialog closes; the same 90 must then reach the server as the
        // duration.
        input.setText("90")
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        assertFalse(durationDialog.isShowing)
        shadowOf(form).clickMenuItem(R.id.saveAppointmentItem)
        app.waitUntil { form.isFinishing }
        assertEquals("Cancelled", Store.str(app.backend.store().get("appointments", 2), "status"))
        assertEquals(90.0, Store.num(app.backend.store().get("appointments", 2), "duration"), 0.0)

        val again = openEditForm(main, calendar, 3)
        // The edit form offers delete; the positive button of the confirmation dialog below
        // carries it out.
        assertEquals(View.VISIBLE, again.binding.deleteButton.visibility)
        again.binding.deleteButton.performClick()
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        app.waitUntil { again.isFinishing }
        assertNull(app.backend.store().get("appointments", 3))
        // Besides removing the row, the form reports the deletion to its caller through the
        // isDeleted extra of its result.
        assertTrue(shadowOf(again).resultIntent.getBooleanExtra("isDeleted", false))
    }

    @Test
    fun eventNeedsATitleAndAServerErrorKeepsTheFormOpen() {
        val (main, calendar) = app.openCalendar()
        // The add-event button opens the same form in event mode: a title field instead of the
        // client row.
        calendar.binding.fabLayout.addEventButton.performClick()
        val form = startedFrom(main, AppointmentFormActivity::class.java)
        assertEquals(View.VISIBLE, form.binding.titleWrapper.visibility)
        assertEquals(View.GONE, form.binding.mainClient.visibility)
        assertFalse(form.saveAppointmentItem.isEnabled)
        // A title of spaces only still leaves save disabled, so whitespace does not count as a
        // title.
        form.binding.title.setText("   ")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(form.saveAppointmentItem.isEnabled)
        form.binding.title.setText("Team meeting")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(form.saveAppointmentItem.isEnabled)
        shadowOf(form).clickMenuItem(R.id.saveAppointmentItem)
        app.waitUntil { form.isFinishing }
        val event = app.backend.store().first("appointments", "title", "Team meeting")!!
        // An event is stored with no client_id at all.
        assertNull(event.get("client_id"))

        // the appointment is gone from the server meanwhile: the error is shown, the form stays
        val edit = openEditForm(main, calendar, 3)
        // The appointment is removed from the server after its form opened, so the save request
        // fails.
        app.backend.store().delete("appointments", 3)
        shadowOf(edit).clickMenuItem(R.id.saveAppointmentItem)
        // The error is shown as a DialogFragment; the wait ends once one is showing, and the form
        // must not be finishing.
        app.waitUntil { edit.supportFragmentManager.fragments.any { it is androidx.fragment.app.DialogFragment && it.dialog?.isShowing == true } }
        assertFalse(edit.isFinishing)
    }
}
