/*
 * Walks the custom repeat path end to end: the session form's repeat dialog starts the custom
 * period screen, the test builds that screen from the request and picks a weekly rule, and the
 * result is handed back to the form. Saving must make the server store one recurring series with a
 * matching rule and five occurrences. After a sync, the locally read appointment must be described
 * in words by RecurrenceDescriber. The Before and After hooks switch Robolectric's real spinner
 * reporting on for each test and off again, because the custom screen depends on the spinner
 * reporting as it does on a device.
 */
package com.calvavex.simple.module.appointment.screens.form.screens.custom

import android.os.Looper
import android.view.View
import android.widget.CheckedTextView
import android.widget.Spinner
import backend.Store
import com.calvavex.simple.R
import com.calvavex.simple.database.DataAccessProvider
import com.calvavex.simple.module.appointment.screens.form.model.viewstate.AppointmentFormRepeatType
import com.calvavex.simple.module.appointment.screens.form.model.viewstate.AppointmentFormRepeatingInfo
import com.calvavex.simple.module.calendar.chooseInLatestDialog
import com.calvavex.simple.module.calendar.openSessionForm
import com.calvavex.simple.testing.TestApp
import com.calvavex.simple.testing.all
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import recurrence.RecurrenceDescriber

@RunWith(RobolectricTestRunner::class)
class CustomRepeatTest {
    @get:Rule val app = TestApp()

    // Spinner selections reported as the platform does (once laid out, and only when changed): the
    // custom period screen sets its spinner while handling the spinner's own report.
    @Before fun realSpinnerSelection() { System.setProperty(SPINNER, "true") }
    /**
     * Clears the property so that tests run later in the same process get Robolectric's default
     * spinner behaviour.
     */
    @After fun done() { System.clearProperty(SPINNER) }

    @Test
    fun customRepeatChosenOnItsScreenMakesTheSeriesTheServerStoresAndDescribes() {
        val (_, form) = app.openSessionForm(clientId = 1)

        // Repeat -> Custom opens the custom period screen
        form.binding.repeat.performClick()
        // Uses the enum ordinal as the list position, which holds only while the dialog lists the
        // repeat types in enum order.
        chooseInLatestDialog(AppointmentFormRepeatType.CUSTOM.ordinal)
        val request = shadowOf(form).nextStartedActivity
        assertEquals(AppointmentCustomPeriodSelectionActivity::class.java.name, request.component?.className)
        // The form's request intent is not run automatically; the test builds and sets up the
        // custom screen from it itself.
        val custom = Robolectric.buildActivity(AppointmentCustomPeriodSelectionActivity::class.java, request).setup().get()

        // every 2 weeks, on Sunday (the default) and Wednesday
        assertEquals(View.VISIBLE, custom.binding.daySelectionView.visibility)
        val checks = custom.binding.daySelectionView.all<CheckedTextView>()
        // The day checks must be laid out Sunday first through Saturday.
        assertEquals(listOf(R.id.tvSunday, R.id.tvMonday, R.id.tvTuesday, R.id.tvWednesday, R.id.tvThursday, R.id.tvFriday, R.id.tvSaturday), checks.map { it.id })
        assertTrue((checks + custom.binding.frequencyTypeSelectionView.all<CheckedTextView>()).all { it.text.isNotBlank() && it.checkMarkDrawable != null })
        // Spinner position 1 means a frequency of 2, which the form's repeating info confirms
        // below.
        custom.binding.frequencyValueSelectionView.findViewById<Spinner>(R.id.spFrequencyValue).setSelection(1)
        // Gives the real spinner time to report its selection once it is laid out; without it the
        // frequency would stay at its default.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Wednesday is added to the Sunday already checked by default.
        custom.binding.daySelectionView.findViewById<View>(R.id.tvWednesday).performClick()
        shadowOf(custom).clickMenuItem(R.id.btnDone)
        assertTrue(custom.isFinishing)
        val result = shadowOf(custom).resultIntent

        // the rule goes back to the form
        shadowOf(form).receiveResult(request, shadowOf(custom).resultCode, result)
        // The cast fails the test unless the form now holds a weekly custom rule.
        val info = form.presenter.viewState.repeatingInfo as AppointmentFormRepeatingInfo.Custom.Weekly
        assertEquals(2, info.frequencyValue)
        assertTrue(info.repeatingDays.sunday && info.repeatingDays.wednesday && !info.repeatingDays.monday)
        assertEquals(form.getString(R.string.custom), form.binding.repeat.findViewById<android.widget.TextView>(R.id.right_text).text.toString())

        shadowOf(form).clickMenuItem(R.id.saveAppointmentItem)
        app.waitUntil { form.isFinishing }
        val series = app.backend.store().all("recurring_appointments").single()
        val rule = Store.arr(series, "recurrence")[0].asString
        // The rule text is passed as the failure message, so a mismatch shows the whole rule; it
        // must be weekly, with interval 2, on Sunday and Wednesday.
        assertTrue(rule, rule.contains("FREQ=WEEKLY") && rule.contains("INTERVAL=2") && rule.contains("SU") && rule.contains("WE"))
        // Five appointments point at the series, which matches "ends after 5 appointments" in the
        // description below.
        assertEquals(5, app.backend.store().where("appointments", "recurring_appointment_id", series.get("id")).size)

        // what the details header shows for the series
        app.sync()
        val dao = app.instance<DataAccessProvider>()
        // Takes the first of client 1's appointments that belongs to a recurring series.
        val first = dao.clinicianDefaults().getAppointmentsForClient(1).first { it.recurringAppointment() != null }
        assertEquals("Every 2 weeks on Sunday, Wednesday, ends after 5 appointments",
            app.instance<RecurrenceDescriber>().describeRecurrence(first))
    }

    private companion object {
        /**
         * The system property Robolectric reads to report spinner selections as the platform does.
         */
        const val SPINNER = "robolectric.useRealSpinnerSelection"
    }
}
