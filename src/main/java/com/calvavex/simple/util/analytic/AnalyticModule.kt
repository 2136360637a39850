/*
 * Registers the analytics bindings in a Kodein module: AnalyticsManager and AppsFlyerTracker are
 * single shared instances built with the passed context, and AnalyticsManager and
 * JalvafenAnalytics get their other argument from the container.
 */
package com.calvavex.simple.util.analytic

import android.content.Context
import app.analytics.appsflyer.AppsFlyerTracker
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

fun analyticModule(context: Context) = DI.Module("Analytic Provider") {

    bind<AnalyticsManager>() with singleton { AnalyticsManager(context, instance()) }

    bind<AppsFlyerTracker>() with singleton { AppsFlyerTracker(context) }
    // provider builds a new JalvafenAnalytics on every lookup.
    bind<JalvafenAnalytics>() with provider { JalvafenAnalytics(instance()) }
}
