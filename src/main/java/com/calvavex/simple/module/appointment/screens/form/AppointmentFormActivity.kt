/*
 * Renders an appointment edit form from a view state supplied by its presenter and sends user
 * actions back to it. When the presenter calls showForm, a fixed set of optional rows is hidden
 * first. The client, office and clinician, schedule and remaining sections then reveal and fill
 * the rows that apply. The options menu is rebuilt last, so the save item reflects whether a title
 * or client is present. Picker screens report back through onActivityResult into the presenter,
 * and the finish paths return the appointment id and start date to the caller before closing.
 */
package com.calvavex.simple.module.appointment.screens.form

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import com.calvavex.simple.R
import com.calvavex.simple.base.view.SimplePresenterActivity
import com.calvavex.simple.model.appointment.AppointmentStatus
import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.model.realm.RecurringAppointment
import com.calvavex.simple.module.appointment.screens.form.model.viewstate.AppointmentFormRepeatingInfo
import com.calvavex.simple.module.appointment.screens.form.model.viewstate.AppointmentFormViewState
import com.calvavex.simple.module.appointment.screens.form.screens.custom.AppointmentCustomArgs
import com.calvavex.simple.module.appointment.screens.form.util.AppointmentFormActionsFacade
import com.calvavex.simple.module.appointmentreminders.model.ManualRemindersResponse
import com.calvavex.simple.module.billing.model.AppointmentCpt
import com.calvavex.simple.module.clientform.util.canManageClientForms
import com.calvavex.simple.module.clientform.util.canViewBilling
import com.calvavex.simple.module.clientform.util.clientDisplayName
import com.calvavex.simple.module.clientform.util.joinNonBlank
import com.calvavex.simple.module.clientform.util.setEnabledDeep
import com.calvavex.simple.util.CurrencyFormatter
import com.calvavex.simple.util.DateFormats
import app.binding.AppointmentFormBinding
import app.appointment.dialog.DeleteAppointmentDialog
import app.appointment.dialog.ScopeChooserDialog
import app.extensions.IntegerUtils
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.util.Date
import java.util.TimeZone

/**
 * Serves both as the host activity and as the screen interface the presenter drives, so the
 * presenter's callbacks land directly on these methods.
 */
