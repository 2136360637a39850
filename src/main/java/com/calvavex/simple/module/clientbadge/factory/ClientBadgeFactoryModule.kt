/*
 * Kodein module that binds ClientBadgeFactory as a provider, so each lookup builds a new instance
 * with its argument resolved from the container.
 */
package com.calvavex.simple.module.clientbadge.factory

import badges.ClientBadgeFactory
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

/**
 * Provides [ClientBadgeFactory].
 */
fun createClientBadgeFactoryModule() = DI.Module("Client Badge Factory Module") {

    bind<ClientBadgeFactory>() with provider { ClientBadgeFactory(instance()) }
}
