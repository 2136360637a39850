/*
 * Holds one client-to-client relationship for the client form. The constructor values identify the
 * link and stay fixed. The mutable fields carry the related person's name, emails, phones, flags,
 * reminder choices and validation errors.
 */
package com.calvavex.simple.module.clientformrelationship.model

import com.google.gson.annotations.Expose
import com.calvavex.simple.model.realm.ClientRelationship
import com.calvavex.simple.module.clientform.model.ClientFormError
import com.calvavex.simple.module.clientformemails.model.ClientFormEmailState
import com.calvavex.simple.module.clientformphones.model.ClientFormPhoneState
import java.io.Serializable

data class ClientFormRelationshipViewState(
        val id: Int? = null,
        val clientId: Int = 0,
        val relatedClientId: Int = 0
) : Serializable {
    var relatedClientName: String? = null
    var relationshipName: String? = null
    var contactName: String? = null
    var relatedClientEmails: MutableList<ClientFormEmailState>? = null
    var relatedClientPhones: MutableList<ClientFormPhoneState>? = null
    var relatedClientAttributes: RelatedClientAttributes? = null
    var emergencyContact = false
    var billingDelegation = false
    var clientPortalAccess = false
    var reminderEmailId: Int? = null
    var reminderPhoneId: Int? = null
    var phoneReminderType: String? = null
    var isHidden = false
    @Expose var errors = ArrayList<ClientFormError>()


    /**
     * Returns relatedClientName when it is neither null nor empty, otherwise contactName, which
     * may itself be null; for example, "" and "Sam" give "Sam".
     */
    fun name() = if (relatedClientName.isNullOrEmpty()) contactName else relatedClientName

    /**
     * The default argument turns a null relationshipName into "" before it is passed to
     * ClientRelationship.
     */
    fun humanizedRelationshipName(rname: String = relationshipName?:""): String
            = ClientRelationship.humanizedRelationshipName(rname)
}
