/*
 * Mutable reminder record built on ReminderObject. Most fields carry a c_2 annotation with a
 * string key. cellText and icon carry none, and they back the accessors that override
 * ReminderObject. Every field has a getter and setter that store values as given.
 */
package com.calvavex.simple.model;

import e.f.c.s.c_2;

import org.jetbrains.annotations.Nullable;

/**
 * Data handler to be used when performing api calls.
 *
 */
public final class Reminder extends ReminderObject {

    /**
     * Backs the overridden getCellText and setCellText, and has no c_2 key, unlike the fields
     * below it.
     */
    @Nullable
    public String cellText;

    @c_2("client_hashed_id")
    @Nullable
    public String clientHashedId;

    /**
     * Primitive ints read 0 until set, so a stored 0 cannot be told apart from a value that was
     * never filled in.
     */
    @c_2("client_id")
    public int clientId;

    @c_2("hidden")
    public boolean hidden;

    /**
     * Boxed Integer so that null can stand for no icon; a primitive would default to 0 instead.
     */
    @Nullable
    public Integer icon;

    /**
     * The field is named read while its c_2 key is is_read; the accessors getRead and setRead
     * follow the field name.
     */
    @c_2("is_read")
    public boolean read;

    @c_2("remindable_id")
    public int remindableId;

    @c_2("remindable_type")
    @Nullable
    public String remindableType;

    @c_2("reminder_title")
    @Nullable
    public String reminderTitle;

    /**
     * Likewise named sent with the key is_sent; as a primitive boolean it reads false until set.
     */
    @c_2("is_sent")
    public boolean sent;

    @Override
    @Nullable
    public String getCellText() {
        return cellText;
    }

    @Nullable
    public final String getClientHashedId() {
        return clientHashedId;
    }

    public final int getClientId() {
        return clientId;
    }

    public final boolean getHidden() {
        return hidden;
    }

    @Override
    @Nullable
    public Integer getIcon() {
        return icon;
    }

    public final boolean getRead() {
        return read;
    }

    public final int getRemindableId() {
        return remindableId;
    }

    @Nullable
    public final String getRemindableType() {
        return remindableType;
    }

    @Nullable
    public final String getReminderTitle() {
        return reminderTitle;
    }

    public final boolean getSent() {
        return sent;
    }

    @Override
    public void setCellText(@Nullable final String cellText) {
        this.cellText = cellText;
    }

    public final void setClientHashedId(@Nullable final String clientHashedId) {
        this.clientHashedId = clientHashedId;
    }

    public final void setClientId(final int clientId) {
        this.clientId = clientId;
    }

    public final void setHidden(final boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public void setIcon(@Nullable final Integer icon) {
        this.icon = icon;
    }

    public final void setRead(final boolean read) {
        this.read = read;
    }

    public final void setRemindableId(final int remindableId) {
        this.remindableId = remindableId;
    }

    public final void setRemindableType(@Nullable final String remindableType) {
        this.remindableType = remindableType;
    }

    public final void setReminderTitle(@Nullable final String reminderTitle) {
        this.reminderTitle = reminderTitle;
    }

    public final void setSent(final boolean sent) {
        this.sent = sent;
    }
}
