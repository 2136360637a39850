/*
 * Binds a multi-line notes field in the contact form to a NoteHolder, copying each edit back into
 * the holder and letting the field scroll inside a scrolling parent. NoteHolder is Serializable
 * and gives the section header its fixed title.
 */
package com.calvavex.simple.module.contactform

import android.view.MotionEvent
import android.view.View
import app.binding.ContactNoteBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.clientform.view.adapter.ChildCellListener
import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter
import com.calvavex.simple.util.TextWatcherAdapter
import com.calvavex.simple.util.extentions.replaceTextWatcher
import java.io.Serializable

@Layout(R.layout.layout_contact_form_notes)
class ContactNotesCell(view: View) : Cell<ContactNotesCell.NoteHolder, ChildCellListener>(view) {

    private val binding = ContactNoteBinding.bind(view)
    /**
     * Writes each text change into whichever item is bound at that moment; when no item is bound
     * the change is dropped.
     */
    private val notesWatcher = TextWatcherAdapter { item?.notes = it.toString() }

    override fun syncUiWithItem() {
        binding.contactNote.apply {
            setText(item?.notes)
            replaceTextWatcher(notesWatcher)
            setOnTouchListener { v, event ->
                if (v.id == R.id.contact_note) {
                    // keeps the parent from taking over the touch while the note field is touched
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    // ACTION_MASK strips the pointer index bits so the check matches ACTION_UP
                    // itself; lifting the finger hands touches back to the parent.
                    if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
                // Returning false leaves the event unconsumed, so the field still handles it for
                // cursor placement and scrolling.
                false
            }
        }
    }

    class NoteHolder :
        SectionHeaderAdapter.HeaderTitleProvider,
        Serializable {
        var notes: String? = null

        override val headerTitle: String = "Notes"
    }
}
