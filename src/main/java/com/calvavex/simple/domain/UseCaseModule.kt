/*
 * Builds a named Kodein module binding three use cases, each constructed from repositories and
 * mappers resolved from the same DI container.
 */
package com.calvavex.simple.domain

import com.calvavex.simple.domain.clients.LoadClientUseCase
import com.calvavex.simple.domain.clients.RelatedClientsLoader
import com.calvavex.simple.domain.invoice.InvoiceUseCase
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

fun useCaseModule(): DI.Module {

    return DI.Module(name = "UseCase Module") {

        // A provider binding builds a new instance on every retrieval; each instance() resolves by
        // the parameter's type, so those bindings must exist in a module loaded alongside this
        // one.
        bind<LoadClientUseCase>() with provider {
            LoadClientUseCase(
                clientRepository = instance(),
                clientResponseToClientMapper = instance()
            )
        }

        bind<RelatedClientsLoader>() with provider {
            RelatedClientsLoader(
                clientRepository = instance(),
                relatedClientsMapper = instance()
            )
        }

        // Also a provider, built from one repository and two mappers.
        bind<InvoiceUseCase>() with provider {
            InvoiceUseCase(
                invoiceRepository = instance(),
                invoiceResponseToInvoicesListResponseMapper = instance(),
                createInvoiceResponseToInvoiceMapper = instance()
            )
        }

    }
}
