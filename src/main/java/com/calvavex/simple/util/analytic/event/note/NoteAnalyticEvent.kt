/*
 * Defines the note analytics events whose eventName includes the note type, so the same action is
 * reported as either a progress or a psychotherapy event. NoteCreated and NoteEditsSaved replace
 * their properties with AI-draft values when hasAiDraft is true, and otherwise use the properties
 * of the parent type.
 */
package com.calvavex.simple.util.analytic.event.note

import com.calvavex.simple.util.analytic.event.AnalyticEvent

sealed class NoteAnalyticEvent(
    private val name: String,
    val isProgressNote: Boolean,
) : AnalyticEvent {

    fun noteTypeLabel(isProgressNote: Boolean): String =
        if (isProgressNote) "progress" else "psychotherapy"

    /**
     * For example, NoteViewed(true) gives "mobile: progress note viewed" and NoteViewed(false)
     * gives "mobile: psychotherapy note viewed".
     */
    override val eventName: String
        get() = "mobile: ${noteTypeLabel(isProgressNote)} $name"

    class NoteViewed(
        isProgressNote: Boolean,
    ) : NoteAnalyticEvent(
        name = "note viewed",
        isProgressNote = isProgressNote,
    )

    class NoteCreated(
        private val hasAiDraft: Boolean,
        isProgressNote: Boolean,
    ) : NoteAnalyticEvent(
        name = "note created",
        isProgressNote = isProgressNote,
    ) {
        /**
         * With an AI draft, this event sends the draft-available state and add mode.
         * NoteEditsSaved below sends the state alone.
         */
        override val properties: Map<String, Any?>
            get() = if (hasAiDraft) {
                mapOf(
                    "state" to AiDraftNoteAnalyticEvents.AiDraftNoteState.AI_DRAFT_NOTE_AVAILABLE.analyticsValue,
                    "note_mode" to "add",
                )
            } else {
                super.properties
            }
    }

    class NoteEditsSaved(
        private val hasAiDraft: Boolean,
        isProgressNote: Boolean,
    ) : NoteAnalyticEvent(
        name = "note edits saved",
        isProgressNote = isProgressNote,
    ) {
        override val properties: Map<String, Any?>
            get() = if (hasAiDraft) {
                mapOf(
                    "state" to AiDraftNoteAnalyticEvents.AiDraftNoteState.AI_DRAFT_NOTE_AVAILABLE.analyticsValue,
                )
            } else {
                super.properties
            }
    }
}
