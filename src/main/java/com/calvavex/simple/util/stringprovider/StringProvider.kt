package com.calvavex.simple.util.stringprovider

import android.content.Context
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

/** The string lookup the screens use; the same type as StringResources. */
typealias StringProvider = StringResources

/** Maps a throwable to the message shown to the user; the same type as ErrorMessageProvider. */
typealias ApiError = ErrorMessageProvider

/**
 * Simple Provider Module to allow string resource loading via Kodein
 */
fun stringProviderModule(context: Context) =
    DI.Module(name = "String Provider") {
        bind<StringResources>() with singleton { 
            AndroidStringProvider(context)
        }
        // instance() resolves Gson from the enclosing container, so a Gson binding must exist
        // wherever this module is imported.
        bind<ErrorMessageProvider>() with singleton { 
            ApiErrorMessageProvider(context, instance())
        }
    }
