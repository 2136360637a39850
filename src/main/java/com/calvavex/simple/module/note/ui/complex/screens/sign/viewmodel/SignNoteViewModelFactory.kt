/*
 * Supplies SignNoteViewModel to ViewModelProvider and passes on the DI container, the note's view
 * state and the optional client id.
 */
package com.calvavex.simple.module.note.ui.complex.screens.sign.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calvavex.simple.module.note.model.NoteViewState
import org.kodein.di.DI

class SignNoteViewModelFactory(
    val kodein: DI,
    val noteViewState: NoteViewState,
    val clientId: Int?
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any other requested class throws IllegalStateException; the unchecked cast below depends
        // on this check.
        if (!modelClass.isAssignableFrom(SignNoteViewModel::class.java)) error("${SignNoteViewModelFactory::class.simpleName} can create only ${SignNoteViewModel::class.simpleName}")
        return SignNoteViewModel(kodein, noteViewState, clientId) as T
    }
}
