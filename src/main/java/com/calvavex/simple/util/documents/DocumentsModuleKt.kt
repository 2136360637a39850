/*
 * Defines a dependency module that binds one shared IntakeDocumentMapper, built from whatever the
 * graph supplies for its constructor.
 */
package com.calvavex.simple.util.documents

import app.intake.documents.IntakeDocumentMapper
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

val documentsModule: DI.Module
    get() = DI.Module("Documents Module") {
        bind<IntakeDocumentMapper>() with singleton { IntakeDocumentMapper(instance()) }

    }
