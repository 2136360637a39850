/*
 * Maps the API's status strings for draft AI notes to enum constants.
 */
package com.calvavex.simple.model.realm

enum class DraftAiNoteStatus(val apiValue: String) {
  RecordingProcessing("recording_processing"),
  RecordingProcessed("recording_processed"),
  TranscriptionStarted("transcription_started"),
  TranscriptionComplete("transcription_complete"),
  Complete("complete"),
  ;

  companion object {
    /**
     * Null or unrecognized strings give null rather than a default constant.
     */
    fun from(rawValue: String?) = values().firstOrNull { it.apiValue == rawValue }
  }
}
