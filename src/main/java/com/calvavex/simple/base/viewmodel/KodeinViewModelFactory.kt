/*
 * Creates each requested view model by reflection through its public constructor taking one DI
 * container, passing in this factory's container.
 */
package com.calvavex.simple.base.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.kodein.di.DI

class KodeinViewModelFactory(private val kodein: DI) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return modelClass.getConstructor(DI::class.java)
            .newInstance(kodein)
    }
}
