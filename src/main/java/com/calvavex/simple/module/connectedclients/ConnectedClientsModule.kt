/*
 * Supplies a Kodein module for connected clients. LoadClientsUseCase is built from the given
 * DIAware once per ActivityRetainedScope context. Each ClientVisibilityChecker request creates a
 * new checker from an injected instance.
 */
package com.calvavex.simple.module.connectedclients

import com.calvavex.simple.domain.clients.ClientVisibilityChecker
import com.calvavex.simple.domain.clients.LoadClientsUseCase
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.ActivityRetainedScope
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.scoped
import org.kodein.di.singleton


fun connectedClientsModule(kodein: DIAware): DI.Module = DI.Module(name = "LoadClientsUseCase") {
    bind<LoadClientsUseCase>() with scoped(ActivityRetainedScope).singleton { LoadClientsUseCase(kodein) }
    bind<ClientVisibilityChecker>() with provider { ClientVisibilityChecker(instance()) }
}
