/*
 * Defines the stored shape of a chat message as a Realm object. It holds system, own and failed
 * flags, a creation time, conversation, message, user and local ids, and the text. Each public
 * final getter and setter goes through a realmGet$ or realmSet$ method, and here those methods
 * read or write the fields directly. A Realm proxy subclass can override them, so callers use the
 * accessors rather than the public fields. The class is also Serializable and Gson-annotated, and
 * its Parcelable wrapper reads and writes the same fields by name.
 */
package com.calvavex.simple.module.messenger.base.db.model;

import com.google.gson.annotations.SerializedName;

import g.e.h2;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class MessagingMessage extends RealmObject implements Serializable, h2 {
    public boolean isSystem;
    /**
     * Creation time as a long. MessagingMessageKt treats it as epoch milliseconds when it fills a
     * Calendar from it and when it compares it with read times.
     */
    public long createdAt;
    public boolean isOwn;
    public boolean isFailed;
    public String conversationId;

    /**
     * Gson reads and writes this field under the JSON key "id".
     */
    @SerializedName("id")
    public String messageId;
    public String userId;
    /**
     * Copied from the source message's local id. MessagingMessageKt counts a message whose localId
     * equals its messageId as not yet sent.
     */
    public String localId;
    public String content;

    public MessagingMessage() {
        // A managed Realm proxy sets up its object context here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Like every accessor below, this delegates to its realmGet$ or realmSet$ counterpart instead
     * of touching the field, so a proxy's override of that method takes effect.
     */
    public final boolean isSystem() {
        return realmGet$isSystem();
    }

    public final void setSystem(boolean isSystem) {
        realmSet$isSystem(isSystem);
    }

    public final long getCreatedAt() {
        return realmGet$createdAt();
    }

    public final void setCreatedAt(long createdAt) {
        realmSet$createdAt(createdAt);
    }

    public final boolean isOwn() {
        return realmGet$isOwn();
    }

    public final void setOwn(boolean own) {
        realmSet$isOwn(own);
    }

    public final boolean isFailed() {
        return realmGet$isFailed();
    }

    public final void setFailed(boolean failed) {
        realmSet$isFailed(failed);
    }

    public final String getConversationId() {
        return realmGet$conversationId();
    }

    public final void setConversationId(String conversationId) {
        realmSet$conversationId(conversationId);
    }

    public final String getMessageId() {
        return realmGet$messageId();
    }

    public final void setMessageId(String messageId) {
        realmSet$messageId(messageId);
    }

    public final String getUserId() {
        return realmGet$userId();
    }

    public final void setUserId(String userId) {
        realmSet$userId(userId);
    }

    public final String getLocalId() {
        return realmGet$localId();
    }

    public final void setLocalId(String localId) {
        realmSet$localId(localId);
    }

    public final String getContent() {
        return realmGet$content();
    }

    public final void setContent(String content) {
        realmSet$content(content);
    }

    /**
     * In this class, the realmGet$ and realmSet$ methods below are the only code that reads or
     * writes the fields directly.
     */
    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public String realmGet$conversationId() {
        return conversationId;
    }

    @Override
    public long realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public boolean realmGet$isFailed() {
        return isFailed;
    }

    @Override
    public boolean realmGet$isOwn() {
        return isOwn;
    }

    @Override
    public boolean realmGet$isSystem() {
        return isSystem;
    }

    @Override
    public String realmGet$localId() {
        return localId;
    }

    @Override
    public String realmGet$messageId() {
        return messageId;
    }

    @Override
    public String realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public void realmSet$conversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    @Override
    public void realmSet$createdAt(long createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$isFailed(boolean isFailed) {
        this.isFailed = isFailed;
    }

    @Override
    public void realmSet$isOwn(boolean isOwn) {
        this.isOwn = isOwn;
    }

    @Override
    public void realmSet$isSystem(boolean isSystem) {
        this.isSystem = isSystem;
    }

    @Override
    public void realmSet$localId(String localId) {
        this.localId = localId;
    }

    @Override
    public void realmSet$messageId(String messageId) {
        this.messageId = messageId;
    }

    @Override
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }
}
