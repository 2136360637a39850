/*
 * These Robolectric tests drive the note preview screen end to end against the test backend held
 * by the TestApp rule, checking both the views and the backend store. Each test signs in, seeds a
 * note on the backend, syncs, and then opens NoteActivity. It opens the screen either by tapping a
 * note cell in an appointment row or by passing a LockNoteArgs to Steps.router().openNote. Seeding
 * has to come before sync, because the appointment row and the client loaded from
 * DataAccessProvider are both read locally after the sync. Delete and lock act on the server, so
 * their results are read back from app.backend.store().
 */
package com.calvavex.simple.module.note.ui.regular.screens.preview

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.Store
import backend.Store.obj
import com.calvavex.simple.R
import com.calvavex.simple.database.DataAccessProvider
import com.calvavex.simple.model.converter.base.MapperyHolder
import com.calvavex.simple.module.appointment.newdesign.adapter.AppointmentNoteCell
import com.calvavex.simple.module.note.model.NoteViewState
import com.calvavex.simple.module.note.ui.regular.screens.edit.NoteEditActivity
import com.calvavex.simple.module.notesbilling.Steps
import com.calvavex.simple.testing.TestApp
import com.calvavex.simple.testing.nextStarted
import com.calvavex.simple.testing.open
import com.calvavex.simple.testing.dialogTexts
import com.calvavex.simple.testing.clickDialogButton
import com.calvavex.simple.testing.waitForText
import noteargs.LockNoteArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NoteActivityTest {
    @get:Rule val app = TestApp()

    @Test
    fun aPsychotherapyNoteOpensFromTheAppointmentAndShowsItsText() {
        app.signIn()
        Steps.addNote(app, "Psychotherapy", "Slept better this week.")
        app.sync()
        // The predicate makes the tap land on a row whose holder is an AppointmentNoteHolder, and
        // the call returns the NoteActivity that the tap started.
        val note = Steps.openFromAppointmentRow(app, 1, NoteActivity::class.java) { it is AppointmentNoteCell.AppointmentNoteHolder }
        assertEquals("Slept better this week.", note.findViewById<TextView>(R.id.noteContentText).text.toString())
        // The title is the note type followed by " Note".
        assertEquals("Psychotherapy Note", note.supportActionBar?.title.toString())
        // Only administrative notes can be deleted, only progress notes locked.
        assertEquals(View.GONE, note.findViewById<View>(R.id.deleteButton).visibility)
        assertFalse(Steps.menuItem(note, R.id.lockNoteItem).isVisible)
    }

    @Test
    fun theEditedNoteIsShownOnReturnFromTheEditor() {
        app.signIn()
        Steps.addNote(app, "Psychotherapy", "Slept better this week.")
        app.sync()
        val note = Steps.openFromAppointmentRow(app, 1, NoteActivity::class.java) { it is AppointmentNoteCell.AppointmentNoteHolder }
        shadowOf(note).clickMenuItem(R.id.editNoteItem)
        // The intent the preview launched must target NoteEditActivity, and it is kept because
        // receiveResult needs it as the request being answered.
        val editIntent = note.nextStarted(NoteEditActivity::class.java)
        val edit = open<NoteEditActivity>(editIntent).get()
        edit.findViewById<EditText>(R.id.noteEditText).setText("Slept better; fewer nightmares.")
        shadowOf(edit).clickMenuItem(R.id.saveNoteItem)
        // Robolectric does not pass the editor's result back by itself, so the test waits for the
        // editor to finish, checks the preview is still open, and delivers the result code and
        // intent by hand.
        app.waitUntil { edit.isFinishing }
        assertFalse(note.isFinishing)
        shadowOf(note).receiveResult(editIntent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        assertEquals("Slept better; fewer nightmares.", note.findViewById<TextView>(R.id.noteContentText).text.toString())
    }

    /** Stores an administrative note on client 1 and opens it as the client screen does (ClientOverviewDocumentsViewModel.onNoteClick). */
    private fun openAdministrativeNote(): NoteActivity {
        app.signIn()
        // The note is written straight into client 1's backend record with both timestamps set to
        // now, and the sync that follows brings it into the local client.
        app.backend.store().update(
            "clients", 1, obj("client_admin_note", obj("id", 7, "text", "Prefers afternoons.", "created_at", Store.now(), "updated_at", Store.now()))
        )
        app.sync()
        val client = app.instance<DataAccessProvider>().clientDao().findById(1)
        // The non-null assertion fails the test if the sync did not bring the administrative note
        // down, and mappery turns the stored entity into the NoteViewState the screen takes.
        val state = app.instance<MapperyHolder>().mappery().convert(client.clientAdminNote!!, NoteViewState::class.java)
        Steps.router().openNote(LockNoteArgs(state, 1))
        // openNote starts the activity from the application context, and nextStarted picks up that
        // intent so open can build the screen from it.
        return open<NoteActivity>(app.app.nextStarted()).get()
    }

    @Test
    fun anAdministrativeNoteIsDeletedOnTheServer() {
        val note = openAdministrativeNote()
        assertEquals("Prefers afternoons.", note.findViewById<TextView>(R.id.noteContentText).text.toString())

        val delete = note.findViewById<TextView>(R.id.deleteButton)
        assertEquals(View.VISIBLE, delete.visibility)
        assertEquals("Delete", delete.text.toString())
        delete.performClick()
        // The delete button only asks for confirmation, and the request is sent only after the
        // positive button is pressed.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        app.waitUntil { note.isFinishing }
        assertFalse(app.backend.store().get("clients", 1).has("client_admin_note"))
    }

    @Test
    fun aFailedDeleteClosesTheProgressAndSaysSo() {
        val note = openAdministrativeNote()
        // The server cannot be reached: the delete fails.
        app.backend.stop()
        note.findViewById<TextView>(R.id.deleteButton).performClick()
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        app.waitForText(note, "Could not delete the note.")
        // The progress HUD must be dismissed on failure too, not only when the screen finishes.
        assertFalse(note.progressHUD.isDialogShowing())
        assertFalse(note.isFinishing)
    }

    @Test
    fun aDeleteTheServerRefusesKeepsTheScreenAndSaysSo() {
        val note = openAdministrativeNote()
        // The client is gone from the server, which answers the delete with 404.
        app.backend.store().delete("clients", 1)
        note.findViewById<TextView>(R.id.deleteButton).performClick()
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        app.waitForText(note, "Could not delete the note.")
        assertFalse(note.isFinishing)
    }

    @Test
    fun lockingAProgressNoteLocksItOnTheServerAndAnAlreadyLockedOneShowsTheError() {
        app.signIn()
        val stored = Steps.addNote(app, "Progress", "Discussed coping plan.")
        app.sync()
        // The view state is built by hand with the stored note's server id, so two separate
        // screens can be opened on the same note, and here LockNoteArgs gets a third argument.
        fun open(): NoteActivity {
            val state = NoteViewState().apply {
                type = NoteViewState.NoteType.Progress
                externalId = stored.get("id").asInt
                text = "Discussed coping plan."
                createdAt = java.util.Date(); updatedAt = createdAt
            }
            Steps.router().openNote(LockNoteArgs(state, 1, 1))
            return com.calvavex.simple.testing.open<NoteActivity>(app.app.nextStarted()).get()
        }
        val note = open()
        assertTrue(Steps.menuItem(note, R.id.lockNoteItem).isVisible)
        shadowOf(note).clickMenuItem(R.id.lockNoteItem)
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        // The screen's own note model turns locked only after the lock call returns.
        app.waitUntil { note.note?.locked == true }
        assertTrue(app.backend.store().get("notes", stored.get("id")).get("locked").asBoolean)
        assertFalse(Steps.menuItem(note, R.id.lockNoteItem).isVisible)
        // A locked note can no longer be locked again or edited.
        assertFalse(Steps.menuItem(note, R.id.editNoteItem).isEnabled)

        // A second screen still showing the note unlocked: the server refuses, the user is told.
        val stale = open()
        shadowOf(stale).clickMenuItem(R.id.lockNoteItem)
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        app.waitUntil { dialogTexts().contains("This note is already locked.") }
        assertFalse(stale.note!!.locked)
    }
}
