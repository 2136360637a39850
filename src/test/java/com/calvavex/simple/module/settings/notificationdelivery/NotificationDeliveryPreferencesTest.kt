/*
 * Opens the notification delivery preferences screen for the seeded user. It checks that the radio
 * group has one option per default_alert_entries label and starts on the saved 15-minute choice.
 * Choosing "1 hour before" must store alert_minutes 60 both in AppSettings2 and in the user's
 * mobile_app_settings on the server.
 */
package com.calvavex.simple.module.settings.notificationdelivery

import android.content.Intent
import android.widget.RadioButton
import android.widget.RadioGroup
import app.settings.AppSettings2
import com.calvavex.simple.R
import com.calvavex.simple.testing.TestApp
import com.calvavex.simple.testing.open
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationDeliveryPreferencesTest {
    @get:Rule val app = TestApp()

    /**
     * Returns null when no button is checked.
     */
    private fun RadioGroup.checkedText() = findViewById<RadioButton>(checkedRadioButtonId)?.text?.toString()

    /**
     * single() requires exactly one button with that text.
     */
    private fun RadioGroup.option(text: String) =
        (0 until childCount).map { getChildAt(it) as RadioButton }.single { it.text == text }

    @Test
    fun theChosenReminderCadenceIsSavedOnTheServer() {
        app.signIn()
        app.sync()
        val screen = open(Intent(app.app, NotificationDeliveryPreferencesActivity::class.java), NotificationDeliveryPreferencesActivity::class.java).get()
        val options = screen.findViewById<RadioGroup>(R.id.radio_group)
        val labels = screen.resources.getStringArray(R.array.default_alert_entries)
        assertEquals(labels.size, options.childCount)
        // The seeded user has alert_minutes 15.
        assertEquals("15 minutes before", options.checkedText())

        options.option("1 hour before").performClick()

        // 60 is the minute value expected for the "1 hour before" option.
        app.waitUntil { app.instance<AppSettings2>().setting.appSettings.alertMinutes == 60 }
        val user = app.backend.store().first("users", "email", TestApp.EMAIL)
        assertEquals(60, user.getAsJsonObject("mobile_app_settings").get("alert_minutes").asInt)
        app.waitUntil { options.checkedText() == "1 hour before" }
        // The option count is the same after saving, so the group is not filled a second time when
        // it refreshes.
        assertEquals(labels.size, options.childCount)
    }
}
