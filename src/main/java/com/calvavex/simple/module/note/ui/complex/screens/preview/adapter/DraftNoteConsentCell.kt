/*
 * Shows a fixed consent warning layout that binds no item fields, so syncUiWithItem does nothing,
 * and it takes the plain Cell.Listener rather than ComplexNoteListener.
 */
package com.calvavex.simple.module.note.ui.complex.screens.preview.adapter

import android.view.View
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.note.ui.complex.model.adapter.draft.DraftNoteConsentWarningHolder

@Layout(R.layout.item_draft_note_ai_generation_warning)
class DraftNoteConsentCell(view: View) : Cell<DraftNoteConsentWarningHolder, Cell.Listener>(view) {

    override fun syncUiWithItem() = Unit
}
