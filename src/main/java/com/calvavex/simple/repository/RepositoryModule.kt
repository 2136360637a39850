package com.calvavex.simple.repository

import app.card.CardApi
import com.calvavex.simple.network.api.frontend.FrontendApi
import com.calvavex.simple.repository.client.ClientRepository
import com.calvavex.simple.repository.invoice.InvoiceRepository
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton
import payer.PayerSource
import payment.PaymentRemoteSource

// A new module instance is built on every access.
val repositoryModule: DI.Module
    get() = DI.Module("Repository Module") {
        // Each singleton is built lazily on first retrieval and then reused for the life of its DI
        // container, so all five sources share that container's FrontendApi.
        bind<ClientRepository>() with singleton {
            ClientRepository(
                frontendApi = instance<FrontendApi>()
            )
        }

        bind<PayerSource>() with singleton {
            PayerSource(
                frontendApi = instance<FrontendApi>()
            )
        }

        bind<InvoiceRepository>() with singleton {
            InvoiceRepository(
                frontendApi = instance<FrontendApi>()
            )
        }

        bind<CardApi>() with singleton {
            CardApi(
                frontendApi = instance<FrontendApi>()
            )
        }

        bind<PaymentRemoteSource>() with singleton {
            PaymentRemoteSource(
                frontendApi = instance<FrontendApi>()
            )
        }
    }
