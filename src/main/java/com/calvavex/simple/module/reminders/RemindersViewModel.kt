/*
 * Drives the reminders screen: it loads reminders through the use case, keeps them as a flat list
 * of view states, and builds a separate list of display rows from them with the mapper. Display
 * rows mix grouped reminders, single reminder states and day headers, and each expanded group has
 * its child states inserted right after it. Hiding a reminder marks its row as removing when the
 * request is subscribed. On success the reminder is removed from both lists, and the parent group
 * and day header are rewritten; on failure the saved row is put back. onCreate must run before any
 * publish, because both publish methods copy the current screen state and leave it null when none
 * exists.
 */
package com.calvavex.simple.module.reminders

import analytic.AnalyticsEvent
import appointment.AppointmentArgs
import com.calvavex.simple.R
import com.calvavex.simple.base.viewmodel.BaseViewModel
import com.calvavex.simple.base.viewmodel.ViewModelGenericSubscriber
import com.calvavex.simple.model.GroupedReminder
import com.calvavex.simple.model.ReminderObject
import com.calvavex.simple.model.converter.base.MapperyHolder
import com.calvavex.simple.module.reminders.model.RemindersScreenInfo
import com.calvavex.simple.util.ConsumableValue
import com.calvavex.simple.util.analytic.AnalyticsManager
import com.calvavex.simple.util.stringprovider.StringProvider
import org.kodein.di.DI
import org.kodein.di.instance
import view.state.DayHeaderViewState
import view.state.ReminderViewState

class RemindersViewModel(kodein: DI) : BaseViewModel<RemindersScreenInfo>(kodein) {
    private val remindersUseCase: RemindersUseCase by kodein.instance()
    private val stringProvider: StringProvider by kodein.instance()
    private val mapperyHolder: MapperyHolder by kodein.instance()
    private val analyticsManager: AnalyticsManager by kodein.instance()

    /**
     * Flat list of every loaded reminder state. Click and hide look reminders up by id here, and
     * its emptiness decides when the empty holder is shown.
     */
    private val reminders: MutableList<ReminderViewState> = mutableListOf()

    /**
     * Rows published to the screen. This same mutable instance is handed to each published
     * RemindersScreenInfo, so every change here is followed by a publish.
     */
    private val displayData: MutableList<Any> = mutableListOf()
    /**
     * Ids of expanded groups. The set is not cleared on reload, and load re-expands these groups
     * after rebuilding the rows.
     */
    private val expandedGroupsIds: MutableSet<Long> = mutableSetOf()

    /**
     * load fetches only while this is true. It turns false when any request terminates, success or
     * error, and only load(forceClear = true) sets it back.
     */
    private var shouldLoad = true

    // Equal states match; so do states of the same reminder whose removing flags differ.
    private fun compare(left: ReminderViewState, right: ReminderViewState): Boolean {
        if (left == right) return true
        // hideReminder swaps rows for copies flagged isRemoving, and this check lets the original
        // state from reminders still find those rows.
        return left.isRemoving != right.isRemoving && left.reminderId == right.reminderId
    }

    private fun deleteDayHeaderForDayIfNeeded(viewState: ReminderViewState) {
        // This counts only the flat list, so it must run after the reminder is removed from
        // reminders, as hideReminder does. The header is dropped only when no reminder with the
        // same dayInt remains.
        val needed = reminders.count { it.dayInt == viewState.dayInt } == 0

        if (needed) {
            val dayHeaderIndex = displayData.indexOfFirst {
                it is DayHeaderViewState && it.dayInt == viewState.dayInt
            }

            if (dayHeaderIndex > -1) {
                displayData.removeAt(dayHeaderIndex)
            }
        }
    }

    private fun deleteRemindersFromList(viewState: ReminderViewState) {
        // When no standalone row matches, this is the index of the group row that holds the
        // reminder, so that whole row is removed.
        val position = getReminderIndex(viewState)

        if (position != -1) {
            displayData.removeAt(position)
        }
    }

    private fun displayData() {
        val data = screenState.value
        // Always clears showEmptyHolder and wraps the current rows in a new info object.
        screenState.value = data?.copy(data = RemindersScreenInfo(data = displayData, showEmptyHolder = false))
    }

    private fun displayEmptyData() {
        val data = screenState.value
        // Keeps the rows already published and only turns the empty holder on; the cast expects
        // the current data to be a RemindersScreenInfo.
        screenState.value = data?.copy(data = (data.data as RemindersScreenInfo).copy(showEmptyHolder = true))
    }

    private fun findParentGroup(reminderViewState: ReminderViewState): GroupedReminder? {
        // Matches by plain equality, unlike getReminderIndex, which also accepts a copy whose
        // removing flag differs.
        return displayData.filterIsInstance<GroupedReminder>().firstOrNull { groupedReminder ->
            groupedReminder.viewStates.any { it == reminderViewState }
        }
    }

