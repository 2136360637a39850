/*
 * Realm-persisted, Gson-mappable record linking an appointment id to a requester and recipient
 * ids.
 */
package com.calvavex.simple.model.request

import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject

open class AppointmentRequest : RealmObject() {
    /**
     * Read and written under the JSON key id, not appointmentRequestId.
     */
    @SerializedName("id")
    var appointmentRequestId: Int = 0
    var appointmentId: Long = 0
    var recipientIds: RealmList<Int> = RealmList()
    var requesterId: Int? = null
    var visitReason: String? = null
}
