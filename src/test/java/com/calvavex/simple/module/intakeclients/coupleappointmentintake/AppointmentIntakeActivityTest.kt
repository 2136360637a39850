/*
 * Tests the intake screen opened when a couple's appointment request is accepted.
 * acceptCoupleRequest adds a ClientCouple with two partner relationships, an appointment for the
 * couple three days ahead and a request naming both partners. It then opens the appointment's
 * details from the calendar, accepts, checks the AppointmentIntakeBundle of the started intent,
 * builds the intake screen and waits for both partners to be listed. Each test picks documents or
 * writes messages per partner, pressing Next to move from one partner's message to the next and
 * Send at the end. It then checks what reached document_requests or sent_messages.
 */
package com.calvavex.simple.module.intakeclients.coupleappointmentintake

import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Store.obj
import com.calvavex.simple.R
import com.calvavex.simple.module.appointment.newdesign.openDetails
import com.calvavex.simple.module.calendar.openCalendar
import com.calvavex.simple.testing.TestApp
import com.calvavex.simple.testing.all
import com.calvavex.simple.testing.idle
import com.calvavex.simple.testing.nextStarted
import com.calvavex.simple.testing.rows
import com.calvavex.simple.testing.tapMenu
import com.calvavex.simple.testing.texts
import com.calvavex.simple.testing.waitFor
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppointmentIntakeActivityTest {
    @get:Rule val app = TestApp()

    /**
     * A couple of the two partners with a requested appointment for both; accepts the request from
     * the appointment's details and starts the intake screen it opens.
     */
    private fun acceptCoupleRequest(partner1: Long, partner2: Long): Pair<AppointmentIntakeActivity, RecyclerView> {
        val store = app.backend.store()
        val couple = app.backend.addClient("", "", null)
        store.update("clients", couple["id"], obj("this_type", "ClientCouple", "client_relationships",
            listOf(obj("id", 11, "related_client_id", partner1, "relationship_name", "partner"),
                obj("id", 12, "related_client_id", partner2, "relationship_name", "partner"))))
        // 86,400,000 ms is one day, so the appointment falls three days from now.
        val appointment = app.backend.addAppointment(couple["id"].asLong, Date(System.currentTimeMillis() + 3 * 86_400_000L), 45)
        // partner1 is the requester, and both partners are recipients.
        store.insert("appointment_requests", obj("appointment_id", appointment["id"], "requester_id", partner1,
            "recipient_ids", listOf(partner1, partner2), "visit_reason", "Couples counseling"))
        val (main, calendar) = app.openCalendar()
        val details = app.openDetails(main, calendar, appointment["id"].asLong)

        details.binding.arAccept.performClick()
        val intent = details.nextStarted(AppointmentIntakeActivity::class.java)
        // The bundle carries the appointment id, the couple's id and both partner ids as Ints in
        // the order given.
        assertEquals(AppointmentIntakeBundle(appointment["id"].asLong, couple["id"].asInt, listOf(partner1.toInt(), partner2.toInt())),
            intent.getParcelableExtra<AppointmentIntakeBundle>("EXTRA_DATA"))
        val intake = Robolectric.buildActivity(AppointmentIntakeActivity::class.java, intent).setup().get()
        val recipients = intake.findViewById<RecyclerView>(R.id.intake_form_documents)
        // Partners load asynchronously, so the screen is returned only once both rows exist.
        app.waitFor("both partners listed") { recipients.rows().size == 2 }
        return intake to recipients
    }

    /**
     * The first row whose texts include the name; fails if no row does.
     */
    private fun RecyclerView.row(name: String) = rows().first { name in it.texts() }

    private fun AppointmentIntakeActivity.writeMessage(text: String) {
        // Queued work runs first so the message page opened by the previous Next is in place
        // before its text field is looked up.
        idle()
        findViewById<EditText>(R.id.intake_message_text).setText(text)
    }

    @Test
    fun eachPartnerGetsTheDocumentPickedForThemAndTheirOwnMessage() {
        val store = app.backend.store()
        store.insert("questionnaires", obj("name", "Couples questionnaire"))
        store.insert("questionnaires", obj("name", "Individual history"))
        // The second partner gets an e-mail address, so both partners can start switched on.
        val riley = app.backend.addClient("Riley", "Lee", "riley.lee@example.test")["id"].asLong
        val (intake, recipients) = acceptCoupleRequest(1, riley)

        // one document per partner, picked on each partner's documents list
        for ((name, document) in listOf("Avery Lee" to "Couples questionnaire", "Riley Lee" to "Individual history")) {
            assertTrue(recipients.row(name).findViewById<CompoundButton>(R.id.sendIntakeSwitch).isChecked)
            recipients.row(name).findViewById<View>(R.id.documentsToSend).performClick()
            idle()
            val documents = intake.findViewById<View>(R.id.container).all<RecyclerView>().first()
            app.waitUntil { documents.rows().any { document in it.texts() } }
            documents.rows().first { document in it.texts() }.findViewById<View>(R.id.intake_document_signed_switcher).performClick()
            // Done returns to the recipients list, whose row then shows a count of one document.
            intake.tapMenu(R.id.intake_done_btn)
            idle()
            // getQuantityString with quantity 1 and argument 1 gives the singular form, for
            // example one document.
            assertEquals(intake.resources.getQuantityString(R.plurals.documents_to_send, 1, 1),
                recipients.row(name).findViewById<TextView>(R.id.documentsToSend).text.toString())
        }

        // The first Next opens the first partner's message page and the second moves on to the
        // other partner's.
        intake.tapMenu(R.id.intake_next_btn)
        intake.writeMessage("Avery, please fill in the questionnaire.")
        intake.tapMenu(R.id.intake_next_btn)
        intake.writeMessage("Riley, please fill in your history.")
        intake.tapMenu(R.id.intake_send_btn)

        app.waitFor("intake sent") { intake.isFinishing }
        // One request per partner in list order, each with the message written on that partner's
        // page.
        assertEquals(listOf(
            listOf("1", "ClientQuestionnaireRequest", "Avery, please fill in the questionnaire."),
            listOf("$riley", "ClientQuestionnaireRequest", "Riley, please fill in your history.")),
            store.all("document_requests").map { r -> listOf("recipient_id", "type", "email_bodytext").map { r[it].asString } })
    }

    @Test
    fun partnerWithoutEmailConsentStartsSwitchedOffAndIsNotSent() {
        // Jordan Kim (client 2) has not agreed to e-mail
        val (intake, recipients) = acceptCoupleRequest(1, 2)
        assertTrue(recipients.row("Avery Lee").findViewById<CompoundButton>(R.id.sendIntakeSwitch).isChecked)
        assertFalse(recipients.row("Jordan Kim").findViewById<CompoundButton>(R.id.sendIntakeSwitch).isChecked)

        // With only one partner switched on, Next goes straight to that partner's message, as the
        // toolbar title shows.
        shadowOf(intake).clickMenuItem(R.id.intake_next_btn)
        assertEquals(intake.getString(R.string.intake_message_to, "Avery"), intake.binding.intakeToolbar.toolbar.title.toString())
        intake.writeMessage("Avery, welcome to the portal.")
        shadowOf(intake).clickMenuItem(R.id.intake_send_btn)

        val store = app.backend.store()
        app.waitFor("confirmation sent") { intake.isFinishing }
        // The only sent message is to client 1 with the text written; the switched-off partner
        // gets nothing.
        assertEquals(listOf(listOf("1", "Avery, welcome to the portal.")),
            store.all("sent_messages").map { m -> listOf("recipient_id", "body").map { m[it].asString } })
    }
}
