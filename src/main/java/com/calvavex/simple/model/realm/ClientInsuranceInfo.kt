/*
 * Realm-stored record of one client's insurance entry, also Serializable and filled from JSON by
 * Gson, holding plan, payment and insured-person details plus attached documents; apart from the
 * two ids, every scalar field is nullable.
 */
package com.calvavex.simple.model.realm

import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import java.io.Serializable
import java.util.Date

/**
 * Declared open because Realm model classes must be subclassable for its generated proxies.
 */
open class ClientInsuranceInfo : RealmObject(), Serializable {

    /**
     * The JSON key "id" lands here and doubles as the Realm primary key, so it must be unique per
     * stored record; 0 is only the unset default.
     */
    @PrimaryKey
    @SerializedName("id")
    var externalId: Int = 0

    var clientId: Int = 0

    var createdAt: Date? = null

    var updatedAt: Date? = null

    // Kept in memory only, not stored in Realm
    @Ignore
    var persistenceToken: String? = null

    var type: String? = null

    var paymentsTo: String? = null

    var responsibilityType: String? = null

    var groupId: String? = null

    var planId: String? = null

    var memberId: String? = null

    var coPay: Double? = null

    var deductible: Double? = null

    var phone: String? = null

    var fax: String? = null

    var practiceId: Int? = null

    var insuranceProviderNameId: Int? = null

    var insuranceProviderNameWithPayerId: String? = null

    var employeerSchool: String? = null

    var insuredRelation: Int? = null

    var insuredFname: String? = null

    var insuredLname: String? = null

    var insuredDob: String? = null

    var insuredPhone: String? = null

    var insuredAddress: String? = null

    var insuredAddress2: String? = null

    var insuredCity: String? = null

    var insuredState: String? = null

    var insuredZip: String? = null

    var insuredSex: String? = null

    var insuredGender: String? = null

    var insuredMname: String? = null

    /**
     * Starts as an empty list rather than null, so callers can read it directly.
     */
    var documents = RealmList<ClientInsuranceDocument>()
}
