/*
 * Realm record holding a client's id and appointment status, read from client_id and status JSON.
 */
package com.calvavex.simple.model.realm

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject

open class ShortClient: RealmObject() {
    @SerializedName("client_id")
    var externalId: Int = 0
    @SerializedName("status")
    var appointmentStatus: String = ""
}
