/*
 * Holds one editable phone entry of a client form: a number, its type, flags for voice and text
 * messages and an optional error, keyed by an id serialized as "id".
 */
package com.calvavex.simple.module.clientformphones.model

import com.google.gson.annotations.SerializedName
import com.calvavex.simple.module.clientform.model.ClientFormError
import io.realm.annotations.PrimaryKey
import java.io.Serializable

data class ClientFormPhoneState(@SerializedName("id")
                                @PrimaryKey val externalId: Int? = null) : Serializable {

    var number: String? = null
    var type: String? = null
    var leaveVoiceMessage: Boolean = false
    var leaveTextMessage: Boolean = false
    var error: ClientFormError? = null
}
