/*
 * Converts between the messaging library's User and the stored MessagingUser: one direction copies
 * all fields, the other keeps only the id.
 */
package com.calvavex.simple.module.messenger.base.db.model;

import com.calvavex.messaging.model.SystemUser;
import com.calvavex.messaging.model.User;

import kotlin.jvm.internal.Intrinsics;

public final class MessagingUserKt {
    public static final MessagingUser asRealmObject(User user) {
        Intrinsics.d(user, "$this$asRealmObject");
        MessagingUser messagingUser = new MessagingUser();
        messagingUser.setUserId(user.getId());
        messagingUser.setName(user.getName());
        messagingUser.setExternalScope(user.getExternalScope());
        messagingUser.setExternalId(user.getExternalId());
        messagingUser.setOrganizationId(user.getOrganizationId());
        // isSystemUser comes from the runtime type of user, not from any field, so a plain User
        // gives false.
        messagingUser.setSystemUser(user instanceof SystemUser);
        return messagingUser;
    }

    public static final User toShortUser(MessagingUser messagingUser) {
        Intrinsics.d(messagingUser, "$this$toShortUser");
        User user = new User();
        // Only the id survives; name, scope, external id and organization stay unset on the new
        // User.
        user.setId(messagingUser.getUserId());
        return user;
    }
}
