/*
 * Binds a contact's first name, last name, relationship, consent and type to one form row, and
 * keeps the holder in step with edits. Each text field gets the shared EditTextWatcherKt plus its
 * own watcher, which stores the new text in the holder and calls onFullNameChanged. The consent
 * and type rows only forward taps to the delegate.
 */
package com.calvavex.simple.module.contactform

import android.view.View
import app.binding.ContactFullnameBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter
import com.calvavex.simple.util.EditTextWatcherKt
import com.calvavex.simple.util.TextWatcherAdapter
import com.calvavex.simple.util.extentions.replaceTextWatcher
import java.io.Serializable

@Layout(R.layout.layout_contact_fullname)
class ContactFullnameCell(view: View) : Cell<ContactFullnameCell.ContactFullNameHolder, ContactFullnameCell.Delegate>(view) {
    private val binding = ContactFullnameBinding.bind(view)
    /**
     * Fires on each change to the first name: the holder is edited in place, then the delegate is
     * notified if one is set.
     */
    private val firstNameTextWatcher: TextWatcherAdapter = TextWatcherAdapter {
        item?.firstName = it.toString()
        listener?.onFullNameChanged()
    }

    private val lastNameTextWatcher: TextWatcherAdapter = TextWatcherAdapter {
        item?.lastName = it.toString()
        listener?.onFullNameChanged()
    }

    private val relationshipTextWatcher: TextWatcherAdapter = TextWatcherAdapter {
        item?.relationship = it.toString()
        listener?.onFullNameChanged()
    }

    /**
     * One instance is attached to all three name fields.
     */
    private val emojiExcludedTextWatcher: EditTextWatcherKt = EditTextWatcherKt()

    override fun syncUiWithItem() {
        with(binding) {
            contactFirstName.setText(item?.firstName)
            contactFirstName.replaceTextWatcher(emojiExcludedTextWatcher)
            contactFirstName.replaceTextWatcher(firstNameTextWatcher)

            contactLastName.setText(item?.lastName)
            contactLastName.replaceTextWatcher(emojiExcludedTextWatcher)
            contactLastName.replaceTextWatcher(lastNameTextWatcher)

            contactRelationship.setText(item?.relationship)
            contactRelationship.replaceTextWatcher(emojiExcludedTextWatcher)
            contactRelationship.replaceTextWatcher(relationshipTextWatcher)

            consentWrapper.setOnClickListener { listener?.onConsentClicked() }
            typeWrapper.setOnClickListener { listener?.onTypeClicked() }


            // Only an explicit true shows Signed; false, or a missing item, shows Not signed.
            contactConsentValueHolder.text = if (item?.consentSigned == true) "Signed" else "Not signed"
            // A null type, or no item, leaves the label empty.
            contactTypeValueHolder.text = item?.type
        }
    }

    /**
     * Mutable holder that the watchers above edit in place; its header title is the constant
     * Contact, whatever the fields hold.
     */
    class ContactFullNameHolder: SectionHeaderAdapter.HeaderTitleProvider, Serializable {
        var firstName: String? = null
        var lastName: String? = null
        var relationship: String? = null
        var consentSigned: Boolean = false
        var type: String? = null

        override val headerTitle: String? get() = "Contact"
    }

    interface Delegate: Listener {
        fun onFullNameChanged()
        fun onTypeClicked()
        fun onConsentClicked()
    }
}
