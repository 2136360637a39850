/*
 * Mutable, serializable state for one client address: an id mapped from JSON "id", the address
 * text fields, and the validation errors used to mark those fields.
 */
package com.calvavex.simple.module.clientformaddresses.model

import com.google.gson.annotations.SerializedName
import com.calvavex.simple.module.clientform.model.ClientFormError
import io.realm.annotations.PrimaryKey
import java.io.Serializable

class ClientFormAddressState(
    @field:SerializedName("id") @PrimaryKey
    val externalId: Int? = null
) : Serializable {

    var addressableType: String? = null
    var street: String? = null
    var city: String? = null
    var state: String? = null
    var zip: String? = null
    var name: String? = null

    var errors: ArrayList<ClientFormError> = arrayListOf()

}
