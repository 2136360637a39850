/*
 * Groups note-flow analytics events that share one rule: eventName is "mobile: " plus the given
 * name, and properties hold at most a "state" entry taken from the optional AiDraftNoteState.
 * Subclasses only choose a name and a state, except AddProgressNoteClicked, which adds to the map
 * it inherits.
 */
package com.calvavex.simple.util.analytic.event.note

import com.calvavex.simple.util.analytic.event.AnalyticEvent

sealed class AiDraftNoteStateEvent(
    private val name: String,
    private val state: AiDraftNoteAnalyticEvents.AiDraftNoteState?,
) : AnalyticEvent {

    /**
     * A null state gives an empty map, so ProgressNoteEmptyScreenOpened always sends no
     * properties. A non-null state such as AI_NOTE_EDITED sends "state" as "AI note edited".
     */
    override val properties: Map<String, String>
        get() = state?.let { mapOf("state" to it.analyticsValue) } ?: emptyMap()

    override val eventName: String get() = "mobile: $name"

    class LoadPreviousNoteClicked(
        state: AiDraftNoteAnalyticEvents.AiDraftNoteState?
    ) : AiDraftNoteStateEvent(
        name = "Load previous note clicked",
        state = state
    )

    object ProgressNoteEmptyScreenOpened : AiDraftNoteStateEvent(
        name = "progress note empty screen opened",
        state = null
    )

    /**
     * Unlike its siblings, this event requires a non-null state, so it always carries a "state"
     * entry.
     */
    class EditNoteClicked(
        state: AiDraftNoteAnalyticEvents.AiDraftNoteState
    ) : AiDraftNoteStateEvent(
        name = "Edit note clicked",
        state = state
    )

    object AddProgressNoteClicked : AiDraftNoteStateEvent(
        name = "Add progress note clicked",
        state = AiDraftNoteAnalyticEvents.AiDraftNoteState.AI_NOTE_PRE_LOADED
    ) {
        /**
         * The sum keeps the inherited pre-loaded "state" and adds two keys, giving three entries.
         * If a key ever clashed, the value from the right-hand map would win.
         */
        override val properties: Map<String, String>
            get() = super.properties + mapOf(
                "note_mode" to "add",
                "source" to "appointment details"
            )
    }

    class ChangeTemplateClicked(
        state: AiDraftNoteAnalyticEvents.AiDraftNoteState?
    ) : AiDraftNoteStateEvent(
        name = "Change template clicked",
        state = state
    )

    class ProgressNoteSignedAndShared(
        state: AiDraftNoteAnalyticEvents.AiDraftNoteState?
    ) : AiDraftNoteStateEvent(
        name = "progress note signed and shared",
        state = state
    )

    class ProgressNoteSignedAndLocked(
        state: AiDraftNoteAnalyticEvents.AiDraftNoteState?
    ) : AiDraftNoteStateEvent(
        name = "progress note signed and locked",
        state = state
    )
}
