/*
 * Registers a provider binding, so each PermissionChecker lookup creates a new checker for the
 * given activity.
 */
package com.calvavex.simple.module.settings.permissions

import android.app.Activity
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.provider

fun settingsPermissionsModule(activity: Activity): DI.Module = DI.Module("Settings permissions") {
    bind<PermissionChecker>() with provider {
        PermissionChecker(activity)
    }
}
