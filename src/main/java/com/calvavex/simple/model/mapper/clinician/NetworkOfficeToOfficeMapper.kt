/*
 * Copies a NetworkOffice's id, color, display name and location type into a new Office.
 */
package com.calvavex.simple.model.mapper.clinician

import com.calvavex.simple.model.realm.Office
import com.calvavex.simple.response.office.NetworkOffice
import extensions.unboxToOrFalse

class NetworkOfficeToOfficeMapper {

    fun map(networkOffice: NetworkOffice): Office {
        val realmOffice = Office()
        realmOffice.externalId = networkOffice.id.toInt()
        realmOffice.color = networkOffice.attributes.color
        realmOffice.displayName = networkOffice.attributes.displayName
        realmOffice.locationType = networkOffice.attributes.locationType
        // billingOnly passes through unboxToOrFalse, so the Office field receives its result
        // rather than the raw response value.
        realmOffice.billingOnly = networkOffice.attributes.billingOnly.unboxToOrFalse()

        return realmOffice
    }
}
