package com.calvavex.simple.module.note.usecases.load

import com.calvavex.simple.model.realm.Note
import com.calvavex.simple.module.note.ui.complex.model.ComplexNote
import com.calvavex.simple.module.note.ui.complex.model.ComplexNoteTemplates
import com.calvavex.simple.network.api.mobile.MobileApiManager
import io.reactivex.Observable

class LoadTemplatesAndPreviousNoteUseCase(
        private val mobileApiManager: MobileApiManager
) {

    /**
     * A failed getPreviousNote is replaced by a Note with notableId -1, so the result gets a
     * null previousNotes rather than failing.
     */
    fun loadPreviousNoteWithTemplate(id: Long): Observable<Result> {
        return Observable.zip(
            mobileApiManager
                .complexNoteTemplates,

            mobileApiManager
                .getPreviousNote(id)
                .onErrorReturn { Note().apply { notableId = -1 } }
                .flatMap {
                // A structured previous note also needs its complex note

                if (it.notableId != -1L && it.isStructuredNote) {
                    // Errors from this lookup are not covered by the earlier onErrorReturn.
                    return@flatMap mobileApiManager
                        .getComplexNote(it.notableId)
                        .map { complexDetails -> Pair(it, complexDetails) }

                } else {
                    Observable.just(Pair(it, null))
                }
            }
        ) {
                templates, previousNotes ->

                run {

                    // A notableId of -1 means no previous note, whether it came from an error or
                    // was returned as such.
                    Result(
                        templates,
                        when (previousNotes.first.notableId) {
                            -1L -> null
                            else -> previousNotes
                        }
                    )
                }
        }
    }



    /**
     * Templates and the previous note, if any.
     */
    data class Result(
        val templates: ComplexNoteTemplates,
        val previousNotes: Pair<Note, ComplexNote?>?)

}
