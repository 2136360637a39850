/*
 * Creates new Client records prefilled from the first office, the user's default clinician and the
 * default billing type in settings, and looks up existing clients.
 */
package client

import app.settings.AppSettings2
import com.calvavex.simple.database.DataAccessProvider
import com.calvavex.simple.model.User
import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.model.realm.Office
import com.calvavex.simple.module.clientform.model.viewstate.ThisType

/**
 * Simple factory for Client creation.
 */
class ClientFactory(val dao: DataAccessProvider, val user: User, var preferenceRepository: AppSettings2) {
    fun createClient(creationType: ThisType): Client {
        val client = Client()
        client.officeId = getValidOffice()?.externalId
        val clinician = user.defaultClinician()
        client.clinicianId = clinician.externalId
        client.billingType = preferenceRepository.clientDefaultBillingType
        // ADULT and MINOR both map to "Client"; any value other than those three and CONTACT maps
        // to "ClientCouple".
        client.thisType = when (creationType) {
            ThisType.ADULT, ThisType.MINOR -> "Client"
            ThisType.CONTACT -> "ClientContact"
            else -> "ClientCouple"
        }

        return client
    }

    fun findClient(dataId: Int): Client? {
        return dao.clientDao().findById(dataId)
    }

    /**
     * Only the first office returned is considered, and the result is null when there are none.
     */
    fun getValidOffice(): Office? {
        val any = dao.officeDao().getAll().firstOrNull()
        return if (any != null) {
            // A valid office is replaced by whatever dao.update returns, cast to Office; an
            // invalid one is returned unchanged.
            if (any.isValid) dao.update(any) as Office else any
        } else any
    }
}
