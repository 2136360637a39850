/*
 * List row for a message the current user sent, carrying delivery and failure flags, a local id,
 * per-counterpart read data and two status strings. Identity and content fields are final, while
 * counterpartReadAt, statusOne and statusTwo have setters so the row can be updated in place after
 * creation. OwnMessageViewModelKt.isRead derives the read state from counterpartReadAt.
 */
package com.calvavex.simple.module.messenger.conversation.list.model;

import app.shared.base.feature.users.model.UserItem;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class OwnMessageViewModel implements IMessageViewModel {
    public final String content;
    public List<ReadAtData> counterpartReadAt;
    public final long createdAt;
    public final String headerTitle;
    /**
     * localId is not passed to Intrinsics.d in the constructor and has no setter.
     */
    public final String localId;
    public final String messageId;
    /**
     * Both status strings are mutable and become null when the default-argument constructor masks
     * them out.
     */
    public String statusOne;
    public String statusTwo;
    public final UserItem user;
    public final boolean isFailed;

    public final boolean isDelivered;

    /**
     * counterpartReadAt is stored as the same list object, so isRead later walks whatever that
     * list holds at the time of the call.
     */
    public OwnMessageViewModel(String messageId, String content, UserItem user, long createdAt, String headerTitle, String localId, boolean isFailed, boolean isDelivered, List<ReadAtData> counterpartReadAt, String statusOne, String statusTwo) {
        Intrinsics.d(messageId, "messageId");
        Intrinsics.d(content, "content");
        Intrinsics.d(user, "user");
        Intrinsics.d(headerTitle, "headerTitle");
        Intrinsics.d(counterpartReadAt, "counterpartReadAt");
        this.messageId = messageId;
        this.content = content;
        this.user = user;
        this.createdAt = createdAt;
        this.headerTitle = headerTitle;
        this.localId = localId;
        this.isFailed = isFailed;
        this.isDelivered = isDelivered;
        this.counterpartReadAt = counterpartReadAt;
        this.statusOne = statusOne;
        this.statusTwo = statusTwo;
    }

    // Default-argument constructor: the masked status values fall back to null
    public OwnMessageViewModel(String messageId, String content, UserItem user, long createdAt, String headerTitle, String localId, boolean isFailed, boolean isDelivered, List<ReadAtData> counterpartReadAt, String statusOne, String statusTwo, int defaultMask, DefaultConstructorMarker marker) {
        // Bit 0x200 stands for the tenth parameter, statusOne, and bit 0x400 for the eleventh,
        // statusTwo. For example, a mask of 0x600 nulls both, a mask of 0x200 nulls only statusOne
        // and keeps statusTwo, and other bits have no effect here.
        this(messageId, content, user, createdAt, headerTitle, localId, isFailed, isDelivered, counterpartReadAt, (defaultMask & 0x200) != 0 ? null : statusOne, (defaultMask & 0x400) != 0 ? null : statusTwo);
    }

    public String getContent() {
        return this.content;
    }

    public final List<ReadAtData> getCounterpartReadAt() {
        return this.counterpartReadAt;
    }

    public long getCreatedAt() {
        return this.createdAt;
    }

    public String getHeaderTitle() {
        return this.headerTitle;
    }

    public final String getLocalId() {
        return this.localId;
    }

    public String getMessageId() {
        return this.messageId;
    }

    public final String getStatusOne() {
        return this.statusOne;
    }

    public final String getStatusTwo() {
        return this.statusTwo;
    }

    public UserItem getUser() {
        return this.user;
    }

    public final boolean isDelivered() {
        return this.isDelivered;
    }

    public final boolean isFailed() {
        return this.isFailed;
    }

    /**
     * Replaces the whole list rather than editing its entries, so isRead sees the new list on its
     * next call.
     */
    public final void setCounterpartReadAt(List<ReadAtData> counterpartReadAt) {
        Intrinsics.d(counterpartReadAt, "<set-?>");
        this.counterpartReadAt = counterpartReadAt;
    }

    public final void setStatusOne(String statusOne) {
        this.statusOne = statusOne;
    }

    public final void setStatusTwo(String statusTwo) {
        this.statusTwo = statusTwo;
    }
}
