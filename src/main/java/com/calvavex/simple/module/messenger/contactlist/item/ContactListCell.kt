/*
 * Binds one contact row: it shows the contact's name and passes taps to the registered listener
 * with that contact's id.
 */
package com.calvavex.simple.module.messenger.contactlist.item

import android.view.View
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import app.binding.NameArrowItemBinding

@Layout(R.layout.adapter_item_contact_list)
class ContactListCell(view: View) : Cell<ContactViewState, ContactListCell.Listener>(view) {

    private val binding = NameArrowItemBinding.bind(view)

    open class Listener(val onItemClicked: (id: String) -> Unit) : Cell.Listener

    /**
     * Does nothing while item is null. The click handler is set again on every bind, so a recycled
     * row reports the id of the contact it now shows.
     */
    override fun syncUiWithItem() {
        item?.let {
            binding.name.text = it.name

            itemView.setOnClickListener { _ -> listener?.onItemClicked?.invoke(it.id) }
        }
    }
}
