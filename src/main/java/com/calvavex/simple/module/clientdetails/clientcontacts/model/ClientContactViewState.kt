/*
 * Holds display state for one client contact: the contact record, billing and portal flags,
 * relationship text and optional email and phone reminders. A name is resolved from the contact,
 * falling back to the related client, and extension functions report reminder acceptance.
 */
package com.calvavex.simple.module.clientdetails.clientcontacts.model

import com.calvavex.simple.model.ReminderOption
import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.module.clientform.util.clientDisplayName
import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter

/**
 * headerTitle satisfies HeaderTitleProvider for the section header adapter; only it,
 * isRelationshipVisible and isError stay mutable after construction.
 */
data class ClientContactViewState(override var headerTitle: String? = null,
                                  val contact: Client? = null,
                                  val billingDelegation: Boolean = false,
                                  val clientPortalAccess: Boolean = false,
                                  val clientPortalAccessStatus: ClientPortalState,
                                  val relationshipName: String = "",
                                  val relatedClientName: String? = null,
                                  val status: String,
                                  val emailReminder: ReminderState? = null,
                                  val phoneReminder: ReminderState? = null,
                                  var isRelationshipVisible: Boolean = true,
                                  var isError: Boolean = false) : SectionHeaderAdapter.HeaderTitleProvider {

    fun contactName(): String {
        var name: String? = contact?.clientDisplayName()
        // A blank display name, such as only spaces, also falls back to relatedClientName; if both
        // are null the result is "".
        if (name.isNullOrBlank()) {
            name = relatedClientName
        }
        return name ?: ""
    }

    data class ReminderState(
            val option: ReminderOption,
            val hoursBeforeAppointment: Int
    )

    enum class ClientPortalState {
        RED,
        ORANGE,
        GREEN
    }
}

/**
 * Acceptance means only that a reminder state is present; its option and hours are not checked.
 */
fun ClientContactViewState.acceptedEmailReminder(): Boolean {
    return emailReminder != null
}

fun ClientContactViewState.acceptedPhoneReminder(): Boolean {
    return phoneReminder != null
}
