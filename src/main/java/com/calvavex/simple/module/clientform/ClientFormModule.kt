/*
 * Builds a Kodein module that wires the client form's collaborators so each one is created lazily
 * on first request and then shared. Every binding is a singleton within ActivityRetainedScope, so
 * objects that depend on one another receive the same instances for as long as that retained
 * activity scope lives. Constructor arguments come from instance(), which Kodein resolves by
 * parameter type when the object is first built, so binding order inside this block does not
 * matter.
 */
package com.calvavex.simple.module.clientform

import client.ClientFactory
import com.calvavex.simple.module.clientform.model.ClientFormStateManager
import com.calvavex.simple.module.clientform.repository.remote.ClientFormRemoteRepository
import com.calvavex.simple.module.clientform.util.ClientFormErrorHandler
import com.calvavex.simple.module.clientform.util.ClientFormTitleProvider
import com.calvavex.simple.module.clientform.util.ErrorStringBuilder
import com.calvavex.simple.module.clientform.util.ClientFormValidatorImpl
import com.calvavex.simple.module.clientform.util.ClientFormViewStateMapper
import org.kodein.di.DI
import org.kodein.di.android.ActivityRetainedScope
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.scoped
import org.kodein.di.singleton
import app.clientform.data.ClientFormRepository

fun clientFormModule() = DI.Module(name = "ClintForm Provider") {

    // The five instance() calls are matched by type. Any type not bound in this module or another
    // one in the container makes retrieval fail at runtime, not at compile time.
    bind<ClientFormStateManager>() with scoped(ActivityRetainedScope).singleton {
        ClientFormStateManager(
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
        )
    }

    // Requests for ErrorStringBuilder are served by ClientFormValidatorImpl, so callers asking for
    // that type receive this implementation.
    bind<ErrorStringBuilder>() with scoped(ActivityRetainedScope).singleton {
        ClientFormValidatorImpl(
            instance(),
            instance()
        )
    }

    bind<ClientFormTitleProvider>() with scoped(ActivityRetainedScope).singleton {
        ClientFormTitleProvider(
            instance(),
            instance()
        )

    }

    bind<ClientFormUseCase>() with scoped(ActivityRetainedScope).singleton {
        ClientFormUseCase(
            instance(),
            instance(),
            instance()
        )
    }

    bind<ClientFormErrorHandler>() with scoped(ActivityRetainedScope).singleton {
        ClientFormErrorHandler(
            instance(),
            instance(),
            instance()
        )
    }
    bind<ClientFactory>() with scoped(ActivityRetainedScope).singleton {
        ClientFactory(
            instance(),
            instance(),
            instance()
        )
    }

    bind<ClientFormRemoteRepository>() with scoped(ActivityRetainedScope).singleton {
        ClientFormRemoteRepository(instance(), instance())
    }

    bind<ClientFormRepository>() with scoped(ActivityRetainedScope).singleton {
        ClientFormRepository(
            instance(),
            instance(),
        )
    }
    bind<ClientFormViewStateMapper>() with scoped(ActivityRetainedScope).singleton {
        ClientFormViewStateMapper(
            instance(),
            instance()
        )
    }

}
