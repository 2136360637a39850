/*
 * Registers a Kodein module that provides one shared UploadNewInsuranceDelegate, created on first
 * use from three instances resolved out of the container.
 */
package com.calvavex.simple.module.clientinsurance

import com.calvavex.simple.module.clientinsurance.base.UploadNewInsuranceDelegate
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

fun clientInsuranceModule() = DI.Module(name = "Client Insurance Edit Controller") {
    bind<UploadNewInsuranceDelegate>() with singleton { UploadNewInsuranceDelegate(instance(), instance(), instance()) }
}
