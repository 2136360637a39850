/*
 * Gives one entry point to each data access object and to generic insert, update and detached-copy
 * operations on stored Realm objects. Every default method is an alias that forwards to one
 * abstract accessor, so an implementation supplies only the abstract methods and each alias
 * returns whatever its target returns.
 */
package com.calvavex.simple.database;

import io.realm.RealmModel;
import io.realm.RealmObject;

public interface DataAccessProvider {

    AppointmentRequestDao appointmentRequestDao();

    ClientDao clientDao();

    ClinicianDao clinicianDao();

    /**
     * Returns the AppointmentAccessObject type; getClinicianDefaults, getAppointmentAccess and
     * appointmentDao all forward here.
     */
    AppointmentAccessObject clinicianDefaults();

    OfficeDao officeDao();

    AppointmentQuery appointmentQuery();

    <E extends RealmObject> E insert(E realmObject);

    <E extends RealmObject> E update(E realmObject);

    /**
     * A detached copy of a stored object; null gives null.
     */
    <E extends RealmModel> E copyFromRealm(E realmObject);

    // The names other callers use for the same accessors.

    default AppointmentRequestDao getAppointmentRequestDao() {
        return appointmentRequestDao();
    }

    default AppointmentRequestDao getAppointmentRequestAccess() {
        return appointmentRequestDao();
    }

    default AppointmentRequestDao appointmentRequests() {
        return appointmentRequestDao();
    }

    default ClientDao getClientDao() {
        return clientDao();
    }

    default ClientDao getClientAccessObject() {
        return clientDao();
    }

    default ClinicianDao getClinicianDao() {
        return clinicianDao();
    }

    default AppointmentAccessObject getClinicianDefaults() {
        return clinicianDefaults();
    }

    default AppointmentAccessObject getAppointmentAccess() {
        return clinicianDefaults();
    }

    default AppointmentAccessObject appointmentDao() {
        return clinicianDefaults();
    }

    default OfficeDao getOfficeDao() {
        return officeDao();
    }

    default AppointmentQuery getAppointmentQuery() {
        return appointmentQuery();
    }

    /**
     * Both copy aliases forward to copyFromRealm, so they keep its rule that null gives null.
     */
    default <E extends RealmModel> E unmanagedCopy(E realmObject) {
        return copyFromRealm(realmObject);
    }

    default <E extends RealmModel> E copyUnmanaged(E realmObject) {
        return copyFromRealm(realmObject);
    }
}
