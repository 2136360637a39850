/*
 * Registers the note repository, synchronizer and note use cases in a Kodein module; each binding
 * is a provider, so every lookup builds a new object, with constructor arguments resolved by type
 * from the container.
 */
package com.calvavex.simple.module.note

import com.calvavex.simple.module.note.usecases.load.LoadComplexNoteEditUseCase
import com.calvavex.simple.module.note.usecases.load.LoadNoteForAppointmentUseCase
import com.calvavex.simple.module.note.usecases.load.LoadTemplatesAndPreviousNoteUseCase
import note.NoteRepository
import note.NoteSynchronizer
import note.SaveNoteUseCase
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

/**
 * The custom getter builds a fresh DI.Module each time noteModule is read.
 */
val noteModule get() = DI.Module(name = "NoteModule") {
  bind<NoteRepository>() with provider {
    NoteRepository(
      instance()
    )
  }
  bind<NoteSynchronizer>() with provider {
    NoteSynchronizer(
      instance()
    )
  }
  // Both arguments are resolved separately, each by its constructor parameter type.
  bind<SaveNoteUseCase>() with provider {
    SaveNoteUseCase(
      instance(),
      instance()
    )
  }

  bind<LoadNoteForAppointmentUseCase>() with provider {
    LoadNoteForAppointmentUseCase(
      instance()
    )
  }

  bind<LoadComplexNoteEditUseCase>() with provider {
    LoadComplexNoteEditUseCase(
      instance()
    )
  }

  bind<LoadTemplatesAndPreviousNoteUseCase>() with provider {
    LoadTemplatesAndPreviousNoteUseCase(
      instance()
    )
  }
}
