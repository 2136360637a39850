/*
 * Shows a signature block: a title, a description and an optional separator, then either the
 * signature text or an empty placeholder, and an IP address line only when one is stored.
 */
package com.calvavex.simple.module.note.ui.complex.screens.preview.adapter

import android.annotation.SuppressLint
import android.view.View
import androidx.core.view.isVisible
import app.binding.SignatureBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteSignHolder

@Layout(R.layout.item_complex_note_sign)
class NoteSignCell constructor(view: View) : Cell<NoteSignHolder, ComplexNoteListener>(view) {

    private val binding = SignatureBinding.bind(view)

    @SuppressLint("SetTextI18n")
    override fun syncUiWithItem() {
        item?.let {
            binding.title.text = it.title
            binding.signatureDescription.text = it.signDescription
            binding.separator.isVisible = it.showSeparator

            // Exactly one of the signature and its empty view is visible, and an empty string
            // counts as no signature.
            if (!it.signText.isNullOrEmpty()) {
                binding.signature.isVisible = true
                binding.signatureEmptyView.isVisible = false
                binding.signature.text = it.signText
            } else {
                binding.signature.isVisible = false
                binding.signatureEmptyView.isVisible = true
            }
            binding.signatureIpAddress.isVisible = it.signatureIpAddress != null
            // The text is formatted even when the address is null and the line is hidden.
            binding.signatureIpAddress.text = binding.root.resources.getString(
                R.string.ip_address_format,
                it.signatureIpAddress
            )
        }
    }
}
