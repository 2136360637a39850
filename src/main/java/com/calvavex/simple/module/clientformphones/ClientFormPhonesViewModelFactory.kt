/*
 * Lets the ViewModel provider create ClientFormPhonesViewModel with the DI container and phone
 * holder that its constructor needs.
 */
package com.calvavex.simple.module.clientformphones

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calvavex.simple.module.clientform.view.adapter.PhoneGroupHolder
import org.kodein.di.DI

class ClientFormPhonesViewModelFactory(val kodein: DI,
                                       val phonesHolder: PhoneGroupHolder) : ViewModelProvider.Factory {
	override fun <T : ViewModel> create(modelClass: Class<T>): T {
		// A request for any other class fails here with an IllegalStateException, and that check
		// is what makes the unchecked cast below hold.
		check(modelClass.isAssignableFrom(ClientFormPhonesViewModel::class.java)) {
			"ClientFormPhonesViewModelFactory can create only ClientFormPhonesViewModel"
		}
		@Suppress("UNCHECKED_CAST")
		return ClientFormPhonesViewModel(kodein, phonesHolder) as T
	}
}
