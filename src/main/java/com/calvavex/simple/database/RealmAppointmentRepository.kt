/*
 * Reads and writes Appointment records in the Realm passed to the constructor. Most lookups are
 * plain queries on type, client, date or external id. findNextAppointmentForClient builds a client
 * filter with buildClientQuery and narrows it to later start times, plus status "Show" unless any
 * status is allowed. findFirstAppointment then sorts by startTime and takes the first. Writes run
 * in async transactions on the same Realm, and saves pass through normalizeOfficeId first.
 */
package com.calvavex.simple.database

import com.calvavex.simple.model.realm.Appointment
import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.model.realm.Invoice
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.Sort
import org.joda.time.DateTime
import java.util.Date

class RealmAppointmentRepository(private val realm: Realm) : AppointmentAccessObject {

    companion object {
        // An office id of 0 is stored as no office.
        fun normalizeOfficeId(appointment: Appointment): Appointment {
            val officeId = appointment.officeId

            // The appointment is changed in place and the same object returned, so callers can
            // pass it straight on; an officeId of 5 or null passes through untouched.
            if (officeId != null && officeId == 0) {
                appointment.officeId = null
            }

            return appointment
        }
    }

    /**
     * Takes the Realm as a parameter rather than using the field so attachInvoice can run it on
     * the transaction's Realm; returns null when no appointment has that externalId.
     */
    fun findByExternalIdIn(realm: Realm, externalId: Long): Appointment? {
        return realm
            .where(Appointment::class.java)
            .equalTo("externalId", externalId)
            .findFirst()
    }

    // With a client id: the client's individual appointments and the couple appointments the client takes part in.
    // Without one: non-client appointments.
    fun buildClientQuery(realm: Realm, clientId: Int?): RealmQuery<Appointment>? {
        val query = realm.where(Appointment::class.java)

        // Client ids of 0 or below count as missing; the outer group keeps both branches together
        // so conditions callers append later, such as the start time filter, apply to the whole
        // OR.
        return if (clientId != null && clientId > 0) {
            query
                .beginGroup()
                .beginGroup()
                .equalTo("type", "Individual")
                .equalTo("client.id", clientId)
                .endGroup()
                .or()
                .beginGroup()
                .equalTo("type", "Couple")
                .beginGroup()
                .equalTo("client.id", clientId)
                .or()
                .equalTo("appointmentClients.externalId", clientId)
                .endGroup()
                .endGroup()
                .endGroup()
        } else {
            query.equalTo("thisType", "NonClientAppointment")
        }
    }

    override fun getOutOfOfficeAppointments(): List<Appointment> {
        return realm
            .where(Appointment::class.java)
            .equalTo("thisType", "OutOfOffice")
            .findAll()
    }

    override fun saveAppointment(appointment: Appointment) {
        // The write happens asynchronously, so a query made right after this returns may not see
        // it yet.
        realm.executeTransactionAsync { r -> r.insertOrUpdate(normalizeOfficeId(appointment)) }
    }

    override fun getGroupAppointments(): List<Appointment> {
        return realm
            .where(Appointment::class.java)
            .equalTo("thisType", "GroupAppointment")
            .findAll()
    }

    /**
     * Matches only the primary client field, so couple appointments that list the client only in
     * appointmentClients are not returned, unlike buildClientQuery.
     */
    override fun getAppointmentsForClient(clientId: Int?): List<Appointment> {
        return realm
            .where(Appointment::class.java)
            .equalTo("client.id", clientId)
            .findAll()
    }

    override fun findFirstAppointment(query: RealmQuery<Appointment>?, sort: Sort): Appointment? {
        // A null query gives null, and an empty result also gives null instead of throwing from
        // first().
        return query
            ?.sort("startTime", sort)
            ?.findAll()
            ?.let { appointments -> if (appointments.isNotEmpty()) appointments.first() else null }
    }

    override fun getAppointmentById(id: Long): Appointment? {
        return findByExternalIdIn(realm, id)
    }

    override fun getNonClientAppointments(): List<Appointment> {
        return realm
            .where(Appointment::class.java)
            .equalTo("thisType", "NonClientAppointment")
            .findAll()
    }

    override fun getAppointmentsForDate(startTime: Date): List<Appointment> {
        // Truncates to local midnight: a start of 14:30 gives a window from 00:00 that day to
        // 00:00 the next, and between includes both ends, so an appointment at the next midnight
        // also matches.
        val date = DateTime(startTime).withTime(0, 0, 0, 0).toDate()
        val dateUpperBound = DateTime(date).plusDays(1).toDate()
        val query = realm
            .where(Appointment::class.java)
            .between("startTime", date, dateUpperBound)
        return query.findAll().sort("startTime")
    }

    override fun findNextAppointmentForClient(client: Client?, anyStatus: Boolean, currentTime: DateTime): Appointment? {
        var appointment: RealmQuery<Appointment>?

        if (anyStatus) {
            appointment =
                buildClientQuery(realm, client?.externalId)?.greaterThan("startTime", currentTime.toDate())
            return findFirstAppointment(appointment)
        } else {
            appointment =
                buildClientQuery(realm, client?.externalId)?.greaterThan("startTime", currentTime.toDate())
            appointment = appointment?.equalTo("status", "Show")
            return findFirstAppointment(appointment)
        }
    }

    override fun isEmpty(): Boolean {
        return realm.where(Appointment::class.java).findAll().isEmpty()
    }

    override fun attachInvoice(id: Long, invoice: Invoice) {
        // The lookup uses r, the background transaction's Realm, and nothing is added when no
        // appointment has the id.
        realm.executeTransactionAsync { r ->
            val appointment = findByExternalIdIn(r, id)
            appointment?.invoices?.add(invoice)
        }
    }
}
