/*
 * Creates ClientFormDemographicViewModel for ViewModelProvider from the DI container and holder
 * given at construction.
 */
package com.calvavex.simple.module.clientform.ui.demographicinfo.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calvavex.simple.module.clientform.model.viewstate.ClientFormDemographicInfoHolder
import org.kodein.di.DI

@Suppress("UNCHECKED_CAST")
class ClientFormDemographicViewModelFactory(
        private val kodein: DI,
        private var data: ClientFormDemographicInfoHolder
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes when the requested class is the view model or a supertype of it, which makes the
        // unchecked cast below hold; otherwise it throws IllegalStateException.
        check(modelClass.isAssignableFrom(ClientFormDemographicViewModel::class.java)) {
            "ClientFormDemographicViewModelFactory can create only ClientFormDemographicViewModel"
        }
        return ClientFormDemographicViewModel(kodein, data) as T
    }
}
