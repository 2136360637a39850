/*
 * Holds the note taker screen's client display name and its recording state, which is one of five
 * sealed cases.
 */
package com.calvavex.simple.module.appointment.notetaker.model

data class NoteTakerScreenData(
    val appointmentClientDisplayName: String = "",
    val recordingState: RecordingState
) {

    sealed interface RecordingState {
        /**
         * Keeps the exception that caused the failure.
         */
        class RecordingFailed(val error: Exception) : RecordingState
        object ReadyForRecording : RecordingState
        class RecordingInProgress(val isInitialStart: Boolean) : RecordingState
        object RecordingPaused : RecordingState
        object RecordingEnded : RecordingState
    }
}
