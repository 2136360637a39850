package com.calvavex.simple.database;

import io.realm.RealmObject;

public interface DataAccessProvider {

    AppointmentRequestDao appointmentRequestDao();

    ClientDao clientDao();

    ClinicianDao clinicianDao();

    /**
     * clinicianDefaults returns an AppointmentAccessObject, not a ClinicianDao.
     */
    AppointmentAccessObject clinicianDefaults();

    OfficeDao officeDao();

    AppointmentQuery appointmentQuery();

    /**
     * insert and update both hand back a RealmObject.
     */
    RealmObject insert(RealmObject realmObject);

    RealmObject update(RealmObject realmObject);
}
