/*
 * Holds one contact row's name, externalScope and id, supplies its section header letter, and
 * compares by all three fields.
 */
package com.calvavex.simple.module.messenger.contactlist.item

import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter
import java.io.Serializable

class ContactViewState(
    var name: String?,
    var externalScope: String?,
    var id: String
) : Serializable, SectionHeaderAdapter.HeaderTitleProvider {

    /**
     * Taken once, at construction, from the first character of name: Alice gives A, and a null or
     * empty name gives null.
     */
    override val headerTitle: String? = name?.firstOrNull()?.toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ContactViewState

        if (name != other.name) return false
        if (externalScope != other.externalScope) return false
        if (id != other.id) return false

        return true
    }

    /**
     * Null fields hash as 0, which keeps this consistent with equals.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (externalScope?.hashCode() ?: 0)
        result = 31 * result + id.hashCode()
        return result
    }
}
