/*
 * Decides whether a sent message counts as read, using its counterparts' read entries.
 */
package com.calvavex.simple.module.messenger.conversation.list.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class OwnMessageViewModelKt {
    public static final boolean isRead(OwnMessageViewModel ownMessageViewModel) {
        Intrinsics.d(ownMessageViewModel, "$this$isRead");
        List<ReadAtData> counterpartReadAt = ownMessageViewModel.getCounterpartReadAt();
        boolean isCollection = counterpartReadAt instanceof Collection;
        boolean anyRead = true;
        // An empty list skips the loop and gives false. Otherwise the loop stops at the first
        // entry whose isRead() is true and returns true, and reaching the end without one returns
        // false. For example, [unread, read] returns true at the second entry, and [unread]
        // returns false.
        if (!isCollection || !counterpartReadAt.isEmpty()) {
            Iterator<ReadAtData> iterator = counterpartReadAt.iterator();
            do {
                if (!iterator.hasNext()) {
                    return false;
                }
            } while (!iterator.next().isRead());
            return anyRead;
        }
        anyRead = false;
        return anyRead;
    }
}
