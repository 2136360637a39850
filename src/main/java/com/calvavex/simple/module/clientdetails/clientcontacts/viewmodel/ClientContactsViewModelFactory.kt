/*
 * Creates ClientContactsViewModel with the DI container and client id passed into this factory, so
 * the view model provider can supply its constructor arguments.
 */
package com.calvavex.simple.module.clientdetails.clientcontacts.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.kodein.di.DI

class ClientContactsViewModelFactory(
    val kodein: DI,
    val clientId: Int
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any other requested class throws here instead of returning an object of the wrong type.
        if (!modelClass.isAssignableFrom(ClientContactsViewModel::class.java)) {
            throw IllegalStateException("ClientContactsViewModelFactory can create only ClientContactsViewModel")
        }
        return ClientContactsViewModel(kodein, clientId) as T
    }

}
