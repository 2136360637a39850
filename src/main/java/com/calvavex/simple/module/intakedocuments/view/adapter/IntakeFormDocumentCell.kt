/*
 * Shows one intake document as a row with a title, a status subtitle and a switch, driven by an
 * IntakeDocumentViewState item. Each bind copies the item's fields into the views. Flipping the
 * switch writes the new value back into the same item and then calls the Delegate's callback, so
 * the owner reads the changed state from its own list.
 */
package com.calvavex.simple.module.intakedocuments.view.adapter

import android.view.View
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.intakedocuments.model.viewstate.IntakeDocumentViewState
import app.binding.IntakeDocumentSignedBinding

@Layout(R.layout.layout_intake_form_document)
class IntakeFormDocumentCell(view: View) : Cell<IntakeDocumentViewState, IntakeFormDocumentCell.Delegate>(view) {

    private val binding = IntakeDocumentSignedBinding.bind(view)

    override fun syncUiWithItem() {
        binding.intakeDocumentTitle.text = item?.title
        binding.intakeDocumentSubTitle.text = item?.status
        // The subtitle is hidden when status is null, empty or only whitespace, so a status of " "
        // leaves no blank line under the title.
        binding.intakeDocumentSubTitle.visibility = if (item?.status.isNullOrBlank()) View.GONE else View.VISIBLE
        // A missing item or a null enabled flag leaves both the switch and the title disabled.
        binding.intakeDocumentSignedSwitcher.isEnabled = item?.enabled ?: false
        binding.intakeDocumentTitle.isEnabled = item?.enabled ?: false
        binding.intakeDocumentSignedSwitcher.isChecked = item?.checked ?: false
        // This listener is set after isChecked, so the assignment above does not trigger it; each
        // later tap sets checked first and only then tells the delegate.
        binding.intakeDocumentSignedSwitcher.setOnCheckedChangeListener { _, isChecked ->
            item?.checked = isChecked
            listener?.itemStateChanged?.invoke()
        }
    }

    class Delegate(val itemStateChanged: () -> Unit) : Cell.Listener
}
