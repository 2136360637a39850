/*
 * Reads and writes conversations in the Realm from MessagingRealmStack, using synchronous
 * transactions on that one shared instance. Reads return live Realm objects, not copies. save,
 * getByConversationId and getConversation forward to saveConversation or findConversation
 * unchanged.
 */
package com.calvavex.simple.module.messenger.base.db

import com.calvavex.simple.model.realm.MessagingConversation
import com.calvavex.simple.model.realm.MessagingMessage
import io.realm.Realm
import io.realm.Sort

class MessagingConversationDAO(
    private val stack: MessagingRealmStack
) {

    /**
     * copyToRealmOrUpdate inserts the conversation or overwrites the stored row with the same
     * primary key.
     */
    fun saveConversation(conversation: MessagingConversation) {
        getRealm().executeTransaction { r ->
            r.copyToRealmOrUpdate(conversation)
        }
    }

    fun save(conversation: MessagingConversation) = saveConversation(conversation)

    /**
     * If either the message or the conversation is not found, the transaction changes nothing.
     * Setting updatedAt to the message's createdAt moves the conversation up in getConversations.
     * findConversation uses the same shared instance as r, so its writes happen inside this
     * transaction.
     */
    fun updateLastMessage(conversationId: String?, messageId: String?) {
        getRealm().executeTransaction { r ->
            val message = r.where(MessagingMessage::class.java)
                .equalTo("messageId", messageId)
                .findFirst()

            if (message != null) {
                findConversation(conversationId)?.let { conversation ->
                    conversation.lastMessage = message
                    conversation.updatedAt = message.createdAt
                }
            }
        }
    }

    /**
     * Deletes conversation objects only; stored messages are left in place.
     */
    fun clearConversations() {
        getRealm().executeTransaction { r ->
            r.where(MessagingConversation::class.java)?.findAll()?.deleteAllFromRealm()
        }
    }

    fun saveConversations(conversations: List<MessagingConversation>) {
        getRealm().executeTransaction { r ->
            r.copyToRealmOrUpdate(conversations)
        }
    }

    /**
     * Live results, newest updatedAt first. MessagesPresenter relies on this order for its
     * unsorted list.
     */
    fun getConversations(): List<MessagingConversation> {
        return getRealm()
            .where(MessagingConversation::class.java)
            .findAll()
            .sort("updatedAt", Sort.DESCENDING)
    }

    /**
     * A null id returns null without running a query.
     */
    fun findInRealm(realm: Realm, conversationId: String?): MessagingConversation? {
        return conversationId?.let {
            realm.where(MessagingConversation::class.java)
                ?.equalTo("conversationId", it)
                ?.findFirst()
        }
    }

    fun findConversation(conversationId: String?): MessagingConversation? {
        return findInRealm(getRealm(), conversationId)
    }

    fun getByConversationId(conversationId: String?): MessagingConversation? = findConversation(conversationId)

    fun getConversation(conversationId: String?): MessagingConversation? = findConversation(conversationId)

    /**
     * A null or empty id returns null. Otherwise this is a substring match on externalId across
     * the linked users, and the first match is returned.
     */
    fun findForContact(externalId: String?): MessagingConversation? {
        if (externalId.isNullOrEmpty()) return null
        return stack.getRealm()
            .where(MessagingConversation::class.java)
            .contains("users.externalId", externalId)
            .findFirst()
    }

    fun getRealm(): Realm = stack.getRealm()
}
