/*
 * Checks the tracking-consent prompt by locale. Under a German qualifier, starting the main screen
 * launches the consent activity with FLAG_ACTIVITY_REORDER_TO_FRONT, and accepting records consent
 * in AnalyticManager. After that neither the login screen nor a reopened consent screen asks
 * again. Under a US qualifier only the login screen starts. startedIntents drains every start the
 * given activity recorded, ending when nextStartedActivity returns null.
 */
package com.calvavex.simple.module.gdpr

import android.content.Intent
import android.view.View
import com.calvavex.simple.R
import com.calvavex.simple.module.login.LoginActivity
import com.calvavex.simple.module.main.startMain
import com.calvavex.simple.testing.TestApp
import com.calvavex.simple.testing.layOut
import com.calvavex.simple.testing.open
import com.calvavex.simple.testing.stacked
import com.calvavex.simple.util.analytic.AnalyticManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class TrackingConsentTest {
    @get:Rule val app = TestApp()

    private fun startedIntents(activity: android.app.Activity) =
        generateSequence { shadowOf(activity).nextStartedActivity }.toList()

    @Test
    @Config(qualifiers = "de-rDE")
    fun aUserInTheGdprAreaIsAskedOnceForTrackingConsent() {
        val consent = startedIntents(startMain().get())
            .singleOrNull { it.component?.className == TrackingConsentActivity::class.java.name }
        assertNotNull(consent)
        // The flag is tested with a bitwise and, so other flags may be set as well.
        assertTrue(consent!!.flags and Intent.FLAG_ACTIVITY_REORDER_TO_FRONT != 0)
        // Before acceptance the manager reports that consent is required for this locale.
        assertFalse(app.instance<AnalyticManager>().isConsentNotRequired)

        val screen = open(consent, TrackingConsentActivity::class.java).get()
        assertTrue(screen.findViewById<android.widget.TextView>(R.id.tracking_accept).text.isNotBlank())
        // The decor view is laid out first so stacked compares the real positions of the text and
        // the accept button.
        assertTrue(screen.window.decorView.apply { layOut() }.stacked(R.id.tracking_consent_text, R.id.tracking_accept))
        screen.findViewById<View>(R.id.tracking_accept).performClick()
        assertTrue(screen.isFinishing)
        assertTrue(app.instance<AnalyticManager>().hasConsent)

        // Once accepted, no screen asks again.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertNull(startedIntents(login).firstOrNull { it.component?.className == TrackingConsentActivity::class.java.name })
        // A consent screen opened after acceptance finishes at once.
        assertTrue(open(consent, TrackingConsentActivity::class.java).get().isFinishing)
    }

    @Test
    @Config(qualifiers = "en-rUS")
    fun outsideTheGdprAreaNobodyIsAsked() {
        val started = startedIntents(startMain().get()).map { it.component?.className }
        // The whole list equals login alone, so no consent screen or any other activity was
        // started.
        assertEquals(listOf(LoginActivity::class.java.name), started)
    }
}
