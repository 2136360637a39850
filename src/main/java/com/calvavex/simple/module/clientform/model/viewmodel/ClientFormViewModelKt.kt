/*
 * Lists the clinicians that can be picked as secondary clinicians on a client form, by filtering
 * every clinician from the DAO before handing the result to o_2.l.
 */
package com.calvavex.simple.module.clientform.model.viewmodel

import com.calvavex.simple.model.realm.Clinician

import core.shared.app.data.ClientDao
import core.shared.app.module.clientform.access.ClinicianAccessResolver

import j.b0.o_2

fun ClientFormViewModel.getAllAvailableSecondaryClinicians(dao: ClientDao): List<Clinician> {
    val clinicianAccessResolver = ClinicianAccessResolver()
    // Skips the primary clinician; keeps already chosen secondary clinicians and those whose roles grant access
    return o_2.l(dao.clinicianDao().all
            .asSequence()
            .filter {
                // Clinicians are matched by externalId. The == true check treats a missing
                // secondary selection or list as not chosen.
                it.externalId != clinician?.externalId
                        && (secondaryClinician?.secondaryClinicians?.contains(it.externalId) == true
                        || clinicianAccessResolver.hasAccess(it.roles()))
            })
            .toList()
}
