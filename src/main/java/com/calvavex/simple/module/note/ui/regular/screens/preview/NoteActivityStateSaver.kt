/*
 * Saves NoteActivity.note into a Bundle as a Serializable under the key "Note" and reads it back
 * cast to NoteViewState, so a missing entry restores null.
 */
package com.calvavex.simple.module.note.ui.regular.screens.preview

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import com.calvavex.simple.module.note.model.NoteViewState
import java.util.HashMap

open class `NoteActivity$$StateSaver`<T : NoteActivity> : Injector.Object<T>() {

    override fun save(target: T, state: Bundle) {
        HELPER.putSerializable(state, "Note", target.note)
    }

    override fun restore(target: T, state: Bundle) {
        target.note = HELPER.getSerializable(state, "Note") as NoteViewState?
    }

    companion object {

        /**
         * Left empty, so the helper registers no custom bundlers for any field.
         */
        private val BUNDLERS = HashMap<String, Bundler<*>>()

        private val HELPER = InjectionHelper("com.calvavex.simple.module.note.ui.regular.screens.preview.NoteActivity\$\$StateSaver", BUNDLERS)
    }
}
