package com.calvavex.simple.util

import android.app.Activity

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindings.WeakContextScope
import org.kodein.di.scoped
import org.kodein.di.singleton

// One instance per Activity, held weakly by the Activity context.
fun createProgressHudModule() = DI.Module("ProgressHud") {
    // The scope key is the retrieving Activity, so each Activity gets its own controller.
    bind<ErrorAlertController>() with scoped<Activity>(WeakContextScope.of()).singleton { ErrorAlertController(context) }
}
