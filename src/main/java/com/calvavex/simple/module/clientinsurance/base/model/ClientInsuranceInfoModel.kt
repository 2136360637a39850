/*
 * Holds one client insurance record as a Parcelable data class. The @Expose fields are the API
 * payload, while internalId, the pending front and back card states and errors exist only on the
 * device. The nested serializer emits only exposed fields in snake_case, and identity rests on the
 * server id or, before one exists, on the creation-time internalId. Natural ordering uses
 * insurance type priority alone. Top-level extensions copy form data in and out, turn the stored
 * raw values into enums, and derive per-card create, update or delete actions from the pending
 * states and the documents list.
 */
package com.calvavex.simple.module.clientinsurance.base.model

import android.os.Parcel
import android.os.Parcelable
import com.calvavex.simple.model.realm.ClientInsuranceDocumentViewState
import com.calvavex.simple.model.realm.ClientInsuranceResponsibilityType
import com.calvavex.simple.model.realm.InsuranceType
import com.calvavex.simple.model.realm.InsuredRelationType
import com.calvavex.simple.model.realm.PaymentsToType
import com.calvavex.simple.model.realm.sortPriority
import com.calvavex.simple.module.clientform.model.ClientFormError
import com.google.gson.FieldNamingPolicy
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.gsonfire.GsonFireBuilder
import java.lang.reflect.Type
import java.util.Date
import kotlinx.android.parcel.Parcelize

/**
 * internalId defaults to the clock in milliseconds at construction. It serves as identity while
 * externalId is null and as the ordering fallback in olderRecordComparator. The explicit equals
 * and hashCode below replace the data-class versions.
 */
@Parcelize
data class ClientInsuranceInfoModel(
    @Expose @SerializedName("id") var externalId: Int? = null,
    @Expose var createdAt: Date? = null,
    @Expose var updatedAt: Date? = null,
    @Expose var clientId: Int = 0,
    @Expose var type: String? = null,
    @Expose var paymentsTo: String? = null,
    @Expose var groupId: String? = null,
    @Expose var planId: String? = null,
    @Expose var memberId: String? = null,
    @Expose var coPay: Double? = null,
    @Expose var responsibilityType: String? = null,
    @Expose var deductible: Double? = null,
    @Expose var phone: String? = null,
    @Expose var fax: String? = null,
    @Expose var practiceId: Int? = null,
    @Expose var insuranceProviderNameId: Int? = null,
    @Expose var insuranceProviderNameWithPayerId: String? = null,
    @Expose var employeerSchool: String? = null,
    @Expose var insuredRelation: Int? = null,
    @Expose var insuredFname: String? = null,
    @Expose var insuredMname: String? = null,
    @Expose var insuredLname: String? = null,
    @Expose var insuredDob: String? = null,
    @Expose var insuredPhone: String? = null,
    @Expose var insuredAddress: String? = null,
    @Expose var insuredAddress2: String? = null,
    @Expose var insuredCity: String? = null,
    @Expose var insuredState: String? = null,
    @Expose var insuredZip: String? = null,
    @Expose var insuredSex: String? = null,
    @Expose var insuredGender: String? = null,
    @Expose var documents: ArrayList<ClientInsuranceDocumentViewState> = ArrayList(),
    @Expose var persistenceToken: String? = null,
    @Expose @SerializedName("_destroy") var destroy: Boolean? = null,
    // Client App local variables.
    val internalId: Long = System.currentTimeMillis(),
    var frontDocumentPendingState: InsuranceDocumentState? = null,
    var backDocumentPendingState: InsuranceDocumentState? = null,
    var errors: ArrayList<ClientFormError> = ArrayList()
) : Parcelable, Comparable<ClientInsuranceInfoModel> {

    // Builds a new Gson on every call. excludeFieldsWithoutExposeAnnotation drops the local-only
    // fields, and the naming policy maps insuranceProviderNameId to insurance_provider_name_id.
    // @SerializedName overrides the policy, giving "id" and "_destroy". typeOfSrc and context are
    // not used, and a null src yields a JSON null.
    class ClientInsuranceInfoSerializer : JsonSerializer<ClientInsuranceInfoModel> {

        override fun serialize(
            src: ClientInsuranceInfoModel?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement {
            return GsonFireBuilder().createGsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .excludeFieldsWithoutExposeAnnotation()
                .create()
                .toJsonTree(src)
        }


    }

    companion object {
        /**
         * Orders oldest first by server creation time, or by the local creation millis when
         * createdAt is null. For example, an unsaved record with internalId 1000 sorts before a
         * saved one whose createdAt is 2000 ms.
         */
        val olderRecordComparator: Comparator<ClientInsuranceInfoModel> = compareBy {
            it.createdAt?.time ?: it.internalId
        }
    }

    // Only the insurance type's sort priority is compared. Two records of the same type return 0,
    // so a stable sort keeps their existing order.
    override fun compareTo(other: ClientInsuranceInfoModel): Int {
        val typePriority = this.insuranceType().sortPriority()
        val otherTypePriority = other.insuranceType().sortPriority()

        return if (typePriority == otherTypePriority) {
            0
        } else if (typePriority < otherTypePriority) {
            -1
        } else {
            1
        }
    }

    // With a server id, records match only when the other has the same externalId. Without one,
    // the internalIds are compared; for example, this record with externalId null and internalId 5
    // equals another with internalId 5 whatever that one's externalId is.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ClientInsuranceInfoModel

        if (externalId != null) {
            if (externalId != other.externalId) return false
        } else if (internalId != other.internalId) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the server id directly when present, otherwise the hash of internalId, matching the
        // key equals compares for the receiver.
        return externalId ?: internalId.hashCode()
    }
}

