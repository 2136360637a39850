/*
 * Binds SelectInsurancePayerUseCase as a provider, so each lookup builds a new instance whose two
 * dependencies are resolved from the container.
 */
package com.calvavex.simple.module.clientinsurance.payerprovider

import com.calvavex.simple.module.clientinsurance.payerprovider.usecase.SelectInsurancePayerUseCase
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

fun selectInsurancePayerModule() = DI.Module("Select Insurance Payer Module") {
    bind<SelectInsurancePayerUseCase>() with provider {
        SelectInsurancePayerUseCase(instance(), instance())
    }
}
