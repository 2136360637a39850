/*
 * Realm-stored metadata for one client insurance document, also Java-Serializable.
 */
package com.calvavex.simple.model.realm

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.io.Serializable
import java.util.Date

open class ClientInsuranceDocument : RealmObject(), Serializable{

    /**
     * JSON "id" lands in externalId, which is the Realm primary key, so each stored document has a
     * distinct id.
     */
    @SerializedName("id")
    @PrimaryKey
    var externalId: Int = 0
    var createdAt: Date? = null
    var updatedAt: Date? = null
    var clientId: Int = 0
    var name: String = ""
        set(value) {
            field = value
        }
        get() = field
    var documentMimeType: String = ""
        set(value) {
            field = value
        }
        get() = field

}
