/*
 * Robolectric tests of ComplexNoteActivity, each opened from appointment 1's note row. A plain
 * progress note shows its text and an unsigned "sign note" button. Its "Open in" action downloads
 * the PDF into the cache and starts a VIEW intent. A structured note shows each question's answers
 * under its question. When the PDF cannot be fetched, because the backend is stopped or the note
 * is gone, the screen shows failed_to_open_pdf_file and starts nothing.
 */
package com.calvavex.simple.module.note.ui.complex.screens.preview

import android.content.Intent
import android.widget.Button
import backend.Store.obj
import com.calvavex.simple.R
import com.calvavex.simple.module.appointment.newdesign.adapter.AppointmentNoteCell
import com.calvavex.simple.module.notesbilling.Steps
import com.calvavex.simple.testing.TestApp
import com.calvavex.simple.testing.shownDialog
import com.calvavex.simple.testing.dialogView
import com.calvavex.simple.testing.forgetFileProviderPaths
import com.calvavex.simple.testing.waitFor
import com.calvavex.simple.testing.waitForText
import com.calvavex.simple.testing.withText
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ComplexNoteActivityTest {
    @get:Rule val app = TestApp()

    /** Clicks the appointment's note row and starts the screen it asks for. */
    private fun openNoteFromAppointment() =
        Steps.openFromAppointmentRow(app, 1, ComplexNoteActivity::class.java) { it is AppointmentNoteCell.AppointmentNoteHolder }

    /** Stores a progress note on appointment 1 and opens it, showing its text. */
    private fun openProgressNote(): Pair<JsonObject, ComplexNoteActivity> {
        forgetFileProviderPaths()
        app.signIn()
        // The note is stored before the sync, so the appointment loads with it, and its text is
        // what openProgressNote waits for.
        val note = Steps.addNote(app, "Progress", "Reviewed goals.")
        app.sync()
        val screen = openNoteFromAppointment()
        app.waitForText(screen, "Reviewed goals.")
        return note to screen
    }

    /** Picks "Open in" from the screen's options sheet. */
    private fun chooseOpenIn(screen: ComplexNoteActivity) {
        shadowOf(screen).clickMenuItem(R.id.openMenu)
        app.waitUntil { shownDialog() != null }
        Steps.clickRowShowing(dialogView(), "Open in")
    }

    @Test
    fun aProgressNoteShowsItsTextAndItsPdfIsDownloadedAndOpenedInAViewer() {
        val (note, screen) = openProgressNote()
        // A newly added note is unsigned, so the lock button offers to sign it.
        assertEquals(screen.getString(R.string.sign_note), screen.findViewById<Button>(R.id.lockNoteButton).text.toString())

        chooseOpenIn(screen)
        var viewer: Intent? = null
        // The intent is stored inside the wait because the shadow's queue hands it out only once.
        app.waitFor("opening the PDF", screen) { viewer = shadowOf(screen).nextStartedActivity; viewer != null }
        assertEquals(Intent.ACTION_VIEW, viewer!!.action)
        assertEquals("application/pdf", viewer!!.type)

        // The PDF is cached as "1-" followed by the note id; ISO-8859-1 maps each byte to one
        // character, so its contents can be searched as text.
        val pdf = File(screen.cacheDir, "1-${note.get("id").asInt}.pdf").readBytes().toString(Charsets.ISO_8859_1)
        assertTrue(pdf.startsWith("%PDF"))
        assertTrue(pdf.contains("Reviewed goals."))
    }

    @Test
    fun aStructuredNoteShowsItsAnswersAndAPdfThatCannotBeHadIsReported() {
        app.signIn()
        // The template questions are copied from intake questionnaire 1, so the answers below
        // point at real question ids.
        val questions = app.backend.store().get("intake_questionnaires", 1).getAsJsonArray("intake_questions")
        app.backend.store().insert(
            "complex_notes", obj(
                "appointment_id", 1, "intake_questionnaire_id", 1, "template_questions", questions,
                "user_answers", JsonArray().apply {
                    // Question 1 gets a free-text answer and question 2 a chosen answer, answer 3
                    // with the text "Improved".
                    add(obj("question_id", 1, "free_text_answer", "Trouble sleeping."))
                    add(obj("question_id", 2, "answers", JsonArray().apply { add(obj("answer_id", 3, "text", "Improved")) }))
                }
            )
        )
        // The "is_structured_note?" flag makes the screen show the stored question answers rather
        // than the note's plain text.
        Steps.addNote(app, "Progress", "Presenting problem: Trouble sleeping.", extra = obj("is_structured_note?", true))
        app.sync()
        val screen = openNoteFromAppointment()
        app.waitForText(screen, "Trouble sleeping.")
        app.waitForText(screen, "Improved")
        val root = screen.window.decorView
        // Comparing top positions checks that the question label is laid out above its answer.
        assertTrue(root.withText("Presenting problem")!!.top < root.withText("Trouble sleeping.")!!.top)

        // The server cannot be reached: the PDF cannot be had, and the user is told.
        app.backend.stop()
        chooseOpenIn(screen)
        app.waitForText(screen, screen.getString(R.string.failed_to_open_pdf_file))
    }

    @Test
    fun aPdfTheServerRefusesIsReportedAndNotOpened() {
        val (note, screen) = openProgressNote()
        // The note is gone from the server, which answers the PDF with 404.
        app.backend.store().delete("notes", note.get("id"))
        chooseOpenIn(screen)
        app.waitForText(screen, screen.getString(R.string.failed_to_open_pdf_file))
        // A refused PDF must not start any viewer activity.
        assertNull(shadowOf(screen).nextStartedActivity)
    }
}
