/*
 * Seven singleton events, one per recording or discard step, each pass a short action text. The
 * base turns that text into a name with the note taker prefix and sends no properties.
 */
package analytics

import com.calvavex.simple.util.analytic.event.AnalyticEvent

/**
 * Events of the AI note taker: recording controls, discarding and the finished upload.
 */
sealed class NoteTakerEvent(private val name: String) : AnalyticEvent {
    /**
     * This is a getter, so the string is rebuilt on each read; for RecordingPaused it yields
     * "mobile: note taker recording paused".
     */
    override val eventName: String get() = "mobile: note taker $name"
    override val properties: Map<String, String> get() = emptyMap()

    object RecordingStarted : NoteTakerEvent("recording started")
    object RecordingPaused : NoteTakerEvent("recording paused")
    object RecordingResumed : NoteTakerEvent("recording resumed")
    object RecordingFinished : NoteTakerEvent("recording finished")
    object RecordingUploaded : NoteTakerEvent("recording uploaded")
    object DiscardConfirmed : NoteTakerEvent("discard confirmed")
    object DiscardCanceled : NoteTakerEvent("discard canceled")
}
