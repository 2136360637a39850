/*
 * Holds, as one immutable value, everything the client overview screen shows: the client,
 * permission flags, billing, the next appointment and its status, note state, and document counts.
 */
package com.calvavex.simple.module.clientdetails.clientoverview.model

import com.calvavex.simple.model.appointment.ClientConfirmationStatus
import com.calvavex.simple.model.realm.Appointment
import com.calvavex.simple.model.realm.BillingInfo
import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.module.note.model.NoteViewState

/**
 * The nullable fields, such as billingInfo and nextAppointment, may be absent. invoicesCount is
 * the only field with a default, so a caller can leave it out and get 0.
 */
data class ClientOverviewDocumentsScreenInfo(
        val client: Client,
        val canManageDocuments: Boolean,
        val canViewBilling: Boolean,
        val canEditBilling: Boolean,
        val billingInfo: BillingInfo?,
        val nextAppointment: Appointment?,
        val noteStateHolder: NoteViewState,
        val isNoteVisible: Boolean,
        val isCancelledAppointment: Boolean?,
        val confirmationStatus: ClientConfirmationStatus?,
        val showInsuranceRow: Boolean,
        val additionalClientInfo: Boolean,
        val detailedClientLoaded: Boolean,
        val showPendingDocsCount: Boolean,
        val sharedDocsPendingCount: Int,
        val sharedDocsCount: Int,
        val storedDocsCount: Int,
        val invoicesCount: Int = 0
)
