/*
 * Provides a Kodein module that builds a PaymentsListUseCase for one client id and resolves its
 * repository and mapper from the container.
 */
package com.calvavex.simple.module.clientdetails.view

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

fun paymentsListModule(clientId: String) = DI.Module("PaymentsListModule") {
    bind<PaymentsListUseCase>() with provider {
        PaymentsListUseCase(
            clientId = clientId,
            paymentRepository = instance(),
            mapper = instance()
        )
    }
}
