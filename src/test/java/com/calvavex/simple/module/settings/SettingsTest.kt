/*
 * Opens settings from the drawer and checks where each row leads and what the push switch does on
 * the server. openSettingsWithPushToken seeds a push_tokens row and the same token in AppSettings2
 * before opening. This lets storedPushSettings find, by that token, the notification_settings the
 * app writes. One push test turns the switch off by hand. The other denies POST_NOTIFICATIONS, so
 * the app turns pushes off by itself, and turning them back on brings up
 * NotificationPermissionDialog.
 */
package com.calvavex.simple.module.settings

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import app.settings.AppSettings2
import com.calvavex.simple.R
import com.calvavex.simple.module.lockscreen.activity.EnterPinActivity
import com.calvavex.simple.module.settings.notificationdelivery.NotificationDeliveryPreferencesActivity
import com.calvavex.simple.module.settings.notifications.NotificationSettingsActivity
import com.calvavex.simple.module.web.WebViewActivity
import com.calvavex.simple.module.main.openFromDrawer
import com.calvavex.simple.testing.TestApp
import com.calvavex.simple.testing.all
import com.calvavex.simple.testing.rowTexts
import com.calvavex.simple.testing.rowWithText
import com.calvavex.simple.testing.layOut
import com.calvavex.simple.testing.idle
import com.calvavex.simple.testing.stacked
import app.notification.NotificationPermissionDialog
import com.calvavex.simple.testing.nextStarted
import com.calvavex.simple.testing.startedFrom
import com.calvavex.simple.testing.texts
import com.google.android.gms.oss.licenses.OssLicensesActivity
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule val app = TestApp()

    private val Activity.list get() = findViewById<RecyclerView>(R.id.settingsList)

    /**
     * Looks up the row by the text of a string resource and clicks it.
     */
    private fun Activity.tap(title: Int) = list.rowWithText(getString(title)).performClick()

    /** Stores the push token the app registered (as the backend has it), then opens settings from the drawer. */
    private fun openSettingsWithPushToken(token: String): SettingsActivity {
        // The token row starts without notification_settings, so storedPushSettings returns null
        // until the app sends its settings; the tests wait for it to become non-null.
        app.backend.store().insert("push_tokens", JsonObject().apply { addProperty("push_registration_number", token) })
        app.instance<AppSettings2>().setPushRegistrationValue(token)
        return app.openFromDrawer(R.string.settings_menu, SettingsActivity::class.java)
    }

    private fun storedPushSettings(token: String) =
        app.backend.store().first("push_tokens", "push_registration_number", token).getAsJsonObject("notification_settings")

    @Test
    fun settingsFromTheDrawerOpenTheirScreens() {
        shadowOf(app.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val screen = app.openFromDrawer(R.string.settings_menu, SettingsActivity::class.java)
        val row = screen.list.rowWithText(screen.getString(R.string.setting_use_passcode))
        val (label, switch) = listOf(R.id.setting_text, R.id.setting_switcher).map { row.findViewById<View>(it) }
        // The switch must sit right of the label and overlap it vertically.
        assertTrue(switch.left >= label.right && switch.top < label.bottom && label.top < switch.bottom)

        screen.tap(R.string.login_privacy_policy)
        assertTrue(screen.nextStarted(WebViewActivity::class.java).getStringExtra("url")!!.endsWith("/privacy"))
        screen.tap(R.string.setting_opensource)
        // Returns the licences menu that the settings screen started, opened so its views can be
        // read.
        val menu = startedFrom(screen, OssLicensesMenuActivity::class.java)
        val licences = menu.window.decorView.apply { layOut() }
        assertTrue(licences.texts().containsAll(listOf("androidx.activity:activity", "androidx.appcompat:appcompat")))
        // A tap on a library shows its name and licence, read from the licences file.
        val libraries = licences.all<ListView>().single()
        // Finds the position of the stripe-android entry and clicks that item of the ListView.
        libraries.performItemClick(null, (0 until libraries.count).first { libraries.getItemAtPosition(it) == "com.stripe:stripe-android" }, 0)
        // The licence page shows two texts: the library name and its licence as read from the
        // licences file.
        assertEquals(listOf("com.stripe:stripe-android", "The MIT License\nhttps://raw.githubusercontent.com/stripe/stripe-android/master/LICENSE"),
            startedFrom(menu, OssLicensesActivity::class.java).window.decorView.apply { layOut() }.texts())
        screen.tap(R.string.settings_notification_preferences)
        screen.nextStarted(NotificationSettingsActivity::class.java)
        screen.tap(R.string.setting_appointment_notification_delivery)
        screen.nextStarted(NotificationDeliveryPreferencesActivity::class.java)
        // The passcode switch starts EnterPinActivity for a result instead of toggling on the
        // spot.
        screen.list.rowWithText(screen.getString(R.string.setting_use_passcode)).findViewById<View>(R.id.setting_switcher).performClick()
        assertEquals(EnterPinActivity::class.java.name, shadowOf(screen).nextStartedActivityForResult.intent.component?.className)
    }

    @Test
    fun thePushSwitchTurnsEveryPushOffOnTheServer() {
        shadowOf(app.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val screen = openSettingsWithPushToken("device-token-1")

        screen.list.rowWithText(screen.getString(R.string.setting_push_notification)).findViewById<View>(R.id.setting_switcher).performClick()

        app.waitUntil { storedPushSettings("device-token-1") != null }
        val stored = storedPushSettings("device-token-1")
        // Collapsing the values to a set proves that every notification setting stored on the
        // server is false.
        assertEquals(setOf(false), stored.entrySet().map { it.value.asBoolean }.toSet())
        // Once pushes are off, the notification preferences row leaves the list.
        app.waitUntil { screen.getString(R.string.settings_notification_preferences) !in screen.list.rowTexts().flatten() }
        assertFalse(app.instance<AppSettings2>().pushSettings.isAnythingEnabled())
    }

    @Test
    fun withoutTheNotificationPermissionPushesAreTurnedOffOnTheServer() {
        shadowOf(app.app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val screen = openSettingsWithPushToken("device-token-2")

        // No tap happens here: the denied permission alone leads the app to send every setting as
        // false and clear them locally.
        app.waitUntil { storedPushSettings("device-token-2") != null && !app.instance<AppSettings2>().pushSettings.isAnythingEnabled() }
        assertEquals(setOf(false), storedPushSettings("device-token-2").entrySet().map { it.value.asBoolean }.toSet())
        app.waitUntil { screen.getString(R.string.settings_notification_preferences) !in screen.list.rowTexts().flatten() }

        // Turning pushes on asks for the permission: its title, then what it is for, then the buttons.
        screen.list.rowWithText(screen.getString(R.string.setting_push_notification)).findViewById<View>(R.id.setting_switcher).performClick()
        // Lets pending work run so the permission dialog fragment is added before it is looked up.
        idle()
        val ask = screen.supportFragmentManager.fragments.filterIsInstance<NotificationPermissionDialog>().single().requireView().apply { layOut() }
        // The dialog's title, description, turn-on and skip buttons must appear one below another
        // in that order.
        assertTrue(ask.stacked(R.id.title, R.id.description, R.id.turnOnButton, R.id.skipButton))
    }
}
