/*
 * Row state for a removed own message, with its deletion time, members and read memberships.
 * isRead treats any membership entry as a read, so an empty list means unread and readAt values
 * are never checked.
 */
package com.calvavex.simple.module.messenger.conversation.list.model

import messaging.ConversationMember

class OwnRemovedMessageViewState(
    override val messageId: String,
    override val content: String,
    override val user: ConversationMember,
    override val createdAt: Long,
    override val headerTitle: String,
    val users: List<ConversationMember>,
    val readMemberships: List<ReadMembershipsData>,
    val deletedAt: Long

) : IMessageViewState

// True once any member has read the message.
fun OwnRemovedMessageViewState.isRead(): Boolean = readMemberships.isNotEmpty()
