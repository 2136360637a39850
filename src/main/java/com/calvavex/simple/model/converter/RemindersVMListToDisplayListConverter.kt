/*
 * Flattens a list of reminder view states into a display list. For each day it adds a
 * DayHeaderViewState, followed by one GroupedReminder per groupId within that day. Days and groups
 * appear in the order first seen in the source, since mutableMapOf and groupBy both keep insertion
 * order. Header and grouped cell texts come from the injected StringResources.
 */
package com.calvavex.simple.model.converter

import com.calvavex.simple.R
import com.calvavex.simple.model.GroupedReminder
import com.calvavex.simple.model.ReminderObject
import com.calvavex.simple.model.converter.base.Converter
import com.calvavex.simple.model.converter.base.MapperyContext
import com.calvavex.simple.util.DateFormats
import com.calvavex.simple.util.stringprovider.StringResources
import view.state.DayHeaderViewState
import view.state.ReminderViewState
import org.joda.time.DateTime
import java.util.Date

class RemindersVMListToDisplayListConverter(private val stringProvider: StringResources) : Converter<ArrayList<ReminderViewState>, List<Any>> {
    /**
     * Type arguments are erased at runtime, so both class methods return the plain ArrayList
     * class; the cast below only satisfies the declared generic type.
     */
    override fun sourceClass(): Class<ArrayList<ReminderViewState>> = ArrayList<ReminderViewState>().javaClass
    @Suppress("UNCHECKED_CAST")
    override fun targetClass(): Class<List<Any>> = ArrayList<Any>().javaClass as Class<List<Any>>

    override fun convert(context: MapperyContext, source: ArrayList<ReminderViewState>): List<Any> {
        val displayList: MutableList<Any> = mutableListOf()

        // Keyed by each reminder's dayInt; no null value is ever stored, so the nullable value
        // type only affects the lookups below.
        val dayGroups: MutableMap<Int, ArrayList<ReminderViewState>?> = mutableMapOf()

        for (reminder in source) {
            val group: ArrayList<ReminderViewState>? = dayGroups.getOrPut(reminder.dayInt, { ArrayList() })
            // getOrPut returns the list it found or just created, so the !! cannot fail here.
            group!!.add(reminder)
        }

        val now = DateTime()

        for (dayInt in dayGroups.keys) {

            // The header date comes from the first reminder of the day; if it has no creationDate,
            // the current time is used.
            val creationDate: Date? = dayGroups[dayInt]?.first()?.creationDate

            val dateTime = DateTime(creationDate?.time ?: System.currentTimeMillis())
            // Only day-of-year numbers are compared, so day 45 in both gives the Today header
            // format; any other pair uses the weekday, month and day pattern.
            displayList += when (dateTime.dayOfYear().get() == now.dayOfYear().get()) { // Is same day
                true -> DayHeaderViewState(dayInt, stringProvider.formatStrings(R.string.reminders_today_header_format, dateTime.toString(DateFormats.monthDayFormat.toPattern())))
                false -> DayHeaderViewState(dayInt, dateTime.toString(DateFormats.weekdayMonthDayFormat.toPattern()))
            }

            // Each group becomes one GroupedReminder carrying the day's header date, the first
            // member's reminderType, a copy of the members and its cell text.
            val groupedList: List<GroupedReminder>? =
                    dayGroups[dayInt]?.groupBy {
                        it.groupId
                    }
                    ?.map { entry ->
                        GroupedReminder(Date(dateTime.millis), entry.value.firstOrNull()?.reminderType, ArrayList(entry.value), getCellText(entry.value.firstOrNull()?.reminderType, entry.value))
                    }

            groupedList?.let {
                displayList.addAll(it)
            }
        }

        // Hide divider of first view
        if (displayList.isNotEmpty() && displayList[0] is DayHeaderViewState) {
            (displayList[0] as DayHeaderViewState).showSeparator = false
        }

        return displayList

    }

    /**
     * Returns null when the type is null. With one reminder, or none, it uses that reminder's own
     * reminderCellText. With two or more, it picks a grouped string for the type, passing the
     * count for most types, and returns null for any type not listed.
     */
    private fun getCellText(reminderType: String?, values: List<ReminderViewState>?): String? {
        if (reminderType != null) {
            // A null list counts as zero, so it takes the single-reminder branch and yields null.
            val size = values?.size ?: 0

            if (size > 1) {
                val type = ReminderObject.ReminderType.typeValueOf(reminderType)

                return when (type) {
                    // These first two grouped strings take no count argument.
                    ReminderObject.ReminderType.PracticeInfoSetup
                    -> stringProvider.formatStrings(R.string.grouped_reminder_practice_info)

                    ReminderObject.ReminderType.ConfirmEmail
                    -> stringProvider.formatStrings(R.string.grouped_reminder_email_confirm)

                    ReminderObject.ReminderType.MailNotDelivered
                    -> stringProvider.formatStrings(R.string.grouped_reminder_email_not_delivered, size.toString())

                    ReminderObject.ReminderType.ClientDTPNeeded
                    -> stringProvider.formatStrings(R.string.grouped_reminder_dtp_needed, size.toString())

                    ReminderObject.ReminderType.ClientMSENeeded
                    -> stringProvider.formatStrings(R.string.grouped_reminder_mse_needed, size.toString())

                    ReminderObject.ReminderType.ClientDTPUpdateNeeded
                    -> stringProvider.formatStrings(R.string.grouped_reminder_dtp_update_needed, size.toString())

                    ReminderObject.ReminderType.ClientMSEUpdateNeeded
                    -> stringProvider.formatStrings(R.string.grouped_reminder_mse_update_needed, size.toString())

                    ReminderObject.ReminderType.ClientWithBalance
                    -> stringProvider.formatStrings(R.string.grouped_reminder_balance_due, size.toString())

                    ReminderObject.ReminderType.PastApptWithoutNote
                    -> stringProvider.formatStrings(R.string.grouped_reminder_note_missing, size.toString())

                    ReminderObject.ReminderType.ClientIntakeCompleted
                    -> stringProvider.formatStrings(R.string.grouped_reminder_intake_complete, size.toString())

                    ReminderObject.ReminderType.ClientIntakeIncomplete
                    -> stringProvider.formatStrings(R.string.grouped_reminder_intake_incomplete, size.toString())

                    ReminderObject.ReminderType.ClaimRejected
                    -> stringProvider.formatStrings(R.string.grouped_reminder_claim_rejected, size.toString())

                    ReminderObject.ReminderType.ClientWithUnbilledAmount
                    -> stringProvider.formatStrings(R.string.grouped_reminder_unbilled, size.toString())

                    ReminderObject.ReminderType.ClientWithUpcomingBirthday
                    -> stringProvider.formatStrings(R.string.grouped_reminder_upcoming_birthdays, size.toString())

                    ReminderObject.ReminderType.RecurringApptEnding
                    -> stringProvider.formatStrings(R.string.grouped_reminder_recurring_appt_ending, size.toString())

                    else -> null
                }
            } else {
                return values?.firstOrNull()?.reminderCellText
            }
        }
        return null
    }
}
