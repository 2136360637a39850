/*
 * Hands out repositories that all share the one Realm given to the constructor, and copies managed
 * Realm objects into detached ones. Each dao call builds a fresh repository around that same Realm
 * instance.
 */
package com.calvavex.simple.database

import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmObject

class RealmRepositoryFactory(private val realm: Realm) : DataAccessProvider {

    override fun clientDao(): ClientDao {
        return ClientAccessObjectImpl(realm())
    }

    override fun officeDao(): OfficeDao {
        return RealmOfficeRepository(realm())
    }

    override fun clinicianDao(): ClinicianDao {
        return RealmClinicianRepository(realm())
    }

    override fun appointmentRequestDao(): AppointmentRequestDao {
        return RealmAppointmentRequestRepository(realm())
    }

    override fun appointmentQuery(): AppointmentQuery {
        return RealmClientRelationshipRepository(realm())
    }

    /**
     * Despite its name, this returns the appointment repository.
     */
    override fun clinicianDefaults(): AppointmentAccessObject {
        return RealmAppointmentRepository(realm())
    }

    override fun <E : RealmObject?> insert(obj: E): E {
        return try {
            // copyFromRealm returns a detached copy; any exception it throws makes this return
            // null instead.
            realm().copyFromRealm(obj)
        } catch (ex: Exception) {
            null as E
        }
    }

    override fun <E : RealmObject?> update(realmObject: E): E {
        // Unlike insert, exceptions from copyFromRealm propagate to the caller here.
        return realm().copyFromRealm(realmObject)
    }

    override fun <E : RealmModel?> copyFromRealm(realmObject: E): E {
        // A null argument is returned as it is, without calling copyFromRealm.
        return if (realmObject == null) realmObject else realm().copyFromRealm(realmObject)
    }

    fun realm(): Realm {
        return realm
    }
}
