/*
 * Reads and writes messages in the stack's Realm. Writes run through executeTransactionAsync,
 * where Realm passes a separate instance into each block, which is why the lookup helpers take the
 * realm as a parameter. Only executeTransaction blocks the caller.
 */
package com.calvavex.simple.module.messenger.base.db

import com.calvavex.simple.model.realm.MessagingMessage
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort

class MessagingMessageDAO(
    private val stack: MessagingRealmStack
) {
    fun getRealm(): Realm = stack.getRealm()

    /**
     * Returns live results, newest createdAt first.
     */
    fun findMessagesByConversation(conversationId: String?): RealmResults<MessagingMessage>? {
        return getRealm()
            .where(MessagingMessage::class.java)
            ?.equalTo("conversationId", conversationId)
            ?.findAll()
            ?.sort("createdAt", Sort.DESCENDING)
    }

    /**
     * Objects must be looked up in the realm that owns the transaction, not in the shared instance
     * from getRealm.
     */
    private fun findByMessageId(realm: Realm, messageId: String?): MessagingMessage? {
        return messageId?.let {
            realm.where(MessagingMessage::class.java)
                ?.equalTo("messageId", it)
                ?.findFirst()
        }
    }

    private fun findByLocalId(realm: Realm, localId: String?): MessagingMessage? {
        return localId?.let {
            realm.where(MessagingMessage::class.java)
                ?.equalTo("localId", it)
                ?.findFirst()
        }
    }

    /**
     * A null id returns at once. The deletion finishes after this method returns, and an unknown
     * id deletes nothing.
     */
    fun delete(messageId: String?) {
        messageId ?: return
        getRealm().executeTransactionAsync { realm ->
            findByMessageId(realm, messageId)?.deleteFromRealm()
        }
    }

    fun deleteByLocalId(localId: String?) {
        localId ?: return
        getRealm().executeTransactionAsync { r ->
            findByLocalId(r, localId)?.deleteFromRealm()
        }
    }

    /**
     * onSuccess runs only after the write commits. No error callback is passed, so the caller is
     * not told about a failure.
     */
    fun saveMessage(message: MessagingMessage, onSuccess: () -> Unit = {}) {
        val realm = getRealm()
        realm.executeTransactionAsync(
            { r -> r.copyToRealmOrUpdate(message) },
            { onSuccess() }
        )
    }

    /**
     * If no message has this localId, fields is never called. Otherwise the managed object is
     * changed inside the transaction and then written again.
     */
    fun updateByLocalId(localId: String, fields: (MessagingMessage) -> Unit) {
        getRealm().executeTransactionAsync { r ->
            findByLocalId(r, localId)?.let { message ->
                fields(message)
                r.copyToRealmOrUpdate(message)
            }
        }
    }

    fun saveMessages(messages: List<MessagingMessage>) {
        getRealm().executeTransactionAsync { r ->
            r.copyToRealmOrUpdate(messages)
        }
    }

    /**
     * Blocks the caller until update has finished inside the transaction.
     */
    fun executeTransaction(update: (Realm) -> Unit) {
        getRealm().executeTransaction { r -> update(r) }
    }
}
