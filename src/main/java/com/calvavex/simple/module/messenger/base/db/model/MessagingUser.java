/*
 * Holds one messaging user as a Realm object with six plain fields, and is also Serializable. Each
 * public getter and setter goes through a matching realmGet$ or realmSet$ method instead of the
 * field. In this class those methods simply read or write the field, so a Realm proxy subclass can
 * override them to supply or store values elsewhere.
 */
package com.calvavex.simple.module.messenger.base.db.model;

import e.f.c.s.c_2;

import g.e.j2;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class MessagingUser extends RealmObject implements Serializable, j2 {

    /**
     * The annotation gives this field the value "id", while MessagingUserKt fills it from
     * User.getId() through setUserId.
     */
    @c_2(value = "id")
    public String userId;

    public String name;

    public String organizationId;

    public String externalScope;

    public String externalId;

    /**
     * False for a user built with the no-argument constructor until set; MessagingUserKt sets it
     * true only for a SystemUser.
     */
    public boolean isSystemUser;

    /**
     * Both plain construction, as in MessagingUserKt and the Parcelable reader, and Realm proxy
     * subclasses run this; only a proxy passes the instanceof test, so a plain new MessagingUser()
     * gets no object context injected.
     */
    public MessagingUser() {
        // Realm proxies need their object context injected on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The getters are final, so their results change only by overriding the realmGet$ methods
     * below.
     */
    public final String getExternalId() {
        return realmGet$externalId();
    }

    public final String getExternalScope() {
        return realmGet$externalScope();
    }

    public final String getName() {
        return realmGet$name();
    }

    public final String getOrganizationId() {
        return realmGet$organizationId();
    }

    public final String getUserId() {
        return realmGet$userId();
    }

    public final boolean isSystemUser() {
        return realmGet$isSystemUser();
    }

    /**
     * The setters are final as well and always route through realmSet$, so an override of those
     * methods intercepts every write made through this API.
     */
    public final void setExternalId(String externalId) {
        realmSet$externalId(externalId);
    }

    public final void setExternalScope(String externalScope) {
        realmSet$externalScope(externalScope);
    }

    public final void setName(String name) {
        realmSet$name(name);
    }

    public final void setOrganizationId(String organizationId) {
        realmSet$organizationId(organizationId);
    }

    public final void setSystemUser(boolean isSystemUser) {
        realmSet$isSystemUser(isSystemUser);
    }

    public final void setUserId(String userId) {
        realmSet$userId(userId);
    }

    /**
     * The getters and setters above touch the fields only through these accessors, whereas the
     * Parcelable wrapper addresses the fields by name.
     */
    @Override
    public String realmGet$externalId() {
        return this.externalId;
    }

    @Override
    public String realmGet$externalScope() {
        return this.externalScope;
    }

    @Override
    public boolean realmGet$isSystemUser() {
        return this.isSystemUser;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public String realmGet$organizationId() {
        return this.organizationId;
    }

    @Override
    public String realmGet$userId() {
        return this.userId;
    }

    @Override
    public void realmSet$externalId(String externalId) {
        this.externalId = externalId;
    }

    @Override
    public void realmSet$externalScope(String externalScope) {
        this.externalScope = externalScope;
    }

    @Override
    public void realmSet$isSystemUser(boolean isSystemUser) {
        this.isSystemUser = isSystemUser;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$organizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    @Override
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }
}
