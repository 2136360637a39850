/*
 * Drives the intake flow from the client screen end to end against the test backend. A
 * questionnaire inserted on the server reaches the device through sync, is marked in the intake
 * form's list, and is sent through the message screen that the form starts. The resulting document
 * request is then read back from the backend store, and the message screen must close with
 * success.
 */
package com.calvavex.simple.module.intakedocuments

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.Store.obj
import com.calvavex.simple.R
import com.calvavex.simple.module.clientdetails.addDocumentFor
import com.calvavex.simple.module.intakemessage.sendIntakeMessage
import com.calvavex.simple.testing.TestApp
import com.calvavex.simple.testing.rows
import com.calvavex.simple.testing.tapMenu
import com.calvavex.simple.testing.texts
import com.calvavex.simple.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IntakeFormActivityTest {
    @get:Rule val app = TestApp()

    @Test
    fun intakeDocumentsAreSentToTheClientFromTheClientScreen() {
        app.signIn()
        // Inserted before sync, so the form can list it only after sync has pulled it down.
        app.backend.store().insert("questionnaires", obj("name", "Adult intake questionnaire"))
        app.sync()
        val form = app.addDocumentFor(1, IntakeFormActivity::class.java)
        val list = form.findViewById<RecyclerView>(R.id.intake_form_documents)
        // Rows are bound asynchronously, so the list is polled until a row with that name appears
        // instead of being read at once.
        app.waitFor("intake documents") { list.rows().any { "Adult intake questionnaire" in it.texts() } }
        list.rows().first { "Adult intake questionnaire" in it.texts() }.findViewById<View>(R.id.intake_document_signed_switcher).performClick()
        form.tapMenu(R.id.send_intake_next_btn)
        val (_, message) = sendIntakeMessage(form, "Hello Avery,", "Hi Avery, please fill this out before Tuesday.")
        app.waitFor("intake sent") { app.backend.store().all("document_requests").isNotEmpty() }
        val sent = app.backend.store().all("document_requests").single()
        assertEquals(listOf("1", "ClientQuestionnaireRequest", "Adult intake questionnaire", "Hi Avery, please fill this out before Tuesday."),
            listOf("recipient_id", "type", "document_name", "email_bodytext").map { sent[it].asString })
        // The result code is read once the screen is finishing, so that state is polled first.
        app.waitUntil { message.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(message).resultCode)
    }
}
