/*
 * Kodein bindings for the lock screen: each Activity gets its own PasscodeLockController, held
 * weakly through that Activity, while one BiometricsChecker built from the given context is
 * shared.
 */
package com.calvavex.simple.module.lockscreen

import android.app.Activity
import android.content.Context
import biometrics.BiometricsChecker
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindings.WeakContextScope
import org.kodein.di.instance
import org.kodein.di.scoped
import org.kodein.di.singleton

fun lockSettingsModule(ct: Context) = DI.Module("Lock Screen") {
  bind<PasscodeLockController>() with scoped(WeakContextScope.of<Activity>()).singleton {
    PasscodeLockController(context, instance())
  }
  bind<BiometricsChecker>() with singleton { BiometricsChecker(ct) }
}
