/*
 * A Serializable filter row grouped under a section header, with a title and an enabled flag.
 */
package com.calvavex.simple.module.connectedclients.model.viewstate

import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter
import java.io.Serializable

class ClientsFilterCellState(
        override val headerTitle: String,
        val title: String = "",
        val enabled: Boolean = true
): Serializable, SectionHeaderAdapter.HeaderTitleProvider {
    /**
     * Only headerTitle and title count, so cells that differ just in enabled are equal; hashCode
     * uses the same two fields to stay consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ClientsFilterCellState

        if (headerTitle != other.headerTitle) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        var result = headerTitle.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }
}
