/*
 * Declares the Retrofit endpoints for the profile, contacts, conversations and messages calls.
 * Each method maps to one HTTP request whose path is resolved against the base URL of the Retrofit
 * instance that builds it, and each wraps its result in m_2. Query maps become URL query
 * parameters, path values fill the placeholders, and bodies are serialized by the Retrofit
 * instance's converter.
 */
package com.calvavex.messaging.network;

import com.calvavex.messaging.model.Contact;
import com.calvavex.messaging.model.Conversation;
import com.calvavex.messaging.model.Message;
import com.calvavex.messaging.model.Profile;
import com.calvavex.messaging.model.User;

import g.d.m_2;

import java.util.List;
import java.util.Map;

import moe.banana.jsonapi2.Document;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * The {@link MessagingApiClient} interface to declare the interface what type of HTTP request will be used for retrieving data from api.
 *
 * e.g. to make GET & POST requests.
 */
public interface MessagingApiClient {

    @GET("profile")
    m_2<Profile> getProfile();

    @GET("contacts")
    m_2<List<Contact>> getContacts(@QueryMap Map<String, String> queryMap);

    /**
     * Uses the same contacts path and query-map style as getContacts, but declares a single
     * Contact as the result instead of a list.
     */
    @GET("contacts")
    m_2<Contact> getContact(@QueryMap Map<String, String> queryMap);

    @POST("contacts/batch-create")
    m_2<List<User>> postContacts(@Body List<Contact> contacts);

    @GET("conversations")
    m_2<List<Conversation>> getConversations(@QueryMap Map<String, String> queryMap);

    @POST("conversations")
    m_2<Conversation> postConversation(@Body Conversation conversation);

    /**
     * The conversation id fills the path placeholder, and the reply is typed as a JSON:API
     * Document rather than a list of Message, so callers pull the resources out of the document
     * themselves.
     */
    @GET("conversations/{conversation_id}/messages")
    m_2<Document> getMessages(@Path("conversation_id") String id, @QueryMap Map<String, String> queryMap);

    @POST("conversations/{conversation_id}/messages")
    m_2<Message> postMessage(@Path("conversation_id") String id, @Body Message message);
}
