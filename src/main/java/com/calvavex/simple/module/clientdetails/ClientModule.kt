/*
 * Registers Kodein provider bindings for the client details store and its email and phone
 * collectors, so each request builds a new instance.
 */
package com.calvavex.simple.module.clientdetails

import com.calvavex.simple.module.clientdetails.util.ClientEmailCollector
import com.calvavex.simple.module.clientdetails.util.ClientPhoneCollector
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

fun clientModule() = DI.Module(name = "ClientModule") {
    bind<ClientDetailsStore>() with provider {
        // Kodein resolves each instance() by the constructor parameter's type, so all six types
        // must be bound in the container.
        ClientDetailsStore(
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
        )
    }

    bind<ClientEmailCollector>() with provider {
        ClientEmailCollector(instance())
    }

    bind<ClientPhoneCollector>() with provider {
        ClientPhoneCollector(instance(), instance())
    }
}
