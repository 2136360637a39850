/*
 * Exercises the plain note editor for psychotherapy notes of appointments and for a client's
 * administrative note. Each test signs in and syncs, opens the editor the way its calling screen
 * does, types into noteEditText and saves through the toolbar menu. It then checks both the
 * backend store and what the editor hands back or writes locally. psychotherapyNotes reads the
 * store directly, so an empty result proves that nothing was sent.
 */
package com.calvavex.simple.module.note.ui.regular.screens.edit

import android.app.Activity
import android.content.DialogInterface
import android.widget.EditText
import com.calvavex.simple.R
import com.calvavex.simple.database.DataAccessProvider
import com.calvavex.simple.model.converter.base.MapperyHolder
import com.calvavex.simple.model.realm.AdministrativeNote
import com.calvavex.simple.module.appointment.newdesign.adapter.AppointmentAddNoteCell.AddNoteType
import com.calvavex.simple.module.note.model.NoteViewState
import com.calvavex.simple.module.notesbilling.Steps
import com.calvavex.simple.testing.TestApp
import com.calvavex.simple.testing.open
import com.calvavex.simple.testing.nextStarted
import com.calvavex.simple.testing.dialogTexts
import com.calvavex.simple.testing.clickDialogButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NoteEditActivityTest {
    @get:Rule val app = TestApp()

    /**
     * Notes of type "Psychotherapy" for one appointment, read from the store.
     */
    private fun psychotherapyNotes(appointmentId: Long) =
        app.backend.store().where("notes") { it.get("appointment_id").asLong == appointmentId && it.get("type")?.asString == "Psychotherapy" }

    @Test
    fun aPsychotherapyNoteAddedFromTheAppointmentIsSavedOnTheServer() {
        app.signIn()
        app.sync()
        val edit = Steps.addNoteFromAppointment(app, 1, AddNoteType.PSYCHOTHERAPY_NOTE, NoteEditActivity::class.java)
        // Save starts disabled on an empty note; Steps.menuItem idles first, so the enabled check
        // right after setText sees the rebuilt menu.
        assertFalse(Steps.menuItem(edit, R.id.saveNoteItem).isEnabled)

        edit.findViewById<EditText>(R.id.noteEditText).setText("Worked on grief.")
        assertTrue(Steps.menuItem(edit, R.id.saveNoteItem).isEnabled)
        shadowOf(edit).clickMenuItem(R.id.saveNoteItem)
        app.waitUntil { edit.isFinishing }

        assertEquals(listOf("Worked on grief."), psychotherapyNotes(1).map { it.get("text").asString })
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        // The result intent carries the saved note as a serializable NoteViewState under "note",
        // whose externalId must equal the id the server gave it.
        val saved = shadowOf(edit).resultIntent.getSerializableExtra("note") as NoteViewState
        assertEquals("Worked on grief.", saved.text)
        assertEquals(psychotherapyNotes(1).single().get("id").asInt, saved.externalId)
    }

    @Test
    fun aNoteOfAnUpcomingAppointmentIsSavedOnlyOnceConfirmedAndChangesAreNotDroppedUnasked() {
        app.signIn()
        app.sync()
        // Appointment 2 is the upcoming one here, as the note_for_upcoming_appt warning raised on
        // save shows.
        val edit = Steps.addNoteFromAppointment(app, 2, AddNoteType.PSYCHOTHERAPY_NOTE, NoteEditActivity::class.java)
        edit.findViewById<EditText>(R.id.noteEditText).setText("Plan for next week.")

        // Back with unsaved text asks first; cancelling keeps the screen.
        edit.onBackPressed()
        app.waitUntil { dialogTexts().isNotEmpty() }
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE)
        assertFalse(edit.isFinishing)

        shadowOf(edit).clickMenuItem(R.id.saveNoteItem)
        // Saving first raises the upcoming-appointment warning, and the store stays empty until it
        // is confirmed.
        app.waitUntil { dialogTexts().contains(edit.getString(R.string.note_for_upcoming_appt_warning_text)) }
        assertTrue(psychotherapyNotes(2).isEmpty())
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        app.waitUntil { edit.isFinishing }
        assertEquals(listOf("Plan for next week."), psychotherapyNotes(2).map { it.get("text").asString })
    }

    @Test
    fun anAdministrativeNoteIsWrittenForTheClient() {
        app.signIn()
        app.sync()
        // As the client screen opens it for a client without an administrative note.
        val client = app.instance<DataAccessProvider>().clientDao().findById(2)
        // A client without an administrative note gets a blank AdministrativeNote converted to
        // NoteViewState, so the editor starts empty.
        val state = app.instance<MapperyHolder>().mappery().convert(client.clientAdminNote ?: AdministrativeNote(), NoteViewState::class.java)
        Steps.router().openNoteEdit(NoteEditPayload(note = state, clientId = 2))
        // The Router starts the editor from a Steps host activity, and app.app.nextStarted picks
        // up that intent.
        val edit = open<NoteEditActivity>(app.app.nextStarted()).get()

        edit.findViewById<EditText>(R.id.noteEditText).setText("Sliding scale agreed.")
        shadowOf(edit).clickMenuItem(R.id.saveNoteItem)
        app.waitUntil { edit.isFinishing }
        // The server's client record gets the note nested under client_admin_note.
        assertEquals("Sliding scale agreed.", app.backend.store().get("clients", 2).getAsJsonObject("client_admin_note").get("text").asString)
        // The local client record is polled rather than read once, so the test waits until the
        // saved note has been written there.
        app.waitUntil { app.instance<DataAccessProvider>().clientDao().findById(2).clientAdminNote?.text == "Sliding scale agreed." }
    }
}
