/*
 * Request body for one contact listed under ClientRequest.contacts, with its own phone, email and
 * address holders under _attributes keys.
 */
package com.calvavex.simple.model.request

import com.google.gson.annotations.SerializedName
import com.calvavex.simple.module.clientform.view.adapter.AddressGroupHolder
import com.calvavex.simple.module.clientform.view.adapter.EmailGroupHolder
import com.calvavex.simple.module.clientform.view.adapter.PhoneGroupHolder

class ContactRequest {

    /**
     * Null by default, unlike the zero default of ClientRequest.externalId.
     */
    @SerializedName("id")
    var externalId: Int? = null
    var firstName: String? = null
    var lastName: String? = null
    var type: String? = null
    var relationship: String? = null
    var generalNotes: String? = null
    /**
     * Nullable, yet starts as false rather than null.
     */
    var consentSigned: Boolean? = false

    @SerializedName("phones_attributes")
    var phones: PhoneGroupHolder? = null

    @SerializedName("emails_attributes")
    var emails: EmailGroupHolder? = null

    @SerializedName("addresses_attributes")
    var addresses: AddressGroupHolder? = null

    /**
     * Written as _destroy; stays false unless a caller sets it to true.
     */
    @SerializedName("_destroy")
    var destroy: Boolean = false
}
