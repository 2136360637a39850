/*
 * Renders an appointment form from the presenter's view model and hands the outcome back to the
 * caller through the activity result. onCreate presets a cancelled result, then
 * loadAppointmentForm asks the presenter to push its state and opens the navigator. The
 * showAppointment screen callback hides every optional row, then the populate and bind methods
 * re-show only the rows that apply. Picker results go to the presenter, and invalidateOptionsMenu
 * re-runs onPrepareOptionsMenu, which enables Save from presenter.isValid(). Saving or deleting
 * ends in onAppointmentSaved or showReminders, and both finish the activity.
 */
package com.calvavex.simple.module.appointmentform

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.calvavex.simple.R
import com.calvavex.simple.base.view.SimplePresenterActivity
import com.calvavex.simple.model.appointment.Type
import com.calvavex.simple.model.appointment.isRecurring
import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.model.realm.RecurringAppointment
import com.calvavex.simple.module.appointment.AppointmentFormArgs
import com.calvavex.simple.module.appointment.navigation.AppointmentFormNavigator
import com.calvavex.simple.module.appointment.view.dialog.DeleteAppointmentDialog
import com.calvavex.simple.module.appointment.view.dialog.SaveAppointmentDialog
import com.calvavex.simple.module.appointmentform.model.viewmodel.AppointmentFormViewModel
import com.calvavex.simple.module.appointmentform.model.viewmodel.isNoLockedNotes
import com.calvavex.simple.module.appointmentreminders.model.ManualRemindersResponse
import com.calvavex.simple.module.billing.model.AppointmentCpt
import com.calvavex.simple.module.common.extensions.ClientNameFormatter
import com.calvavex.simple.module.common.extensions.OfficeColors
import com.calvavex.simple.module.common.extensions.UserPermissions
import com.calvavex.simple.module.common.extensions.ViewVisibilityHelper
import com.calvavex.simple.module.settings.manager.PreferenceRepository
import com.calvavex.simple.util.CurrencyFormatter
import com.calvavex.simple.util.DateFormatHolder

import java.util.Date
import java.util.TimeZone

import kotlinx.android.synthetic.main.activity_appointment_form.*

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.kodein.di.generic.instance

