/*
 * Registers one FilesDelegate per DI container, created lazily on first use with the context given
 * here.
 */
package com.calvavex.simple.util

import android.content.Context

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.singleton

fun createFilesDelegateModule(context: Context) = DI.Module("Files Delegate") {
    bind<FilesDelegate>() with singleton { FilesDelegate(context) }
}
