package com.calvavex.simple.module.clientinsurance.base.model

import com.calvavex.simple.model.realm.ClientInsuranceDocumentViewState
import com.calvavex.simple.model.realm.ClientInsuranceResponsibilityType
import com.calvavex.simple.model.realm.InsuranceType
import com.calvavex.simple.model.realm.InsuredRelationType
import com.calvavex.simple.model.realm.PaymentsToType

/**
 * Every listed field is overwritten, including with nulls. A missing responsibility type clears
 * responsibilityType.
 */
fun ClientInsuranceInfoModel.fillFrom(data: InsuranceViewData): ClientInsuranceInfoModel {
    groupId = data.groupId
    planId = data.planId
    memberId = data.memberId
    phone = data.phone
    fax = data.fax
    employeerSchool = data.employeerSchool
    coPay = data.coPay
    responsibilityType = data.clientResponsibilityType?.apiValue
    deductible = data.deductible
    return this
}

/**
 * All twelve insured fields are copied as-is, so null values in data erase existing ones.
 */
fun ClientInsuranceInfoModel.fillFrom(data: PrimaryInsuredData): ClientInsuranceInfoModel {
    insuredFname = data.insuredFname
    insuredLname = data.insuredLname
    insuredDob = data.insuredDob
    insuredPhone = data.insuredPhone
    insuredAddress = data.insuredAddress
    insuredCity = data.insuredCity
    insuredState = data.insuredState
    insuredZip = data.insuredZip
    insuredAddress2 = data.insuredAddress2
    insuredMname = data.insuredMname
    insuredSex = data.insuredSex
    insuredGender = data.insuredGender
    return this
}

fun ClientInsuranceInfoModel.clearPrimaryInsuredData() {
    insuredFname = null
    insuredLname = null
    insuredDob = null
    insuredPhone = null
    insuredAddress = null
    insuredCity = null
    insuredState = null
    insuredZip = null
    insuredAddress2 = null
    insuredMname = null
    insuredSex = null
    insuredGender = null
}

/**
 * Elvis binds tighter than <=, so this reads (externalId ?: 0) <= 0. Example: null, 0 or -3 count
 * as new; 15 does not.
 */
fun ClientInsuranceInfoModel.isNew(): Boolean = externalId == null || externalId ?: 0 <= 0

/**
 * A null destroy flag counts as not deleted.
 */
fun ClientInsuranceInfoModel.isNotDeleted(): Boolean = !(destroy ?: false)

/**
 * documents[0] is the front card. A back card exists only when the list has exactly two entries.
 * With one entry, or more than two, backDocument is null.
 */
fun ClientInsuranceInfoModel.frontDocument(): ClientInsuranceDocumentViewState? =
        if (documents.isNotEmpty()) documents[0] else null

fun ClientInsuranceInfoModel.backDocument(): ClientInsuranceDocumentViewState? =
        if (documents.size == 2) documents[1] else null

/**
 * Create means a pending state not marked deleted and no stored card. Update means the same
 * pending state with a stored card. Delete means a pending deleted state with a stored card. A
 * pending deletion with no stored card matches none of the three.
 */
fun ClientInsuranceInfoModel.isHasPendingCreateCardAction(isFront: Boolean): Boolean =
        (if (isFront) frontDocumentPendingState else backDocumentPendingState) != null &&
                (if (isFront) frontDocumentPendingState else backDocumentPendingState)?.deleted != true &&
                (if (isFront) frontDocument()
                else backDocument()) == null

fun ClientInsuranceInfoModel.isHasPendingUpdateCardAction(isFront: Boolean): Boolean =
        (if (isFront) frontDocumentPendingState else backDocumentPendingState) != null &&
                (if (isFront) frontDocumentPendingState else backDocumentPendingState)?.deleted != true &&
                (if (isFront) frontDocument() else backDocument()) != null

fun ClientInsuranceInfoModel.isHasPendingDeleteCardAction(isFront: Boolean): Boolean =
        (if (isFront) frontDocumentPendingState else backDocumentPendingState) != null &&
                (if (isFront) frontDocumentPendingState else backDocumentPendingState)?.deleted == true &&
                (if (isFront) frontDocument() else backDocument()) != null

fun ClientInsuranceInfoModel.insuranceType(): InsuranceType = InsuranceType.from(type)
fun ClientInsuranceInfoModel.paymentsToType(): PaymentsToType = PaymentsToType.from(paymentsTo)
fun ClientInsuranceInfoModel.responsibilityTypeValue(): ClientInsuranceResponsibilityType =
        ClientInsuranceResponsibilityType.from(responsibilityType)

fun ClientInsuranceInfoModel.insuredRelationType(): InsuredRelationType =
        InsuredRelationType.from(insuredRelation)

/**
 * Any pending state counts, including one marked for deletion.
 */
fun ClientInsuranceInfoModel.hasPendingDocuments(): Boolean =
        frontDocumentPendingState != null ||
                backDocumentPendingState != null

fun ClientInsuranceInfoModel.toPrimaryInsuredData(): PrimaryInsuredData =
        PrimaryInsuredData(
                insuredFname = insuredFname,
                insuredLname = insuredLname,
                insuredDob = insuredDob,
                insuredPhone = insuredPhone,
                insuredAddress = insuredAddress,
                insuredCity = insuredCity,
                insuredState = insuredState,
                insuredZip = insuredZip,
                insuredAddress2 = insuredAddress2,
                insuredMname = insuredMname,
                insuredSex = insuredSex,
                insuredGender = insuredGender)
