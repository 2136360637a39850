/*
 * Builds a new Clinician from a NetworkClinician, copying identity, contact, supervisor and role
 * data, while the adjust-billing permission comes from the caller's flag rather than from the
 * response.
 */
package com.calvavex.simple.model.mapper.clinician

import com.calvavex.simple.model.realm.Clinician
import com.calvavex.simple.model.realm.ClinicianPermissions
import com.calvavex.simple.response.clinician.NetworkClinician
import io.realm.RealmList

class NetworkClinicianToClinicianMapper {

    fun map(networkClinician: NetworkClinician, adjustBilling: Boolean): Clinician {
        val realmClinician = Clinician()
        realmClinician.externalId = networkClinician.id.toInt()
        realmClinician.firstName = networkClinician.attributes.firstName
        realmClinician.lastName = networkClinician.attributes.lastName
        realmClinician.email = networkClinician.attributes.email
        // Stays null when either the supervisor relationship data or the supervisor inside it is
        // absent.
        realmClinician.supervisorId = networkClinician.relationships.supervisorData?.supervisor?.id

        val permissions = ClinicianPermissions()
        permissions.adjustBilling = adjustBilling

        realmClinician.permissions = permissions

        // Roles go into a fresh RealmList instead of reusing the network list.
        realmClinician.roles = RealmList<String>().apply {
            addAll(networkClinician.roles)
        }

        return realmClinician
    }
}
