/*
 * Immutable list row for a message, which adds an isCouple flag and a list of UserItems to the
 * values the shared contract requires.
 */
package com.calvavex.simple.module.messenger.conversation.list.model;

import app.shared.base.feature.users.model.UserItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public class MessageViewModel implements IMessageViewModel {
    public final String content;
    public final long createdAt;
    public final String headerTitle;
    public final String messageId;
    public final UserItem user;
    /**
     * Stored as the same list object that was passed in, so changes made to that list elsewhere
     * show through getUsers.
     */
    public final List<UserItem> users;
    /**
     * Fixed at construction; nothing in this class derives it from users.
     */
    public final boolean isCouple;

    /**
     * createdAt is stored as given without any check or conversion, so its unit is whatever the
     * caller uses.
     */
    public MessageViewModel(String messageId, String content, UserItem user, long createdAt, String headerTitle, boolean isCouple, List<UserItem> users) {
        Intrinsics.d(messageId, "messageId");
        Intrinsics.d(content, "content");
        Intrinsics.d(user, "user");
        Intrinsics.d(headerTitle, "headerTitle");
        Intrinsics.d(users, "users");
        this.messageId = messageId;
        this.content = content;
        this.user = user;
        this.createdAt = createdAt;
        this.headerTitle = headerTitle;
        this.isCouple = isCouple;
        this.users = users;
    }

    public String getContent() {
        return this.content;
    }

    public long getCreatedAt() {
        return this.createdAt;
    }

    public String getHeaderTitle() {
        return this.headerTitle;
    }

    public String getMessageId() {
        return this.messageId;
    }

    public UserItem getUser() {
        return this.user;
    }

    public final List<UserItem> getUsers() {
        return this.users;
    }

    public final boolean isCouple() {
        return this.isCouple;
    }
}
