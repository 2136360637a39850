/*
 * Copies a network Profile into a new MessagingProfile. Null flags become false, a null away text
 * becomes an empty string and a null unread list becomes an empty RealmList.
 */
package com.calvavex.simple.model.realm

import com.calvavex.messaging.model.Profile
import com.calvavex.simple.util.extentions.toRealmList

fun Profile.asRealmObject(): MessagingProfile {
    return MessagingProfile().also {
        it.profileId = id
        it.name = name
        it.pushNotificationsEnabled = pushNotificationsEnabled ?: false
        it.isSuperUser = isSuperUser ?: false
        it.unreadConversationIds = (unreadConversationIds ?: emptyList()).toRealmList()
        it.isAwayMessageEnabled = isAwayMessageEnabled ?: false
        it.awayMessageContent = awayMessageText ?: ""
    }
}
