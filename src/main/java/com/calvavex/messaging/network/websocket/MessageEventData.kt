/*
 * Pairs one socket message with an ActionStatus.
 */
package com.calvavex.messaging.network.websocket

import com.calvavex.messaging.model.Message

data class MessageEventData(val message: Message, val status: ActionStatus)
