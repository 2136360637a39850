/*
 * Declares accessor pairs for an appointment request, including a RealmList of recipient ids and a
 * boxed requesterId that may be null.
 */
package io.realm;

public interface com_calvavex_simple_model_request_AppointmentRequestRealmProxyInterface {
    /**
     * appointmentId is a long, while appointmentRequestId is an int.
     */
    public long realmGet$appointmentId();
    public int realmGet$appointmentRequestId();
    public RealmList<Integer> realmGet$recipientIds();
    public Integer realmGet$requesterId();
    public String realmGet$visitReason();
    public void realmSet$appointmentId(long value);
    public void realmSet$appointmentRequestId(int value);
    public void realmSet$recipientIds(RealmList<Integer> value);
    public void realmSet$requesterId(Integer value);
    public void realmSet$visitReason(String value);
}
