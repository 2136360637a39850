/*
 * Carries the related client's first and last name plus grouped email, phone and address holders,
 * all nullable.
 */
package com.calvavex.simple.module.clientformrelationship.model

import com.google.gson.annotations.SerializedName
import com.calvavex.simple.module.clientform.view.adapter.AddressGroupHolder
import com.calvavex.simple.module.clientform.view.adapter.EmailGroupHolder
import com.calvavex.simple.module.clientform.view.adapter.PhoneGroupHolder
import java.io.Serializable

data class RelatedClientAttributes(
        var firstName: String?,
        var lastName: String?,
        @SerializedName("emails_attributes") var emails: EmailGroupHolder? = null,
        @SerializedName("phones_attributes") var phones: PhoneGroupHolder? = null,
        @SerializedName("addresses_attributes") var addresses: AddressGroupHolder? = null) : Serializable {

}
