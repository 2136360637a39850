package com.calvavex.simple.module.appointment.group

import com.calvavex.simple.base.viewmodel.BaseViewModel

/**
 * Opens the details of the client with this id.
 */
data class ClientDetailScreen(val clientId: Int) : BaseViewModel.Destination
