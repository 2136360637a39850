/*
 * Declares the AI draft-note analytics events as implementations of one interface, each giving an
 * eventName prefixed with "mobile: ". All but one also build their own property map. Every event
 * that reports a "state" takes it from the nested AiDraftNoteState, either as a constant or from a
 * constructor argument. Properties are getters, so each read builds a new map. The singleton
 * objects always report the same content, while the classes derive "note_mode" or "section" from
 * their inputs.
 */
package com.calvavex.simple.util.analytic.event.note

import com.calvavex.simple.util.analytic.event.AnalyticEvent

interface AiDraftNoteAnalyticEvents :
    AnalyticEvent {

    /**
     * The analyticsValue strings, not the constant names, go into the properties. Renaming a
     * constant leaves the reported data as it is, but editing a string changes it.
     */
    enum class AiDraftNoteState(val analyticsValue: String) {
        AI_NOTE_PRE_LOADED("AI note pre loaded"),
        AI_NOTE_GENERATION_IN_PROGRESS("AI note generation in progress"),
        AI_NOTE_AVAILABLE("AI note available"),
        AI_DRAFT_NOTE_AVAILABLE("AI draft note available"),
        AI_NOTE_DELETED("AI note deleted"),
        AI_NOTE_EDITED("AI note edited"),
    }

    /**
     * Always reports add mode and the pre-loaded state.
     */
    object PreLoadedDraftNoteViewed :
        AiDraftNoteAnalyticEvents {

        override val properties: Map<String, String>
            get() =
                mapOf(
                    "note_mode" to "add",
                    "state" to AiDraftNoteState.AI_NOTE_PRE_LOADED.analyticsValue
                )

        override val eventName: String
            get() = "mobile: Pre-loaded draft note viewed"
    }

    /**
     * This event and the two review-alert events below report the same add-mode, draft-available
     * properties and differ only in eventName.
     */
    object BackOnReviewNoteAlertClicked :
        AiDraftNoteAnalyticEvents {

        override val properties: Map<String, String>
            get() =
                mapOf(
                    "note_mode" to "add",
                    "state" to AiDraftNoteState.AI_DRAFT_NOTE_AVAILABLE.analyticsValue
                )

        override val eventName: String
            get() = "mobile: Back button on review note alert clicked"
    }

    object ReviewAiNoteAlertClicked :
        AiDraftNoteAnalyticEvents {
        override val properties: Map<String, String>
            get() =
                mapOf(
                    "note_mode" to "add",
                    "state" to AiDraftNoteState.AI_DRAFT_NOTE_AVAILABLE.analyticsValue
                )

        override val eventName: String
            get() = "mobile: Review AI note alert clicked"
    }

    object ReviewAiNoteAlertDisplayed :
        AiDraftNoteAnalyticEvents {

        override val properties: Map<String, String>
            get() =
                mapOf(
                    "note_mode" to "add",
                    "state" to AiDraftNoteState.AI_DRAFT_NOTE_AVAILABLE.analyticsValue
                )

        override val eventName: String
            get() = "mobile: Review AI note alert displayed"
    }

    /**
     * Unlike the other fixed events, sends only the "state" key and no "note_mode".
     */
    object SignNoteClicked :
        AiDraftNoteAnalyticEvents {

        override val properties: Map<String, String>
            get() =
                mapOf(
                    "state" to AiDraftNoteState.AI_NOTE_AVAILABLE.analyticsValue
                )

        override val eventName: String
            get() = "mobile: Sign note clicked"
    }

    /**
     * A true editMode reports "edit" and false reports "add". The state is the pre-loaded value in
     * both modes.
     */
    class DraftNoteTabClicked(
        val editMode: Boolean
    ) : AiDraftNoteAnalyticEvents {

        override val properties: Map<String, String>
            get() =
                mapOf(
                    "note_mode" to if (editMode) "edit" else "add",
                    "state" to AiDraftNoteState.AI_NOTE_PRE_LOADED.analyticsValue
                )

        override val eventName: String
            get() = "mobile: Draft note tab clicked"
    }

    /**
     * Uses the same property rule as DraftNoteTabClicked; only the event name differs.
     */
    class ProgressNoteTabClicked(
        val editMode: Boolean
    ) : AiDraftNoteAnalyticEvents {

        override val properties: Map<String, String>
            get() =
                mapOf(
                    "note_mode" to if (editMode) "edit" else "add",
                    "state" to AiDraftNoteState.AI_NOTE_PRE_LOADED.analyticsValue
                )

        override val eventName: String
            get() = "mobile: Progress note tab clicked"
    }

    /**
     * The only event here whose state is chosen by the caller. For example, AI_NOTE_DELETED sends
     * "state" as "AI note deleted".
     */
    class ProgressNoteFromAppointmentClicked(
        val noteState: AiDraftNoteState,
    ) : AiDraftNoteAnalyticEvents {

        override val properties: Map<String, String>
            get() =
                mapOf(
                    "state" to noteState.analyticsValue
                )

        override val eventName: String
            get() = "mobile: Progress note from appointment details clicked"
    }

    object TranscriptTabClicked :
        AiDraftNoteAnalyticEvents {

        override val properties: Map<String, String>
            get() =
                mapOf(
                    "note_mode" to "add",
                    "state" to AiDraftNoteState.AI_NOTE_PRE_LOADED.analyticsValue
                )

        override val eventName: String
            get() = "mobile: Transcript tab clicked"
    }

    /**
     * Null or empty text gives an empty map, so no "section" key is sent. Otherwise the whole
     * pasted text is sent as that key's value.
     */
    class PastedInProgressNotes(
        val pastedText: String?
    ) : AiDraftNoteAnalyticEvents {

        override val properties: Map<String, String>
            get() =
                if (pastedText.isNullOrEmpty()) {
                    emptyMap()
                } else {
                    mapOf(
                        "section" to pastedText
                    )
                }

        override val eventName: String
            get() = "mobile: Pasted in progress notes"
    }

    /**
     * The section name is sent as given, with no lowercasing and no empty check.
     */
    class CopySectionClicked(
        val sectionName: String
    ) : AiDraftNoteAnalyticEvents {

        override val properties: Map<String, String>
            get() =
                mapOf(
                    "section" to sectionName,
                )

        override val eventName: String
            get() = "mobile: Copy section clicked"
    }

    /**
     * Overrides only eventName, so its properties come from the AnalyticEvent interface.
     */
    object CopyAllDraftNotesClicked :
        AiDraftNoteAnalyticEvents {

        override val eventName: String
            get() = "mobile: Copy all Draft notes clicked"
    }
}
