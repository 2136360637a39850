/*
 * Pairs a parsed conversation with whether its event's status was READ.
 */
package com.calvavex.messaging.network.websocket

import com.calvavex.messaging.model.Conversation

data class ConversationEventData(val conversation: Conversation, val isRead: Boolean)
