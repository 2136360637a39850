/*
 * Row state for a message that, unlike OwnMessageViewState, carries no delivery or read data, only
 * the member list and an isCouple flag.
 */
package com.calvavex.simple.module.messenger.conversation.list.model

import messaging.ConversationMember

open class MessageViewState(
    override val messageId: String,
    override val content: String,
    override val user: ConversationMember,
    override val createdAt: Long,
    override val headerTitle: String,
    val isCouple: Boolean,
    val users: List<ConversationMember>
) : IMessageViewState
