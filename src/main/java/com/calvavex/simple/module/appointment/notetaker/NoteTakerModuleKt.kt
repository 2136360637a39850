/*
 * Dependency-injection module for the note taker; provider bindings build a fresh recorder or
 * upload scheduler on each request, and the scheduler's Context comes from the container.
 */
package com.calvavex.simple.module.appointment.notetaker

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

fun noteTakerModule() = DI.Module(name = "AI note taker module") {
    bind<NoteTakerAudioRecorderUseCase>() with provider { NoteTakerAudioRecorderUseCase() }
    bind<NoteTakerScheduleAudioRecordingUploadUseCase>() with provider {
        NoteTakerScheduleAudioRecordingUploadUseCase(instance())
    }
}
