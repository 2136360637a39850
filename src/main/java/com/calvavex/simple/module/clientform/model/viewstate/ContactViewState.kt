/*
 * Holds the editable state of a standalone contact form. It carries the ExternalObject timestamps
 * and externalId, a full-name holder, labelled phone, email and address groups, a notes holder and
 * validation errors. The object is Serializable so it can be stored whole, and contactName builds
 * a display name from the name holder.
 */
package com.calvavex.simple.module.clientform.model.viewstate

import com.calvavex.simple.model.realm.ExternalObject
import com.calvavex.simple.module.clientform.model.ClientFormError
import com.calvavex.simple.module.clientform.util.joinNonBlank
import com.calvavex.simple.module.clientform.view.adapter.AddressGroupHolder
import com.calvavex.simple.module.clientform.view.adapter.EmailGroupHolder
import com.calvavex.simple.module.clientform.view.adapter.PhoneGroupHolder
import com.calvavex.simple.module.contactform.ContactFullnameCell
import com.calvavex.simple.module.contactform.ContactNotesCell

import java.io.Serializable
import java.util.ArrayList
import java.util.Date

class ContactViewState : Serializable, ExternalObject {

    override var createdAt: Date? = null
    override var externalId: Int = 0
    override var updatedAt: Date? = null
    val fullNameHolder: ContactFullnameCell.ContactFullNameHolder = ContactFullnameCell.ContactFullNameHolder()
    /**
     * Each group holder gets its section label. The references are fixed, but their contents can
     * still change.
     */
    val phones: PhoneGroupHolder = PhoneGroupHolder("Phone")
    val emails: EmailGroupHolder = EmailGroupHolder("Email Address")
    val addresses: AddressGroupHolder = AddressGroupHolder("Address")
    val notesHolder: ContactNotesCell.NoteHolder = ContactNotesCell.NoteHolder()
    /**
     * Starts empty and is filled by whatever validates the form.
     */
    var errors: ArrayList<ClientFormError> = arrayListOf()

    /**
     * Joins only the first and last name with joinNonBlank; the other name fields in the holder
     * are left out.
     */
    fun contactName(): String {
        return joinNonBlank(fullNameHolder.firstName, fullNameHolder.lastName)
    }
}