open class AppointmentFormActivity : SimplePresenterActivity<AppointmentFormPresenter.Screen, AppointmentFormPresenter, AppointmentFormArgs>(),
    AppointmentFormPresenter.Screen {
    /**
     * Resolved lazily from kodein on first access; it is read for the couples feature flag and
     * passed on to the navigator.
     */
    val preferenceRepository: PreferenceRepository by kodein.instance()
    /**
     * Assigned in onCreateOptionsMenu and read in onPrepareOptionsMenu, so it relies on Android
     * creating the menu before preparing it.
     */
    internal lateinit var saveAppointmentItem: MenuItem

    /**
     * Closes the form after routing to reminders without setting a new result, so the caller sees
     * whatever result was last set, which is RESULT_CANCELED from onCreate unless something else
     * changed it.
     */
    override fun showReminders(appointmentId: Int, response: ManualRemindersResponse, isRecurring: Boolean) {
        router.navigateToReminders(appointmentId, response, isRecurring)
        finish()
    }

    override
    /**
     * There are three outcomes: a delete returns OK with isDeleted, the id and startDate, and a
     * positive id returns OK with the id and startDate. An id of 0 that is not a delete keeps the
     * earlier result, so the caller gets RESULT_CANCELED. The activity finishes in every case.
     */
    fun onAppointmentSaved(appointmentId: Int, isDeleted: Boolean, startDate: Date?) {
        when {
            isDeleted -> {
                val data = Intent()
                data.putExtra("isDeleted", true)
                data.putExtra("newAppointmentId", appointmentId)
                // Date is Serializable, so this uses the Serializable overload of putExtra, and a
                // null startDate is stored as null.
                data.putExtra("startDate", startDate)
                setResult(Activity.RESULT_OK, data)
            }
            appointmentId > 0 -> {
                val data = Intent()
                data.putExtra("newAppointmentId", appointmentId)
                data.putExtra("startDate", startDate)
                setResult(Activity.RESULT_OK, data)
            }
        }
        finish()
    }

    /**
     * The dialog is told whether the view model is recurring, so it can offer a choice of scope,
     * and it gets the label used in its wording.
     */
    override fun showRecurringChoice() {
        SaveAppointmentDialog
            .newInstance(presenter.appointmentViewModel.isRecurring, presenter.getAppointmentLabel())
            .show(supportFragmentManager, "saveDialog")
    }

    /**
     * The !! throws if the activity was started without AppointmentFormArgs.
     */
    override fun buildPresenter(): AppointmentFormPresenter = AppointmentFormPresenter(kodein, args<AppointmentFormArgs>()!!)

    /**
     * Writes the title to both the editable field and the header text, then picks one branch.
     * Non-client events show the title field. Existing appointments show the past-session holder
     * and a therapy line. New client appointments show the client pickers. When the couples
     * feature is enabled, the therapy line and type group stay hidden.
     */
    fun populateClientSection(model: AppointmentFormViewModel, client: Client?) {
        appointment_form_title.setText(model.title)
        clientNameTextView.text = model.title

        when {
            model.isNonClient -> appointment_form_title_wrapper.visibility = View.VISIBLE
            model.isExist -> {
                past_session_holder.visibility = View.VISIBLE
                if (!preferenceRepository.settings.practiceSettings.featureClientCouplesEnabled) {
                    therapyTypeTextView.visibility = View.VISIBLE
                    therapyTypeTextView.text = getString(R.string.therapy_format, model.type)
                }
            }
            else -> {
                appointment_form_main_client.visibility = View.VISIBLE
                // The type row appears only after a client is chosen, because clientId stays at 0
                // or below until then.
                if (model.clientId > 0) appointment_form_type.visibility = View.VISIBLE
                appointment_form_main_client.rightText = client?.let { ClientNameFormatter.format(it) } ?: ""

                if (!preferenceRepository.settings.practiceSettings.featureClientCouplesEnabled) {
                    appointment_form_type_group.visibility = View.VISIBLE
                    appointment_form_type.rightText = model.type.name
                    if (model.type == Type.Couple) {
                        appointment_form_additional_client.visibility = View.VISIBLE
                        if (model.groupClientIds?.isNotEmpty() ==
                            true
                        ) {
                            // Only the first group id is shown as the additional client. If that
                            // id has no match, findClient gets the id anyway, and a null client
                            // leaves the row text null.
                            val client = presenter.findClient(model.groupClientIds?.get(0) ?: 0)
                            appointment_form_additional_client.rightText = client?.let { ClientNameFormatter.format(it) }
                        } else appointment_form_additional_client.rightText = ""
                    }
                }
            }
        }
    }

    /**
     * Both rows are reset to GONE first, so binding again never leaves a row showing from an
     * earlier state.
     */
    fun populateLocationAndClinician(model: AppointmentFormViewModel) {
        appointment_form_clinician.visibility = View.GONE
        appointment_form_location.visibility = View.GONE

        if (presenter.allOffices.isNotEmpty()) {
            appointment_form_location.visibility = View.VISIBLE
            // A null officeId is looked up as 0, and the office's colour from OfficeColors tints
            // the row's left icon.
            val office = presenter.findOffice(model.officeId ?: 0)
            val d =
                ContextCompat.getColor(
                    this,
                    OfficeColors.colorFor(office)
                )
            (appointment_form_location.findCachedView(R.id.drawable_left) as AppCompatImageView).setColorFilter(d)
            appointment_form_location.rightText = office.displayName
        }

        // With one clinician or none there is nothing to choose, so the row stays hidden.
        if (presenter.allClinicians.size > 1) {
            // A client appointment without a chosen clinician keeps the clinician row hidden
            if (!model.isNonClient && (model.clinicianId ?: 0) <= 0) return
            appointment_form_clinician.visibility = View.VISIBLE
            val clinician = presenter.findClinician(model.clinicianId ?: 0)
            appointment_form_clinician.rightText =
                    ClientNameFormatter.formatFullName(
                        clinician?.firstName, clinician?.lastName
                    )
            // The row is editable only when the user may pick clinicians and the appointment has
            // no notes, so adding a note locks the clinician.
            ViewVisibilityHelper.setEnabledState(
                appointment_form_clinician,
                UserPermissions.canSelectClinician(presenter.user) && model.notes.isEmpty()
            )
        }
    }

    /**
     * The button text inserts the presenter's appointment label into the delete string, and
     * tapping it asks for confirmation through DeleteAppointmentDialog.
     */
    fun updateDeleteButton(visible: Boolean) {
        if (visible) {
            deleteButton.visibility = View.VISIBLE
            deleteButton.text =
                    getString(
                        R.string.appointment_form_delete_btn_text,
                        presenter
                            .getAppointmentLabel()
                    )
            deleteButton.setOnClickListener {
                // The dialog receives isNotFinishedRecurring, which tells it whether later
                // occurrences of a series are still pending.
                DeleteAppointmentDialog
                    .newInstance(
                        presenter
                            .appointmentViewModel
                            .isNotFinishedRecurring, presenter.getAppointmentLabel()
                    )
                    .show(supportFragmentManager, "APPOINTMENT_DELETE_DIALOG")
            }
        } else {
            deleteButton.visibility = View.GONE
        }
    }

    /**
     * A positive clientId wins and replaces the single client. Otherwise, a non-null bundle must
     * carry a "groupIds" ArrayList<Int>, because the cast does not accept a missing value.
     */
    fun onClientSelectionResult(resultCode: Int, clientId: Int?, bundle: Bundle?) {
        if (resultCode == Activity.RESULT_OK) {
            if ((clientId ?: 0) > 0) presenter.changeClient(clientId!!)
            else if (bundle != null) presenter.setGroupClientIds(
                bundle.getSerializable(
                    "groupIds"
                ) as java.util.ArrayList<Int>
            )
        }
        // This runs whatever the result, so Save validity is checked again even after a cancelled
        // pick.
        invalidateOptionsMenu()
    }

    /**
     * Sets the cancelled result explicitly before closing, used by the Up button.
     */
    fun cancelAndFinish() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * An alert of more than 0 minutes shows its formatted text in the subhead colour. Otherwise a
     * placeholder in the button colour invites a choice. Billing appears only for client
     * appointments.
     */
    fun bindAlertBillingStatus(model: AppointmentFormViewModel) {
        if (model.alertMinutes > 0) {
            appointment_form_alert.rightText = model.alertMinutesString()
            (appointment_form_alert.findCachedView(R.id.right_text) as AppCompatTextView).setTextColor(
                ContextCompat.getColor(this, R.color.color_cell_subhead)
            )
        } else {
            appointment_form_alert.rightText = getString(R.string.choose_placeholder)
            (appointment_form_alert.findCachedView(R.id.right_text) as AppCompatTextView).setTextColor(
                ContextCompat.getColor(this, R.color.button_text)
            )
        }
        if (!model.isNonClient) {
            appointment_form_billing.visibility = View.VISIBLE
            appointment_form_billing.leftText = getString(R.string.billing)
            appointment_form_billing.rightText = CurrencyFormatter.format(model.billingTotal)
            // Billing is enabled only once there is something to bill against: a saved appointment
            // or a chosen client.
            ViewVisibilityHelper.setEnabledState(appointment_form_billing, model.isExist || model.clientId > 0)
            // Without the billing permission, the row shows service codes instead of a total, e.g.
            // codes A and B become "A, B", and an empty list shows the "none" string.
            if (!UserPermissions.canViewBilling(presenter.user)) {
                appointment_form_billing.leftText = getString(R.string.service)
                val s = model.cptCodes.joinToString(", ", transform = { it.code })
                appointment_form_billing.rightText =
                        if (s.isBlank()) getString(R.string.none) else s
            }
        }
        // The status row appears only for saved client appointments that have no invoices yet.
        if (model.isExist && model.invoices.isEmpty() && !model.isNonClient) {
            appointment_form_status.visibility = View.VISIBLE
            appointment_form_status.rightText = model.status
        }
    }

    fun saveAppointment() {
        presenter.save()
    }

    /**
     * The recurring flag comes from the saved appointment and is false when nothing has been saved
     * yet. presenter.notifyScreen() runs before the navigator opens.
     */
    fun loadAppointmentForm() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        presenter.notifyScreen()

        AppointmentFormNavigator().open(
            this,
            presenter.appointmentViewModel,
            presenter.savedAppointment?.isRecurring() ?: false,
            router,
            preferenceRepository
        )
    }

    /**
     * Shows either a time and duration or, for all-day appointments, start and end dates, with
     * empty text for a null date. The time is converted from the device's default time zone
     * through Joda.
     */
    fun bindTimeAndRepeat(model: AppointmentFormViewModel) {
        appointment_form_all_day_switcher.isChecked = model.fullDay
        if (!model.fullDay) {
            appointment_form_time_picker_wrapper.visibility = View.VISIBLE
            appointment_form_time.rightText =
                    DateFormatHolder.formatTime(DateTime(model.startTime, DateTimeZone.forTimeZone(TimeZone.getDefault())))
            appointment_form_duration.rightText = DateFormatHolder.formatDuration(model.duration)
        } else {
            appointment_form_start_date.visibility = View.VISIBLE
            appointment_form_start_date.rightText =
                    if (model.startTime != null)
                        DateFormatHolder.shortDateFormat().format(model.startTime)
                    else ""
            appointment_form_end_date.visibility = View.VISIBLE
            appointment_form_end_date.rightText =
                    if (model.endTime != null)
                        DateFormatHolder.shortDateFormat().format(model.endTime)
                    else ""
        }

        // The repeat settings can be edited only for new appointments or recurring series that are
        // not finished.
        if (model.isNew || model.isNotFinishedRecurring) {
            appointment_form_repeat.visibility = View.VISIBLE
            appointment_form_repeat.rightText = model.repeat.copy
            appointment_form_repeat_ending.visibility = if (model.isRecurring) View.VISIBLE else View.GONE
            appointment_form_repeat_ending.rightText = model.terminationType?.copy
            appointment_form_repeat_ending_after.visibility = if (model.isRecurring) View.VISIBLE else View.GONE
            // With AFTER, the count uses the event plural for non-client events and the session
            // plural otherwise, e.g. a count of 3 fills the session plural with 3. A count of 0
            // falls back to the placeholder.
            if (model.terminationType == RecurringAppointment.TerminationType.AFTER) {
                appointment_form_repeat_ending_after.leftText = getString(R.string.ends_after)
                val appointmentCount = model.appointmentCount
                if (appointmentCount > 0) appointment_form_repeat_ending_after.rightText =
                        resources.getQuantityString(
                            if (model
                                    .isNonClient
                            ) R.plurals.event else R.plurals.session, appointmentCount, appointmentCount
                        )
                else appointment_form_repeat_ending_after.rightText = getString(R.string.choose_placeholder)
            } else {
                // Any other termination type is shown as an end date in long format, or as the
                // placeholder when no date is set.
                appointment_form_repeat_ending_after.leftText = getString(R.string.ends_on)
                if (model.terminationTime != null) appointment_form_repeat_ending_after.rightText =
                        DateFormatHolder.longDateFormat().format(model.terminationTime)
                else appointment_form_repeat_ending_after.rightText = getString(R.string.choose_placeholder)
            }
        } else {
            // Saved single appointments show "Never", and the row disappears for recurring or
            // finished appointments.
            appointment_form_repeat.rightText = getString(R.string.never)
            appointment_form_repeat.visibility =
                    if (!model.isRecurring && !model.isFinished) View.VISIBLE else View.GONE
            appointment_form_repeat_ending.visibility = View.GONE
            appointment_form_repeat_ending_after.visibility = View.GONE
        }

        // isNoLockedNotes(model) gates the all-day and time controls, so locked notes freeze the
        // appointment's timing.
        ViewVisibilityHelper.setEnabledState(appointment_form_all_day_switcher_wrapper, isNoLockedNotes(model))
        ViewVisibilityHelper.setEnabledState(appointment_form_time_picker_wrapper, isNoLockedNotes(model))
        ViewVisibilityHelper.setEnabledState(appointment_form_repeat, model.isNew || model.isNotFinishedRecurring)
    }

    /**
     * Only RESULT_OK is handled. Codes 500 and 501 carry a client pick, and 601 carries CPT codes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Client selection
                500,
                501 -> {
                    // Missing extras fall back to an empty Bundle, so clientId and bundle both
                    // become null rather than throwing.
                    onClientSelectionResult(
                        resultCode,
                        (data?.extras
                            ?: Bundle())
                            .getSerializable("clientId") as Int?,
                        (data?.extras
                            ?: Bundle()).getBundle("bundle")
                    )
                }
                // CPT code selection
                601 -> {
                    // A missing array becomes an empty list, so the presenter gets an empty list
                    // of codes.
                    val cptCodes = (data?.getParcelableArrayExtra("cptCodes"))?.toList()
                            ?: java.util.ArrayList<AppointmentCpt>()
                    presenter.updateCptCodes(cptCodes)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_appointment_form)

        // Presetting RESULT_CANCELED means that leaving by Back or any path that does not save
        // reports a cancel to the caller.
        setResult(Activity.RESULT_CANCELED)
        loadAppointmentForm()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.appointment_form_menu, menu)
        // This stores the Save item so onPrepareOptionsMenu can enable or dim it later.
        saveAppointmentItem = menu.findItem(R.id.saveAppointmentItem)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            item.itemId == android.R.id.home -> {
                cancelAndFinish()
                return true
            }
            item.itemId == R.id.saveAppointmentItem -> {
                saveAppointment()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Save is fully opaque (255) when valid and half transparent (128) when not. mutate() keeps
     * the alpha change from spreading to other uses of the same drawable. Returning true keeps the
     * menu shown.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        if (presenter.isValid()) {
            saveAppointmentItem.isEnabled = true
            saveAppointmentItem.icon?.mutate()?.alpha = 255
        } else {
            saveAppointmentItem.isEnabled = false
            saveAppointmentItem.icon?.mutate()?.alpha = 128
        }

        return true
    }

    override fun onResume() {
        super.onResume()
        // The title is refreshed on every resume, so it follows changes made while another screen
        // was on top.
        setActionBarTitle(presenter.headerText)
    }

    /**
     * Hides every optional row, then the bind methods re-show what applies, so this order must
     * stay. Delete appears only for saved appointments that are non-client events or have neither
     * notes nor invoices. For example, a saved client appointment with one invoice has no delete
     * button.
     */
    override fun showAppointment(appointment: AppointmentFormViewModel, client: Client?) {
        appointment_form_main_client.visibility = View.GONE
        appointment_form_type.visibility = View.GONE
        appointment_form_additional_client.visibility = View.GONE
        appointment_form_title_wrapper.visibility = View.GONE
        past_session_holder.visibility = View.GONE
        appointment_form_time_picker_wrapper.visibility = View.GONE
        appointment_form_start_date.visibility = View.GONE
        appointment_form_end_date.visibility = View.GONE
        appointment_form_repeat_ending.visibility = View.GONE
        appointment_form_repeat_ending_after.visibility = View.GONE
        appointment_form_billing.visibility = View.GONE
        appointment_form_status.visibility = View.GONE

        populateClientSection(appointment, client)
        populateLocationAndClinician(appointment)
        bindTimeAndRepeat(appointment)
        bindAlertBillingStatus(appointment)
        updateDeleteButton((appointment.isNonClient || appointment.notes.isEmpty() && appointment.invoices.isEmpty())
                && appointment.isExist)

        // Re-runs onPrepareOptionsMenu so Save reflects the newly bound state.
        invalidateOptionsMenu()
    }
}
