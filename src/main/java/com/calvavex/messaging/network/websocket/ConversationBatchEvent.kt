package com.calvavex.messaging.network.websocket

/**
 * The conversations of one socket event, in the order the payload lists them.
 */
data class ConversationBatchEvent(val items: List<ConversationEventData>)
