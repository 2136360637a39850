/*
 * Tests the passcode lock through the settings list, the PIN entry screen and the main screen's
 * lifecycle. Helpers write the hashed PIN and the enabled flag straight into storage, which
 * reaches the locked state without the set-up flow, and they type digits by tapping keypad rows.
 * Robolectric never delivers activity results on its own, so each test opens the started PIN
 * screen from its intent, enters digits and feeds the outcome back with receiveResult. The main
 * looper is idled after steps so that posted work runs before the asserts. The biometric tests
 * switch the shadow biometric manager and prompt to cover both availability cases.
 */
package com.calvavex.simple.module.lockscreen

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.settings.AppSettings2
import com.calvavex.simple.R
import com.calvavex.simple.model.User
import com.calvavex.simple.module.lockscreen.activity.EnterPinActivity
import com.calvavex.simple.module.login.LoginActivity
import com.calvavex.simple.module.main.startMain
import com.calvavex.simple.module.settings.SettingsActivity
import com.calvavex.simple.testing.TestApp
import com.calvavex.simple.testing.rowTexts
import com.calvavex.simple.testing.rowWithText
import com.calvavex.simple.testing.texts
import com.calvavex.simple.testing.all
import com.calvavex.simple.testing.layOut
import com.calvavex.simple.testing.open
import com.calvavex.simple.testing.stacked
import lockscreen.PinHasher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PasscodeTest {
    @get:Rule val app = TestApp()

    /**
     * Looked up on each access, so every read goes through the app's current instance.
     */
    private val settings get() = app.instance<AppSettings2>()

    /**
     * Gives the stored PIN hash, or null when none has been written.
     */
    private fun storedPin() = app.app.getSharedPreferences("com.example.lockscreen", 0).getString("pin", null)

    /** The state the set-PIN flow leaves behind. */
    private fun pinIsSet(pin: String) {
        // commit writes synchronously, so the PIN is in place before any screen reads it.
        app.app.getSharedPreferences("com.example.lockscreen", 0).edit().putString("pin", PinHasher.hash(pin)).commit()
        settings.setPassCodeEnabled(true)
    }

    private fun EnterPinActivity.type(pin: String) {
        val keypad = findViewById<RecyclerView>(R.id.pinlockView)
        // Each character taps the button in the keypad row whose text is that digit.
        pin.forEach { keypad.rowWithText(it.toString()).findViewById<View>(R.id.button).performClick() }
        // Advancing the looper by 200 ms lets delayed handling after the last digit run before the
        // caller checks the title or the finish state.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
    }

    private val EnterPinActivity.pinTitle
        get() = findViewById<View>(android.R.id.content).findViewById<TextView>(R.id.title).text.toString()

    private fun openSettingsScreen(): ActivityController<SettingsActivity> {
        app.signIn()
        app.sync()
        // The notification permission is granted before the screen opens, so the screen starts
        // with it already held.
        shadowOf(app.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        return open(Intent(app.app, SettingsActivity::class.java), SettingsActivity::class.java)
    }

    private fun openSettings() = openSettingsScreen().get()

    /** Opens settings, sets the PIN meanwhile and gives the screen as it shows once resumed. */
    private fun openSettingsWithPin(pin: String): SettingsActivity {
        val controller = openSettingsScreen()
        pinIsSet(pin)
        // The PIN is written after the screen was built, so the pause and resume cycle is what
        // lets the list reflect the new state.
        return controller.pause().resume().get()
    }

    private val SettingsActivity.list get() = findViewById<RecyclerView>(R.id.settingsList)

    @Test
    fun settingAPinFromSettingsTurnsTheLockOn() {
        val screen = openSettings()
        assertFalse("Change passcode" in screen.list.rowTexts().flatten())

        screen.list.rowWithText(screen.getString(R.string.setting_use_passcode)).findViewById<View>(R.id.setting_switcher).performClick()
        // The switch starts the PIN screen for a result; the request is kept so it can be answered
        // later.
        val request = shadowOf(screen).nextStartedActivityForResult
        assertEquals(EnterPinActivity::class.java.name, request.intent.component?.className)

        val pin = open(request.intent, EnterPinActivity::class.java).get()
        assertEquals(pin.getString(R.string.passcode_set_title), pin.pinTitle)
        val content = pin.findViewById<View>(android.R.id.content).apply { layOut() }
        // The views are laid out first so positions exist; the title must end at or above the top
        // of the subtitle.
        assertTrue(content.findViewById<View>(R.id.title).bottom <= content.findViewById<View>(R.id.subtitle).top)
        pin.type("1357")
        assertEquals(pin.getString(R.string.passcode_secondPin_title), pin.pinTitle)
        pin.type("2468")
        // 1357 followed by 2468 does not match, so the flow asks again without closing.
        assertEquals(pin.getString(R.string.passcode_tryagain_title), pin.pinTitle)
        assertFalse(pin.isFinishing)
        // A fresh matching pair is needed, after which the screen finishes with RESULT_OK and
        // stores the hash of 1357.
        pin.type("1357")
        pin.type("1357")
        assertTrue(pin.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(pin).resultCode)
        assertEquals(PinHasher.hash("1357"), storedPin())

        // The result is handed back by hand, and idling lets the settings list rebuild before the
        // new rows are looked up.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, null)
        ShadowLooper.idleMainLooper()
        assertTrue(settings.isPassCodeEnabled)
        // rowWithText serves as the check here: both rows must now exist.
        screen.list.rowWithText(screen.getString(R.string.setting_change_passcode))
        screen.list.rowWithText(screen.getString(R.string.setting_require))
    }

    @Test
    fun changingAndRemovingThePinAskForTheCurrentOneFirst() {
        val screen = openSettingsWithPin("1357")

        // Changing the PIN takes two for-result screens in turn: one entry of the current PIN,
        // which finishes at once, then the new PIN entered twice.
        screen.list.rowWithText(screen.getString(R.string.setting_change_passcode)).performClick()
        val verify = shadowOf(screen).nextStartedActivityForResult
        val current = open(verify.intent, EnterPinActivity::class.java).get()
        assertEquals(current.getString(R.string.passcode_change_title), current.pinTitle)
        current.type("1357")
        assertEquals(Activity.RESULT_OK, shadowOf(current).resultCode)
        shadowOf(screen).receiveResult(verify.intent, Activity.RESULT_OK, null)

        // The second PIN screen is started only after the verify result has been delivered.
        val setNew = shadowOf(screen).nextStartedActivityForResult
        val fresh2 = open(setNew.intent, EnterPinActivity::class.java).get()
        fresh2.type("2468")
        fresh2.type("2468")
        shadowOf(screen).receiveResult(setNew.intent, Activity.RESULT_OK, null)
        assertEquals(PinHasher.hash("2468"), storedPin())
        assertTrue(settings.isPassCodeEnabled)

        // Turning the switch off asks for the current PIN, now 2468, before the lock is removed.
        screen.list.rowWithText(screen.getString(R.string.setting_use_passcode)).findViewById<View>(R.id.setting_switcher).performClick()
        val remove = shadowOf(screen).nextStartedActivityForResult
        val confirm = open(remove.intent, EnterPinActivity::class.java).get()
        confirm.type("2468")
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).resultCode)
        shadowOf(screen).receiveResult(remove.intent, Activity.RESULT_OK, null)
        ShadowLooper.idleMainLooper()
        assertFalse(settings.isPassCodeEnabled)
        // Once the lock is off, the change row leaves the list.
        assertFalse(screen.getString(R.string.setting_change_passcode) in screen.list.rowTexts().flatten())
    }

    @Test
    fun theLockDelayIsChosenInSettings() {
        val screen = openSettingsWithPin("1357")

        // The delay row opens a bottom sheet, and the looper is idled so that the sheet is shown.
        screen.list.rowWithText(screen.getString(R.string.setting_require)).performClick()
        ShadowLooper.idleMainLooper()
        val sheet = ShadowDialog.getLatestDialog()
        // Title, items and buttons must be laid out from top to bottom in that order.
        assertTrue(sheet.window!!.decorView.apply { layOut() }.stacked(R.id.bottom_sheet_title, R.id.bottom_sheet_items, R.id.button_holder))
        // The sheet must hold exactly one RecyclerView, which carries the choices.
        val choices = sheet.window!!.decorView.all<RecyclerView>().single()
        choices.rowWithText("After 1 minute").performClick()
        ShadowLooper.idleMainLooper()

        // The one-minute choice is stored as 60.
        assertEquals(60, settings.passCodeRequireInterval)
        // shownOnly = false also counts texts of views that are not visible right now.
        assertTrue("After 1 minute" in screen.list.rowWithText(screen.getString(R.string.setting_require)).texts(shownOnly = false))
    }

    @Test
    fun theAppLocksOnStartAndOnReturnAfterTheChosenDelay() {
        app.signIn()
        app.sync()
        pinIsSet("1357")
        val main = startMain()

        val lock = shadowOf(main.get()).nextStartedActivityForResult
        assertEquals(EnterPinActivity::class.java.name, lock.intent.component?.className)
        // The default passed is true, so this passes only when the extra is present and false: the
        // launch lock offers no cancel.
        assertFalse(lock.intent.getBooleanExtra("extra_cancel_button_visible", true))
        val pin = open(lock.intent, EnterPinActivity::class.java)
        assertTrue(pin.get().pinTitle.isNotBlank())
        pin.get().type("1357")
        assertTrue(pin.get().isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(pin.get()).resultCode)
        // The PIN screen is taken through to destroy, so it no longer sits over main when main is
        // cycled.
        pin.pause().stop().destroy()

        // "Require passcode: immediately": leaving the app and coming back locks it again.
        main.pause().stop()
        // Stopping and restarting main stands in for leaving the app and coming back.
        main.restart().resume()
        assertEquals(EnterPinActivity::class.java.name, shadowOf(main.get()).nextStartedActivityForResult?.intent?.component?.className)

        // With a delay, coming back at once does not lock.
        settings.setPassCodeRequireInterval(app.app.resources.getStringArray(R.array.require_values)[1].toInt())
        main.pause().stop()
        main.restart().resume()
        // No start request means main resumed without the lock.
        assertNull(shadowOf(main.get()).nextStartedActivityForResult)
    }

    @Test
    fun threeWrongPinsSignTheUserOut() {
        app.signIn()
        app.sync()
        pinIsSet("1357")
        val main = startMain().get()
        // The launch lock is opened straight from the intent that main started.
        val pin = open(shadowOf(main).nextStartedActivityForResult.intent, EnterPinActivity::class.java).get()

        pin.type("0000")
        pin.type("1111")
        // Two wrong entries leave the screen open and the user signed in.
        assertFalse(pin.isFinishing)
        assertTrue(app.instance<User>().isLoggedIn)
        pin.type("2222")

        assertTrue(pin.isFinishing)
        // Polled because the sign-out and the start of the login screen are not complete when the
        // third entry returns.
        app.waitUntil { shadowOf(app.app).peekNextStartedActivity()?.component?.className == LoginActivity::class.java.name }
        assertFalse(app.instance<User>().isLoggedIn)
    }

    @Test
    fun whereBiometricsAreAvailableTheyUnlockTheApp() {
        val settingsScreen = openSettingsScreen()
        val screen = settingsScreen.get()

        // Turning biometrics on without a PIN asks for a PIN first.
        screen.list.rowWithText(screen.getString(R.string.setting_biometric)).findViewById<View>(R.id.setting_switcher).performClick()
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        val request = shadowOf(screen).nextStartedActivityForResult
        val setPin = open(request.intent, EnterPinActivity::class.java)
        setPin.get().type("1357")
        setPin.get().type("1357")
        setPin.pause().stop().destroy()
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, null)
        // The single result turns on both the passcode and the fingerprint settings.
        assertTrue(settings.isPassCodeEnabled)
        assertTrue(settings.isFingerprintEnabled)

        // The user leaves the app and comes back: the lock offers the fingerprint, which unlocks
        // without the PIN.
        settingsScreen.pause().stop()
        val main = startMain().get()
        val lock = open(shadowOf(main).nextStartedActivityForResult.intent, EnterPinActivity::class.java).get()
        // A visible fingerView means the lock offers biometrics.
        assertEquals(View.VISIBLE, lock.findViewById<View>(R.id.fingerView).visibility)
        // Idled first so the prompt is up before its session is completed successfully.
        ShadowLooper.idleMainLooper()
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        ShadowLooper.idleMainLooper()
        assertTrue(lock.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(lock).resultCode)
    }

    @Test
    fun withoutBiometricsOnlyThePinIsOffered() {
        val biometrics = app.app.getSystemService(android.hardware.biometrics.BiometricManager::class.java)
        // Set before settings opens, so the list is built with biometrics unavailable.
        Shadow.extract<ShadowBiometricManager>(biometrics).setCanAuthenticate(false)
        val screen = openSettings()
        assertFalse(screen.getString(R.string.setting_biometric) in screen.list.rowTexts().flatten())

        pinIsSet("1357")
        // Fingerprint is switched on, yet the lock must still hide the finger view because the
        // device cannot authenticate.
        settings.setFingerprintEnabled(true)
        // The lock is built directly from createIntent instead of through main.
        val pin = open(EnterPinActivity.createIntent(app.app, true, null, null, false), EnterPinActivity::class.java).get()
        assertEquals(View.GONE, pin.findViewById<View>(R.id.fingerView).visibility)
        pin.type("1357")
        assertEquals(Activity.RESULT_OK, shadowOf(pin).resultCode)
    }
}
