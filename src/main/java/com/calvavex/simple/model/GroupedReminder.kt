/*
 * Combines several reminder view states into one reminder entry. The creation date and type are
 * stored on the inherited fields, and the icon comes from the first view state.
 */
package com.calvavex.simple.model

import view.state.ReminderViewState
import java.util.Date

class GroupedReminder(
    createdAt: Date? = null,
    reminderType: String? = null,
        val viewStates: List<ReminderViewState>,
    override var cellText: String? = null) : ReminderObject() {

    init {
        this.createdAt = createdAt
        this.reminderType = reminderType
    }

    /**
     * viewStates must not be empty, because first() throws on an empty list during construction.
     */
    override var icon: Int? = viewStates.first().reminderIcon

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GroupedReminder

        if (createdAt != other.createdAt) return false
        if (reminderType != other.reminderType) return false
        if (viewStates != other.viewStates) return false
        if (cellText != other.cellText) return false

        return true
    }

    override fun hashCode(): Int {
        // Equal objects share viewStates and cellText, so hashing those values stays consistent
        // with equals.
        var result = viewStates.hashCode()
        result = 31 * result + (cellText?.hashCode() ?: 0)
        result = 31 * result + (icon ?: 0)
        return result
    }

}
