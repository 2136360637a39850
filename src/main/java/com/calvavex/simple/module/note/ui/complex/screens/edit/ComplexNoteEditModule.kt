/*
 * Wires the complex note edit screen into Kodein: a validator, template and item builders and a
 * factory feed the interactor, with draft loading bound beside them. Every binding is a provider,
 * so each lookup builds a new object and none is shared. String resources, the mapper holder, both
 * API managers and settings are only looked up here, so the importing container must bind them.
 */
package com.calvavex.simple.module.note.ui.complex.screens.edit

import com.calvavex.simple.model.converter.base.MapperyHolder
import com.calvavex.simple.module.note.ui.complex.screens.edit.utils.ComplexNoteFactory
import com.calvavex.simple.network.api.frontend.FrontendApiManager
import com.calvavex.simple.network.api.mobile.MobileApiManager
import com.calvavex.simple.util.stringprovider.StringResources
import note.validation.DraftNoteItemsBuilder
import note.validation.NoteItemsBuilder
import note.validation.NoteTemplateBuilder
import note.validation.NoteValidator
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import app.settings.AppSettings2

fun complexNoteEditModule() = DI.Module("ComplexNoteEditModule"){

    // note validator and builders
    bind<NoteValidator>() with provider {
        NoteValidator()
    }
    bind<NoteTemplateBuilder>() with provider {
        val stringProvider: StringResources = instance()
        NoteTemplateBuilder(stringProvider)
    }
    bind<NoteItemsBuilder>() with provider {
        val mappery: MapperyHolder = instance()
        NoteItemsBuilder(mappery)
    }
    bind<ComplexNoteFactory>() with provider {
        val stringProvider: StringResources = instance()
        ComplexNoteFactory(stringProvider)
    }

    //interactor
    bind<ComplexNoteInteractor>() with provider {
        // These lookups run on every interactor request, so each interactor gets its own new
        // validator, builders and factory from the providers above.
        val mobileApi: MobileApiManager = instance()
        val settings: AppSettings2 = instance()
        val validator: NoteValidator = instance()
        val templateBuilder: NoteTemplateBuilder = instance()
        val factory: ComplexNoteFactory = instance()
        val itemsBuilder: NoteItemsBuilder = instance()

        // The items builder is passed as the template mapper argument.
        ComplexNoteInteractor(
            mobileApiManager = mobileApi,
            preferenceRepository = settings,
            noteValidator = validator,
            noteTemplateFactory = templateBuilder,
            noteFactory = factory,
            noteComplexNoteToComplexNoteTemplateMapper = itemsBuilder
        )
    }

    //use cases
    bind<LoadDraftNoteUseCase>() with provider {
        val frontend: FrontendApiManager = instance()
        LoadDraftNoteUseCase(frontend)
    }
    bind<DraftNoteItemsBuilder>() with provider {
        // The draft items builder takes only the settings, not an API manager.
        val settings: AppSettings2 = instance()
        DraftNoteItemsBuilder(settings)
    }

}
