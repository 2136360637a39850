/*
 * Defines a Kodein module that gives each Activity its own RateAppHelper. The helper is held
 * weakly, so it can be released once the Activity is collected.
 */
package com.calvavex.simple.util

import android.app.Activity
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindings.WeakContextScope
import org.kodein.di.instance
import org.kodein.di.scoped
import org.kodein.di.singleton

fun createRateAppModule() = DI.Module("Rate app module") {
    bind<RateAppHelper>() with scoped(WeakContextScope.of<Activity>()).singleton {
        // Both constructor arguments are resolved from the container by type.
        RateAppHelper(instance(), instance())
    }
}
