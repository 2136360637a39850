/*
 * Builds a CoupleRequest from the client form view state by filling a new ClientCouple field by
 * field and wrapping it. Nullable form values are given fixed fallbacks: false for active
 * treatment, 0 for billing type and ACTIVE for status. On the way, any insurance entry that counts
 * as new gets a fresh random persistence token.
 */
package com.calvavex.simple.model.converter

import app.settings.AppSettings2
import com.calvavex.simple.model.BillingType
import com.calvavex.simple.model.converter.base.Converter
import com.calvavex.simple.model.converter.base.MapperyContext
import com.calvavex.simple.model.realm.Office
import com.calvavex.simple.model.request.ClientCouple
import com.calvavex.simple.model.request.CoupleRequest
import com.calvavex.simple.module.clientform.model.viewstate.ClientFormDemographicInfoHolder
import com.calvavex.simple.module.clientform.model.viewstate.ClientFormViewState
import com.calvavex.simple.module.clientform.model.viewstate.ClientStatus
import com.calvavex.simple.module.clientform.view.adapter.ClientFormClinicianHolder
import com.calvavex.simple.module.clientform.view.adapter.ClientFormSecondaryCliniciansHolder
import com.calvavex.simple.module.clientform.view.adapter.ClientRelationshipHolder
import com.calvavex.simple.module.clientformrelationship.model.ClientFormRelationshipViewState
import com.calvavex.simple.module.clientinsurance.base.model.ClientInsuranceInfoModel
import com.calvavex.simple.module.clientinsurance.base.model.isNew
import com.calvavex.simple.util.DateFormats
import com.calvavex.simple.util.TokenGenerator

class ClientViewStateToCoupleRequest(val preferenceRepository: AppSettings2) : Converter<ClientFormViewState, CoupleRequest> {

    override fun convert(context: MapperyContext, source: ClientFormViewState): CoupleRequest {
        val clientCouple = ClientCouple()
        clientCouple.externalId = source.externalId
        val relationships = ClientRelationshipHolder()
        // The couple relationship is a pair whose halves may be null; only non-null halves are
        // added, so the holder has zero, one or two entries.
        source.coupleRelationship.first?.let { relationships.add(it) }
        source.coupleRelationship.second?.let { relationships.add(it) }
        clientCouple.relationships = relationships
        clientCouple.inActiveTreatment = source.intakeSwitcher.inActiveTreatment ?: false
        clientCouple.clinicianId = source.clinician?.externalId
        clientCouple.officeId = source.office?.externalId
        // Billing type is sent as the enum's ordinal, so the value depends on the declaration
        // order in BillingType; a missing billing type is sent as 0.
        clientCouple.billingType = source.billingType?.ordinal ?: 0
        clientCouple.insuranceInfos = source.insuranceInfos
        // Only entries for which isNew() holds get a token, each a 64-character random string;
        // entries that are not new keep their token.
        clientCouple.insuranceInfos?.filter { it.isNew() }?.forEach {
            it.persistenceToken = TokenGenerator().randomString(64)
        }
        // Null clinician ids are dropped; if the holder or its list is null, the field stays null
        // rather than an empty list.
        clientCouple.secondaryClinicianIds = source.secondaryClinician?.secondaryClinicians?.filterNotNull()

        source.clientFormDemographicInfoHolder.let {
            // The first-seen date is formatted with the ISO date format; a null date stays null.
            clientCouple.dateFirstSeen = it.dateFirstSeen?.let {
                DateFormats.isoDateFormat.format(it)
            }
            clientCouple.referredBy = it.referredBy
            clientCouple.generalNotes = it.note
        }
        // A form without a status is sent as ACTIVE.
        clientCouple.status = (source.clientStatus ?: ClientStatus.ACTIVE).status
        return CoupleRequest(clientCouple)
    }

    override fun sourceClass(): Class<ClientFormViewState> = ClientFormViewState::class.java

    override fun targetClass(): Class<CoupleRequest> = CoupleRequest::class.java
}
