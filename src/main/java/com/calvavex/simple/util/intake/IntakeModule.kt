/*
 * Kodein module that supplies the intake batch request builder.
 */
package com.calvavex.simple.util.intake

import app.intake.request.IntakeBatchRequestBuilder
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.singleton

/**
 * Builds the batch requests that send intake documents to a client and its related clients.
 */
fun intakeModule() = DI.Module("Intake Module") {
    // singleton: one builder is made on first use and shared by every injection from this
    // container.
    bind<IntakeBatchRequestBuilder>() with singleton { IntakeBatchRequestBuilder() }
}