/**
 * Overwrites the plan fields, including with nulls from the form. A null clientResponsibilityType
 * leaves responsibilityType null.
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
 * Copies the twelve insured fields that clearPrimaryInsuredData resets and toPrimaryInsuredData
 * reads back, so the three stay in step.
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
 * Elvis binds tighter than the comparison, so this reads (externalId ?: 0) <= 0. A null, 0 or
 * negative id counts as new; 12 does not.
 */
fun ClientInsuranceInfoModel.isNew(): Boolean = externalId == null || externalId ?: 0 <= 0

/**
 * A null destroy flag counts as not deleted.
 */
fun ClientInsuranceInfoModel.isNotDeleted(): Boolean = !(destroy ?: false)

/**
 * The front card is the first document of any non-empty list.
 */
fun ClientInsuranceInfoModel.frontDocument(): ClientInsuranceDocumentViewState? =
        if (documents.isNotEmpty()) documents[0] else null

/**
 * A back card exists only when there are exactly two documents; one document, or three or more,
 * gives null.
 */
fun ClientInsuranceInfoModel.backDocument(): ClientInsuranceDocumentViewState? =
        if (documents.size == 2) documents[1] else null

/**
 * A create is pending when the card has a pending state not marked deleted and no existing
 * document.
 */
fun ClientInsuranceInfoModel.isHasPendingCreateCardAction(isFront: Boolean): Boolean =
        (if (isFront) frontDocumentPendingState else backDocumentPendingState) != null &&
                (if (isFront) frontDocumentPendingState else backDocumentPendingState)?.deleted != true &&
                (if (isFront) frontDocument()
                else backDocument()) == null

/**
 * An update needs the same non-deleted pending state but an existing document.
 */
fun ClientInsuranceInfoModel.isHasPendingUpdateCardAction(isFront: Boolean): Boolean =
        (if (isFront) frontDocumentPendingState else backDocumentPendingState) != null &&
                (if (isFront) frontDocumentPendingState else backDocumentPendingState)?.deleted != true &&
                (if (isFront) frontDocument() else backDocument()) != null

/**
 * A delete needs the pending state marked deleted and an existing document. A deleted pending
 * state on a card with no document matches none of these three checks.
 */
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
 * True for any pending state on either card, including a delete.
 */
fun ClientInsuranceInfoModel.hasPendingDocuments(): Boolean =
        frontDocumentPendingState != null ||
                backDocumentPendingState != null

/**
 * Reverse of fillFrom(PrimaryInsuredData). The presenter sends it to the screen along with the
 * current form errors.
 */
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
