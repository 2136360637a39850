/*
 * Base for the form's section groups. It keeps an ordered list of items under a fixed header
 * title. When an item is removed, it records that item's id in destroyedItems.
 */
package com.calvavex.simple.module.clientform.view.adapter

import com.calvavex.simple.module.clientform.model.viewstate.ContactViewState
import com.calvavex.simple.module.clientformaddresses.model.ClientFormAddressState
import com.calvavex.simple.module.clientformemails.model.ClientFormEmailState
import com.calvavex.simple.module.clientformphones.model.ClientFormPhoneState
import com.calvavex.simple.module.clientformrelationship.model.ClientFormRelationshipViewState
import java.io.Serializable

abstract class ClientGroupHolder<T>(private val groupName: String) : SectionHeaderAdapter.HeaderTitleProvider, Serializable {

    val itemsList = ArrayList<T>()
    /**
     * Only removeAt in this class adds ids to this list.
     */
    val destroyedItems = ArrayList<Int>()

    fun add(element: T) {
        itemsList.add(element)
    }

    fun addAll(elements: List<T>) {
        itemsList.addAll(elements)
    }

    override val headerTitle: String? get() {
        return groupName
    }

    /**
     * For the four form state types, the id is recorded when it is non-null. A ContactViewState's
     * externalId is recorded only when it is above 0, so a contact with 0 is removed without a
     * record. Other element types are removed without recording anything. A location outside the
     * list throws, and a null element is left in place.
     */
    fun removeAt(location: Int) {
        itemsList[location]?.let {
            if (it is ClientFormEmailState) {
                it.externalId?.let { id -> destroyedItems.add(id) }
            }
            if (it is ClientFormPhoneState) {
                it.externalId?.let { id -> destroyedItems.add(id) }
            }
            if (it is ClientFormAddressState) {
                it.externalId?.let { id -> destroyedItems.add(id) }
            }
            if (it is ClientFormRelationshipViewState) {
                it.id?.let { id -> destroyedItems.add(id) }
            }
            if (it is ContactViewState) {
                if (it.externalId > 0) destroyedItems.add(it.externalId)
            }
            itemsList.removeAt(location)
        }
    }
}
