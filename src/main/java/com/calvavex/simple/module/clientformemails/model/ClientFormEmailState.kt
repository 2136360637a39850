/*
 * Holds one editable email row. It is Serializable because the holder that contains these rows is
 * written to a Parcel as a Serializable.
 */
package com.calvavex.simple.module.clientformemails.model

import com.google.gson.annotations.SerializedName
import com.calvavex.simple.module.clientform.model.ClientFormError
import io.realm.annotations.PrimaryKey
import java.io.Serializable

data class ClientFormEmailState(
    @PrimaryKey @SerializedName("id") val externalId: Int? = null
) : Serializable {

    var address: String? = null
    var error: ClientFormError? = null
    var type: String? = null
    var emailConsentGiven: Boolean = false
    var isEmailOkVisible: Boolean = true
}
