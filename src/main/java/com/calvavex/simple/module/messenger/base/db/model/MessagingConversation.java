/*
 * Stores, in Realm, a messaging conversation: id, disabled and inactive flags, readAt and
 * updatedAt times, a last message, and lists of messages, users and counterpart read entries. Gson
 * can fill it from JSON, and it supports Java serialization. Public accessors delegate to
 * non-final realmGet$/realmSet$ methods, so an overriding subclass such as a Realm proxy supplies
 * the values. The three lists start out empty, and lastMessage starts null.
 */
package com.calvavex.simple.module.messenger.base.db.model;

import com.google.gson.annotations.SerializedName;

import g.e.g2;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class MessagingConversation extends RealmObject implements Serializable, g2 {

    public MessagingConversation() {
        // Realm proxies need their object context before any field is set
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The three lists start empty rather than null. For example, getMessages().size() on a new
        // unmanaged conversation is 0 instead of throwing. A parcel read later replaces these
        // lists.
        this.realmSet$counterpartReadAt(new RealmList());
        this.realmSet$users(new RealmList());
        this.realmSet$messages(new RealmList());
    }

    public final String getConversationId() {
        return this.realmGet$conversationId();
    }

    public final void setConversationId(String conversationId) {
        this.realmSet$conversationId(conversationId);
    }

    /**
     * realmGet$counterpartReadAt returns a raw RealmList, which becomes the typed list here
     * through an unchecked conversion. getMessages and getUsers work the same way.
     */
    public final RealmList<CounterpartReadAtEntry> getCounterpartReadAt() {
        return this.realmGet$counterpartReadAt();
    }

    public final void setCounterpartReadAt(RealmList<CounterpartReadAtEntry> counterpartReadAt) {
        this.realmSet$counterpartReadAt(counterpartReadAt);
    }

    public final boolean getDisabled() {
        return this.realmGet$disabled();
    }

    public final void setDisabled(boolean disabled) {
        this.realmSet$disabled(disabled);
    }

    public final boolean getInactive() {
        return this.realmGet$inactive();
    }

    public final void setInactive(boolean inactive) {
        this.realmSet$inactive(inactive);
    }

    /**
     * The cast matches the type realmGet$lastMessage already declares. The result is null until a
     * message is set.
     */
    public final MessagingMessage getLastMessage() {
        return (MessagingMessage)this.realmGet$lastMessage();
    }

    public final void setLastMessage(MessagingMessage lastMessage) {
        this.realmSet$lastMessage(lastMessage);
    }

    public final RealmList<MessagingMessage> getMessages() {
        return this.realmGet$messages();
    }

    public final void setMessages(RealmList<MessagingMessage> messages) {
        this.realmSet$messages(messages);
    }

    public final long getReadAt() {
        return this.realmGet$readAt();
    }

    public final void setReadAt(long readAt) {
        this.realmSet$readAt(readAt);
    }

    public final long getUpdatedAt() {
        return this.realmGet$updatedAt();
    }

    public final void setUpdatedAt(long updatedAt) {
        this.realmSet$updatedAt(updatedAt);
    }

    public final RealmList<MessagingUser> getUsers() {
        return this.realmGet$users();
    }

    public final void setUsers(RealmList<MessagingUser> users) {
        this.realmSet$users(users);
    }

    /**
     * Until they are set, disabled and inactive are false, and readAt and updatedAt are 0.
     */
    public boolean disabled;
    public boolean inactive;
    /**
     * Gson reads conversationId from the JSON key "id".
     */
    @SerializedName("id")
    public String conversationId;
    public long readAt;
    public long updatedAt;
    public RealmList<CounterpartReadAtEntry> counterpartReadAt;
    public RealmList<MessagingMessage> messages;
    public RealmList<MessagingUser> users;
    /**
     * Unlike the lists, lastMessage gets no starting value from the constructor.
     */
    public MessagingMessage lastMessage;

    /**
     * The realmGet$/realmSet$ methods below read and write the plain fields. Every public accessor
     * above goes through them, so overriding one redirects the matching getter or setter.
     */
    @Override
    public String realmGet$conversationId() {
        return conversationId;
    }

    /**
     * The list accessors use the raw RealmList type, which drops the element types the public
     * getters declare.
     */
    @Override
    public RealmList realmGet$counterpartReadAt() {
        return counterpartReadAt;
    }

    @Override
    public boolean realmGet$disabled() {
        return disabled;
    }

    @Override
    public boolean realmGet$inactive() {
        return inactive;
    }

    @Override
    public MessagingMessage realmGet$lastMessage() {
        return lastMessage;
    }

    @Override
    public RealmList realmGet$messages() {
        return messages;
    }

    @Override
    public long realmGet$readAt() {
        return readAt;
    }

    @Override
    public long realmGet$updatedAt() {
        return updatedAt;
    }

    @Override
    public RealmList realmGet$users() {
        return users;
    }

    @Override
    public void realmSet$conversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    @Override
    public void realmSet$counterpartReadAt(RealmList counterpartReadAt) {
        this.counterpartReadAt = counterpartReadAt;
    }

    @Override
    public void realmSet$disabled(boolean disabled) {
        this.disabled = disabled;
    }

    @Override
    public void realmSet$inactive(boolean inactive) {
        this.inactive = inactive;
    }

    @Override
    public void realmSet$lastMessage(MessagingMessage lastMessage) {
        this.lastMessage = lastMessage;
    }

    @Override
    public void realmSet$messages(RealmList messages) {
        this.messages = messages;
    }

    @Override
    public void realmSet$readAt(long readAt) {
        this.readAt = readAt;
    }

    @Override
    public void realmSet$updatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public void realmSet$users(RealmList users) {
        this.users = users;
    }
}
