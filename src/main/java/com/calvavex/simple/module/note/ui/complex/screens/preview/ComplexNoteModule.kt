/*
 * Registers the complex-note preview dependencies in a Kodein module. Every binding except the PDF
 * manager is a provider, so each lookup builds a fresh object. The PDF manager is a singleton
 * within the activity-retained scope, so repositories created in one scope share one manager. The
 * context passed in is captured and reused for the manager and its cache path.
 */
package com.calvavex.simple.module.note.ui.complex.screens.preview

import android.content.Context
import com.calvavex.simple.module.clientdetails.util.ContactIntentLauncher
import com.calvavex.simple.module.note.ui.complex.screens.preview.utils.ComplexNoteDataMapper
import com.calvavex.simple.module.note.ui.complex.screens.preview.utils.ComplexNotePdfManager
import com.calvavex.simple.module.note.ui.complex.screens.preview.utils.ComplexNoteStatusProvider
import org.kodein.di.DI
import org.kodein.di.android.ActivityRetainedScope
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.scoped
import org.kodein.di.singleton

fun complexNoteModule(context: Context) = DI.Module("ComplexNoteModule") {
    bind<ComplexNoteRepository>() with provider {
        ComplexNoteRepository(
            mobileApiManager = instance(),
            pdfManager = instance()
        )
    }
    bind<ComplexNoteDataMapper>() with provider {
        ComplexNoteDataMapper(instance())
    }
    bind<ComplexNoteStatusProvider>() with provider {
        ComplexNoteStatusProvider(instance())
    }
    // One PDF manager per activity, retained across configuration changes
    bind<ComplexNotePdfManager>() with scoped(ActivityRetainedScope).singleton {
        ComplexNotePdfManager(
            context,
            instance(),
            instance(),
            context.cacheDir.absolutePath
        )
    }
    bind<ContactIntentLauncher>() with provider {
        ContactIntentLauncher()
    }
}
