package com.calvavex.simple.module.messenger.conversation.usecase.exceptions

import com.calvavex.simple.model.realm.MessagingUser

/**
 * Conversation not created exception
 */
class ConversationNotCreated(
    val users: List<MessagingUser>
) : RuntimeException()
