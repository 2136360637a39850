/*
 * Row state for a system message, with only the shared fields and no member, delivery or read
 * data.
 */
package com.calvavex.simple.module.messenger.conversation.list.model

import messaging.ConversationMember

class SystemMessageViewState(
    override val messageId: String,
    override val content: String,
    override val user: ConversationMember,
    override val createdAt: Long,
    override val headerTitle: String
) : IMessageViewState
