/*
 * These Robolectric tests cover the push notification settings screen, which shows three category
 * rows and an all-notifications switch and saves them to the backend for this device. openScreen
 * writes a push_tokens record on the backend and sets the same registration value in AppSettings2
 * before the screen opens, so that saves reach that record. Each test then checks three places:
 * the row checkboxes, the record's notification_settings, and AppSettings2.pushSettings.
 * Confirmation dialogs are answered by idling the main looper until the AlertDialog shows and then
 * clicking one of its buttons.
 */
package com.calvavex.simple.module.settings.notifications

import android.content.DialogInterface
import android.content.Intent
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.settings.AppSettings2
import com.calvavex.simple.R
import com.calvavex.simple.testing.TestApp
import com.calvavex.simple.testing.rows
import com.calvavex.simple.testing.rowWithText
import com.calvavex.simple.testing.open
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class NotificationSettingsTest {
    @get:Rule val app = TestApp()

    /**
     * The backend record and AppSettings2 must hold this same value for a save to land, and the
     * refusal test replaces it with a value that has no record.
     */
    private val token = "device-token-7"

    private fun openScreen(): NotificationSettingsActivity {
        app.signIn()
        app.sync()
        app.backend.store().insert("push_tokens", JsonObject().apply { addProperty("push_registration_number", token) })
        app.instance<AppSettings2>().setPushRegistrationValue(token)
        return open(Intent(app.app, NotificationSettingsActivity::class.java), NotificationSettingsActivity::class.java).get()
    }

    private val NotificationSettingsActivity.list get() = findViewById<RecyclerView>(R.id.notifications_list)
    private val NotificationSettingsActivity.allSwitch get() = findViewById<SwitchCompat>(R.id.all_notifications_switch)

    /**
     * The row is found by its visible title text, so a changed string resource breaks the lookup,
     * and the function returns that row's checkbox.
     */
    private fun NotificationSettingsActivity.box(title: Int) = list.rowWithText(getString(title)).findViewById<CheckBox>(R.id.setting_checkbox)

    /**
     * notification_settings is absent until the first save writes it, which is why the tests wait
     * for a non-null result before reading flags.
     */
    private fun stored() = app.backend.store().first("push_tokens", "push_registration_number", token)
        .getAsJsonObject("notification_settings")

    @Test
    fun eachPushCategoryIsSavedForThisDevice() {
        val screen = openScreen()
        assertEquals(3, screen.list.rows().size)
        val row = screen.list.rowWithText(screen.getString(R.string.setting_push_new_secure_messages))
        // The checkbox's right edge lies at or before the name's left edge, so the box is laid out
        // ahead of the title.
        assertTrue(row.findViewById<android.view.View>(R.id.setting_checkbox).right <= row.findViewById<android.view.View>(R.id.setting_name).left)
        assertTrue(screen.allSwitch.isChecked)

        screen.box(R.string.setting_push_new_secure_messages).performClick()

        // Unchecking one category saves all three flags, and only the changed flag is false.
        app.waitUntil { stored() != null }
        assertFalse(stored().get("notification_messages_enabled").asBoolean)
        assertTrue(stored().get("notification_alerts_enabled").asBoolean)
        assertTrue(stored().get("notification_appointment_request_enabled").asBoolean)
        app.waitUntil { !app.instance<AppSettings2>().pushSettings.notificationMessagesEnabled }
        // With one category off, the switch no longer shows as checked.
        assertFalse(screen.allSwitch.isChecked)
        assertFalse(screen.box(R.string.setting_push_new_secure_messages).isChecked)
    }

    @Test
    fun turningOffTheLastCategoryAsksFirst() {
        val screen = openScreen()
        // The categories are turned off one at a time, and each step waits for AppSettings2 so
        // that two saves do not overlap.
        screen.box(R.string.setting_push_upcoming_appointments).performClick()
        app.waitUntil { !app.instance<AppSettings2>().pushSettings.notificationAlertsEnabled }
        screen.box(R.string.setting_push_new_secure_messages).performClick()
        app.waitUntil { !app.instance<AppSettings2>().pushSettings.notificationMessagesEnabled }
        assertFalse(stored().get("notification_alerts_enabled").asBoolean)

        // The last one: a dialog asks; cancelling keeps it on and saves nothing.
        screen.box(R.string.setting_push_new_appointment_requests).performClick()
        // Idling lets the dialog show before getLatestDialog reads it.
        ShadowLooper.idleMainLooper()
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(screen.box(R.string.setting_push_new_appointment_requests).isChecked)
        assertTrue(stored().get("notification_appointment_request_enabled").asBoolean)

        // Confirming turns every category off.
        screen.box(R.string.setting_push_new_appointment_requests).performClick()
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.waitUntil { !stored().get("notification_appointment_request_enabled").asBoolean }
        // isAnythingEnabled returns false only once all three categories are off.
        app.waitUntil { !app.instance<AppSettings2>().pushSettings.isAnythingEnabled() }
        assertFalse(screen.box(R.string.setting_push_new_appointment_requests).isChecked)
    }

    @Test
    fun turningEverythingOffStaysOnWhenTheServerRefuses() {
        val screen = openScreen()
        // The device now presents a token that no push_tokens record has, so the save is refused.
        app.instance<AppSettings2>().setPushRegistrationValue("unknown-token")
        screen.allSwitch.performClick()
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After the refusal the switch returns to checked, and every category stays enabled.
        app.waitUntil { screen.allSwitch.isChecked }
        assertTrue(screen.box(R.string.setting_push_new_secure_messages).isChecked)
        assertTrue(app.instance<AppSettings2>().pushSettings.isEverythingEnabled())
    }
}
