package com.calvavex.simple.module.note.ui.complex.screens.edit

import android.content.DialogInterface
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import backend.Store.obj
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.CellBindingAdapter
import com.calvavex.simple.module.appointment.newdesign.AppointmentActivity
import com.calvavex.simple.module.appointment.newdesign.adapter.AppointmentAddNoteCell
import com.calvavex.simple.module.notesbilling.Steps
import com.calvavex.simple.testing.TestApp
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

    /** Clicks the appointment's "add progress note" row and starts the screen it asks for. */
    private fun addProgressNoteFromAppointment(appointmentId: Long): ComplexNoteEditActivity {
        val appointment = Steps.openAppointment<AppointmentActivity>(app, appointmentId)
        val list = appointment.findViewById<RecyclerView>(R.id.appointmentListView)
        val adapter = list.adapter as CellBindingAdapter<*, *>
        val isAddProgress = { it: Any? ->
            it is AppointmentAddNoteCell.AppointmentAddNoteHolder && it.addNoteType == AppointmentAddNoteCell.AddNoteType.PROGRESS_NOTE
        }
        app.waitUntil { adapter.items.any(isAddProgress) }
        Steps.clickRow(list, adapter.items.indexOfFirst(isAddProgress))
        val intent = Steps.startedIntent(app)
        assertEquals(ComplexNoteEditActivity::class.java.name, intent.component?.className)
        return Steps.launch<ComplexNoteEditActivity>(intent).get()
    }

    /** The answer fields still showing their placeholder, in list order. */
    private fun emptyFields(edit: ComplexNoteEditActivity): List<EditText> {
        Steps.layout(edit.window.decorView)
        return Steps.all<EditText>(edit.window.decorView).filter { it.text.toString() == edit.getString(R.string.please_enter) }
    }

    private fun progressNotes() = app.backend.store().where("notes") { it.get("appointment_id").asLong == 1L && it.get("type")?.asString == "Progress" }

    @Test
    fun aProgressNoteWrittenAsTextIsSavedAndABlankOneIsRefused() {
        app.signIn()
        app.sync()
        val edit = addProgressNoteFromAppointment(1)
        app.waitUntil { emptyFields(edit).isNotEmpty() }

        shadowOf(edit).clickMenuItem(R.id.saveNoteItem)
        Steps.waitForText(app, edit, edit.getString(R.string.text_blank_warning))
        assertTrue(progressNotes().isEmpty())
        Steps.shownDialog()!!.dismiss()

        emptyFields(edit).single().setText("Reviewed safety plan.")
        shadowOf(edit).clickMenuItem(R.id.saveNoteItem)
        app.waitUntil { edit.isFinishing }
        assertEquals(listOf("Reviewed safety plan."), progressNotes().map { it.get("text").asString })
    }

    @Test
    fun aTemplateNoteNeedsItsRequiredAnswersAndIsSavedAsAStructuredNote() {
        app.signIn()
        app.sync()
        val edit = addProgressNoteFromAppointment(1)
        app.waitUntil { emptyFields(edit).isNotEmpty() }

        // The template row of the list opens the template chooser.
        val chooser = Steps.all<EditText>(edit.window.decorView).first { it.text.toString() != edit.getString(R.string.please_enter) }
        chooser.performClick()
        app.waitUntil { Steps.shownDialog() != null }
        Steps.clickRowShowing(Steps.dialogView(), "Progress Note")
        Steps.waitForText(app, edit, "Presenting problem")

        shadowOf(edit).clickMenuItem(R.id.saveNoteItem)
        Steps.waitForText(app, edit, edit.getString(R.string.complete_fields_warning))
        Steps.shownDialog()!!.dismiss()
        assertTrue(app.backend.store().all("complex_notes").isEmpty())

        emptyFields(edit).first().setText("Low mood after job loss.")
        shadowOf(edit).clickMenuItem(R.id.saveNoteItem)
        app.waitUntil { edit.isFinishing }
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
        app.backend.store().insert("draft_ai_notes", obj("appointment_id", 1, "status", "complete", "sections", sections))
        app.sync()
        val edit = addProgressNoteFromAppointment(1)
        val tabs = edit.findViewById<TabLayout>(R.id.notesTabLayout)
        Steps.waitForText(app, edit, "Client reports better sleep.")
        assertEquals(2, tabs.tabCount)

        tabs.getTabAt(1)!!.select()
        app.waitUntil {
            Steps.layout(edit.window.decorView)
            Steps.texts(edit.window.decorView).containsAll(listOf("Subjective", "Plan", "Continue weekly sessions."))
        }

        shadowOf(edit).clickMenuItem(R.id.saveNoteItem)
        Steps.waitForText(app, edit, edit.getString(R.string.did_you_review_the_note))
        assertTrue(progressNotes().isEmpty())
        Steps.clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        app.waitUntil { edit.isFinishing }
        assertTrue(progressNotes().single().get("text").asString.contains("Client reports better sleep."))
    }
}
