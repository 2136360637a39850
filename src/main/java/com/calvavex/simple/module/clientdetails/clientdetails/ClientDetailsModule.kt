/*
 * Kodein DI module named ClientDetails; each binding is a provider, so every lookup builds a fresh
 * instance whose constructor arguments instance() resolves by type.
 */
package com.calvavex.simple.module.clientdetails.clientdetails

import app.clientcontacts.ClientContactViewStateMapper
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

fun clientDetailsModule() = DI.Module("ClientDetails") {
    bind<ClientDetailsRepository>() with provider {
            ClientDetailsRepository(instance())
    }
    bind<ClientContactViewStateMapper>() with provider { ClientContactViewStateMapper(instance(),instance(),instance()) }
}
