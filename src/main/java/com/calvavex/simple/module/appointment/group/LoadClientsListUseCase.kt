/*
 * Builds the screen rows for an appointment's clients. It reads the appointment's client entries,
 * loads each full client record and sorts them by last name. Each record is then paired with its
 * entry's status to produce a display name, an enabled flag, a status label and colours. All of
 * the work runs in one Rx chain that emits a single list.
 */
package com.calvavex.simple.module.appointment.group

import appointment.status.AppointmentStatusHelper
import com.calvavex.simple.R
import com.calvavex.simple.database.AppointmentAccessObject
import com.calvavex.simple.database.ClientDao
import com.calvavex.simple.model.appointment.AppointmentStatus
import com.calvavex.simple.model.realm.ShortClient
import com.calvavex.simple.module.appointment.group.model.ClientScreenInfo
import com.calvavex.simple.util.stringprovider.StringResources
import io.reactivex.Observable
import io.reactivex.Single

class LoadClientsListUseCase(
    private val clientDao: ClientDao,
    private val appointmentDao: AppointmentAccessObject,
    private val stringProvider: StringResources,
    private val appointmentInfoHelper: AppointmentStatusHelper
) {

    // Null when the appointment does not exist
    private fun fetchAppointmentClients(appointmentId: Long): List<ShortClient>? =
        appointmentDao.getAppointmentById(appointmentId)?.let { it.appointmentClients ?: emptyList() }

    /**
     * The callable runs on subscription and emits one list, so singleOrError yields it as a
     * Single. If the appointment is missing, the callable returns null, which RxJava 2 reports as
     * an error. Entries without a stored client record are dropped by mapNotNull.
     */
    fun loadClientsForAppointment(appointmentId: Long): Single<List<ClientScreenInfo>> =
        Observable.fromCallable<List<ShortClient>> { fetchAppointmentClients(appointmentId) }
            .map { appointmentClients: List<ShortClient> ->
                appointmentClients
                    .mapNotNull { clientDao.findById(it.externalId) }
                    .sortedWith(ClientLastNameComparator())
                    .map {
                        // The entry is looked up again because the sorted records no longer carry
                        // their status. With duplicate external ids, the first entry wins.
                        val clientStatus = appointmentClients.firstOrNull { appointmentClient ->
                            appointmentClient.externalId == it.externalId
                        }

                        val status = appointmentInfoHelper.resolveStatus(clientStatus?.appointmentStatus)

                        // Only shown, future and past appointments keep the client enabled
                        val disabled = when (status) {
                            AppointmentStatus.SHOW, AppointmentStatus.FUTURE, AppointmentStatus.PAST -> false
                            else -> true
                        }

                        // The name prefers a non-empty nickname over the first name, so a nickname
                        // of "" with the first name Ann gives Ann. Null names become empty
                        // strings.
                        ClientScreenInfo(
                            it.externalId,
                            stringProvider.formatStrings(
                                R.string.client_name_format,
                                it.nickname.takeUnless { nickname -> nickname.isNullOrEmpty() } ?: it.firstName.orEmpty(),
                                it.lastName.orEmpty()
                            ),
                            disabled,
                            if (status.getDisplayValue() != -1) {
                                // A display value of -1 means the status has no label, so the
                                // label becomes an empty string.
                                stringProvider.formatStrings(status.getDisplayValue())
                            } else
                                "",
                            status.getBackgroundColor(),
                            status.getForegroundColor()
                        )
                    }
            }.singleOrError()
}