    private fun getReminderIndex(viewState: ReminderViewState): Int {
        // The first pass finds a standalone or expanded child row. The second falls back to the
        // group row that contains the reminder, and -1 means neither exists.
        var result = displayData.indexOfFirst {
            it is ReminderViewState && compare(it, viewState)
        }

        if (result == -1) {
            val reminder = displayData.filterIsInstance<GroupedReminder>().firstOrNull {
                it.viewStates.any { reminderViewState ->
                    compare(reminderViewState, viewState)
                }
            }

            result = if (reminder != null) {
                displayData.indexOf(reminder)
            } else {
                -1
            }
        }

        return result
    }

    private fun markRemindersAsRead() {
        // The success result is ignored and errors go to apiError.describe; nothing waits on this
        // call.
        remindersUseCase
            .markRemindersAsRead()
            .subscribe(ViewModelGenericSubscriber(this, {}, { apiError.describe(it) }))
    }

    private fun openClientDetailsScreen(clientHashedId: String?) {
        // Navigation only happens when the hashed id is present and a client id is found for it.
        val clientId =
            clientHashedId?.let { remindersUseCase.findClientId(it)?.toInt() }
        clientId?.let {
            navigationLiveData.value = ConsumableValue(ClientDetailsDestination(it))
        }
    }

    private fun updateGroupReminderForRemove(
        displayedReminder: GroupedReminder,
        reminderIndex: Int,
        viewStateIndex: Int
    ) {
        // The original group is left untouched, so hideReminder can put it back at the same index
        // if the request fails.
        val viewState = displayedReminder.viewStates[viewStateIndex].copy()
        viewState.isRemoving = true
        val list = ArrayList(displayedReminder.viewStates)
        list[viewStateIndex] = viewState
        // The group is rebuilt by passing the edited list through the mapper as a one-item batch
        // and taking the first GroupedReminder it returns. The mapper must produce one, or the !!
        // throws.
        val convertedList =
            (mapperyHolder.mappery().convert(listOf(list), ArrayList::class.java)[0] as List<*>).firstOrNull {
                it is GroupedReminder
            }
        displayData[reminderIndex] = convertedList!!
    }

    private fun updateParentGroup(viewState: ReminderViewState) {
        // The group's own list is edited in place, so it must actually be a MutableList at
        // runtime.
        val group = findParentGroup(viewState) ?: return
        (group.viewStates as MutableList<ReminderViewState>).remove(viewState)
        val list =
            (mapperyHolder.mappery().convert(listOf(group.viewStates), ArrayList::class.java)[0] as List<*>).firstOrNull { it is GroupedReminder }

        // Child rows are always inserted after their group, so removing a child below does not
        // shift this index.
        val index = displayData.indexOf(group)

        // For example, a group of three loses one state and takes the else branch, where its row
        // is replaced by the re-mapped group of two. A group left with one state also drops that
        // state's standalone row, and an empty group is removed entirely.
        when (group.viewStates.size) {
            0 -> {
                displayData.remove(group)
            }
            1 -> {
                val singleViewState = group.viewStates[0]
                val singleIndex = displayData.indexOf(singleViewState)
                displayData.removeAt(singleIndex)

                if (list != null) {
                    displayData[index] = list
                }
            }
            else -> {
                if (list != null) {
                    displayData[index] = list
                }
            }
        }
    }

    private fun updateReminderViewStateForRemove(
        displayedReminder: ReminderViewState,
        viewStateIndex: Int
    ) {
        // A copy is stored so that hideReminder's saved row stays unflagged for a rollback.
        val viewState = displayedReminder.copy()
        viewState.isRemoving = true
        displayData[viewStateIndex] = viewState
    }

