package com.calvavex.simple.module.clientinsurance.base.model

import android.os.Parcel
import android.os.Parcelable
import io.gsonfire.GsonFireBuilder
import com.google.gson.FieldNamingPolicy
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.calvavex.simple.model.realm.ClientInsuranceDocumentViewState
import com.calvavex.simple.model.realm.sortPriority
import com.calvavex.simple.module.clientform.model.ClientFormError
import java.lang.reflect.Type
import java.util.Date
import kotlinx.android.parcel.Parcelize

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

    class ClientInsuranceInfoSerializer : JsonSerializer<ClientInsuranceInfoModel> {

        override fun serialize(
            src: ClientInsuranceInfoModel?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement {
            // Only @Expose fields are written, so internalId, the pending document states and
            // errors never leave the device. Names become lower_case_with_underscores (createdAt
            // -> created_at), except where @SerializedName sets them: externalId -> "id", destroy
            // -> "_destroy". A new Gson is built on every call.
            return GsonFireBuilder().createGsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .excludeFieldsWithoutExposeAnnotation()
                .create()
                .toJsonTree(src)
        }


    }

    companion object {
        val olderRecordComparator: Comparator<ClientInsuranceInfoModel> = compareBy {
            // Saved records sort by createdAt. Unsaved ones fall back to internalId, which is also
            // epoch millis, so both share one time scale: createdAt 1000 sorts before an unsaved
            // record with internalId 2000.
            it.createdAt?.time ?: it.internalId
        }
    }

    override fun compareTo(other: ClientInsuranceInfoModel): Int {
        val typePriority = this.insuranceType().sortPriority()
        val otherTypePriority = other.insuranceType().sortPriority()

        // Only the insurance type priority counts, and a lower priority comes first. Two different
        // policies of the same type compare as 0.
        return if (typePriority == otherTypePriority) {
            0
        } else if (typePriority < otherTypePriority) {
            -1
        } else {
            1
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ClientInsuranceInfoModel

        // Once externalId is set, it alone decides identity. Before that, the local internalId
        // does, and two models built in the same millisecond share an internalId.
        if (externalId != null) {
            if (externalId != other.externalId) return false
        } else if (internalId != other.internalId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = externalId ?: 0
        result = 31 * result + internalId.hashCode()
        return result
    }
}
