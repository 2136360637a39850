/*
 * Binds the loader with a provider, so each lookup builds a new instance from four injected
 * dependencies.
 */
package com.calvavex.simple.module.clientdetails.clientoverview

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

fun clientOverviewDocumentsModule() = DI.Module("ClientOverviewDocuments") {
    bind<ClientOverviewDocumentsLoader>() with provider { ClientOverviewDocumentsLoader(instance(), instance(), instance(), instance()) }
}
