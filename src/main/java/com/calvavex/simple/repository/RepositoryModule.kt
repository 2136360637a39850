package com.calvavex.simple.repository

import app.card.CardApi
import com.calvavex.simple.network.api.frontend.FrontendApiManager
import com.calvavex.simple.repository.client.ClientRepository
import com.calvavex.simple.repository.invoice.InvoiceRepository
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton
import com.calvavex.simple.repository.payer.PayerSource
import com.calvavex.simple.repository.payment.PaymentRemoteSource

// A new module instance is built on every access.
val repositoryModule: DI.Module
    get() = DI.Module("Repository Module") {
        // Each singleton is built lazily on first retrieval and then reused for the life of its DI
        // container, so all five sources share that container's FrontendApiManager.
        bind<ClientRepository>() with singleton {
            ClientRepository(
                frontendApiManager = instance<FrontendApiManager>()
            )
        }

        bind<PayerSource>() with singleton {
            PayerSource(
                frontendApiManager = instance<FrontendApiManager>()
            )
        }

        bind<InvoiceRepository>() with singleton {
            InvoiceRepository(
                frontendApiManager = instance<FrontendApiManager>()
            )
        }

        bind<CardApi>() with singleton {
            CardApi(
                frontendApiManager = instance<FrontendApiManager>()
            )
        }

        bind<PaymentRemoteSource>() with singleton {
            PaymentRemoteSource(
                frontendApiManager = instance<FrontendApiManager>()
            )
        }
    }
