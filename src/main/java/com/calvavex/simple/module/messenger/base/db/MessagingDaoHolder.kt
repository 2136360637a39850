/*
 * Bundles the Realm stack and the conversation, message and profile DAOs into one object.
 */
package com.calvavex.simple.module.messenger.base.db

class MessagingDaoHolder(
    val realmStack: MessagingRealmStack,
    val conversationDAO: MessagingConversationDAO,
    val messageDAO: MessagingMessageDAO,
    val profileDAO: MessagingProfileDAO
)
