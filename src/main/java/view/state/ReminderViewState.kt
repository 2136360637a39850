/*
 * Carries one reminder cell's data: the reminder, the item it belongs to, group, day, client hash,
 * text and icon.
 */
package view.state

import java.util.Date

/**
 * Every field has a default, so an instance can be built from any subset; isRemoving is the only
 * mutable field.
 */
data class ReminderViewState(val dayInt: Int = 0,
                             val creationDate: Date? = null,
                             val reminderId: Long? = null,
                             val reminderType: String? = null,
                             val remindableId: Long = 0,
                             val remindableType: String? = null,
                             val groupId: Int = 0,
                             val clientHashedId: String? = null,
                             val reminderCellText: String? = null,
                             val reminderIcon: Int? = null,
                             var isRemoving: Boolean = false)
