/*
 * Defines a client record stored in Realm and filled from JSON by Gson. @SerializedName maps JSON
 * keys onto fields whose names differ. externalId is both the JSON "id" and the Realm primary key.
 * The init block gives every field declared without an initializer an empty value, so a new
 * instance never holds null in those lists and strings.
 */
package com.calvavex.simple.model.realm

import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

open class Client : RealmObject(), ContactObject, ExternalObject {
    override var firstName: String? = null
    override var middleName: String? = null
    override var lastName: String? = null
    override var suffix: String? = null
    override var nickname: String? = null
    var birthDate: Date? = null
    /**
     * As the primary key, this value must be unique among stored clients. It is 0 until it is
     * parsed or set.
     */
    @SerializedName("id")
    @PrimaryKey
    override var externalId: Int = 0

    var thisType: String

    override var createdAt: Date? = null
    override var updatedAt: Date? = null
    var clinicianId: Int? = null

    var invoicesCount: Int? = null

    var gender: String? = null
    var genderInfo: String? = null
    var status: String? = null
    var sex: String? = null
    @SerializedName("date_first_visit")
    var dateFirstSeen: Date? = null
    @SerializedName("in_waitlist")
    var isWaitListClient: Boolean = false
    @SerializedName("general_notes")
    var note: String? = null

    var preferredLanguage: String? = null
    var employmentStatus: String? = null
    var phones: RealmList<Phone>? = null
    var emails: RealmList<Email>? = null
    var raceEthnicities: RealmList<String>
    var raceEthnicityDetails: String? = null
    var addresses: RealmList<Address>? = null
    var permissions: Permissions? = null

    var balance: Double = 0.0


    var canonicalizedName: String?
    var grantedUsers: RealmList<String>
    var isMinor: Boolean? = null

    var relationshipStatus: String? = null

    @SerializedName("enable_smsvoice_reminders")
    var phoneRemindersFlag: Int = PHONE_REMINDERS_DISABLED

    var officeId: Int? = null
    @get:JvmName("getDocumentsInfo")
    var documentsInfo: DocumentsInfo? = null

    var hashedId: String? = null

    var clientRelationships: RealmList<ClientRelationship>
    var clientAccess: ClientAccess? = null
    var referredBy: String? = null

    /**
     * Kept private and reached only through the explicit getter and setter below. It starts as
     * true from init.
     */
    private var inActiveTreatment: Boolean

    @Suppress("unused")
    fun getInActiveTreatment() = inActiveTreatment

    @Suppress("unused")
    fun setInActiveTreatment(value: Boolean) {
        inActiveTreatment = value
    }

    /**
     * Keeps the list order and drops hidden relationships. For example, relationships to ids 5
     * (visible) and 7 (hidden) give [5]. With no relationships, the result is an empty list.
     */
    fun getRelatedNotHiddenRelationshipsIds(): List<Int>
            = clientRelationships
            .filter { !it.isHidden }
            .map { it.relatedClientId }

    var clientAdminNote: AdministrativeNote? = null

    var billingType: Int = 0

    var billingInfo: BillingInfo? = null

    @get:JvmName("getInsuranceInfos")
    var insuranceInfos: RealmList<ClientInsuranceInfo>

    var secondaryClinicianIds: RealmList<Int>

    /**
     * Runs for every new instance, whether Gson or Realm creates it, and sets the fields that have
     * no declared initializer.
     */
    init {
        canonicalizedName = ""
        raceEthnicities = RealmList()
        inActiveTreatment = true
        thisType = ""
        grantedUsers = RealmList()
        clientRelationships = RealmList()
        secondaryClinicianIds = RealmList()
        insuranceInfos = RealmList()
    }

    companion object {
        const val PHONE_REMINDERS_DISABLED = 0
        const val PHONE_REMINDERS_TEXT = 2

        const val TYPE_CONTACT = "ClientContact"
        const val TYPE_COUPLE = "ClientCouple"
        const val TYPE_CLIENT = "Client"
    }
}
