/*
 * Drives a paged reminders screen. loadReminders fetches one page at a time, maps the reminders
 * into view models and rebuilds the flat display list, placing each selected group's reminders
 * right after that group's entry. completeReminder calls the API, then takes the reminder out of
 * the backing list, out of its group, and out of its section once the section is empty. Clicks
 * route to a client or appointment screen depending on the reminder type. The loading and
 * endReached flags guard paging, page is annotated for instance-state saving, and the selected
 * group ids last across reloads.
 */
package com.calvavex.simple.module.main.presenter

import com.evernote.android.state.State
import com.calvavex.simple.R
import com.calvavex.simple.model.GroupedReminder
import com.calvavex.simple.model.ReminderObject
import org.kodein.di.Kodein
import retrofit2.Response
import shared.core.base.feature.appointment.AppointmentKey
import shared.core.base.feature.reminders.counter.ReminderCounter
import shared.core.base.feature.reminders.model.ReminderViewModel
import shared.core.base.ui.mvp.ApiSubscriber
import shared.core.base.ui.mvp.BasePresenter
import shared.core.base.ui.mvp.Router

class RemindersPresenter(kodein: Kodein, private val router: Router) : BasePresenter<RemindersPresenter.RemindersView>(kodein) {

  interface RemindersView : BasePresenter.Screen {
    fun showReminders(reminders: List<Any>)
    fun showEmptyState()
    fun showItemError(item: ReminderViewModel)
    fun showItemLoading(item: ReminderViewModel)
    fun showItemCompleted(item: ReminderViewModel)
    fun removeItem(id: Int)
    fun updateGroup(group: GroupedReminder)
  }

  /**
   * Every reminder loaded so far, across pages in load order; completeReminder and
   * onReminderClicked look reminders up here by id.
   */
  private val reminders: MutableList<ReminderViewModel> = mutableListOf()
  private var loading: Boolean = false
  private var endReached: Boolean = false
  /**
   * The list handed to showReminders; it is cleared and rebuilt from reminders on each page that
   * returns data.
   */
  private val items: MutableList<Any> = mutableListOf()
  private val selectedGroupIds: MutableSet<Long> = mutableSetOf()

  @State var page = 1

  private fun removeFromGroup(item: ReminderViewModel) {
    val group = findGroupFor(item) ?: return

    group.viewModels.remove(item)

    // Mapping a one-element list of the group's remaining members yields its display entries; only
    // the first GroupedReminder is used, for its cell text, which becomes null if none is
    // produced.
    val expanded = mapperyHolder.mappery().convert(listOf(group.viewModels), ArrayList::class.java)[0] as Iterable<*>
    val regroup = expanded.firstOrNull { it is GroupedReminder } as? GroupedReminder

    group.cellText = regroup?.cellText
    screen.updateGroup(group)
  }

  private fun findGroupFor(item: ReminderViewModel): GroupedReminder? {
    return items
        .filterIsInstance(GroupedReminder::class.java)
        .firstOrNull { it.viewModels?.contains(item) == true }
  }

  // Removes the section once no remaining reminder belongs to it.
  private fun removeItemFromScreen(item: ReminderViewModel) {
    // This counts what is left in reminders, so the completed item must already be removed from
    // reminders, as completeReminder does first.
    val same = reminders.count { it.sectionId == item.sectionId }

    if (same == 0) {
      screen.removeItem(item.sectionId)
    }
  }

  /**
   * Returns the new state, true when the group has just been selected; the change shows in items
   * only on the next loadReminders rebuild.
   */
  fun toggleGroupSelection(groupId: Long): Boolean {
    return if (selectedGroupIds.contains(groupId)) {
      selectedGroupIds.remove(groupId)
      false
    }
    else {
      selectedGroupIds.add(groupId)
      true
    }
  }

  fun isGroupSelected(groupId: Long) = selectedGroupIds.contains(groupId)

