/*
 * Builds ClientFormEmailsViewModel with its DI container, email holder and flags, which the view
 * model needs as constructor arguments.
 */
package com.calvavex.simple.module.clientformemails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calvavex.simple.module.clientform.view.adapter.EmailGroupHolder
import org.kodein.di.DI

@Suppress("UNCHECKED_CAST")
class ClientFormEmailsViewModelFactory(
    private val kodein: DI,
    private val emailGroupHolder: EmailGroupHolder,
    private val isIntake: Boolean,
    private val isParentClient: Boolean
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes when the requested class is the view model itself or one of its supertypes. Any
        // other request throws.
        if (modelClass.isAssignableFrom(ClientFormEmailsViewModel::class.java)) {
            return ClientFormEmailsViewModel(kodein, emailGroupHolder, isIntake, isParentClient) as T
        } else {
            throw IllegalStateException("ClientFormEmailsViewModelFactory can create only ClientFormEmailsViewModel")
        }
    }
}
