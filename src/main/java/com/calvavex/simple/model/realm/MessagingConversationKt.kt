/*
 * Converts between the messaging library's Conversation, the Realm MessagingConversation record
 * and the conversation list view state. asRealmObject copies the library object field by field,
 * with null flags becoming false and nested users, messages and read entries becoming Realm lists.
 * asViewState later reads a stored record back into display data, seen from the given profile.
 */
@file:JvmName("MessagingConversationKt")

package com.calvavex.simple.model.realm

import com.calvavex.messaging.model.Conversation
import com.calvavex.simple.module.messenger.conversations.MessagingConversationsViewState
import com.calvavex.simple.util.extentions.toRealmList
import messaging.ConversationMember

fun Conversation.asRealmObject() = MessagingConversation().also { obj ->
    obj.conversationId = id
    obj.counterpartReadAt = counterpartReadSafe().map { entry ->
        CounterpartReadAtEntry().also {
            // The key joins the conversation id and the user id, so "c1" and "u7" give "c1u7" and
            // each pair gets a distinct key.
            it.conversationUserId = "$id${entry.key}"
            it.conversationId = id
            it.userId = entry.key
            it.readAt = entry.value
        }
    }.toRealmList()
    obj.disabled = disabled ?: false
    obj.inactive = inactive ?: false
    obj.lastMessage = lastMessage()?.asRealmObject()
    obj.readAt = readAt()
    obj.updatedAt = updatedAt()
    obj.users = users().map { it.asRealmObject() }.toRealmList()
    obj.messages = messages().map { it.asRealmObject() }.toRealmList()
}

fun MessagingConversation.asViewState(profile: MessagingProfile?, header: String? = null): MessagingConversationsViewState {
    val conversationId = conversationId ?: ""
    // Drops the viewer's own user. With a null profile, the filter instead drops users whose
    // userId is null.
    val members = users.filterNot { it.userId == profile?.profileId }
    val displayPrefix = members.size > 1
    val participants = members.map { ConversationMember(it.userId, it.name ?: "") }
    val lastMessageContent = lastMessage?.content ?: ""
    val lastMessageDateMilliseconds = lastMessage?.createdAt ?: updatedAt
    val isUnread = profile?.unreadConversationIds?.contains(conversationId) == true
    return MessagingConversationsViewState(
        conversationId = conversationId,
        isCouple = displayPrefix,
        members = participants,
        lastMessage = lastMessageContent,
        lastMessageTime = lastMessageDateMilliseconds,
        isUnread = isUnread,
        headerTitle = header
    )
}
