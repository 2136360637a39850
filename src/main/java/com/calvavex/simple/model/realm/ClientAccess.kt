/*
 * Realm record of a client's access, holding the status as raw JSON text.
 */
package com.calvavex.simple.model.realm

import app.extensions.uppercase
import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.Ignore
import java.util.Date

open class ClientAccess : RealmObject() {
    var id: Int = 0
    var email: String? = null
    @SerializedName("access_status")
    private var statusRaw: String? = null
    /**
     * Matches the uppercased raw text to a constant name: "otp_shared" gives OTP_SHARED, and null
     * or unknown text gives null.
     */
    @Ignore
    @Transient
    var accessStatus: ClientAccessStatus? = null
        get() = enumValueOrNull(statusRaw?.uppercase() ?: "")

    var currentSignInAt: Date? = null
}