open class AppointmentFormActivity :
    SimplePresenterActivity<AppointmentFormPresenter.AppointmentFormScreen, AppointmentFormPresenter, AppointmentFormArgs, AppointmentFormBinding>(),
    AppointmentFormPresenter.AppointmentFormScreen {

    companion object {}

    /**
     * Assigned in onCreateOptionsMenu and read in onPrepareOptionsMenu, which Android calls only
     * after the menu has been created.
     */
    lateinit var saveAppointmentItem: MenuItem

    /**
     * Exactly one branch of the when reveals a client row: non-client events show the free title
     * field, existing appointments show the read-only past-session header, and only new client
     * appointments show the selectable client row. Because isNonClient is checked first, an
     * existing non-client appointment takes the title branch. The title is written to both title
     * views beforehand, so whichever one becomes visible already holds it.
     */
    fun updateClientSection(appointment: AppointmentFormViewState, client: Client?) {
        val bind = binding

        bind.title.setText(appointment.title)
        bind.pastSessionHolder.clientNameTextView.text = appointment.title

        when {
            appointment.isNonClient -> bind.titleWrapper.visibility = View.VISIBLE
            appointment.isExist -> bind.pastSessionHolder.root.visibility = View.VISIBLE
            else -> {
                bind.mainClient.visibility = View.VISIBLE
                // The type row appears only once a client id above zero is set, and a missing
                // client gives an empty label.
                if (appointment.clientId > 0) {
                    bind.type.visibility = View.VISIBLE
                    bind.type.setTextRightSide(appointment.type.name)
                }
                bind.mainClient.setTextRightSide(client?.clientDisplayName() ?: "")
            }
        }
    }

    /**
     * Both rows are hidden first, so a repeated call hides a row that no longer applies. The
     * location row shows whenever the presenter has offices; a null officeId is looked up as 0,
     * and that office's colour tints the row icon.
     */
    fun updateOfficeAndClinician(appointment: AppointmentFormViewState) {
        val bind = binding
        bind.clinician.visibility = View.GONE
        bind.location.visibility = View.GONE

        if (presenter.fetchOffices().isNotEmpty()) {
            bind.location.visibility = View.VISIBLE
            val office = presenter.findOffice(appointment.officeId ?: 0)
            val color = ContextCompat.getColor(this@AppointmentFormActivity, office.colorRes())
            bind.location.drawableLeft.setColorFilter(color)
            bind.location.setTextRightSide(office.displayName)
        }

        // The clinician row needs more than one clinician, a client id above zero, and either a
        // non-client event or a clinician id above zero. For example, with two clinicians,
        // clientId 5 and a null clinicianId on a client appointment, unboxIntOrZero gives 0 and
        // the row stays hidden.
        if (presenter.clinicianList().size > 1
            && (appointment.isNonClient || IntegerUtils.unboxIntOrZero(appointment.clinicianId) > 0)
            && appointment.clientId > 0
        ) {
            bind.clinician.visibility = View.VISIBLE
            val clinician = presenter.findClinician(appointment.clinicianId ?: 0)
            bind.clinician.setTextRightSide(joinNonBlank(clinician.firstName, clinician.lastName))
            // Only users who can manage client forms may change the clinician, and only while the
            // appointment has no notes.
            bind.clinician.setEnabledDeep(
                presenter.user.canManageClientForms()
                    && appointment.notes.isEmpty()
            )
        }
    }

    /**
     * Timed appointments show a start time in the device's default zone plus a duration. All-day
     * appointments show start and end dates instead, with a missing date shown as an empty string.
     */
    fun updateScheduleSection(appointment: AppointmentFormViewState) {
        val bind = binding
        bind.allDaySwitch.isChecked = appointment.fullDay

        if (!appointment.fullDay) {
            bind.timePickerWrapper.visibility = View.VISIBLE
            bind.time.setTextRightSide(DateFormats.formatRelativeDate(DateTime(appointment.startTime, DateTimeZone.forTimeZone(TimeZone.getDefault()))))
            bind.duration.setTextRightSide(DateFormats.formatDurationMinutes(appointment.duration))
        } else {
            bind.startDate.visibility = View.VISIBLE
            bind.startDate.setTextRightSide(if (appointment.startTime != null) DateFormats.slashDateFormat.format(appointment.startTime) else "")
            bind.endDate.visibility = View.VISIBLE
            bind.endDate.setTextRightSide(if (appointment.endTime != null) DateFormats.slashDateFormat.format(appointment.endTime) else "")
        }

        // Repeat options are editable only for new appointments or unfinished recurring ones.
        // Otherwise the repeat row reads the never text and is shown only when the appointment is
        // neither recurring nor finished.
        if (appointment.isNew || appointment.isNotFinishedRecurring) {
            bind.repeat.visibility = View.VISIBLE
            bind.repeat.setTextRightSide(getString(appointment.repeatingInfo.repeatType.title))

            bind.repeatEnding.visibility = if (appointment.isRecurring) View.VISIBLE else View.GONE
            bind.repeatEnding.setTextRightSide(appointment.terminationType?.copy)

            bind.repeatEndingAfter.visibility = if (appointment.isRecurring) View.VISIBLE else View.GONE

            // With the AFTER termination type the row shows an occurrence count, pluralised as
            // events or sessions. For example, a count of 3 on a client appointment passes 3 as
            // both the quantity and the format argument. A count of 0 or less shows the choose
            // placeholder. Any other termination type is treated as ending on a date.
            if (appointment.terminationType == RecurringAppointment.TerminationType.AFTER) {
                bind.repeatEndingAfter.setTextLeftSide(getString(R.string.ends_after))
                val count = appointment.appointmentCount
                if (count > 0) {
                    val sessionOrEventStr =
                        resources.getQuantityString(if (appointment.isNonClient) R.plurals.event else R.plurals.session, count, count)
                    bind.repeatEndingAfter.setTextRightSide(sessionOrEventStr)
                } else {
                    bind.repeatEndingAfter.setTextRightSide(getString(R.string.choose_placeholder))
                }
            } else {
                bind.repeatEndingAfter.setTextLeftSide(getString(R.string.ends_on))
                if (appointment.terminationTime != null) {
                    bind.repeatEndingAfter.setTextRightSide(DateFormats.shortMonthDayYearFormat.format(appointment.terminationTime!!))
                } else {
                    bind.repeatEndingAfter.setTextRightSide(getString(R.string.choose_placeholder))
                }
            }
        } else {
            bind.repeat.setTextRightSide(getString(R.string.never))
            bind.repeat.visibility = if (!appointment.isRecurring && !appointment.isFinished) View.VISIBLE else View.GONE

            bind.repeatEnding.visibility = View.GONE
            bind.repeatEndingAfter.visibility = View.GONE
        }

        // The all-day switch wrapper is enabled only when isNoLockedNotes holds. The repeat row is
        // enabled under the same condition that reveals its editable options above.
        bind.allDaySwitcherWrapper.setEnabledDeep(appointment.isNoLockedNotes)
        bind.allDaySwitcherWrapper.setEnabledDeep(appointment.isNoLockedNotes)
        bind.repeat.setEnabledDeep(appointment.isNew || appointment.isNotFinishedRecurring)
    }

    fun otherSectionSetup(appointment: AppointmentFormViewState) {
        val bind = binding
        // A positive alert value is shown in the subhead colour. Zero or less shows the
        // placeholder in the button text colour, marking it as still to be chosen.
        if (appointment.alertMinutes > 0) {
            bind.alert.setTextRightSide(appointment.alertMinutesString())
            bind.alert.textViewRight.setTextColor(ContextCompat.getColor(this@AppointmentFormActivity, R.color.color_cell_subhead))
        } else {
            bind.alert.setTextRightSide(getString(R.string.choose_placeholder))
            bind.alert.textViewRight.setTextColor(ContextCompat.getColor(this@AppointmentFormActivity, R.color.button_text))
        }

        // Billing applies only to client appointments and is enabled once the appointment exists
        // or has a client above zero. Users who cannot view billing see the row relabelled as
        // service, listing the CPT codes joined by commas instead of the total, or the none text
        // when there are no codes.
        if (!appointment.isNonClient) {
            bind.billing.visibility = View.VISIBLE

            bind.billing.setTextLeftSide(getString(R.string.billing))
            bind.billing.setTextRightSide(CurrencyFormatter.formatAmount(appointment.billingTotal))
            bind.billing.setEnabledDeep(appointment.isExist || appointment.clientId > 0)

            if (!presenter.user.canViewBilling()) {
                bind.billing.setTextLeftSide(getString(R.string.service))

                val serviceText = appointment.cptCodes.joinToString(separator = ", ") { it.code }

                bind.billing.setTextRightSide(if (serviceText.isBlank()) getString(R.string.none) else serviceText)
            }
        }

        // Status is shown only for existing client appointments without invoices. Its label comes
        // from the AppointmentStatus whose apiValue matches the view state's status.
        if (appointment.isExist &&
            appointment.invoices.isEmpty() &&
            !appointment.isNonClient
        ) {
            bind.status.visibility = View.VISIBLE
            bind.status.setTextRightSide(
                AppointmentStatus.values()
                    .firstOrNull { it.apiValue == appointment.status }
                    ?.getDisplayValue()
                    ?: (-1)
            )
        }
    }

    /**
     * The button text embeds the presenter's entity name, and a click opens the delete dialog.
     */
    fun updateDeleteButton(show: Boolean) {
        val bind = binding
        if (show) {
            bind.deleteButton.visibility = View.VISIBLE
            bind.deleteButton.text = getString(R.string.appointment_form_delete_btn_text, presenter.entityName())
            bind.deleteButton.setOnClickListener { onDeleteClicked(it) }
        } else {
            bind.deleteButton.visibility = View.GONE
        }
    }

    /**
     * Called once from onCreate. It enables the up arrow, asks the presenter to refresh, and
     * passes the binding, router, presenter and fragment manager to AppointmentFormActionsFacade
     * for wiring.
     */
    fun setupScreen() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        presenter.refresh()

        AppointmentFormActionsFacade()
            .bind(
                activity = this,
                binding = binding,
                router = router,
                presenter = presenter,
                fragmentManager = supportFragmentManager
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupScreen()
    }

    /**
     * The title is reapplied from the presenter on every resume.
     */
    override fun onResume() {
        super.onResume()
        setActionBarTitle(presenter.screenTitle())
    }

    /**
     * The section methods below mostly switch rows to visible and rarely hide them, so this reset
     * is what clears rows left over from an earlier state. Without it, the date rows would stay on
     * screen after all-day is turned off.
     */
    override fun showForm(appointment: AppointmentFormViewState, client: Client?) {
        val bind = binding
        bind.mainClient.visibility = View.GONE
        bind.type.visibility = View.GONE
        bind.additionalClient.visibility = View.GONE
        bind.titleWrapper.visibility = View.GONE
        bind.pastSessionHolder.root.visibility = View.GONE
        bind.timePickerWrapper.visibility = View.GONE
        bind.startDate.visibility = View.GONE
        bind.endDate.visibility = View.GONE
        bind.repeatEnding.visibility = View.GONE
        bind.repeatEndingAfter.visibility = View.GONE
        bind.billing.visibility = View.GONE
        bind.status.visibility = View.GONE

        updateClientSection(appointment, client)
        updateOfficeAndClinician(appointment)
        updateScheduleSection(appointment)
        otherSectionSetup(appointment)
        // Delete is offered only for existing appointments that are either non-client events or
        // have neither notes nor invoices. Since && binds tighter than ||, notes and invoices are
        // checked together.
        updateDeleteButton(
            show = (appointment.isNonClient || appointment.notes.isEmpty() && appointment.invoices.isEmpty()) && appointment.isExist
        )

        // Rebuilding the menu re-runs onPrepareOptionsMenu, which enables save from
        // hasTitleOrClient.
        invalidateOptionsMenu()
    }

    private fun onDeleteClicked(view: View) {
        // The dialog is told whether the appointment is an unfinished recurring one, along with
        // the entity name for its text.
        DeleteAppointmentDialog.create(presenter.viewState.isNotFinishedRecurring, presenter.entityName())
            .show(supportFragmentManager, "APPOINTMENT_DELETE_DIALOG")
    }

    override fun createBinding(): AppointmentFormBinding {
        return AppointmentFormBinding.inflate(layoutInflater)
    }

    override fun buildPresenter(): AppointmentFormPresenter {
        // args()!! throws if the activity was started without arguments.
        return AppointmentFormPresenter(
            kodein = kodein,
            bundle = args()!!
        )
    }

    /**
     * With clearTop, the result carries isDeleted set to true along with the id, start date and
     * warning. Otherwise a result is set only for an id above zero. An id of 0 without clearTop
     * therefore finishes with Android's default cancelled result.
     */
    override fun finishAppointment(appointmentId: Long, clearTop: Boolean, startDate: Date?, warning: String?) {
        if (clearTop) {
            setResult(
                Activity.RESULT_OK,
                Intent().apply {
                    putExtra("isDeleted", true)
                    putExtra("newAppointmentId", appointmentId)
                    putExtra("startDate", startDate)
                    putExtra("warning", warning)
                }
            )
        } else if (appointmentId > 0) {
            setResult(
                Activity.RESULT_OK,
                Intent().apply {
                    putExtra("newAppointmentId", appointmentId)
                    putExtra("startDate", startDate)
                    putExtra("warning", warning)
                }
            )
        }

        finish()
    }

    override fun showReminderPrompt(appointmentId: Long, it: ManualRemindersResponse, newAppointment: Boolean, warning: String?) {
        // The reminder response goes to the manual reminders screen, and this activity then
        // finishes without setting a result.
        router.openManualReminders(
            appointmentId,
            it,
            newAppointment,
            warning,
        )
        finish()
    }

    override fun showRecurringEditPrompt() {
        // The dialog receives whether the appointment is recurring, so it can offer the matching
        // scopes for the save.
        val appointment = presenter.viewState
        ScopeChooserDialog.newInstance(appointment.isRecurring, presenter.entityName())
            .show(supportFragmentManager, "saveDialog")
    }

    override fun showCustomRepeat(time: Long, repeatingInfo: AppointmentFormRepeatingInfo.Custom?) {
        router.openAppointmentCustomPeriod(this@AppointmentFormActivity, time, repeatingInfo)
    }

    /**
     * The up arrow closes with a cancelled result, and the save item hands off to the presenter.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            closeWithoutSaving()
            return true
        }

        if (item.itemId == R.id.saveAppointmentItem) {
            saveAppointment()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.appointment_form_menu, menu)
        saveAppointmentItem = menu.findItem(R.id.saveAppointmentItem)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Save is enabled at full icon opacity when the presenter reports a title or client, and
     * disabled at half opacity otherwise. mutate keeps the alpha change from reaching other users
     * of the same drawable, and returning true keeps the menu displayed.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        if (presenter.hasTitleOrClient()) {
            saveAppointmentItem.isEnabled = true
            saveAppointmentItem.icon?.mutate()?.alpha = 0xFF
        } else {
            saveAppointmentItem.isEnabled = false
            saveAppointmentItem.icon?.mutate()?.alpha = 0x80
        }
        return true
    }

    private fun saveAppointment() {
        presenter.onSaveClicked()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored entirely, so a cancelled picker leaves the view
        // state unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Client or non-client selection
                500, 501 -> {
                    // Missing data falls back to an empty bundle, so the lookups below yield null
                    // instead of failing.
                    val bundle = data?.extras ?: Bundle()
                    handleSelectionResult(resultCode, bundle.getSerializable("clientId") as Int?, bundle.getBundle("bundle"))
                }
                // Service code selection
                601 -> {
                    val bundle = data?.extras ?: Bundle()
                    // An absent cptCodes array clears the codes to an empty list, and an absent
                    // COPAY key sets 0.0.
                    presenter.updateCptCodes(bundle.getParcelableArray("cptCodes")?.toList() as List<AppointmentCpt>? ?: ArrayList())
                    presenter.setCoPay(bundle.getDouble("COPAY", 0.0))
                }
                // Custom repeating period selection
                10050 -> {
                    // A successful custom-period result must carry both the args and their
                    // repeatingInfo; if either is missing, an IllegalStateException is thrown.
                    val info = (data?.getParcelableExtra<AppointmentCustomArgs>(
                        "appointmentCustomPeriodSelection"
                    )
                        ?: throw IllegalStateException(
                            "Intent should contains info about repeating option by key = appointmentCustomPeriodSelection"
                        ))
                        .run { repeatingInfo ?: throw IllegalStateException("Repeating info can't be null after success result") }

                    presenter.setRepeatingInfo(info)
                }
            }
        }
    }

    /**
     * A positive client id selects a single client. Otherwise a non-null bundle supplies group
     * client ids, and a null or 0 id with no bundle changes nothing in the presenter. The menu is
     * refreshed in every case, so the save item tracks the selection.
     */
    fun handleSelectionResult(resultCode: Int, clientId: Int?, bundle: Bundle?) {
        if (resultCode == Activity.RESULT_OK) {
            when {
                clientId != null && clientId > 0 -> presenter.onClientSelected(clientId)
                bundle != null -> presenter.updateGroupClientIds(bundle.getSerializable("groupIds") as ArrayList<Int>)
            }
        }
        invalidateOptionsMenu()
    }

    fun closeWithoutSaving() {
        // Marks the result as cancelled, so the caller receives no appointment id.
        setResult(Activity.RESULT_CANCELED)
        finish()
    }
}
