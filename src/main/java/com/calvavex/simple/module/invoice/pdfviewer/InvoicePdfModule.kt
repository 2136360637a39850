/*
 * Declares a Kodein module that builds a new InvoicePdfViewerUseCase on each lookup, filling its
 * three constructor arguments from bindings resolved by type in the container.
 */
package com.calvavex.simple.module.invoice.pdfviewer

import com.calvavex.simple.module.invoice.pdfviewer.usecase.InvoicePdfViewerUseCase
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

fun createInvoicePdfModule(): DI.Module = DI.Module(
    name = "Invoice PDF Module",
    allowSilentOverride = false
) {
    bind<InvoicePdfViewerUseCase>() with provider {
        InvoicePdfViewerUseCase(
            instance(),
            instance(),
            instance()
        )
    }
}
