/*
 * Holds a serializable copy of a clinician's id, name, email and roles for the form's
 * "Administrative" section.
 */
package com.calvavex.simple.module.clientform.view.adapter

import com.calvavex.simple.model.realm.Clinician
import com.calvavex.simple.model.realm.ClinicianRole
import java.io.Serializable
import java.util.Locale

class ClientFormClinicianHolder(
    clinician: Clinician,
    private val canEditClinician: Boolean = true
) : SectionHeaderAdapter.HeaderTitleProvider, Serializable {
    var externalId: Int = clinician.externalId
    var firstName: String? = clinician.firstName
    var lastName: String? = clinician.lastName
    var email: String? = clinician.email
    /**
     * Each role string is upper-cased with Locale.ROOT and looked up by enum name; a string with
     * no matching constant makes valueOf throw and is dropped.
     */
    var roles: List<ClinicianRole> = clinician.roles.mapNotNull { try { ClinicianRole.valueOf(it.uppercase(Locale.ROOT)) } catch (e: Exception) { null } }

    override val headerTitle: String get() {
        return "Administrative"
    }
}
