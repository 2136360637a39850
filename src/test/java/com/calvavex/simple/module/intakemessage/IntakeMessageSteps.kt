/*
 * Shared test step for screens that hand off to the intake message screen: it takes the intent the
 * calling screen started for a result, builds the message screen from it and submits the message.
 */
package com.calvavex.simple.module.intakemessage

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import com.calvavex.simple.R
import com.calvavex.simple.testing.tapMenu
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Starts the message screen an intake screen asked for, checks its greeting, writes the message and sends it; gives the request and the screen. */
fun sendIntakeMessage(from: Activity, greeting: String, message: String): Pair<Intent, IntakeMessageActivity> {
    // The caller must already have triggered the start; reading it removes it from the pending
    // queue.
    val messageIntent = shadowOf(from).nextStartedActivityForResult.intent
    assertEquals(IntakeMessageActivity::class.java.name, messageIntent.component?.className)
    val screen = Robolectric.buildActivity(IntakeMessageActivity::class.java, messageIntent).setup().get()
    val text = screen.findViewById<EditText>(R.id.intake_message_text)
    // The current text is the failure message, so a wrong greeting shows what was there.
    assertTrue(text.text.toString(), text.text.startsWith(greeting))
    text.setText(message)
    screen.tapMenu(R.id.sendIntake)
    return messageIntent to screen
}
