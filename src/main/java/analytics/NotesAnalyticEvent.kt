/*
 * Builds note events from an action text with the mobile prefix; only ClientNameToggled adds a
 * property.
 */
package analytics

import com.calvavex.simple.util.analytic.event.AnalyticEvent

/**
 * Note related events sent from the appointment details.
 */
sealed class NotesAnalyticEvent(private val name: String) : AnalyticEvent {
    override val eventName: String get() = "mobile: $name"
    override val properties: Map<String, String> get() = emptyMap()

    object AddNoteClicked : NotesAnalyticEvent("add note clicked")

    class ClientNameToggled(private val isShown: Boolean) : NotesAnalyticEvent("client name toggled") {
        // The Boolean is sent as text, so isShown true gives shown mapped to "true".
        override val properties: Map<String, String> get() = mapOf("shown" to isShown.toString())
    }
}
