/*
 * Declares the messaging service's REST endpoints for Retrofit. Each path is relative to the base
 * URL of the Retrofit instance that creates the interface. Every call returns an RxJava
 * Observable, and bodies are converted by the JSON:API converter that the caller installs.
 * Filters, includes and paging travel as a string map of query parameters.
 */
package com.calvavex.messaging.network

import com.calvavex.messaging.model.Contact
import com.calvavex.messaging.model.Conversation
import com.calvavex.messaging.model.Message
import com.calvavex.messaging.model.Profile
import com.calvavex.messaging.model.User
import io.reactivex.Observable
import moe.banana.jsonapi2.Document
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface ConversationApi {

    /**
     * Use QueryParams class to create
     */
    @GET("contacts")
    fun getContactsDocument(@QueryMap parameters: Map<String, String>): Observable<Document>

    /**
     * Uses the same path as getContactsDocument, but the response is decoded into a single Contact
     * instead of a raw Document.
     */
    @GET("contacts")
    fun getContact(@QueryMap parameters: Map<String, String>): Observable<Contact>

    @GET("conversations")
    fun getConversations(@QueryMap parameters: Map<String, String>): Observable<List<Conversation>>

    @GET("conversations/{conversation_id}/messages")
    fun getMessages(@Path("conversation_id") conversationId: String, @QueryMap parameters: Map<String, String>): Observable<Document>

    @POST("conversations")
    fun createConversation(@Body data: Conversation): Observable<Conversation>

    @GET("profile")
    fun getProfile(): Observable<Profile>

    @POST("conversations/{conversation_id}/messages")
    fun createMessage(@Path(value = "conversation_id") conversationId: String, @Body data: Message): Observable<Message>

    @POST("contacts/batch-create")
    fun batchCreateContacts(@Body data: List<Contact>): Observable<List<User>>

    @DELETE("messages/{message_id}")
    fun deleteMessage(@Path("message_id") messageId: String): Observable<Message>
}
