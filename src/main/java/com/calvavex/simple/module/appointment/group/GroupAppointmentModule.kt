/*
 * Registers a Kodein provider binding that builds a new LoadClientsListUseCase on each request.
 */
package com.calvavex.simple.module.appointment.group

import com.calvavex.simple.database.DataAccessProvider
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

fun groupAppointmentsModule() = DI.Module(name = "Group appointments module") {
    bind<LoadClientsListUseCase>() with provider {
        with(instance<DataAccessProvider>()) {
            // The last two arguments are resolved by type from the container, and the others come
            // from the DataAccessProvider.
            LoadClientsListUseCase(
                clientDao(),
                clinicianDefaults(),
                instance(),
                instance()
            )
        }
    }
}