  fun loadReminders(reset: Boolean) {
    // A reset asked for while a request is in flight is dropped rather than restarting at page 1.
    if (reset && !loading) {
      page = 1
      endReached = false
    }

    // endReached stays set until a reset, so no more pages are requested after an empty later
    // page.
    if (loading || endReached) return

    apiManager.getReminders(page, "desc")
        .compose(screen.bindUntilDestroy())
        .doOnSubscribe {
          // The flag is set here and cleared in both the success and error handlers.
          loading = true

          if (page == 1) {
            screen.showHud(stringProvider.getString(R.string.loading_reminders))
          }
        }
        .subscribe(ApiSubscriber(screen, { response ->
          screen.dismissHud()

          val nextReminders = response?.reminders

          if (nextReminders != null && !nextReminders.isEmpty()) {
            val models = mapperyHolder.mappery().convert(nextReminders, ReminderViewModel::class.java)

            // Old reminders are cleared only once the reset page has arrived with data.
            if (reset) reminders.clear()

            reminders.addAll(models)

            items.clear()

            @Suppress("UNCHECKED_CAST")
            items.addAll(mapperyHolder.mappery().convert(listOf(reminders), ArrayList::class.java)[0] as Collection<Any>)

            // Expanded groups show their reminders right after the group entry.
            selectedGroupIds.forEach { groupId ->
              val group = items.firstOrNull { it is GroupedReminder && it.groupId == groupId } as? GroupedReminder

              if (group != null) {
                val groupedModels = group.viewModels
                // Example: a group at index 3 with two members puts them at 4 and 5 and shifts
                // later entries. Later groups are found again by search, so their positions
                // reflect the shift.
                val index = items.indexOf(group) + 1

                items.addAll(index, groupedModels)
              }
            }

            screen.showReminders(items)
          }
          else if (page == 1) {
            screen.showEmptyState()
          }
          else {
            endReached = true
          }

          if (page == 1) {
            refreshReminderCount()
          }

          // The page number advances even when the page came back empty.
          page++

          loading = false
        }, { it?.message ?: stringProvider.getString(R.string.something_went_wrong) }, {
          loading = false

          false
        }))
  }

  fun completeReminder(position: Int) {
    // The argument is matched against reminder ids, not list positions.
    val item = reminders.firstOrNull { it.id == position } ?: return
    val reminderId = item.id ?: return

    apiManager.completeReminder(reminderId)
        .compose<Response<Unit>>(screen.bindUntilDestroy())
        .doOnSubscribe { item.isLoading = true
          screen.showItemLoading(item) }
        .subscribe(ApiSubscriber(screen, { response ->
          reminders.remove(item)

          screen.showItemCompleted(item)

          // Group and section updates run after the reminder is removed from reminders.
          removeFromGroup(item)
          removeItemFromScreen(item)

          if (reminders.isEmpty()) {
            screen.showEmptyState()
          }
        }, { "" }, {
          item.isLoading = false

          screen.showItemError(item)

          true
        }))
  }

  private fun refreshReminderCount() {
    apiManager.getRemindersCount()
        .compose(screen.bindUntilDestroy())
        .doOnNext { ReminderCounter.updates().onNext(0) }
        .subscribe(ApiSubscriber(screen, {}, { apiError.parse(it) }))
  }

  fun onReminderClicked(position: Int) {
    val item = reminders.firstOrNull { it.id == position } ?: return
    val typeValue = item.reminderType ?: return
    // A missing or unrecognised type value ends the click with no action.
    val type = ReminderObject.ReminderType.typeValueOf(typeValue) ?: return

    when (type) {
      ReminderObject.ReminderType.ClientDTPNeeded,
      ReminderObject.ReminderType.ClientMSENeeded,
      ReminderObject.ReminderType.ClientWithBalance,
      ReminderObject.ReminderType.ClientDTPUpdateNeeded,
      ReminderObject.ReminderType.ClientIntakeIncomplete,
      ReminderObject.ReminderType.ClientMSEUpdateNeeded,
      ReminderObject.ReminderType.ClientWithUnbilledAmount,
      ReminderObject.ReminderType.ClientWithUpcomingBirthday -> router.openClient(item.itemId)

      ReminderObject.ReminderType.PastApptWithoutNote -> {
        // Navigation needs the object to be an appointment with a positive id.
        if (item.objectType == "Appointment"
            && item.objectId > 0) {
          router.navigateTo(AppointmentKey(item.objectId))
        }
      }

      ReminderObject.ReminderType.RecurringApptEnding -> openAppointment(item.itemId)

      else -> {}
    }
  }

  private fun openAppointment(id: Int) {
    // The local appointment is looked up by itemId, and navigation uses its externalId; nothing
    // happens if no local appointment is found.
    val appt = dao.appointments().findById(id) ?: return

    router.navigateTo(AppointmentKey(appt.externalId))
  }
}
