/*
 * Conversation screen events with one fixed name each.
 */
package events

import com.calvavex.simple.util.analytic.event.AnalyticEvent

/**
 * Analytics events of the conversation screen.
 */
sealed class MessagingEvent(override val eventName: String) : AnalyticEvent {
    /**
     * Each case overrides only eventName, so properties comes from AnalyticEvent.
     */
    object ConversationOpened : MessagingEvent("mobile: conversation opened")

    object MessageSent : MessagingEvent("mobile: message sent")

    object MessageRemoved : MessagingEvent("mobile: message removed")
}
