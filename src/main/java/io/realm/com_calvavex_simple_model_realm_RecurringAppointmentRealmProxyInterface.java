/*
 * Declares the accessor contract for a recurring appointment record: 22 realmGet$ getters followed
 * by 22 realmSet$ setters, one pair per field, in alphabetical order and with matching types.
 * ShortClientRealmProxy both implements its own interface of this kind and casts objects to it;
 * this one gives the same single typed surface over every field of the recurring appointment.
 */
package io.realm;

import java.util.Date;

public interface com_calvavex_simple_model_realm_RecurringAppointmentRealmProxyInterface {
    public String realmGet$addonDetailsString();
    public int realmGet$alertMinutes();
    public boolean realmGet$alertStatus();
    public boolean realmGet$allowDestroy();
    public Date realmGet$createdAt();
    public int realmGet$duration();
    public Date realmGet$endTime();
    /**
     * externalId is a long here, while ShortClient's externalId is an int.
     */
    public long realmGet$externalId();
    public boolean realmGet$fullDay();
    public boolean realmGet$hasNote();
    public boolean realmGet$hasNoteSignature();
    public int realmGet$practiceId();
    public String realmGet$primaryCode();
    public String realmGet$primaryCodeDescription();
    /**
     * primaryCodeRate is a primitive double, so it cannot hold null for a missing rate; the String
     * and Date fields can.
     */
    public double realmGet$primaryCodeRate();
    public String realmGet$recurrenceString();
    public Date realmGet$startTime();
    public String realmGet$thisType();
    public String realmGet$title();
    public String realmGet$type();
    public Date realmGet$updatedAt();
    public String realmGet$videoRoomUrl();
    public void realmSet$addonDetailsString(String value);
    public void realmSet$alertMinutes(int value);
    public void realmSet$alertStatus(boolean value);
    public void realmSet$allowDestroy(boolean value);
    public void realmSet$createdAt(Date value);
    public void realmSet$duration(int value);
    public void realmSet$endTime(Date value);
    public void realmSet$externalId(long value);
    public void realmSet$fullDay(boolean value);
    public void realmSet$hasNote(boolean value);
    public void realmSet$hasNoteSignature(boolean value);
    public void realmSet$practiceId(int value);
    public void realmSet$primaryCode(String value);
    public void realmSet$primaryCodeDescription(String value);
    public void realmSet$primaryCodeRate(double value);
    public void realmSet$recurrenceString(String value);
    public void realmSet$startTime(Date value);
    public void realmSet$thisType(String value);
    public void realmSet$title(String value);
    public void realmSet$type(String value);
    public void realmSet$updatedAt(Date value);
    public void realmSet$videoRoomUrl(String value);
}
