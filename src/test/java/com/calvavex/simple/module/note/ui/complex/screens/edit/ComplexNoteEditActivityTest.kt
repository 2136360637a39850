/*
 * Drives the progress-note editor for appointment 1 through its save paths and checks what reaches
 * the test backend's store. Each test signs in through the TestApp rule, syncs, and opens the
 * editor by clicking the appointment's add-note row through Steps. The editor is then driven by
 * menu clicks and typed answers, while waitUntil and waitForText poll until asynchronous work
 * settles. Assertions read the "notes" and "complex_notes" tables directly, so a refused save is
 * proved by an empty table and not only by a dialog. Blank answer fields are found by their
 * please_enter placeholder, so typing that text as an answer would hide a field from the helpers.
 */
package com.calvavex.simple.module.note.ui.complex.screens.edit

import android.content.DialogInterface
import android.widget.EditText
import backend.Store.obj
import com.calvavex.simple.R
import com.calvavex.simple.module.appointment.newdesign.adapter.AppointmentAddNoteCell.AddNoteType
import com.calvavex.simple.module.notesbilling.Steps
import com.calvavex.simple.testing.TestApp
import com.calvavex.simple.testing.texts
import com.calvavex.simple.testing.withText
import com.calvavex.simple.testing.all
import com.calvavex.simple.testing.shownDialog
import com.calvavex.simple.testing.dialogView
import com.calvavex.simple.testing.clickDialogButton
import com.calvavex.simple.testing.waitForText
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ComplexNoteEditActivityTest {
    @get:Rule val app = TestApp()

    /** The answer fields still showing their placeholder, in list order. */
    private fun emptyFields(edit: ComplexNoteEditActivity): List<EditText> {
        Steps.layout(edit.window.decorView)
        // Steps.layout first runs pending main-thread work and lays the tree out, so fields bound
        // after loading exist before the scan. A field drops out of this list as soon as it shows
        // any text other than the placeholder.
        return edit.window.decorView.all<EditText>().filter { it.text.toString() == edit.getString(R.string.please_enter) }
    }

    /** Signs in, syncs and opens a new progress note of appointment 1 once its answer fields are shown. */
    private fun openBlankProgressNote(): ComplexNoteEditActivity {
        app.signIn()
        app.sync()
        val edit = Steps.addNoteFromAppointment(app, 1, AddNoteType.PROGRESS_NOTE, ComplexNoteEditActivity::class.java)
        // A placeholder field only appears once the form has loaded; without this wait the tests
        // could click save on a screen with no fields yet.
        app.waitUntil { emptyFields(edit).isNotEmpty() }
        return edit
    }

    /**
     * Reads appointment 1's notes of type "Progress" straight from the store; a record with no
     * "type" member never matches.
     */
    private fun progressNotes() = app.backend.store().where("notes") { it.get("appointment_id").asLong == 1L && it.get("type")?.asString == "Progress" }

    @Test
    fun aProgressNoteWrittenAsTextIsSavedAndABlankOneIsRefused() {
        val edit = openBlankProgressNote()

        // This first save has every field still on its placeholder, so the editor must show
        // text_blank_warning and send nothing.
        shadowOf(edit).clickMenuItem(R.id.saveNoteItem)
        app.waitForText(edit, edit.getString(R.string.text_blank_warning))
        assertTrue(progressNotes().isEmpty())
        // The warning is closed so that it is not taken for a later dialog.
        shownDialog()!!.dismiss()

        // single() also asserts that the plain progress note has exactly one answer field.
        emptyFields(edit).single().setText("Reviewed safety plan.")
        shadowOf(edit).clickMenuItem(R.id.saveNoteItem)
        // The editor finishing marks a completed save, so the store is read only after it.
        app.waitUntil { edit.isFinishing }
        assertEquals(listOf("Reviewed safety plan."), progressNotes().map { it.get("text").asString })
    }

    @Test
    fun aTemplateNoteNeedsItsRequiredAnswersAndIsSavedAsAStructuredNote() {
        val edit = openBlankProgressNote()

        // The template row of the list opens the template chooser.
        val chooser = edit.window.decorView.all<EditText>().first { it.text.toString() != edit.getString(R.string.please_enter) }
        chooser.performClick()
        app.waitUntil { shownDialog() != null }
        // Picks the "Progress Note" template from the chooser's list; the form is then rebuilt
        // with that template's questions, which waitForText waits for.
        Steps.clickRowShowing(dialogView(), "Progress Note")
        app.waitForText(edit, "Presenting problem")
        // The question stands above its own field, "Required" set apart from it.
        val question = edit.window.decorView.withText("Presenting problem (Required)")!!
        // The answerTextLayout is looked up in the question's own parent, so this also requires
        // the field to share that parent and start at or below the label's bottom.
        assertTrue(question.bottom <= (question.parent as android.view.ViewGroup).findViewById<android.view.View>(R.id.answerTextLayout).top)

        shadowOf(edit).clickMenuItem(R.id.saveNoteItem)
        // One required answer is still blank, so save shows complete_fields_warning and no complex
        // note is stored.
        app.waitForText(edit, edit.getString(R.string.complete_fields_warning))
        shownDialog()!!.dismiss()
        assertTrue(app.backend.store().all("complex_notes").isEmpty())

        // The final assertion shows that the first blank field is the answer to "Presenting
        // problem"; the other fields stay blank, so only required answers hold back the save.
        emptyFields(edit).first().setText("Low mood after job loss.")
        shadowOf(edit).clickMenuItem(R.id.saveNoteItem)
        app.waitUntil { edit.isFinishing }
        // A structured save writes a single complex_notes record tied to questionnaire 1, plus a
        // progress note whose text begins with the question followed by its answer.
        val saved = app.backend.store().all("complex_notes").single()
        assertEquals(1, saved.get("intake_questionnaire_id").asInt)
        assertTrue(progressNotes().single().get("text").asString.startsWith("Presenting problem: Low mood after job loss."))
    }

    @Test
    fun theAiDraftTabShowsTheDraftAndAnUntouchedDraftIsSavedOnlyOnceReviewed() {
        app.signIn()
        val sections = JsonArray().apply {
            add(obj("name", "Subjective", "content", "Client reports better sleep."))
            add(obj("name", "Plan", "content", "Continue weekly sessions."))
        }
        // The finished draft is inserted before sync, so it reaches the device with appointment
        // 1's data.
        app.backend.store().insert("draft_ai_notes", obj("appointment_id", 1, "status", "complete", "sections", sections))
        app.sync()
        val edit = Steps.addNoteFromAppointment(app, 1, AddNoteType.PROGRESS_NOTE, ComplexNoteEditActivity::class.java)
        val tabs = edit.findViewById<TabLayout>(R.id.notesTabLayout)
        // The draft's text appears on the first tab without any action, and the editor shows a
        // second tab because of the draft.
        app.waitForText(edit, "Client reports better sleep.")
        assertEquals(2, tabs.tabCount)

        tabs.getTabAt(1)!!.select()
        // Layout is redone on each poll and texts(shownOnly = false) also counts views not
        // currently on screen, so sections below the fold still count.
        app.waitUntil {
            Steps.layout(edit.window.decorView)
            edit.window.decorView.texts(shownOnly = false).containsAll(listOf("Subjective", "Plan", "Continue weekly sessions."))
        }
        val section = edit.window.decorView.withText("Plan")!!.parent as android.view.ViewGroup
        // Each section's name sits above its content within one parent, and its action view
        // carries some text.
        assertTrue(section.withText("Plan")!!.top < section.withText("Continue weekly sessions.")!!.top)
        assertTrue(section.findViewById<android.widget.TextView>(R.id.draft_section_action).text.isNotBlank())

        shadowOf(edit).clickMenuItem(R.id.saveNoteItem)
        // An untouched draft is not saved until the did_you_review_the_note question is confirmed;
        // until then the store holds no progress note.
        app.waitForText(edit, edit.getString(R.string.did_you_review_the_note))
        assertTrue(progressNotes().isEmpty())
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        app.waitUntil { edit.isFinishing }
        // After confirmation the saved text contains the draft's Subjective content.
        assertTrue(progressNotes().single().get("text").asString.contains("Client reports better sleep."))
    }
}
