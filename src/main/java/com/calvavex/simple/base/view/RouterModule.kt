/*
 * Binds a single Router, created on first request from the given Context.
 */
package com.calvavex.simple.base.view

import android.content.Context
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.singleton

fun routerModule(ct: Context) = DI.Module("Router") {
   bind<Router>() with singleton { Router(ct) }
}
