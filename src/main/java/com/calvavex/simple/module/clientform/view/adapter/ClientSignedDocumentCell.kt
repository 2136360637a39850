/*
 * Binds one SignedDocument to a row with a title and a switch. The switch shows as checked when
 * the document is signed or staff marked it, is locked once the document is signed, and flipping
 * it writes staffChecked onto the item.
 */
package com.calvavex.simple.module.clientform.view.adapter

import android.view.View
import android.widget.CompoundButton

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat

import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.model.realm.SignedDocument

@Layout(R.layout.layout_client_form_signed_document)
class ClientSignedDocumentCell(view: View) : Cell<SignedDocument, ChildCellListener>(view) {
	@JvmField
	val switchWatcher = { _: CompoundButton, isChecked: Boolean ->
		item?.staffChecked = isChecked
	}

	override fun syncUiWithItem() {
		itemView.findViewById<SwitchCompat>(R.id.is_document_signed_switcher).isChecked =
			item?.isSigned ?: false || item?.staffChecked ?: false
		itemView.findViewById<SwitchCompat>(R.id.is_document_signed_switcher).isEnabled = item?.isSigned?.not() ?: true
		// The listener is attached only after isChecked is set, so loading the item's state does
		// not write back into staffChecked.
		itemView.findViewById<SwitchCompat>(R.id.is_document_signed_switcher).setOnCheckedChangeListener(switchWatcher)
		itemView.findViewById<AppCompatTextView>(R.id.document_title).text = item?.consentDocumentTitle
	}
}
