/*
 * Converts a messaging Conversation into a stored MessagingConversation with its counterpart read
 * times, users and messages. It also turns a stored MessagingConversation into a
 * MessagingConversationsViewState for the conversations list, as seen by the given profile.
 */
package com.calvavex.simple.module.messenger.base.db.model

import com.calvavex.messaging.model.Conversation
import com.calvavex.simple.module.messenger.conversations.MessagingConversationsViewState
import e.n.b.f.i0.g.b
import e.n.b.h.m0.c_2

fun Conversation.asRealmObject() = MessagingConversation().also {
    it.conversationId = id
    it.updatedAt = updatedAt()
    it.readAt = readAt()
    it.disabled = this.disabled ?: false
    it.inactive = this.inactive ?: false
    it.lastMessage = this.lastMessage()?.asRealmObject()
    it.counterpartReadAt = c_2.a<CounterpartReadAtEntry>(this.counterpartReadAt().map {
        CounterpartReadAtEntry().also { entry ->
            entry.conversationUserId = "$id${it.key}"
            entry.conversationId = id
            entry.userId = it.key
            entry.readAt = it.value.toLong()
        }
    })
    it.users = c_2.a<MessagingUser>(this.users().map { it.asRealmObject() })
    it.messages = c_2.a<MessagingMessage>(this.messages().map { it.asRealmObject() })
}

fun MessagingConversation.asViewState(profile: MessagingProfile?, searchTerm: String? = null): MessagingConversationsViewState {

    val conversationId = this.conversationId ?: ""
    // Drops the profile's own user; with a null profile, only users whose userId is null are
    // dropped.
    val participants = users.filter { it.userId != profile?.profileId }
    // Three users including the profile leave two participants, so this is true.
    val isGroupMessage = participants.size > 1
    val partnerNames = participants.map {
        b(it.userId, it.name ?: "")
    }

    val lastMessageText = lastMessage?.content ?: ""
    val lastMessageInstant = lastMessage?.createdAt ?: 0L

    // A null profile or null unread list gives false.
    val isUnread = profile?.unreadConversationIds?.map { it.value }?.contains(conversationId) ?: false

    return MessagingConversationsViewState(
        conversationId = conversationId,
        isGroup = isGroupMessage,
        participants = partnerNames,
        lastMessageText = lastMessageText,
        lastMessageTimestamp = lastMessageInstant,
        isUnread = isUnread,
        searchTerm = searchTerm,
    )
}
