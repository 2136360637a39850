/*
 * Gives ViewModelProvider a ClientViewModel built with the screen arguments captured when the
 * factory was created; any other requested class throws IllegalStateException.
 */
package com.calvavex.simple.module.clientdetails.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.kodein.di.DI

class ClientViewModelFactory(
    private val kodein: DI,
    private val clientId: Int,
    private val showSuccessIntakeDialog: Boolean,
    private val recipientsNames: String?,
    private val hashedId: String?
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes of ClientViewModel.
        if (modelClass.isAssignableFrom(ClientViewModel::class.java)) {
            return ClientViewModel(kodein, clientId, showSuccessIntakeDialog, recipientsNames, hashedId) as T
        }
        throw IllegalStateException("ClientViewModelFactory can create only ClientViewModel")
    }
}
