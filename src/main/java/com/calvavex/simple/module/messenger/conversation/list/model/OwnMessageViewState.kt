/*
 * Row state for a sent message, with local id, failure and delivery flags and per-counterpart read
 * records. isRead is true once any record has isRead set, so an empty list means unread.
 */
package com.calvavex.simple.module.messenger.conversation.list.model

import messaging.ConversationMember

class OwnMessageViewState(
    override val messageId: String,
    override val content: String,
    override val user: ConversationMember,
    override val createdAt: Long,
    override val headerTitle: String,
    val localId: String?,
    val isFailed: Boolean,
    val isDelivered: Boolean,
    var counterpartReadAt: List<ReadAtData>,
    var statusOne: String? = null,
    var statusTwo: String? = null
) : IMessageViewState

// True once any counterpart has read the message.
fun OwnMessageViewState.isRead(): Boolean = counterpartReadAt.any { it.isRead }
