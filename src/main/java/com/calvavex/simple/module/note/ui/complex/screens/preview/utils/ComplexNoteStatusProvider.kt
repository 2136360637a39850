/*
 * Builds a note's status text and flags from its view state, choosing one string resource by lock
 * state, signatures and timestamps.
 */
package com.calvavex.simple.module.note.ui.complex.screens.preview.utils

import com.calvavex.simple.R
import com.calvavex.simple.module.note.model.NoteViewState
import com.calvavex.simple.module.note.ui.complex.screens.preview.model.ComplexNoteStatus
import com.calvavex.simple.util.DateFormats
import com.calvavex.simple.util.stringprovider.StringResources
import java.text.DateFormat

class ComplexNoteStatusProvider(
    private val stringProvider: StringResources
) {

    fun buildStatus(noteViewState: NoteViewState): ComplexNoteStatus {
        val statusFormat: DateFormat = DateFormats.longMonthDayTimeFormat
        val status: String
        // Locked notes show no date. A locked note with a prelicensed clinician signature and no
        // supervisor signature yet reads as signed. Any other locked note reads as locked and
        // signed, including one with no signature overview.
        status = if (noteViewState.locked) {
            if (noteViewState.noteSignatureOverview?.clinicianSignature?.isPrelicensed == true &&
                noteViewState.noteSignatureOverview?.supervisorSignature == null
            ) {
                stringProvider.formatStrings(R.string.signed)
            } else {
                stringProvider.formatStrings(R.string.locked_and_signed)
            }
        } else {
            // An unlocked note whose createdAt equals updatedAt counts as never edited and shows
            // its creation time. Otherwise it shows the update time. Both use the long
            // month-day-time format.
            if (noteViewState.createdAt == noteViewState.updatedAt) {
                stringProvider.formatStrings(R.string.created_on, statusFormat.format(noteViewState.createdAt))
            } else {
                stringProvider.formatStrings(R.string.edited_on, statusFormat.format(noteViewState.updatedAt))
            }
        }
        // The locked and signed flags are copied unchanged next to the text.
        return ComplexNoteStatus(status, noteViewState.locked, noteViewState.isNoteSigned)
    }
}
