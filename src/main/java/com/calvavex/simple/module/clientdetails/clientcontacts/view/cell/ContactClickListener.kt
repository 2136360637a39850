/*
 * Handles a tap on a contact row by passing the row's contact to the cell's Listener, if one is
 * set; it asserts contact is non-null, which holds because the cell attaches it only then.
 */
package com.calvavex.simple.module.clientdetails.clientcontacts.view.cell

import android.view.View
import com.calvavex.simple.module.clientdetails.clientcontacts.model.ClientContactViewState

class ContactClickListener(private val item: ClientContactViewState,
                           private val cell: ClientContactViewStateCell) : View.OnClickListener {
    override fun onClick(v: View?) {
        (cell.listener as ClientContactViewStateCell.Listener?)?.onItemClicked(item.contact!!)
    }

}
