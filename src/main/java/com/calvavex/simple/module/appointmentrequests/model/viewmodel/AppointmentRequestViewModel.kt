package com.calvavex.simple.module.appointmentrequests.model.viewmodel

import com.calvavex.simple.model.User
import com.calvavex.simple.model.realm.Appointment

import app.shared.core.data.ClientDao
import app.shared.core.data.helper.AppointmentInfoHelper
import app.shared.core.util.provider.StringProvider

/**
 * [requestedBy] is given a default value and can be changed, if needed, through copy.
 * @param featureClientCouplesEnabled: flag to determine if the client couples feature is enabled
 */
data class AppointmentRequestViewModel (
    val id : Int,
    val appointment: Appointment,
    val appointmentInfoHelper: AppointmentInfoHelper,
    val user: User,
    val dao: ClientDao,
    val stringProvider: StringProvider,
    val requestedBy: String? = null,
    val requesterId: Int? = null,
    val recipientIds: List<Int>? = listOf(),
    val featureClientCouplesEnabled: Boolean = false
)
