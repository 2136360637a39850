/*
 * Collects the app's startup initializers into one Kodein set: it declares a set binding for
 * AppInitializer, then eight providers each add one implementation, so injecting
 * Set<AppInitializer> yields all of them.
 */
package com.calvavex.simple.core.init

import app.init.AnrWatchdogInitializer
import app.init.AppInitializer
import app.init.BugsnagInitializer
import app.init.DiagnosticsInitializer
import app.init.NoOpInitializer
import app.init.PlaceholderInitializer
import app.init.RealmInitializer
import app.init.TimberInitializer
import app.init.TimezoneInitializer
import org.kodein.di.*

val initializerModule = DI.Module("Initializer Module") {
    // The inSet bindings below need this set binding to add to.
    bind() from setBinding<AppInitializer>()

    bind<AppInitializer>().inSet() with provider { TimberInitializer() }

    // instance() resolves deviceHelper from the container by type, so a matching binding must
    // exist when the set is built.
    bind<AppInitializer>().inSet() with provider {
        BugsnagInitializer(
                deviceHelper = instance()
        )
    }

    bind<AppInitializer>().inSet() with provider { NoOpInitializer() }

    bind<AppInitializer>().inSet() with provider { RealmInitializer() }

    bind<AppInitializer>().inSet() with provider { DiagnosticsInitializer() }

    bind<AppInitializer>().inSet() with provider { AnrWatchdogInitializer() }

    bind<AppInitializer>().inSet() with provider { PlaceholderInitializer() }

    // Both arguments are resolved from the container by type.
    bind<AppInitializer>().inSet() with provider {
        TimezoneInitializer(
                timeZoneManager = instance(),
                preferenceRepository = instance()
        )
    }

}
