package com.calvavex.simple.module.note.usecases.load

import com.calvavex.simple.network.api.mobile.MobileApiManager
import io.reactivex.rxkotlin.Observables

/**
 * Fetches no previous note, only the templates and the appointment's complex note.
 */
class LoadNoteForAppointmentUseCase(
    private val mobileApiManager: MobileApiManager
) {

    // Combines the templates with the appointment's complex note as pairs
    fun loadForAppointment(appointmentId: Long) =
        Observables.zip(
            mobileApiManager.complexNoteTemplates,
            mobileApiManager.getComplexNote(appointmentId))

}
