/*
 * Lets ViewModelProvider build a ClientDetailsViewModel for a fixed client id and DI container.
 */
package com.calvavex.simple.module.clientdetails.clientdetails.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.kodein.di.DI

class ClientDetailsViewModelFactory(private val kodein: DI,
                                    private val clientId: Int) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any class that ClientDetailsViewModel can't be assigned to makes error() throw
        // IllegalStateException.
        @Suppress("UNCHECKED_CAST")
        return if (modelClass.isAssignableFrom(ClientDetailsViewModel::class.java)) {
            return ClientDetailsViewModel(kodein, clientId) as T
        } else {
            error("ClientDetailsViewModelFactory can create only ClientDetailsViewModel")
        }
    }
}
