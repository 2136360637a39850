/*
 * Registers a Kodein module named Reminders that builds a new RemindersUseCase on each request,
 * resolving both constructor arguments by type.
 */
package com.calvavex.simple.module.reminders

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

fun remindersModule() = DI.Module("Reminders", init = {

    bind<RemindersUseCase>() with provider {
        RemindersUseCase(
            instance(),
            instance())
    }
})
