/*
 * Each of the three singletons passes only its action text. The base builds the prefixed name once
 * at construction, and properties are left to AnalyticEvent's own definition.
 */
package analyticevents

import com.calvavex.simple.util.analytic.event.AnalyticEvent

/**
 * Events of the stored documents of an appointment. Every name gets the "mobile: " prefix.
 */
sealed class StoredDocumentEvent(eventName: String) : AnalyticEvent {
    override val eventName: String = "mobile: $eventName"

    object DocumentsViewed : StoredDocumentEvent("view stored documents")

    object DocumentUploaded : StoredDocumentEvent("upload stored document")

    object DocumentDeleted : StoredDocumentEvent("delete stored document")
}
