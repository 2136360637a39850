package com.calvavex.simple.database

import com.calvavex.simple.model.realm.Appointment
import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.model.realm.Invoice
import io.realm.RealmQuery
import io.realm.Sort
import java.util.Date
import org.joda.time.DateTime

/**
 * Handles any logic to store and access appointment data in Realm
 */
interface AppointmentAccessObject {
    /**
     * Gets the out-of-office appointments (thisType OutOfOffice) from Realm as a list
     */
    fun getOutOfOfficeAppointments(): List<Appointment>

    /**
     * Insert's the given Appointment into Realm
     */
    fun saveAppointment(apt: Appointment)

    /**
     * Gets the group appointments (thisType GroupAppointment).
     */
    fun getGroupAppointments(): List<Appointment>

    /**
     * Gets a list of appointments for the given client.
     */
    fun getAppointmentsForClient(clientExternalId: Int?): List<Appointment>

    /**
     * Locates the first entity in the resulting set to a [RealmQuery].
     *
     * @param query the query used to find entities
     * @param sort specify whether the query will be used in an ascending or
     * descending context. Defaults to ascending.
     *
     * @return the entity that matches the search, or `null` if no
     *  object did match.
     */
    fun findFirstAppointment(query: RealmQuery<Appointment>?, sort: Sort = Sort.ASCENDING): Appointment?

    /**
     * Retrieve's the stored appointment by id
     * @returns an Appointment object if found in the db, null otherwise
     */
    fun getAppointmentById(id: Long): Appointment?

    fun findById(id: Long): Appointment? = getAppointmentById(id)

    /**
     * Gets the non-client appointments (thisType NonClientAppointment)
     */
    fun getNonClientAppointments(): List<Appointment>

    /**
     * Retrieve's all appointments for the given [targetDate]
     * @returns a list of Appointment objects
     */
    fun getAppointmentsForDate(targetDate: Date): List<Appointment>

    /**
     * Find's the next appointment for the given client.
     * @param now, the time used for comparison. Defaults to the current time.
     */
    fun findNextAppointmentForClient(
        client: Client? = null,
        inclusive: Boolean = false,
        now: DateTime = DateTime.now()
    ): Appointment?

    /**
     * Checks whether there are any saved appointments
     * @return true if there are no Appointment models in the db
     */
    fun isEmpty():Boolean

    /**
     * The appointment is found by a Long id, the same key type getAppointmentById uses.
     */
    fun attachInvoice(id: Long, invoice: Invoice)
}
