/*
 * Connects the reminders screen to the frontend API and the local client table. Fetched reminder
 * pages are flattened, filtered by known type and re-emitted as a single list. Marking reminders
 * as read also pushes a zero count onto the shared EventBus, so any counter subscribed there
 * resets without refetching.
 */
package com.calvavex.simple.module.reminders

import com.calvavex.simple.database.DataAccessProvider
import com.calvavex.simple.model.ReminderObject
import com.calvavex.simple.network.api.frontend.FrontendApiManager
import com.calvavex.simple.util.EventBus

class RemindersUseCase constructor(
    val frontendApiManager: FrontendApiManager,
    val dao: DataAccessProvider
) {
    /**
     * The result is nullable, so callers must handle the case where no id is returned.
     */
    fun findClientId(clientHashedId: String) : Int? = dao.clientDao().findIdByHashedId(clientHashedId);

    // Only reminders whose type is known to the app are kept
    fun getReminders() =
            frontendApiManager.getReminders()
                    .flatMapIterable { it.data }
                    .filter {
                        ReminderObject.ReminderType.typeValueOf(it.attributes.reminderType
                                ?: "") != null
                    }
                    .toList()
                    .toObservable()


    fun hideReminder(id: Long) = frontendApiManager.hideReminder(id);
    /**
     * doOnNext runs on every emission of the API call, and each one resets the shared reminder
     * count to 0.
     */
    fun markRemindersAsRead() = frontendApiManager.markRemindersAsRead().doOnNext { EventBus.remindersCountBus.onNext(0) };
}
