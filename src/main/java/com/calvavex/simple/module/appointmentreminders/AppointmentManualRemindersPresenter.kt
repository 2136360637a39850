/*
 * Holds the reminder options for the manual reminders screen and sends the chosen ones for one
 * appointment. loadReminders maps the payload into a list of view states, shows it and sets the
 * send button. updateSubmitEnabled rereads that same list as cells are checked.
 * onSendRemindersClicked maps it back to a response and posts it, closing the screen on success or
 * on failure.
 */
package com.calvavex.simple.module.appointmentreminders

import com.bugsnag.android.Bugsnag
import com.calvavex.simple.R
import com.calvavex.simple.base.view.PresenterGenericSubscriber
import com.calvavex.simple.base.view.SimplePresenter
import com.calvavex.simple.module.appointmentreminders.model.ManualReminderItemViewState
import com.calvavex.simple.module.appointmentreminders.model.ManualRemindersResponse
import org.kodein.di.DIAware
import retrofit2.HttpException
import retrofit2.Response

class AppointmentManualRemindersPresenter(diAware: DIAware) :
    SimplePresenter<AppointmentManualRemindersPresenter.AppointmentManualRemindersScreen>(diAware) {

    /**
     * Set by the screen from its bundle; stays 0 if it never is.
     */
    var appointmentId: Long = 0

    private val reminders: MutableList<ManualReminderItemViewState> = mutableListOf()

    interface AppointmentManualRemindersScreen : SimplePresenter.PresenterScreen {
        fun setSubmitEnabled(isValid: Boolean)
        fun close()
        fun showReminders(reminders: List<ManualReminderItemViewState>)
        fun showDiscardDialog()
    }

    fun requestDiscard() {
        screen.showDiscardDialog()
    }

    fun onSendRemindersClicked() {
        val mappery = mapperyHolder.mappery()
        // The current view states are converted back to the payload type for sending.
        val response = mappery.convert(reminders as Any, ManualRemindersResponse::class.java)

        mobileApiManager.sendManualReminders(appointmentId, response)
            .compose(screen.bindUntilDestroy())
            .doOnSubscribe {
                screen.showHudDialog(stringProvider.formatStrings(R.string.please_wait), false)
            }
            .subscribe(PresenterGenericSubscriber(screen,
                {
                    // A successful response closes the screen; any other response is wrapped in
                    // HttpException and turned into an error message for the screen.
                    it as Response<*>?
                    if (it?.isSuccessful == true) {
                        screen.close()
                    } else {
                        val apiError = apiError.describe(HttpException(it))
                        screen.showError(apiError)
                    }
                },
                {
                    it?.localizedMessage ?: ""
                },
                {
                    // On a failure the screen is closed and the throwable is reported to Bugsnag.
                    screen.close()
                    Bugsnag.notify(it)
                    false
                }))
    }

    fun loadReminders(response: ManualRemindersResponse?) {
        // A null payload is ignored; clearing first keeps repeated loads from duplicating entries
        // in this list.
        response?.let {
            reminders.clear()
            val list = mapperyHolder.mappery().convert(
                it, ArrayList::class.java
            ) as ArrayList<ManualReminderItemViewState>
            reminders.addAll(list)

            screen.showReminders(reminders)
            updateSubmitEnabled()
        }
    }

    fun updateSubmitEnabled() {
        // True when at least one reminder has a non-empty selected option, so an empty list gives
        // false.
        val isValid = reminders.any { it.selectedOption.isNotEmpty() }
        screen.setSubmitEnabled(isValid)
    }
}
