/*
 * Immutable list row for a system message, holding only the five values the shared contract
 * requires and none of the delivery, read or status data that OwnMessageViewModel keeps.
 */
package com.calvavex.simple.module.messenger.conversation.list.model;

import app.shared.base.feature.users.model.UserItem;

import kotlin.jvm.internal.Intrinsics;

public final class SystemMessageViewModel implements IMessageViewModel {
    public final String content;
    public final long createdAt;
    public final String headerTitle;
    public final String messageId;
    public final UserItem user;

    /**
     * All five values are fixed here: createdAt, a primitive long, is stored without checks, while
     * the four object arguments each go through Intrinsics.d first.
     */
    public SystemMessageViewModel(String messageId, String content, UserItem user, long createdAt, String headerTitle) {
        Intrinsics.d(messageId, "messageId");
        Intrinsics.d(content, "content");
        Intrinsics.d(user, "user");
        Intrinsics.d(headerTitle, "headerTitle");
        this.messageId = messageId;
        this.content = content;
        this.user = user;
        this.createdAt = createdAt;
        this.headerTitle = headerTitle;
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
}
