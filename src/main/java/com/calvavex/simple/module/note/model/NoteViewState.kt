/*
 * Holds one note's type, text and metadata in a mutable Serializable object and builds display
 * strings from it. Both tagline getters go through one private formatter. It picks a locked,
 * created or edited prefix, formats the matching date and tidies the text. The title getter maps
 * the type to a fixed label.
 */
package com.calvavex.simple.module.note.model

import app.extensions.capitalize
import com.calvavex.simple.model.realm.NoteSignatureOverview
import com.calvavex.simple.response.NoteResponse
import com.calvavex.simple.util.DateFormats
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date

class NoteViewState : Serializable {

    enum class NoteType {
        Progress,
        Administrative,
        Psychotherapy;

        companion object {
            /**
             * Matching is exact and case-sensitive, so any other name, such as "progress", becomes
             * Administrative.
             */
            fun parse(name: String): NoteType = when (name) {
                "Progress" -> Progress
                "Psychotherapy" -> Psychotherapy
                else -> Administrative
            }
        }
    }

    var type: NoteType? = null
    var text: String? = null

    // metadata
    var externalId: Int = 0
    var createdAt: Date? = null
    var updatedAt: Date? = null
    var lockedAt: Date? = null
    var whenDate: Date? = null
    var locked: Boolean = false
    var isNoteSigned: Boolean = false
    var isDraftNoteAvailable: Boolean = false
    var isStructuredNote: Boolean = false
    var notableId: Long = 0L
    var notableType: String? = null
    var clinicianEditedBy: String? = null
    var noteSignatureOverview: NoteSignatureOverview? = null
    var noteSignatures: List<NoteResponse.NoteSignature>? = null

    private fun getDateTextWithFormat(
        dateFormat: SimpleDateFormat,
        editorName: String? = null
    ): String {
        val prefix = when {
            locked -> "locked and signed on "
            // Created is chosen only when both dates are equal, which includes both being null. A
            // null editorName leaves a leading space that trim later removes.
            createdAt == updatedAt -> "${editorName ?: ""} created on "
            else -> "${editorName ?: ""} edited on "
        }

        // Locked notes show lockedAt and other notes show updatedAt. Every ":00" is removed, so a
        // time such as 3:00 becomes 3. Capitalize runs after trim so it reaches the first real
        // letter.
        return dateFormat
                .format(if (locked) lockedAt else updatedAt)
                .let { "$prefix$it" }
                .replace(":00", "", false)
                .trim()
                .capitalize()
    }

    val noteTagline: String
        get() = getDateTextWithFormat(DateFormats.longMonthDayTimeFormat)

    val noteTaglineWithOwner: String
        get() = getDateTextWithFormat(DateFormats.longMonthDayTimeFormat, clinicianEditedBy)

    val title: String
        get() = when (type) {
            NoteType.Progress -> "Progress Note"
            NoteType.Administrative -> "Administrative Note"
            NoteType.Psychotherapy -> "Psychotherapy Note"
            else -> "Note"
        }
}
