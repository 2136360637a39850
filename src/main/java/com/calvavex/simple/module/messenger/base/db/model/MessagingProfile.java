/*
 * Defines the stored messaging profile as a Realm object. It holds an id, a display name,
 * super-user and push-notification flags, and a list of conversation ids kept as RealmString.
 * Public final accessors go through realmGet$ and realmSet$ methods. Here those methods read and
 * write the fields directly, and a Realm proxy subclass can override them. The Parcelable wrapper
 * and MessagingProfileKt set these same fields.
 */
package com.calvavex.simple.module.messenger.base.db.model;

import com.calvavex.simple.model.realm.RealmString;

import g.e.i2;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class MessagingProfile extends RealmObject implements Serializable, i2 {
    public String profileId;

    public boolean isSuperUser;
    public String name;
    /**
     * The constructor assigns an empty list, so this starts out non-null. setUnreadConversationIds
     * can still replace it with any value, including null.
     */
    public RealmList<RealmString> unreadConversationIds;
    public boolean pushNotificationsEnabled;

    public MessagingProfile() {
        // A managed Realm proxy sets up its object context here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Assigned after the proxy branch, so on a proxy the setter runs with its object context
        // already set up. It goes through realmSet$ rather than the field, so a proxy override
        // receives the value.
        realmSet$unreadConversationIds(new RealmList<>());
    }

    public final String getName() {
        return realmGet$name();
    }

    public final void setName(String name) {
        realmSet$name(name);
    }

    public final boolean isSuperUser() {
        return realmGet$isSuperUser();
    }

    public final void setSuperUser(boolean isSuperUser) {
        realmSet$isSuperUser(isSuperUser);
    }

    public final String getProfileId() {
        return realmGet$profileId();
    }

    public final void setProfileId(String profileId) {
        realmSet$profileId(profileId);
    }

    public final RealmList<RealmString> getUnreadConversationIds() {
        return realmGet$unreadConversationIds();
    }

    public final void setUnreadConversationIds(RealmList<RealmString> realmList) {
        realmSet$unreadConversationIds(realmList);
    }

    public final boolean getPushNotificationsEnabled() {
        return realmGet$pushNotificationsEnabled();
    }

    public final void setPushNotificationsEnabled(boolean pushNotificationsEnabled) {
        realmSet$pushNotificationsEnabled(pushNotificationsEnabled);
    }

    @Override
    public boolean realmGet$isSuperUser() {
        return isSuperUser;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$profileId() {
        return profileId;
    }

    @Override
    public boolean realmGet$pushNotificationsEnabled() {
        return pushNotificationsEnabled;
    }

    @Override
    public RealmList<RealmString> realmGet$unreadConversationIds() {
        return unreadConversationIds;
    }

    @Override
    public void realmSet$isSuperUser(boolean isSuperUser) {
        this.isSuperUser = isSuperUser;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$profileId(String profileId) {
        this.profileId = profileId;
    }

    @Override
    public void realmSet$pushNotificationsEnabled(boolean pushNotificationsEnabled) {
        this.pushNotificationsEnabled = pushNotificationsEnabled;
    }

    @Override
    public void realmSet$unreadConversationIds(RealmList<RealmString> unreadConversationIds) {
        this.unreadConversationIds = unreadConversationIds;
    }
}