    /**
     * Unknown ids and reminders with no type do nothing. Analytics is tracked before navigation is
     * attempted, so client types are counted even when no client id is found.
     */
    fun handleClick(reminderId: Long) {
        reminders.firstOrNull { it.reminderId == reminderId }?.let { reminder ->
            reminder.reminderType?.let {
                when (ReminderObject.ReminderType.typeValueOf(it)) {
                    ReminderObject.ReminderType.PastApptWithoutNote -> {
                        // Navigation to the appointment needs a remindable type and a positive
                        // remindable id.
                        if (reminder.remindableType != null && reminder.remindableId > 0) {
                            analyticsManager.track(AnalyticsEvent.ReminderClickEvent)
                            navigationLiveData.value = ConsumableValue(
                                AppointmentDestination(
                                    AppointmentArgs(
                                        reminder.remindableId
                                    )
                                )
                            )
                        }
                    }
                    ReminderObject.ReminderType.ClientDTPNeeded,
                    ReminderObject.ReminderType.ClientMSENeeded,
                    ReminderObject.ReminderType.ClientWithBalance,
                    ReminderObject.ReminderType.ClientDTPUpdateNeeded,
                    ReminderObject.ReminderType.ClientIntakeIncomplete,
                    ReminderObject.ReminderType.ClientMSEUpdateNeeded,
                    ReminderObject.ReminderType.ClientWithUnbilledAmount,
                    ReminderObject.ReminderType.ClientWithUpcomingBirthday -> {
                        analyticsManager.track(AnalyticsEvent.ReminderClickEvent)
                        openClientDetailsScreen(reminder.clientHashedId)
                    }
                    ReminderObject.ReminderType.RecurringApptEnding -> {
                        analyticsManager.track(AnalyticsEvent.ReminderClickEvent)
                        navigateTo(ReminderScreenAction.INSTANCE)
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
        }
    }

    fun hideReminder(reminderId: Long) {

        reminders.firstOrNull { it.reminderId == reminderId }?.let { reminder ->
            val id = reminder.reminderId ?: return
            // The index and the row are captured before the request. The error handler writes the
            // saved row back to this same index.
            val reminderIndex = getReminderIndex(reminder)
            val displayedReminder = displayData[reminderIndex]

            remindersUseCase
                .hideReminder(id)
                .doOnSubscribe {
                    // A collapsed group has its child flagged inside a rebuilt group row. A
                    // standalone or expanded row is replaced by a flagged copy.
                    if (displayedReminder is GroupedReminder) {
                        val viewStateIndex = displayedReminder.viewStates.indexOf(reminder)
                        updateGroupReminderForRemove(
                            displayedReminder,
                            reminderIndex,
                            viewStateIndex
                        )
                    } else if (displayedReminder is ReminderViewState) {
                        val viewStateIndex = displayData.indexOf(displayedReminder)
                        updateReminderViewStateForRemove(displayedReminder, viewStateIndex)
                    }
                    displayData()
                }
                .subscribe(
                    ViewModelGenericSubscriber(
                        this,
                        {
                            analyticsManager.track(AnalyticsEvent.ReminderDeleteEvent)
                            // The steps run in this order: drop the reminder from the flat list,
                            // remove its row, rewrite its group, then drop its day header if that
                            // day is now empty.
                            reminders.remove(reminder)
                            deleteRemindersFromList(reminder)
                            updateParentGroup(reminder)
                            deleteDayHeaderForDayIfNeeded(reminder)

                            if (reminders.isEmpty()) {
                                displayEmptyData()
                            } else {
                                displayData()
                            }
                        },
                        { "" },
                        {
                            displayData[reminderIndex] = displayedReminder
                            displayData()
                            return@ViewModelGenericSubscriber true
                        }
                    )
                )
        }
    }

    fun isGroupExpanded(id: Long?): Boolean {
        // A null id never matches, so the group counts as collapsed.
        return id in expandedGroupsIds
    }

    fun load(forceClear: Boolean = false) {
        // Forcing re-enables a fetch that an earlier request had switched off.
        if (forceClear) {
            shouldLoad = true
        }

        if (shouldLoad) {
            remindersUseCase
                .getReminders()
                .doOnSubscribe { showLoading(stringProvider.formatStrings(R.string.loading_reminders)) }
                .doOnTerminate {
                    dismissLoading()
                    shouldLoad = false
                }
                .subscribe(
                    ViewModelGenericSubscriber(
                        this,
                        { networkReminders ->
                            if ((networkReminders as List<*>?).isNullOrEmpty()) {
                                // An empty result shows the empty holder over the rows already
                                // published and leaves reminders untouched.
                                displayEmptyData()
                            } else {
                                val viewStates =
                                    mapperyHolder.mappery().convert(networkReminders, ReminderViewState::class.java)
                                // Without forceClear the new states are appended to whatever
                                // reminders already holds.
                                if (forceClear) {
                                    reminders.clear()
                                }
                                reminders.addAll(viewStates)

                                displayData.clear()
                                // The whole flat list is mapped as one batch into rows, which
                                // rebuilds the grouping and day headers from scratch.
                                displayData.addAll(
                                    mapperyHolder.mappery()
                                        .convert(listOf(reminders), ArrayList::class.java)[0] as List<Any>
                                )

                                expandedGroupsIds.forEach { id ->
                                    val group =
                                        displayData.firstOrNull { it is GroupedReminder && it.groupId == id } as GroupedReminder?
                                    group?.let {
                                        // For example, if the group row lands at index 2 with
                                        // three states, those states take indices 3 to 5.
                                        val index = displayData.indexOf(it) + 1
                                        displayData.addAll(index, it.viewStates)
                                    }
                                }

                                displayData()
                                // Reminders are marked read only after a non-empty load has been
                                // shown.
                                markRemindersAsRead()
                            }
                        },
                        {
                            // The error's message is used when present, otherwise a generic
                            // string.
                            it?.message ?: stringProvider.formatStrings(R.string.something_went_wrong)
                        }
                    )
                )
        }
    }

    fun onCreate() {
        // Sets up the state that displayData and displayEmptyData copy; until it exists, those
        // methods publish nothing.
        screenState.value = ScreenState(RemindersScreenInfo(emptyList(), false), null, null)
    }

    fun onGroupClicked(groupedReminder: GroupedReminder) {
        // Expanding inserts the group's states right after its row. Collapsing removes every row
        // equal to one of those states.
        if (groupedReminder.groupId !in expandedGroupsIds) {
            expandedGroupsIds.add(groupedReminder.groupId)
            val index = displayData.indexOf(groupedReminder) + 1
            displayData.addAll(index, groupedReminder.viewStates)
        } else {
            expandedGroupsIds.remove(groupedReminder.groupId)
            displayData.removeAll(groupedReminder.viewStates)
        }
        displayData()
    }
}
