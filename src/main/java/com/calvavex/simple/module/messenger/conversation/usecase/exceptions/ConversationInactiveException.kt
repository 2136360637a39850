package com.calvavex.simple.module.messenger.conversation.usecase.exceptions

/**
 * Conversation inactive exception
 */
class ConversationInactiveException(
    val errorTitle: String,
    val errorMessage: String,
    val userNames: List<String>
) : RuntimeException()
