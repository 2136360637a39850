/*
 * Read-only queries over AppointmentRequest records in the given Realm. Two ids are in play:
 * findById and existsById match "appointmentId", while findByRemoteId matches
 * "appointmentRequestId", which is also getAll's sort key.
 */
package com.calvavex.simple.database

import com.calvavex.simple.model.request.AppointmentRequest
import io.realm.Realm

class RealmAppointmentRequestRepository(private val realm: Realm) : AppointmentRequestDao {
    override fun getAll(): List<AppointmentRequest> {
        // Results come back ascending by appointmentRequestId, with null entries dropped and an
        // empty list as fallback.
        return realm.where(AppointmentRequest::class.java).findAll()
            ?.sort("appointmentRequestId")
            ?.filterNotNull()
            ?: emptyList()
    }

    override fun findById(id: Long): AppointmentRequest? {
        return realm.where(AppointmentRequest::class.java).equalTo("appointmentId", id)
            .findFirst()
    }

    override fun findByRemoteId(id: Long): AppointmentRequest? {
        return realm.where(AppointmentRequest::class.java).equalTo("appointmentRequestId", id)
            .findFirst()
    }

    override fun count(): Long {
        return realm.where(AppointmentRequest::class.java).count()
    }

    override fun existsById(id: Long): Boolean {
        // Same lookup as findById, reduced to whether any match exists.
        return realm.where(AppointmentRequest::class.java).equalTo("appointmentId", id)
            .findFirst() != null
    }

    override fun isEmpty(): Boolean {
        return realm.where(AppointmentRequest::class.java).findAll().isEmpty()
    }
}
