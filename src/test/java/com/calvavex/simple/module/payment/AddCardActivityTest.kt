package com.calvavex.simple.module.payment

import android.widget.EditText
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
        val started = org.robolectric.Shadows.shadowOf(host).nextStartedActivityForResult
        assertEquals(500, started.requestCode)
        val add = open<AddCardActivity>(started.intent).get()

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
        assertTrue(app.backend.store().all("stripe_cards").isEmpty())
    }
}
