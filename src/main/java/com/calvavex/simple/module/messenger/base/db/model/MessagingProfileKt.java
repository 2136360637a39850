/*
 * Builds a new MessagingProfile from the messaging API's Profile. Null flags become false, and
 * each unread conversation id becomes a RealmString before the ids are wrapped in a RealmList.
 */
package com.calvavex.simple.module.messenger.base.db.model;

import com.example.app.util.realm.RealmStringHelper;
import com.calvavex.messaging.model.Profile;

import j.p.m_2;
import j.p.n_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class MessagingProfileKt {

    public static final MessagingProfile asRealmObject(Profile profile) {
        MessagingProfile messagingProfile = new MessagingProfile();
        messagingProfile.setProfileId(profile.getId());
        messagingProfile.setName(profile.getName());
        Boolean pushNotificationsEnabled = profile.getPushNotificationsEnabled();
        messagingProfile.setPushNotificationsEnabled(pushNotificationsEnabled == null ? false : pushNotificationsEnabled.booleanValue());
        Boolean superUser = profile.isSuperUser();
        messagingProfile.setSuperUser(superUser == null ? false : superUser.booleanValue());
        // A null id list is replaced with m_2.g(), so the loop never iterates null. Ids are
        // converted in iteration order, and null entries are passed to toRealmString as they are.
        Iterable unreadConversationIds = profile.getUnreadConversationIds();
        if (unreadConversationIds == null) {
            unreadConversationIds = m_2.g();
        }
        Collection realmStrings = new ArrayList(n_2.r(unreadConversationIds, 10));
        Iterator iterator = unreadConversationIds.iterator();
        while (iterator.hasNext()) {
            String conversationId = (String) iterator.next();
            realmStrings.add(RealmStringHelper.toRealmString(conversationId));
        }
        List realmStringList = (List) realmStrings;
        messagingProfile.setUnreadConversationIds(RealmStringHelper.toRealmList(realmStringList));
        return messagingProfile;
    }
}
