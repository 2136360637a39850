package com.calvavex.simple.module.note.usecases.load

import com.calvavex.simple.model.realm.Note
import com.calvavex.simple.module.note.ui.complex.model.ComplexNote
import com.calvavex.simple.module.note.ui.complex.model.ComplexNoteTemplates
import com.calvavex.simple.network.api.mobile.MobileApiManager
import io.reactivex.Observable

class LoadComplexNoteEditUseCase(
    private val mobileApiManager: MobileApiManager
) {

    /**
     * A failed getPreviousNote becomes a Note with notableId -1, so the result gets a null
     * previousNotes instead of an error.
     */
    fun loadEditComplexNote(id: Long): Observable<Result> {
        return Observable.zip(
            mobileApiManager
                .complexNoteTemplates,

            mobileApiManager
                .getComplexNote(id),

            mobileApiManager
                .getPreviousNote(id)
                .onErrorReturn { Note().apply { notableId = -1 } }
                .flatMap {
                    // A structured previous note also needs its complex note
                    if (it.notableId != -1L && it.isStructuredNote) {
                        // notableId is passed as the id for the complex note lookup. An error here
                        // is not caught, since onErrorReturn sits earlier in the chain.
                        mobileApiManager.getComplexNote(it.notableId)
                            .map { complexDetails -> Pair(it, complexDetails) }

                    } else {
                        // Unstructured or missing notes carry no complex note.
                        Observable.just(Pair(it, null))
                    }
                }
        ) { templates, complexNote, previousNotes ->
                Result(
                    templates,
                    complexNote,
                    when (previousNotes.first.notableId) {
                        -1L -> null
                        else -> previousNotes
                    }
                )
        }
    }


    /**
     * Templates, the complex note being edited and the previous note, if any.
     */
    data class Result(
        val templates: ComplexNoteTemplates,
        val complexNote: ComplexNote,
        val previousNotes: Pair<Note, ComplexNote?>?)

}
