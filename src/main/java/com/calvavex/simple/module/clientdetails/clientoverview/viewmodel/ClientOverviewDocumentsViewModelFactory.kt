/*
 * Lets a ViewModelProvider build ClientOverviewDocumentsViewModel with the DI container and client
 * id given to this factory. Any other requested class throws.
 */
package com.calvavex.simple.module.clientdetails.clientoverview.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.kodein.di.DI

class ClientOverviewDocumentsViewModelFactory constructor(@JvmField val kodein: DI, @JvmField val clientId: Int) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype of the view model, such as ViewModel itself.
        if (modelClass.isAssignableFrom(ClientOverviewDocumentsViewModel::class.java)) {
            return ClientOverviewDocumentsViewModel(kodein, clientId) as T
        } else {
            throw IllegalStateException("ClientOverviewDocumentsViewModelFactory can create only ClientOverviewDocumentsViewModel")
        }
    }
}
