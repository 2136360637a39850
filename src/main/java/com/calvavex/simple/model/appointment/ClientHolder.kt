/*
 * Serializable set of client-picker options, all with defaults: ids to exclude, group ids,
 * appointment Type, picker modes and creation kind, plus couple and parent-client flags.
 */
package com.calvavex.simple.model.appointment

import com.calvavex.simple.module.clientform.model.viewstate.ThisType
import java.io.Serializable

class ClientHolder(
    val excludedClientsId: List<Int> = emptyList(),
    val groupIds: List<Int> = emptyList(),
    val type: Type = Type.Individual,
    val pickerType: PickerType = PickerType.CLIENT_AND_CONTACT,
    val defaultPickerType: PickerType = PickerType.CLIENT,
    val creationType: ThisType = ThisType.ADULT,
    val isParentClient: Boolean = false,
    val isCouple: Boolean = false
) : Serializable {

    enum class PickerType {
        CLIENT, CONTACT, CLIENT_AND_CONTACT
    }
}
