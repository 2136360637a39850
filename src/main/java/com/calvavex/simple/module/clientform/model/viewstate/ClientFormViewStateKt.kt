/*
 * Lists the clinicians that can be offered as secondary clinicians. It takes
 * clinicianDao().getClinicians(true) and drops the form's primary clinician by externalId. It
 * keeps those already chosen as secondaries or whose roles pass isAdmin, and removes duplicates.
 */
@file:JvmName("ClientFormViewStateKt")

package com.calvavex.simple.module.clientform.model.viewstate

import com.calvavex.simple.database.DataAccessProvider
import com.calvavex.simple.model.realm.Clinician
import com.calvavex.simple.module.clientform.util.ClinicianRoleChecker

fun ClientFormViewState.getAllAvailableSecondaryClinicians(dao: DataAccessProvider): List<Clinician> {
    val clinicianAccessResolver = ClinicianRoleChecker()
    return dao.clinicianDao().getClinicians(true)
        .asSequence()
        .filter { it.externalId != this@getAllAvailableSecondaryClinicians.clinician?.externalId }
        .filter {
            (secondaryClinician?.secondaryClinicians?.contains(it.externalId) == true) ||
                    clinicianAccessResolver.isAdmin(it.roles())
        }
        .distinct()
        .toList()
}
