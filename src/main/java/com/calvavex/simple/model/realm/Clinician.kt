/*
 * Stores a clinician in Realm, keyed by externalId, which is read from the JSON "id" field.
 * roles() turns the stored role strings into ClinicianRole values.
 */
package com.calvavex.simple.model.realm

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date
import java.util.Locale
import com.google.gson.annotations.SerializedName

open class Clinician : RealmObject(), ExternalObject {
    @PrimaryKey
    @SerializedName("id")
    override var externalId: Int = 0
    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null
    var roles: RealmList<String> = RealmList()
    var permissions: ClinicianPermissions? = null
    var supervisorId: Int? = null
    override var createdAt: Date? = null
    override var updatedAt: Date? = null
    /**
     * Each string is upper-cased with Locale.ROOT before valueOf. For example, "supervisor"
     * becomes SUPERVISOR, and a string that matches no constant is silently dropped.
     */
    fun roles(): List<ClinicianRole> {
        return roles.mapNotNull {
            try {
                ClinicianRole.valueOf(it.uppercase(Locale.ROOT))
            } catch (ex: Exception) {
                null
            }
        }
    }
}
