/*
 * Walks client 1's intake flow: the recipients list, one recipient's documents, that recipient's
 * message, then sending. The store is seeded with a questionnaire and two contacts linked to
 * client 1 as parents, one with e-mail and one whose only e-mail has email_consent_given false.
 * After sync the intake screen lists client 1 and both contacts. The test checks that the
 * no-consent contact cannot be switched on and that the recipients page offers only Send. It then
 * picks the questionnaire for one contact and writes its message, expecting exactly one document
 * request, for that contact.
 */
package com.calvavex.simple.module.intakeclients

import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import backend.Store.obj
import com.calvavex.simple.R
import com.calvavex.simple.module.clientdetails.addContact
import com.calvavex.simple.module.clientdetails.addDocumentFor
import com.calvavex.simple.module.intakemessage.sendIntakeMessage
import com.calvavex.simple.testing.TestApp
import com.calvavex.simple.testing.all
import com.calvavex.simple.testing.diagnose
import com.calvavex.simple.testing.idle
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
class ClientIntakeActivityTest {
    @get:Rule val app = TestApp()

    @Test
    fun intakeIsSentToARelatedContactWithItsOwnMessage() {
        app.signIn()
        val store = app.backend.store()
        store.insert("questionnaires", obj("name", "Adult intake questionnaire"))
        val contact = app.addContact("Pat", "Lee", "pat.lee@example.test")
        // A second contact has not agreed to e-mail.
        val noConsent = app.backend.addClient("Sam", "Lee", null)
        // this_type ClientContact makes the added client a contact, and its single e-mail carries
        // no consent.
        store.update("clients", noConsent["id"], obj("this_type", "ClientContact",
            "emails", listOf(obj("id", 90, "address", "sam.lee@example.test", "type", "home", "email_consent_given", false))))
        store.update("clients", 1, obj("client_relationships",
            listOf(obj("id", 1, "related_client_id", contact["id"], "relationship_name", "parent"),
                obj("id", 2, "related_client_id", noConsent["id"], "relationship_name", "parent"))))
        app.sync()
        val activity = app.addDocumentFor(1, ClientIntakeActivity::class.java)
        val recipients = activity.findViewById<RecyclerView>(R.id.intake_form_documents)
        // A timeout is rethrown as an AssertionError carrying the rows seen and the app's
        // diagnosis, so a failure shows why three recipients never appeared.
        try { app.waitUntil { recipients.rows().size == 3 } } catch (e: IllegalStateException) { throw AssertionError("recipients: ${recipients.rows().map { it.texts() }}; ${app.diagnose()}", e) }
        // Client 1 comes first, then the two contacts.
        assertEquals(listOf("Avery Lee", "Pat Lee", "Sam Lee"), recipients.rows().map { it.findViewById<android.widget.TextView>(R.id.name).text.toString() })
        val sam = recipients.rows().first { "Sam Lee" in it.texts() }
        // The no-consent contact shows the no-consent text where its documents would be, and its
        // switch is disabled.
        assertEquals(activity.getString(R.string.send_client_no_email_consent, "Sam Lee"), sam.findViewById<android.widget.TextView>(R.id.documentsToSend).text.toString())
        assertEquals(false, sam.findViewById<CompoundButton>(R.id.sendIntakeSwitch).isEnabled)
        // The recipients list offers Send alone (Next and Done belong to a recipient's documents).
        val menu = activity.window.decorView.all<androidx.appcompat.widget.Toolbar>().first().menu
        // Only visible items are compared, so Next and Done may still be in the menu while hidden.
        assertEquals(listOf(R.id.intake_send_btn), (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }.map { it.itemId })

        // Pat: switched on, a questionnaire picked, a message of its own.
        val pat = { recipients.rows().first { "Pat Lee" in it.texts() } }
        // The switch is clicked only if off, so the step holds whatever its starting state.
        pat().findViewById<CompoundButton>(R.id.sendIntakeSwitch).let { if (!it.isChecked) it.performClick() }
        pat().findViewById<View>(R.id.documentsToSend).performClick()
        idle()
        val documents = activity.findViewById<View>(R.id.container).all<RecyclerView>().first()
        // As the screen lays it out, each section's header spans the list, so its title is drawn.
        val headers = documents.getItemDecorationAt(0).let { it.javaClass.getDeclaredField("headerViewFactory").apply { isAccessible = true }.get(it) as cache.HeaderViewFactory }
        val header = headers.getHeaderView(documents, 0)
        // The header of section 0 must carry the Questionnaires title and the list's full width.
        assertEquals(listOf("Questionnaires", documents.width), listOf(header.findViewById<android.widget.TextView>(R.id.sectionTitleTextView).text.toString(), header.width))
        app.waitUntil { documents.rows().any { "Adult intake questionnaire" in it.texts() } }
        documents.rows().first { "Adult intake questionnaire" in it.texts() }.findViewById<View>(R.id.intake_document_signed_switcher).performClick()
        activity.tapMenu(R.id.intake_next_btn)
        idle()
        // The helper returns the intent the intake screen started and the message activity
        // finished with the two texts; its result is fed back as the activity result.
        val (messageIntent, message) = sendIntakeMessage(activity, "Hello Pat,", "Pat, please fill this in for Avery.")
        shadowOf(activity).receiveResult(messageIntent, shadowOf(message).resultCode, shadowOf(message).resultIntent)
        idle()

        // Avery gets nothing: left switched off.
        recipients.rows().first { "Avery Lee" in it.texts() }.findViewById<CompoundButton>(R.id.sendIntakeSwitch).let { if (it.isChecked) it.performClick() }
        activity.tapMenu(R.id.intake_send_btn)
        // Sending is asynchronous, so the test waits until a request reaches the store.
        app.waitFor("intake sent") { store.all("document_requests").isNotEmpty() }
        val sent = store.all("document_requests").single()
        // recipient_id is the contact's id, type a questionnaire request and email_bodytext the
        // message typed for that contact.
        assertEquals(listOf(contact["id"].asString, "ClientQuestionnaireRequest", "Pat, please fill this in for Avery."),
            listOf("recipient_id", "type", "email_bodytext").map { sent[it].asString })
        app.waitUntil { activity.isFinishing }
    }
}
