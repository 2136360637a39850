package com.calvavex.simple.module.reminders

import appointment.AppointmentArgs
import com.calvavex.simple.base.viewmodel.BaseViewModel

/**
 * Opens the client with this id.
 */
data class ClientDetailsDestination(val id: Int) : BaseViewModel.Destination

/**
 * Opens the details of an appointment.
 */
data class AppointmentDestination(val appointmentArgs: AppointmentArgs) : BaseViewModel.Destination
