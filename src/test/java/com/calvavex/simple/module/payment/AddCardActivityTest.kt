/*
 * Drives the add-card screen that the router opens for a result, checking its field labels and
 * save button first. It then shows two outcomes. A number that fails validation is refused on the
 * device, with no progress dialog. A valid number reaches tokenization, which cannot get through,
 * so the screen shows its error dialog, stays open and stores no card. The JVM-wide HTTPS proxy
 * properties are set only around the second attempt and are cleared in finally, so later tests in
 * the same JVM are not redirected.
 */
package com.calvavex.simple.module.payment

import android.widget.EditText
import android.widget.TextView
import com.calvavex.simple.R
import com.calvavex.simple.module.notesbilling.Steps
import com.calvavex.simple.testing.TestApp
import com.calvavex.simple.testing.open
import com.calvavex.simple.testing.waitForText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AddCardActivityTest {
    @get:Rule val app = TestApp()

    @Test
    fun anInvalidCardIsNotSentAndAFailedTokenizationIsShownWithNoCardStored() {
        app.signIn()
        app.sync()
        val host = Steps.host()
        Steps.router(host).openAddCard(host, 1)
        // The router starts the screen for a result instead of showing it, so Robolectric only
        // records the intent; the test checks its request code of 500 and launches that intent
        // itself.
        val started = org.robolectric.Shadows.shadowOf(host).nextStartedActivityForResult
        assertEquals(500, started.requestCode)
        val add = open<AddCardActivity>(started.intent).get()
        // each field has its label above it; the save button says what it does, visibly on its blank ground
        val labels = listOf(R.id.card_number_label, R.id.expiration_label, R.id.cvc_number_label, R.id.card_billing_zip_label, R.id.card_nickname_label)
        assertEquals(listOf("Card number", "Expiration date (MM/YY)", "CVC", "Billing ZIP code", "Nickname (optional)"), labels.map { add.findViewById<TextView>(it).text.toString() })
        val save = add.findViewById<TextView>(R.id.save_card_text_view)
        assertEquals("Save card", save.text.toString())
        // This only rules out white text; it does not check any particular colour.
        assertTrue(save.currentTextColor != android.graphics.Color.WHITE)

        val number = add.findViewById<EditText>(R.id.card_number_edit_text)
        number.setText("4242424242424241") // fails the card number check
        add.findViewById<EditText>(R.id.expiration_edit_text).setText("12/40")
        add.findViewById<EditText>(R.id.cvc_edit_text).setText("123")
        add.findViewById<EditText>(R.id.card_zip_code_edit_text).setText("02139")
        add.findViewById<android.view.View>(R.id.save_card_text_view).performClick()
        // Nothing is sent: no progress is shown.
        assertNull(ShadowDialog.getLatestDialog())

        // Stripe's own servers turn the card into a token; they are not reached from a test: its
        // HTTPS goes to a closed port of this machine, and the app shows the failure in its error
        // dialog.
        val closedPort = java.net.ServerSocket(0).use { it.localPort }
        // ServerSocket(0) binds any free port and use closes it again, so the port is known to
        // have no listener; pointing the HTTPS proxy there makes the connection fail quickly
        // instead of reaching the network.
        System.setProperty("https.proxyHost", "127.0.0.1")
        System.setProperty("https.proxyPort", "$closedPort")
        try {
            number.setText("4242424242424242")
            add.findViewById<android.view.View>(R.id.save_card_text_view).performClick()
            app.waitForText(add, add.getString(R.string.error), 20_000)
        } finally {
            System.clearProperty("https.proxyHost")
            System.clearProperty("https.proxyPort")
        }
        assertFalse(add.isFinishing)
        // No stripe_cards row exists on the backend, so the failed tokenization left nothing
        // stored.
        assertTrue(app.backend.store().all("stripe_cards").isEmpty())
    }
}
