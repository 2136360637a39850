/*
 * Declares the messaging calls, each returning an Observable of its result. The contact list and
 * conversation message calls return raw JSON:API documents for the caller to unpack.
 */
package com.calvavex.messaging.network

import com.calvavex.messaging.model.Contact
import com.calvavex.messaging.model.ContactScope
import com.calvavex.messaging.model.Conversation
import com.calvavex.messaging.model.Message
import com.calvavex.messaging.model.Profile
import com.calvavex.messaging.model.User
import io.reactivex.Observable
import moe.banana.jsonapi2.Document

/**
 * The messaging REST calls. IMessagingApiManager is another name for this interface.
 */
interface ApiManager {
    fun sendMessage(conversationId: String, newMessage: Message): Observable<Message>

    fun createUsers(contacts: List<Contact>): Observable<List<User>>

    fun fetchUsers(contacts: List<Contact>): Observable<List<User>>

    fun removeMessage(messageId: String): Observable<Message>

    fun getProfile(): Observable<Profile>

    fun getContact(contactId: String): Observable<Contact>

    fun getConversations(): Observable<List<Conversation>>

    /**
     * All four parameters may be null, so paging, search and scope can each be left out.
     */
    fun getContacts(pageNumber: Int?, pageSize: Int?, search: String?, scope: ContactScope?): Observable<Document>

    /**
     * Unlike getContacts, page size and page number are required here, and page size comes first.
     */
    fun getConversationMessages(conversationId: String, pageSize: Int, pageNumber: Int): Observable<Document>

    fun createConversation(conversation: Conversation): Observable<Conversation>

    /**
     * An overload that builds conversations from user ids and returns a list rather than a single
     * conversation.
     */
    fun createConversation(userIds: List<String>): Observable<List<Conversation>>
}

typealias IMessagingApiManager = ApiManager
