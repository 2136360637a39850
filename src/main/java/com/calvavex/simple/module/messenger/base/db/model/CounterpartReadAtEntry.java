/*
 * Stores, in Realm, a readAt time for a user within a conversation, keyed by conversation,
 * conversation-user and user ids. Gson can fill it from JSON, and it can also travel through Java
 * serialization. Every public getter and setter goes through the non-final realmGet$/realmSet$
 * methods rather than the fields directly. A subclass that overrides those methods, such as a
 * Realm proxy, therefore supplies and stores the values in place of the plain fields.
 */
package com.calvavex.simple.module.messenger.base.db.model;

import com.google.gson.annotations.SerializedName;

import g.e.e2;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class CounterpartReadAtEntry extends RealmObject implements Serializable, e2 {
    public String conversationId;
    /**
     * Gson fills this field from the JSON key "id", not from "conversationUserId".
     */
    @SerializedName("id")
    public String conversationUserId;

    public String userId;

    public long readAt;

    public final String getConversationId() {
        return realmGet$conversationId();
    }

    public final void setConversationId(String conversationId) {
        this.realmSet$conversationId(conversationId);
    }

    public final String getConversationUserId() {
        return realmGet$conversationUserId();
    }

    public final void setConversationUserId(String conversationUserId) {
        this.realmSet$conversationUserId(conversationUserId);
    }

    public final String getUserId() {
        return realmGet$userId();
    }

    public final void setUserId(String userId) {
        this.realmSet$userId(userId);
    }

    public final long getReadAt() {
        return realmGet$readAt();
    }

    public final void setReadAt(long readAt) {
        this.realmSet$readAt(readAt);
    }

    /**
     * Only userId gets a starting value here. conversationId and conversationUserId start null,
     * and readAt starts at 0.
     */
    public CounterpartReadAtEntry() {
        // Realm proxies need their object context before any field is set
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The value is set through realmSet$ after the context injection, so on a proxy it goes
        // through the overriding setter.
        this.realmSet$userId("");
    }

    @Override
    public String realmGet$conversationId() {
        return conversationId;
    }

    @Override
    public String realmGet$conversationUserId() {
        return conversationUserId;
    }

    @Override
    public long realmGet$readAt() {
        return readAt;
    }

    @Override
    public String realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$conversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    @Override
    public void realmSet$conversationUserId(String conversationUserId) {
        this.conversationUserId = conversationUserId;
    }

    @Override
    public void realmSet$readAt(long readAt) {
        this.readAt = readAt;
    }

    @Override
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }
}
