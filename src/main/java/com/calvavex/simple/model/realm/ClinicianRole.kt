/*
 * Lists the clinician roles. isClinicianRole returns true only for the four CLINICIAN-prefixed
 * values, and false for SUPERVISOR, BILLER and SCHEDULER.
 */
package com.calvavex.simple.model.realm

import io.realm.RealmModel

enum class ClinicianRole : RealmModel {
    CLINICIAN, CLINICIAN_SELF, CLINICIAN_FULL, CLINICIAN_ADMIN, SUPERVISOR, BILLER, SCHEDULER;

    fun isClinicianRole(): Boolean {
        return this == CLINICIAN || this == CLINICIAN_SELF || this == CLINICIAN_FULL || this == CLINICIAN_ADMIN
    }
}
