/*
 * Reads and writes client data for the client overview screen through local database lookups, a
 * remote fetch through the mobile API, and two practice settings. The methods keep no state of
 * their own and need no particular call order.
 */
package com.calvavex.simple.module.clientdetails.clientoverview

import com.calvavex.simple.database.DataAccessProvider
import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.network.api.mobile.MobileApiManager
import com.calvavex.simple.util.datetime.TimezoneDifferenceManager
import app.settings.AppSettings2

class ClientOverviewDocumentsLoader(
        private val dao: DataAccessProvider,
        private val preferenceRepository: AppSettings2,
        private val mobileApiManager: MobileApiManager,
        private val timezoneDifferenceManager: TimezoneDifferenceManager,
) {

    fun findClient(clientId: Int) = dao.clientDao().findById(clientId)

    /**
     * Uses the time from timezoneDifferenceManager.getPracticeNow() as the reference point for
     * finding the client's next appointment.
     */
    fun findNextAppointment(client: Client, includeCanceled: Boolean) =
            dao.clinicianDefaults().findNextAppointmentForClient(client, includeCanceled, timezoneDifferenceManager.getPracticeNow())

    /**
     * Returns true only when both practice settings are on, so turning off either one disables
     * reminders.
     */
    fun canSendAppointmentReminders() = preferenceRepository.setting.practiceSettings.isClientAllowedToConfirmAppt &&
            preferenceRepository.setting.practiceSettings.enableSmsReminders

    // Couple clients are requested through a separate call.
    fun fetchDocuments(client: Client) = if (client.thisType == "ClientCouple") {
        // The match is exact on "ClientCouple", so any other type value takes the client call.
        mobileApiManager.getClientCouple(client.externalId)
    } else {
        mobileApiManager.getClient(client.externalId)
    }

    fun saveClient(client: Client) {
        dao.clientDao().save(client)
    }

}
