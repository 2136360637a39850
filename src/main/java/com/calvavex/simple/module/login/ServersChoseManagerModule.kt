/*
 * Supplies ServersChoseManager as one shared instance, built with the given context and an
 * AppSettings resolved from the container.
 */
package com.calvavex.simple.module.login

import android.content.Context
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

@Suppress("FunctionName")
fun serversChoseManagerModule(context: Context) =
    DI.Module("Servers Manager") {
        bind<ServersChoseManager>() with singleton {
            ServersChoseManager(context, instance())
        }
    }
