/*
 * Builds a Kodein DI module that gathers five checkup actions into one injectable set of
 * CheckupAction, each created anew by its provider whenever the set is retrieved.
 */
package com.calvavex.simple.module.securitycheckup.di

import android.content.Context
import checks.AppSettingsAction
import checks.CheckupAction
import checks.CheckupDeviceInfo
import checks.CheckupReminder
import checks.PasscodeSettings
import checks.SecurityCheckupState
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindSet
import org.kodein.di.inSet
import org.kodein.di.instance
import org.kodein.di.provider

fun securityCheckupModule(
    context: Context
) = DI.Module("Security Checkup") {
    // Declares the set binding, which the inSet bindings below add to.
    bindSet<CheckupAction>()

    bind<CheckupAction>().inSet() with provider { SecurityCheckupState() }
    // instance() resolves the constructor argument from the DI container by its inferred type.
    bind<CheckupAction>().inSet() with provider { PasscodeSettings(instance()) }
    bind<CheckupAction>().inSet() with provider { AppSettingsAction(instance()) }
    bind<CheckupAction>().inSet() with provider { CheckupDeviceInfo(context) }
    bind<CheckupAction>().inSet() with provider { CheckupReminder() }
}
