/*
 * Tests the hidden server chooser on the login screen, opened by shaking the device. An
 * accelerometer is added to the shadow sensor manager and one reading is sent to its listeners,
 * which brings up the list of servers. Choosing a server updates the API endpoints in settings and
 * schedules a relaunch through AlarmManager. A shadow replaces AlarmManager.set and throws with
 * the pending intent, so the restart can be inspected instead of ending the run. The manual entry
 * dialog is covered too: a bad address shows a toast and leaves the endpoint unchanged.
 */
package com.calvavex.simple.module.login

import android.app.AlarmManager
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.Context
import android.content.DialogInterface
import android.hardware.Sensor
import android.hardware.SensorManager
import android.widget.EditText
import app.settings.AppSettings2
import com.calvavex.simple.AppConstants
import com.calvavex.simple.R
import com.calvavex.simple.module.main.MainActivity
import com.calvavex.simple.testing.TestApp
import com.calvavex.simple.testing.all
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ServerChooserTest {
    @get:Rule val app = TestApp()

    /**
     * Stops the restart at the alarm that relaunches the app: ServersChoseManager.restartApp ends
     * the process right after setting it, which would end the test run.
     */
    @Implements(AlarmManager::class)
    class RestartCatcher {
        // Carries the pending intent out of the shadow, so the test can check what would have been
        // launched.
        class Scheduled(val operation: PendingIntent) : RuntimeException("restart scheduled")

        // Replaces AlarmManager.set in tests that list this class in Config shadows; every call
        // throws, whatever the type or trigger time.
        @Implementation
        protected fun set(type: Int, triggerAtMillis: Long, operation: PendingIntent) {
            throw Scheduled(operation)
        }
    }

    /** The login screen, with an accelerometer, shaken once. */
    private fun shakeLoginScreen(): AlertDialog {
        // Only created here, so the sensor is registered before start and resume run.
        val controller = Robolectric.buildActivity(LoginActivity::class.java).create()
        val sensors = controller.get().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensors).addSensor(accelerometer)
        controller.start().resume().visible()
        shadowOf(sensors).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(20f, 4f, 9.8f)).build())
        ShadowLooper.idleMainLooper()
        return ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
    }

    @Test
    @Config(shadows = [RestartCatcher::class])
    fun shakingTheLoginScreenLetsTheUserSwitchServerAndRestarts() {
        val settings = app.instance<AppSettings2>()
        val dialog = shakeLoginScreen()
        assertTrue(dialog.isShowing)
        val list = dialog.listView
        // The items must match AppConstants.servers in the same order.
        assertEquals(AppConstants.servers.toList(), (0 until list.adapter.count).map { list.adapter.getItem(it) })

        // The second server is picked, with position and id both 1.
        list.performItemClick(list.adapter.getView(1, null, list), 1, 1L)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The throw may arrive wrapped by the looper, so the cause chain is searched for
        // Scheduled. Any other error is rethrown, and no error at all ends in AssertionError.
        val restart = try {
            ShadowLooper.idleMainLooper()
            null
        } catch (e: Throwable) {
            generateSequence(e) { it.cause }.filterIsInstance<RestartCatcher.Scheduled>().firstOrNull() ?: throw e
        } ?: throw AssertionError("no restart scheduled")

        val qa = "https://qa.staging.therapyhub.example"
        assertEquals(qa, settings.apiEndpoint)
        // The frontend endpoint is the chosen base with /frontend/ appended.
        assertEquals("$qa/frontend/", settings.frontendApiEndpoint)
        assertEquals(MainActivity::class.java.name, shadowOf(restart.operation).savedIntent.component?.className)
        // The pending intent must start an activity, the main screen, rather than a broadcast or a
        // service.
        assertTrue(shadowOf(restart.operation).isActivity)
    }

    @Test
    fun anInvalidManualServerAddressIsRefused() {
        val settings = app.instance<AppSettings2>()
        val before = settings.apiEndpoint
        val chooser = shakeLoginScreen()
        // The neutral button switches to the manual entry dialog.
        chooser.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        ShadowLooper.idleMainLooper()

        val manual = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // Compared by identity, so the latest dialog must be a new one and not the chooser.
        assertTrue(manual !== chooser && manual.isShowing)
        // The manual dialog must hold exactly one text field.
        val field = manual.window!!.decorView.all<EditText>().single()
        field.setText("not a server")
        manual.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(app.app.getString(R.string.switch_server_invalid_url), ShadowToast.getTextOfLatestToast())
        // Refused input leaves the endpoint exactly as it was read before the shake.
        assertEquals(before, settings.apiEndpoint)
    }
}
