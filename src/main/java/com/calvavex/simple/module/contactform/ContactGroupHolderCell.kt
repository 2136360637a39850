/*
 * Shows one group of a client's emails, phones or addresses as a nested list inside a form row. On
 * each bind the row registers the three child cell types with its own CellAdapter, hands over the
 * group's itemsList, and picks the add button's label and icon from the group's type. Adding
 * appends a default entry, and deleting removes the entry whose position a child cell reports
 * through delegate. Both then refresh the whole nested list and hide the keyboard.
 */
package com.calvavex.simple.module.contactform

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.GroupActionListBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.CellAdapter
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.clientform.view.adapter.AddressGroupHolder
import com.calvavex.simple.module.clientform.view.adapter.ChildCellListener
import com.calvavex.simple.module.clientform.view.adapter.ClientAddressCell
import com.calvavex.simple.module.clientform.view.adapter.ClientGroupHolder
import com.calvavex.simple.module.clientform.view.adapter.EmailGroupHolder
import com.calvavex.simple.module.clientform.view.adapter.PhoneGroupHolder
import com.calvavex.simple.module.clientformaddresses.model.ClientFormAddressState
import com.calvavex.simple.module.clientformemails.model.ClientFormEmailState
import com.calvavex.simple.module.clientformphones.model.ClientFormPhoneState
import com.calvavex.simple.util.extentions.hideKeyboard

@Layout(R.layout.layout_client_form_dynimic_group_holder)
class ContactGroupHolderCell(view: View) : Cell<ClientGroupHolder<*>, ContactGroupHolderCell.Delegate>(view) {
    private val binding = GroupActionListBinding.bind(view)
    private val cellAdapter = CellAdapter<Any>(view.context)

    /**
     * New emails start with type Home and new phones with Mobile, while new addresses get no type;
     * a group of any other type adds nothing but still refreshes.
     */
    private fun onItemAddPressed() {
        item?.apply {
            when (this) {
                is EmailGroupHolder -> {
                    itemsList.add(ClientFormEmailState().apply { type = "Home" })
                }
                is PhoneGroupHolder -> {
                    itemsList.add(ClientFormPhoneState().apply { type = "Mobile" })
                }
                is AddressGroupHolder -> {
                    itemsList.add(ClientFormAddressState())
                }
            }
        }

        cellAdapter.notifyDataSetChanged()

        itemView.hideKeyboard()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onItemDeletePressed(position: Int) {
        // position is the child cell's adapterPosition, used directly as the index into the group.
        item?.removeAt(position)

        cellAdapter.notifyDataSetChanged()

        itemView.hideKeyboard()
    }

    override fun syncUiWithItem() {
        // Registration repeats on every bind, and every child cell, whatever its type, receives
        // the same delegate for delete presses.
        cellAdapter.registerCell(ClientFormPhoneState::class.java, ContactPhoneCell::class.java, delegate)
        cellAdapter.registerCell(ClientFormEmailState::class.java, ContactEmailCell::class.java, delegate)
        cellAdapter.registerCell(ClientFormAddressState::class.java, ClientAddressCell::class.java, delegate)

        cellAdapter.setItems(item?.itemsList)

        with(binding) {
            list.isNestedScrollingEnabled = false

            // Auto-measure lets the inner list size itself to its content, and with nested
            // scrolling off the inner list does not take scroll gestures as a nested scrolling
            // child.
            val layoutManager = LinearLayoutManager(itemView.context)
            layoutManager.isAutoMeasureEnabled = true
            list.layoutManager = layoutManager
            list.adapter = cellAdapter

            // Reset on each bind because a recycled row may still be hidden by the else branch
            // below from an earlier bind with a different group.
            groupActionHolder.visibility = View.VISIBLE

            item?.apply {
                when (this) {
                    is EmailGroupHolder -> {
                        groupActionButton.text = itemView.context.getString(R.string.email)
                        groupActionImage.setImageResource(R.drawable.ic_email)
                    }
                    is PhoneGroupHolder -> {
                        groupActionButton.text = itemView.context.getString(R.string.phone)
                        groupActionImage.setImageResource(R.drawable.client_details_phone)
                    }
                    is AddressGroupHolder -> {
                        groupActionButton.text = itemView.context.getString(R.string.address)
                        groupActionImage.setImageResource(R.drawable.ic_add_location)
                    }
                    else -> groupActionHolder.visibility = View.GONE
                }
            }

            groupActionHolder.setOnClickListener {
                onItemAddPressed()
            }
        }
    }

    val delegate: ChildCellListener = ChildCellListener { position ->
        onItemDeletePressed(position)
    }

    interface Delegate: Listener
}
