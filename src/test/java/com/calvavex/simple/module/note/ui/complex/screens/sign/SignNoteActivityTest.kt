/*
 * Covers the signing screen, reached through a progress note's sign button. openSignScreen fills
 * three lateinit fields that the tests read afterwards, so it must run first in every test.
 * Results are delivered by hand: the sign screen's result is read from its shadow, and the note
 * screen receives it through receiveResult with the same intent it started.
 */
package com.calvavex.simple.module.note.ui.complex.screens.sign

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import backend.Store.obj
import com.calvavex.simple.R
import com.calvavex.simple.module.appointment.newdesign.adapter.AppointmentNoteCell
import com.calvavex.simple.module.note.ui.complex.screens.preview.ComplexNoteActivity
import com.calvavex.simple.module.notesbilling.Steps
import com.calvavex.simple.testing.TestApp
import com.calvavex.simple.testing.open
import com.calvavex.simple.testing.dialogTexts
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SignNoteActivityTest {
    @get:Rule val app = TestApp()

    /**
     * Set only by openSignScreen, like the two fields below; reading one before that call throws.
     */
    private lateinit var note: JsonObject
    private lateinit var noteScreen: ComplexNoteActivity
    private lateinit var signIntent: Intent

    /** A progress note opened from its appointment, then its sign button clicked. */
    private fun openSignScreen(): SignNoteActivity {
        app.signIn()
        note = Steps.addNote(app, "Progress", "Reviewed goals.")
        app.sync()
        // The details screen is ignored; only the intent started by the note row is needed.
        val (_, intent) = Steps.clickAppointmentRow(app, 1) { it is AppointmentNoteCell.AppointmentNoteHolder }
        noteScreen = open<ComplexNoteActivity>(intent).get()
        val sign = noteScreen.findViewById<Button>(R.id.lockNoteButton)
        // The sign button only shows once the note has loaded, so the click waits for it.
        app.waitUntil { sign.isShown }
        sign.performClick()
        // Taking the intent from nextStartedActivityForResult requires the screen to have asked
        // for a result, which is what lets receiveResult answer it later.
        signIntent = shadowOf(noteScreen).nextStartedActivityForResult.intent
        assertEquals(SignNoteActivity::class.java.name, signIntent.component?.className)
        return open<SignNoteActivity>(signIntent).get()
    }

    @Test
    fun signingLocksTheNoteOnTheServerAndTheNoteScreenShowsItLocked() {
        val sign = openSignScreen()
        assertEquals("Dana Reyes", sign.findViewById<TextView>(R.id.name).text.toString())
        val button = sign.findViewById<Button>(R.id.signButton)
        assertEquals(sign.getString(R.string.sign_and_lock), button.text.toString())

        // The test waits for the screen to finish because signing finishes it only after the
        // server has accepted.
        button.performClick()
        app.waitUntil { sign.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(sign).resultCode)
        // The store record is found by the id of the note as it was first stored.
        assertTrue(app.backend.store().get("notes", note.get("id")).get("locked").asBoolean)

        // The note screen gets the result, reloads the note and no longer offers to sign it.
        shadowOf(noteScreen).receiveResult(signIntent, Activity.RESULT_OK, null)
        app.waitUntil { !noteScreen.findViewById<Button>(R.id.lockNoteButton).isShown }
    }

    @Test
    fun aNoteLockedMeanwhileIsReportedAndTheScreenStays() {
        val sign = openSignScreen()
        // Locks the note in the store behind the open sign screen, so the server already holds it
        // locked when signing is tried.
        app.backend.store().update("notes", note.get("id"), obj("locked", true))

        sign.findViewById<Button>(R.id.signButton).performClick()
        // The dialog is matched by how its text starts, so anything that follows does not matter.
        app.waitUntil { dialogTexts().any { it.startsWith("Could not lock the note.") } }
        // A refused lock leaves the sign screen open.
        assertFalse(sign.isFinishing)
    }
}
