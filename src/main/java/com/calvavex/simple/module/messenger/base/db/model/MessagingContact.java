/*
 * Stores, in Realm, a messaging contact: id, name, organization, role, external id and scope, and
 * a recent flag. Gson can fill it from JSON, and it supports Java serialization. Each public
 * accessor delegates to a non-final realmGet$ or realmSet$ method, so an overriding subclass such
 * as a Realm proxy takes over storage. MessagingContactKt builds these objects from, and turns
 * them back into, the messaging library's Contact and a list view state.
 */
package com.calvavex.simple.module.messenger.base.db.model;

import com.google.gson.annotations.SerializedName;

import g.e.f2;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class MessagingContact extends RealmObject implements Serializable, f2 {

    /**
     * Apart from the context injection, the constructor sets nothing: every string starts null and
     * isRecent starts false.
     */
    public MessagingContact() {
        // Realm proxies need their object context before any field is set
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public final String getContactId() {
        return this.realmGet$contactId();
    }

    public final void setContactId(String contactId) {
        this.realmSet$contactId(contactId);
    }

    public final String getExternalId() {
        return this.realmGet$externalId();
    }

    public final void setExternalId(String externalId) {
        this.realmSet$externalId(externalId);
    }

    public final String getExternalScope() {
        return this.realmGet$externalScope();
    }

    public final void setExternalScope(String externalScope) {
        this.realmSet$externalScope(externalScope);
    }

    public final String getName() {
        return this.realmGet$name();
    }

    public final void setName(String name) {
        this.realmSet$name(name);
    }

    public final String getOrganizationId() {
        return this.realmGet$organizationId();
    }

    public final void setOrganizationId(String organizationId) {
        this.realmSet$organizationId(organizationId);
    }

    /**
     * isRecent() and setRecent() pair with the field isRecent. As a primitive, that field cannot
     * be null and defaults to false.
     */
    public final boolean isRecent() {
        return this.realmGet$isRecent();
    }

    public final void setRecent(boolean recent) {
        this.realmSet$isRecent(recent);
    }

    public final String getRole() {
        return this.realmGet$role();
    }

    public final void setRole(String role) {
        this.realmSet$role(role);
    }

    /**
     * Gson fills contactId from the JSON key "id".
     */
    @SerializedName("id")
    public String contactId;
    public String externalId;
    public String externalScope;
    public String name;
    public String organizationId;
    public String role;
    /**
     * MessagingContactKt maps a null recent flag from a Contact to false before it reaches this
     * field.
     */
    public boolean isRecent;

    /**
     * The realmGet$/realmSet$ pairs below touch the plain fields directly. All the public
     * accessors above route through them, so overriding one changes what the matching getter or
     * setter sees.
     */
    @Override
    public String realmGet$contactId() {
        return contactId;
    }

    @Override
    public String realmGet$externalId() {
        return externalId;
    }

    @Override
    public String realmGet$externalScope() {
        return externalScope;
    }

    @Override
    public boolean realmGet$isRecent() {
        return isRecent;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$organizationId() {
        return organizationId;
    }

    @Override
    public String realmGet$role() {
        return role;
    }

    @Override
    public void realmSet$contactId(String contactId) {
        this.contactId = contactId;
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
    public void realmSet$isRecent(boolean isRecent) {
        this.isRecent = isRecent;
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
    public void realmSet$role(String role) {
        this.role = role;
    }
}
