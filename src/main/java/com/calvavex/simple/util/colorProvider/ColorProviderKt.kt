/*
 * Builds a Kodein module that binds ColorProvider to one ContextColorProvider, which wraps the
 * given context and is created on first request.
 */
package com.calvavex.simple.util.colorProvider

import android.content.Context
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.singleton

fun createColorModule(context: Context) =
    DI.Module("Color Provider") {
        bind<ColorProvider>() with singleton { ContextColorProvider(context) }
    }
