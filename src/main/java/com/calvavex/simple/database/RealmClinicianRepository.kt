/*
 * Looks up Clinician records in the given Realm, loading them all and filtering in memory.
 */
package com.calvavex.simple.database

import com.calvavex.simple.model.realm.Clinician
import io.realm.Realm

class RealmClinicianRepository(private val realm: Realm) : ClinicianDao {

    override fun findById(id: Int): Clinician {
        val clinicians: List<Clinician> = getClinicians(false)
        var clinician: Clinician? = null

        // An id of 0 or below picks the first clinician in stored order; a positive id with no
        // match, or an empty store, yields a new blank Clinician rather than null.
        if (id > 0) {
            for (c in clinicians) {
                if (c.externalId == id) {
                    clinician = c
                    break
                }
            }
        } else {
            clinician = clinicians.firstOrNull()
        }

        return clinician ?: Clinician()
    }

    override fun getClinicians(onlyClinicianRoles: Boolean): List<Clinician> {
        val clinicians = realm.where(Clinician::class.java).findAll().filterNotNull()

        // With onlyClinicianRoles false every clinician is kept; with true, only those with at
        // least one role for which isClinicianRole holds.
        return clinicians.filter { clinician -> !onlyClinicianRoles || clinician.roles().any { role -> role.isClinicianRole() } }
    }
}
