package com.calvavex.messaging.network.websocket

/**
 * The messages of one socket event, in the order the payload lists them.
 */
data class MessageBatchEvent(val items: List<MessageEventData>)
