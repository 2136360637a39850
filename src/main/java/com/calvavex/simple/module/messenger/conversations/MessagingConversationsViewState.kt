package com.calvavex.simple.module.messenger.conversations

import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter.HeaderTitleProvider
import messaging.ConversationMember
import java.io.Serializable

/**
 * Data needed to render a single conversation row in the messages list.
 */
data class MessagingConversationsViewState(
    val conversationId: String,
    val isCouple: Boolean,
    val members: List<ConversationMember>,
    val lastMessage: String,
    val lastMessageTime: Long,
    val isUnread: Boolean,
    override val headerTitle: String? = null
) : HeaderTitleProvider, Serializable
