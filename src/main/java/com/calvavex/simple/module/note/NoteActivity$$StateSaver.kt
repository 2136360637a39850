/*
 * Saves and restores NoteActivity's note field through a Bundle with the state library's injection
 * helper, so the note survives activity recreation.
 */
package com.calvavex.simple.module.note

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import com.calvavex.simple.module.note.model.viewmodel.NoteStateHolder

open class `NoteActivity$$StateSaver`<T : NoteActivity> : Injector.Object<T>() {
  public override fun save(target: T, state: Bundle) {
    // Save and restore both use the key "Note"; changing one without the other would lose the note
    // on recreation.
    HELPER.putSerializable(state, "Note", target.note)
  }

  public override fun restore(target: T, state: Bundle?) {
    target.note = HELPER.getSerializable(state, "Note") as NoteStateHolder?
  }

  public companion object {
    @JvmField
    val BUNDLERS: HashMap<String, Bundler<*>> = HashMap()

    @JvmField
    val HELPER: InjectionHelper = InjectionHelper("com.calvavex.simple.module.note.NoteActivity\$\$StateSaver", BUNDLERS)
  }
}
