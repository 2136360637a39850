/*
 * Realm-stored details of one signature; ip_address in JSON maps to signatureIpAddress, and
 * isPrelicensed stays null when unset.
 */
package com.calvavex.simple.model.realm

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject

import java.io.Serializable
import java.util.Date

open class NoteSignatureDetails: RealmObject(), Serializable {

    var name: String? = null
    var licenses: String? = null

    @SerializedName("ip_address")
    var signatureIpAddress: String? = null

    var signedAt: Date? = null
    var isPrelicensed: Boolean? = null
}
