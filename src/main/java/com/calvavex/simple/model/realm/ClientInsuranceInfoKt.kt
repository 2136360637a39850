/*
 * Turns a stored ClientInsuranceInfo into the module's ClientInsuranceInfoModel and maps the
 * insurance enums to string resource ids, flags and a sort order for display. The conversion
 * copies scalar fields one to one, rebuilds each stored document as a
 * ClientInsuranceDocumentViewState, and carries over the in-memory persistenceToken. Most enum
 * helpers end in an else branch, so unlisted constants get a generic label.
 */
@file:JvmName("ClientInsuranceInfoKt")

package com.calvavex.simple.model.realm

import com.calvavex.simple.R
import com.calvavex.simple.module.clientinsurance.base.model.ClientInsuranceInfoModel

/**
 * Inside apply, a bare name refers to the new model, so each source field is read through the
 * this@ label; without it, a line such as externalId = externalId would assign the model's own
 * default to itself.
 */
fun ClientInsuranceInfo.toClientInsuranceInfoViewState(): com.calvavex.simple.module.clientinsurance.base.model.ClientInsuranceInfoModel {
    return ClientInsuranceInfoModel().apply {
        externalId = this@toClientInsuranceInfoViewState.externalId
        clientId = this@toClientInsuranceInfoViewState.clientId
        type = this@toClientInsuranceInfoViewState.type
        paymentsTo = this@toClientInsuranceInfoViewState.paymentsTo
        responsibilityType = this@toClientInsuranceInfoViewState.responsibilityType
        groupId = this@toClientInsuranceInfoViewState.groupId
        planId = this@toClientInsuranceInfoViewState.planId
        memberId = this@toClientInsuranceInfoViewState.memberId
        coPay = this@toClientInsuranceInfoViewState.coPay
        deductible = this@toClientInsuranceInfoViewState.deductible
        phone = this@toClientInsuranceInfoViewState.phone
        fax = this@toClientInsuranceInfoViewState.fax
        practiceId = this@toClientInsuranceInfoViewState.practiceId
        insuranceProviderNameId = this@toClientInsuranceInfoViewState.insuranceProviderNameId
        insuranceProviderNameWithPayerId = this@toClientInsuranceInfoViewState.insuranceProviderNameWithPayerId
        employeerSchool = this@toClientInsuranceInfoViewState.employeerSchool
        insuredRelation = this@toClientInsuranceInfoViewState.insuredRelation
        insuredFname = this@toClientInsuranceInfoViewState.insuredFname
        insuredLname = this@toClientInsuranceInfoViewState.insuredLname
        insuredDob = this@toClientInsuranceInfoViewState.insuredDob
        insuredPhone = this@toClientInsuranceInfoViewState.insuredPhone
        insuredAddress = this@toClientInsuranceInfoViewState.insuredAddress
        insuredAddress2 = this@toClientInsuranceInfoViewState.insuredAddress2
        insuredCity = this@toClientInsuranceInfoViewState.insuredCity
        insuredState = this@toClientInsuranceInfoViewState.insuredState
        insuredZip = this@toClientInsuranceInfoViewState.insuredZip
        insuredSex = this@toClientInsuranceInfoViewState.insuredSex
        insuredGender = this@toClientInsuranceInfoViewState.insuredGender
        insuredMname = this@toClientInsuranceInfoViewState.insuredMname
        // The copy goes into a fresh ArrayList, so the model does not keep the RealmList. Only the
        // six document fields passed to the constructor are kept. An empty list yields an empty
        // ArrayList.
        documents = ArrayList(this@toClientInsuranceInfoViewState.documents.map { document ->
            ClientInsuranceDocumentViewState(
                document.externalId,
                document.createdAt,
                document.updatedAt,
                document.clientId,
                document.name,
                document.documentMimeType
            )
        })
        // Realm never stores this field, so it carries only a value set earlier on this same
        // instance and is null otherwise.
        persistenceToken = this@toClientInsuranceInfoViewState.persistenceToken
    }
}

/**
 * SELF, SPOUSE and CHILD get their own labels; any other constant falls through to the generic
 * "other" label.
 */
fun InsuredRelationType.nameResId(): Int = when (this) {
    InsuredRelationType.SELF -> R.string.insurance_primary_insured_client
    InsuredRelationType.SPOUSE -> R.string.insurance_primary_insured_clients_spouse
    InsuredRelationType.CHILD -> R.string.insurance_primary_insured_clients_parent
    else -> R.string.insurance_primary_insured_other
}

val InsuredRelationType.isSelf: Boolean
    get() = this == InsuredRelationType.SELF

fun InsuranceType.nameResId(): Int = when (this) {
    InsuranceType.PRIMARY -> R.string.insurance_type_primary
    InsuranceType.SECONDARY -> R.string.insurance_type_secondary
    else -> R.string.insurance_type_other
}

/**
 * PRIMARY_INSURED has no branch of its own and reaches the else label together with any other
 * unlisted constant.
 */
fun PaymentsToType.nameResId(): Int = when (this) {
    PaymentsToType.PROVIDER -> R.string.insurance_payments_to_provider
    PaymentsToType.PRACTICE -> R.string.insurance_payments_to_practice
    PaymentsToType.CLIENT -> R.string.insurance_payments_to_client
    else -> R.string.insurance_payments_to_primary_insured
}

val PaymentsToType.isPrimaryInsured: Boolean
    get() = this == PaymentsToType.PRIMARY_INSURED

val InsuranceType.isPrimary: Boolean
    get() = this == InsuranceType.PRIMARY

val InsuranceType.isSecondary: Boolean
    get() = this == InsuranceType.SECONDARY

/**
 * With no else branch, this when must list every constant, so adding a constant to the enum stops
 * compilation until it is handled here.
 */
fun ClientInsuranceResponsibilityType.nameResId(): Int = when (this) {
    ClientInsuranceResponsibilityType.COINSURANCE -> R.string.coinsurance
    ClientInsuranceResponsibilityType.CO_PAY -> R.string.copay
}

/**
 * Lower numbers sort first. For example, sortedBy { it.sortPriority() } over [other, SECONDARY,
 * PRIMARY] gives PRIMARY (1), SECONDARY (2), other (3). Constants that share 3 keep their input
 * order because sortedBy is stable.
 */
fun InsuranceType.sortPriority(): Int = when (this) {
    InsuranceType.PRIMARY -> 1
    InsuranceType.SECONDARY -> 2
    else -> 3
}
