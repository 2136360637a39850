/*
 * Builds either the preview or the edit view model for a complex note, giving both the same DI
 * container, note state, note id and optional owner id. The type fixed at construction decides
 * which of the two this factory will make, so one factory instance serves one kind of screen.
 */
package com.calvavex.simple.module.note.ui.complex.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calvavex.simple.module.note.model.NoteViewState
import com.calvavex.simple.module.note.ui.complex.screens.edit.ComplexNoteEditViewModel
import com.calvavex.simple.module.note.ui.complex.screens.preview.ComplexNoteViewModel
import org.kodein.di.DI

class ComplexNoteViewModelFactory(
    private val kodein: DI,
    private var noteViewState: NoteViewState,
    private val noteId: Long,
    private val ownerId: Int?,
    private val viewModelType: ViewModelType
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // The requested class and the configured type must both match, so asking a PREVIEW
            // factory for the edit model falls through to the exception.
            modelClass.isAssignableFrom(ComplexNoteViewModel::class.java) && viewModelType == ViewModelType.PREVIEW ->
                ComplexNoteViewModel(kodein, noteViewState, noteId, ownerId) as T
            modelClass.isAssignableFrom(ComplexNoteEditViewModel::class.java) && viewModelType == ViewModelType.EDIT ->
                ComplexNoteEditViewModel(kodein, noteViewState, noteId, ownerId) as T
            else -> throw IllegalStateException("Can't create ViewModel")
        }
    }

    enum class ViewModelType {
        PREVIEW, EDIT
    }
}
