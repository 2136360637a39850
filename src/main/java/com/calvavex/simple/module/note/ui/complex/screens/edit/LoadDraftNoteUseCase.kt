/*
 * Fetches the AI-generated draft note for an appointment id from the frontend API and unwraps the
 * response, emitting only its data payload.
 */
package com.calvavex.simple.module.note.ui.complex.screens.edit

import com.calvavex.simple.network.api.frontend.FrontendApiManager
import com.calvavex.simple.response.AiGeneratedNoteResponse
import io.reactivex.Observable

class LoadDraftNoteUseCase(
    private val frontendApiManager: FrontendApiManager
) {

    fun loadDraftNoteForAppointment(id: Long): Observable<AiGeneratedNoteResponse.AiGeneratedNote> =
        frontendApiManager.getAiGeneratedNote(id)
            .map { response -> response.data }

}
