/*
 * Holds the editable state of one contact on the client form: a full-name holder, labelled phone,
 * email and address group holders, a notes holder, a list of form errors, and the createdAt,
 * updatedAt and externalId values that ExternalObject requires. contactName builds a display name
 * from the first and last names in fullNameHolder through ClientNameFormatter. isExistingObject
 * and the four toJsonElement overloads have no logic here; each forwards to
 * ExternalObject.DefaultImpls with this, so their results depend on the values this object holds.
 */
package com.calvavex.simple.module.clientform.model.viewmodel;

import android.content.Context;

import com.calvavex.simple.model.realm.ExternalObject;
import com.calvavex.simple.module.clientform.model.ClientFormError;
import com.calvavex.simple.module.clientform.view.adapter.AddressGroupHolder;
import com.calvavex.simple.module.clientform.view.adapter.EmailGroupHolder;
import com.calvavex.simple.module.clientform.view.adapter.PhoneGroupHolder;
import com.calvavex.simple.module.contactform.ContactFullnameCell;
import com.calvavex.simple.module.contactform.ContactNotesCell;

import e.f.c.j_2;

import app.common.core.ui.client.name.ClientNameFormatter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Java serialization of an instance also writes every non-transient field, so each holder object
 * and every ClientFormError in the list must be serializable or the write fails.
 */
public final class ContactViewModel implements Serializable, ExternalObject {

    @Nullable
    public Date createdAt;

    /**
     * A plain int, so a new instance reports 0 until setExternalId is called.
     */
    public int externalId;

    /**
     * The holder fields are final and built with the instance, so their getters always return the
     * same non-null objects and callers edit them in place rather than replacing them.
     */
    @NotNull
    public final ContactFullnameCell.ContactFullNameHolder fullNameHolder = new ContactFullnameCell.ContactFullNameHolder();

    @NotNull
    public final PhoneGroupHolder phones = new PhoneGroupHolder("Phone");

    @NotNull
    public final EmailGroupHolder emails = new EmailGroupHolder("Email Address");

    @NotNull
    public final AddressGroupHolder addresses = new AddressGroupHolder("Address");

    @NotNull
    public final ContactNotesCell.NoteHolder notesHolder = new ContactNotesCell.NoteHolder();

    @Nullable
    public Date updatedAt;

    /**
     * The only replaceable collection: setErrors swaps the reference, and getErrors returns this
     * same list, so changes made through it change this object.
     */
    @NotNull
    public ArrayList<ClientFormError> errors = new ArrayList<>();

    /**
     * Reads both names at call time, so the result follows later edits to fullNameHolder.
     */
    @NotNull
    public final String contactName() {
        return ClientNameFormatter.format(fullNameHolder.getFirstName(), fullNameHolder.getLastName());
    }

    @NotNull
    public final AddressGroupHolder getAddresses() {
        return this.addresses;
    }

    @Override
    @Nullable
    public Date getCreatedAt() {
        return this.createdAt;
    }

    @Override
    public int getExternalId() {
        return this.externalId;
    }

    @NotNull
    public final ContactFullnameCell.ContactFullNameHolder getFullNameHolder() {
        return this.fullNameHolder;
    }

    @NotNull
    public final PhoneGroupHolder getPhones() {
        return this.phones;
    }

    @NotNull
    public final EmailGroupHolder getEmails() {
        return this.emails;
    }

    @NotNull
    public final ContactNotesCell.NoteHolder getNotesHolder() {
        return this.notesHolder;
    }

    @Override
    @Nullable
    public Date getUpdatedAt() {
        return this.updatedAt;
    }

    @Override
    public void setCreatedAt(@Nullable Date date) {
        this.createdAt = date;
    }

    @NotNull
    public final ArrayList<ClientFormError> getErrors() {
        return this.errors;
    }

    public final void setErrors(@NotNull ArrayList<ClientFormError> errors) {
        this.errors = errors;
    }

    @Override
    public void setExternalId(int externalId) {
        this.externalId = externalId;
    }

    @Override
    public void setUpdatedAt(@Nullable Date date) {
        this.updatedAt = date;
    }

    /**
     * Passes this to the shared default implementation; the answer comes from that code working on
     * this object's fields.
     */
    @Override
    public boolean isExistingObject() {
        return ExternalObject.DefaultImpls.isExistingObject(this);
    }

    /**
     * Every toJsonElement overload passes this plus its own arguments, unchanged and in the same
     * order, to the matching ExternalObject.DefaultImpls method.
     */
    @Override
    public @NotNull j_2 toJsonElement() {
        return ExternalObject.DefaultImpls.toJsonElement(this);
    }

    @Override
    public @NotNull j_2 toJsonElement(@Nullable List<String> list, @Nullable List<String> list1, @Nullable String str, boolean z, boolean z1, boolean z2, @Nullable Context context) {
        return ExternalObject.DefaultImpls.toJsonElement(this,list , list1, str, z, z1, z2, context);
    }

    @Override
    public @NotNull j_2 toJsonElement(@Nullable Context context) {
        return ExternalObject.DefaultImpls.toJsonElement(this, context);
    }

    @Override
    public @NotNull j_2 toJsonElement(@Nullable String str) {
        return ExternalObject.DefaultImpls.toJsonElement(this, str);
    }


}
