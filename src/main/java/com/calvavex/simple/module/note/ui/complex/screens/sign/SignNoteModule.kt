package com.calvavex.simple.module.note.ui.complex.screens.sign

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

fun signNoteModule() = DI.Module("SignNoteModule") {
    // provider creates a new repository on every retrieval, each using the injected MobileApiManager.
    bind<SignNoteApiRepository>() with provider { SignNoteApiRepository(instance()) }
}
