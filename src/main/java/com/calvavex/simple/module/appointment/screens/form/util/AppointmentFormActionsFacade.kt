/*
 * Wires the click, check and text listeners of an appointment form binding to choosers, date and
 * time pickers and other screens, and writes the picks back through the presenter or straight into
 * the view state. bind is the entry point: it stores whether the loaded appointment recurs and
 * then calls the four binding groups, whose listeners call the private show/open methods. The one
 * instance is passed to the date pickers as `facade`, so they share its dayGap, the whole-day
 * distance between start and end. Start-date and end-date picks keep that distance current, and a
 * start pick past the end moves the end by it.
 */
package com.calvavex.simple.module.appointment.screens.form.util

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.view.View
import android.widget.CompoundButton
import android.widget.DatePicker
import androidx.fragment.app.FragmentManager
import com.calvavex.simple.base.view.Router
import com.calvavex.simple.model.appointment.ClientHolder
import com.calvavex.simple.model.appointment.ClientHolder.PickerType
import com.calvavex.simple.model.appointment.isRecurring
import com.calvavex.simple.model.realm.RecurringAppointment
import com.calvavex.simple.module.appointment.screens.form.AppointmentFormPresenter
import com.calvavex.simple.module.appointment.screens.form.model.viewstate.AppointmentFormViewState
import com.calvavex.simple.module.billing.BillingBuilderBundle
import com.calvavex.simple.module.billing.model.CptCode
import com.calvavex.simple.module.clientform.view.dialog.ClinicianChooserDialog
import com.calvavex.simple.module.clientform.view.dialog.OfficeChooserDialog
import com.calvavex.simple.util.TextWatcherAdapter
import com.calvavex.simple.util.extentions.toDefaultZone
import app.appointment.dialog.AlertMinutesDialog
import app.appointment.dialog.AppointmentCountDialog
import app.appointment.dialog.DurationDialog
import app.appointment.dialog.EndingTypeDialog
import app.appointment.dialog.RepeatChooserDialog
import app.appointment.dialog.StatusChooserDialog
import app.appointment.dialog.TypeChooserDialog
import app.binding.AppointmentFormBinding
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.LocalDateTime
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class AppointmentFormActionsFacade {
    /**
     * Whole days from start date to end date, set by both date pickers and read by the start
     * picker to move the end when the start passes it; it stays 0 until a date is picked.
     */
    var dayGap: Int = 0
    /**
     * Set once in bind and read at click time by showRepeatChooser, so existing recurring
     * appointments can still edit their repeat rule.
     */
    private var recurring: Boolean = false

    private fun showOfficeChooser(
        appointment: AppointmentFormViewState, presenter: AppointmentFormPresenter, binding: AppointmentFormBinding,
        view: View
    ) {
        // Non-client appointments get no video offices; all other appointments see every office
        // the presenter returns.
        val offices = if (appointment.isNonClient)
            presenter.fetchOffices().filterNot { it.isVideo() }
        else
            presenter.fetchOffices()

        OfficeChooserDialog()
            .showWithNoneOption(
                binding.root.context,
                presenter,
                offices,
                appointment.officeId, true
            )
    }

    private fun showClinicianChooser(
        presenter: AppointmentFormPresenter, binding: AppointmentFormBinding,
        view: View
    ) {
        val clinicianId = presenter.viewState.clinicianId
        ClinicianChooserDialog()
            .show(
                binding.root.context,
                presenter,
                presenter.filteredClinicians(),
                clinicianId
            )
    }

    private fun showAlertChooser(
        appointment: AppointmentFormViewState,
        fragmentManager: FragmentManager,
        view: View
    ) {
        AlertMinutesDialog.create(appointment.alertMinutes)
            .show(fragmentManager, "alertChooserDialog")
    }

    private fun openCptCodesScreen(
        router: Router, activity: Activity, appointment: AppointmentFormViewState, presenter: AppointmentFormPresenter,
        view: View
    ) {
        // Merges client and clinician codes. distinctBy keeps the first occurrence, so a
        // client-source code beats a clinician-source code with the same value. sortedWith is
        // stable, so [A addon, B, C addon, D] becomes [B, D, A, C], and each group keeps its
        // merged order.
        val cptCodeList: List<CptCode> =
            (appointment.cptCodesClientSource.orEmpty() + appointment.cptCodesClinicianSource.orEmpty())
                .distinctBy { it.code }
                // add-on codes go after the regular ones
                .sortedWith(Comparator { cptCode1, cptCode2 ->
                    when {
                        cptCode1.addon && !cptCode2.addon -> 1
                        !cptCode1.addon && cptCode2.addon -> -1
                        else -> 0
                    }
                })
        // The selected codes come from presenter.viewState at click time rather than from the
        // captured state, alongside the flags the billing screen needs.
        router.openBillingChooser(
            activity,
        BillingBuilderBundle(
            cptCodeList,
            presenter.viewState.cptCodes,
            appointment.clientId,
            appointment.isNew,
            appointment.isFinished,
            appointment.invoices.isNotEmpty(),
            appointment.coPay
            ),
            601
        )
    }

    private fun showStatusChooser(
        appointment: AppointmentFormViewState, fragmentManager: FragmentManager,
        view: View
    ) {
        StatusChooserDialog.newInstance(appointment.status)
            .show(fragmentManager, "statusChooserDialog")
    }

    private fun showStartDatePicker(
        appointment: AppointmentFormViewState, binding: AppointmentFormBinding, facade: AppointmentFormActionsFacade, presenter: AppointmentFormPresenter,
        view: View
    ) {
        // Nothing opens while the appointment has no start time.
        val startTime = appointment.startTime
        if (startTime != null) {
            // The date goes through the default zone so the picker shows the local calendar day of
            // the stored instant.
            val time = DateTime(startTime).toDefaultZone()
            val calendar = Calendar.getInstance()
            calendar.time = time.toDate()

            val datePickerDialog = DatePickerDialog(
                binding.root.context,
                { _: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int ->
                    val date =
                        time.withYear(year).withMonthOfYear(monthOfYear + 1).withDayOfMonth(dayOfMonth)
                    appointment.startTime = date.toDate()
                    val endTime = appointment.endTime
                    // If the new start is after the end, the end is moved to start plus dayGap.
                    // Example: dayGap 2 and a new start of the 5th gives an end on the 7th.
                    // Otherwise the gap is measured again from the new start.
                    if (endTime != null && appointment.startTime?.after(endTime) == true) {
                        appointment.endTime = date.plusDays(facade.dayGap).toDate()
                    } else if (endTime != null) {
                        // daysBetween counts whole days only, so a start at 15:00 and an end at
                        // 10:00 two dates later give 1.
                        facade.dayGap =
                            Days.daysBetween(date, DateTime(appointment.endTime).toDefaultZone()).days

                    }
                    // The presenter is told only after the state fields are written, so it sees
                    // the adjusted end.
                    presenter.onStartTimeChanged(date.toLocalDateTime())
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )
            // The selectable range runs one year before and one year after the current start.
            val min = Calendar.getInstance()
            min.time = time.minusYears(1).toDate()
            datePickerDialog.datePicker.minDate = min.timeInMillis
            val max = Calendar.getInstance()
            max.time = time.plusYears(1).toDate()
            datePickerDialog.datePicker.maxDate = max.timeInMillis

            datePickerDialog.show()
        }
    }

    private fun showEndDatePicker(
        appointment: AppointmentFormViewState, binding: AppointmentFormBinding, facade: AppointmentFormActionsFacade, presenter: AppointmentFormPresenter,
        view: View
    ) {

        val startTime = appointment.startTime
        if (startTime != null) {
            // The end picker opens on the current end date, or on the start date when no end is
            // set; either way it keeps that value's time of day.
            val min = LocalDateTime(startTime)
            val time = if (appointment.endTime != null) LocalDateTime(appointment.endTime) else min
            val calendar = Calendar.getInstance()
            calendar.time = time.toDate()
            val datePickerDialog = DatePickerDialog(
                binding.root.context,
                { _, year, monthOfYear, dayOfMonth ->
                    val date =
                        time.withYear(year).withMonthOfYear(monthOfYear + 1).withDayOfMonth(dayOfMonth)
                    // Measured from the start, so after this pick dayGap matches the chosen end;
                    // the end is set through the presenter, not written into the state.
                    facade.dayGap = Days.daysBetween(min, date).days
                    presenter.setEndTime(date)
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )
            // The end can't be picked before the start day or more than one year after it.
            val minCalendar = Calendar.getInstance()
            minCalendar.time = min.toDate()
            datePickerDialog.datePicker.minDate = minCalendar.timeInMillis
            val maxCalendar = Calendar.getInstance()
            maxCalendar.time = min.plusYears(1).toDate()
            datePickerDialog.datePicker.maxDate = maxCalendar.timeInMillis
            datePickerDialog.show()
        }
    }

    private fun showRepeatChooser(
        appointment: AppointmentFormViewState, facade: AppointmentFormActionsFacade, presenter: AppointmentFormPresenter,
        manager: FragmentManager?, view: View
    ) {
        // New appointments can always set repeats; existing ones only when bind found them
        // recurring. A null manager shows nothing.
        if (!appointment.isExist || facade.recurring) {
            val dialogFragment = RepeatChooserDialog.newInstance(
                presenter.viewState.repeatingInfo,
                presenter.isNewAppointment
            )
            manager?.let { dialogFragment.show(it, "repeatChooserDialog") }
        }
    }

    private fun showTerminationTimeChooser(manager: FragmentManager?, view: View) {
        val terminationTimeDialog = EndingTypeDialog.create()
        manager?.let { terminationTimeDialog.show(it, "terminationTimeChooserDialog") }
    }

    private fun showTerminationPicker(
        appointment: AppointmentFormViewState, presenter: AppointmentFormPresenter,
        manager: FragmentManager?,
        binding: AppointmentFormBinding, view: View
    ) {
        // An AFTER ending asks for a count of appointments; every other termination type asks for
        // an end date.
        if (appointment.terminationType == RecurringAppointment.TerminationType.AFTER) {
            val pickerDialog = AppointmentCountDialog
                .create(appointment.appointmentCount, presenter.entityName())
            manager?.let { pickerDialog.show(it, "appointmentCountChooserDialog") }
        } else {
            // With no termination date yet, the picker opens on the current date.
            val terminationTime = appointment.terminationTime ?: Date()
            val time = LocalDateTime(terminationTime)
            val calendar = Calendar.getInstance()
            calendar.time = terminationTime
            val datePickerDialog = DatePickerDialog(
                binding.root.context,
                { _: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int ->
                    appointment.terminationTime = time.withYear(year).withMonthOfYear(monthOfYear + 1)
                        .withDayOfMonth(dayOfMonth).toDate()
                    // The date is written into the state directly, so refresh is needed to redraw
                    // it.
                    presenter.refresh()
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )
            val calendarStartTime = appointment.startTime
            // When there is a start time, the ending can't be picked before it; with none, no
            // lower bound is set.
            if (calendarStartTime != null) {
                val min = Calendar.getInstance()
                min.time = calendarStartTime
                datePickerDialog.datePicker.minDate = min.timeInMillis
            }
            datePickerDialog.show()
        }
    }

    private fun onRecurringCheckedChanged(
        presenter: AppointmentFormPresenter,
        button: CompoundButton,
        checked: Boolean
    ) {
        // The all-day switch is routed here; the checked value is passed to setFullDay, then the
        // form is redrawn.
        presenter.setFullDay(checked)
        presenter.refresh()
    }

    private fun showStartDateTimePicker(
        appointment: AppointmentFormViewState, binding: AppointmentFormBinding, presenter: AppointmentFormPresenter, manager: FragmentManager?,
        view: View
    ) {
        // A chain of three dialogs: the date pick reports a new start, opens a time picker and
        // reports the start again with hour and minute, then opens the duration dialog.
        val time = DateTime(appointment.startTime).toDefaultZone()
        val calendar = Calendar.getInstance()
        calendar.time = time.toDate()

        val datePickerDialog = DatePickerDialog(
            binding.root.context,
            { _: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int ->
                val newTime =
                    time.withYear(year).withMonthOfYear(monthOfYear + 1).withDayOfMonth(dayOfMonth)

                presenter.onStartTimeChanged(newTime.toLocalDateTime())

                // The time picker opens on the old start's hour and minute, not the new date, and
                // uses a 12-hour clock because the last argument is false.
                TimePickerDialog(
                    binding.root.context,
                    { _, hourOfDay: Int, minute: Int ->
                        val date =
                            newTime.withHourOfDay(hourOfDay).withMinuteOfHour(minute)

                        presenter.onStartTimeChanged(date.toLocalDateTime())

                        // manager is asserted non-null here.
                        DurationDialog.create(appointment.duration)
                            .show(
                                manager!!,
                                "durationChooserDialog"
                            )
                    },
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE),
                    false
                )
                    .show()
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        datePickerDialog.show()
    }

    private fun openClientPicker(
        presenter: AppointmentFormPresenter, router: Router, activity: Activity,
        view: View
    ) {
        // Only the current main client is preselected; the request code tells this result apart
        // from the group picker's 501.
        router.openClientsChooser(
            activity,
            ClientHolder(listOf(presenter.viewState.clientId), pickerType = PickerType.CLIENT),
            500
        )
    }

    private fun showSessionTypeChooser(
        presenter: AppointmentFormPresenter, fragmentManager: FragmentManager,
        view: View
    ) {
        TypeChooserDialog.newInstance(presenter.viewState.type)
            .show(fragmentManager, "sessionTypeChooserDialog")
    }

    private fun openClientGroupPicker(
        appointment: AppointmentFormViewState, router: Router, activity: Activity,
        view: View
    ) {
        // Passes the main client, the group clients (an empty list when null) and the session type
        // so the picker can show group membership.
        router.openClientsChooser(
            activity,
            ClientHolder(
                listOf(appointment.clientId),
                appointment.groupClientIds ?: ArrayList(),
                appointment.type, PickerType.CLIENT
            ),
            501
        )
    }

    fun bindPrimaryActions(
        binding: AppointmentFormBinding,
        state: AppointmentFormViewState,
        presenter: AppointmentFormPresenter,
    ) {
        // state is the object passed at bind time; the clinician chooser reads presenter.viewState
        // when clicked.
        binding.location.setOnClickListener { view -> showOfficeChooser(state, presenter, binding, view) }
        binding.clinician.setOnClickListener { view -> showClinicianChooser(presenter, binding, view) }
    }

    fun bindSecondaryActions(
        activity: Activity,
        binding: AppointmentFormBinding,
        router: Router,
        presenter: AppointmentFormPresenter,
        manager: FragmentManager,
    ) {
        // The state reference is read once here, so these listeners keep this object even if the
        // presenter's viewState is replaced later.
        val state = presenter.viewState
        binding.alert.setOnClickListener { view -> showAlertChooser(state, manager, view) }
        binding.billing.setOnClickListener { view -> openCptCodesScreen(router, activity, state, presenter, view) }
        binding.status.setOnClickListener { view -> showStatusChooser(state, manager, view) }
    }

    fun bindRecurrenceActions(
        binding: AppointmentFormBinding,
        state: AppointmentFormViewState,
        manager: FragmentManager,
        presenter: AppointmentFormPresenter,
    ) {
        binding.allDaySwitch.setOnCheckedChangeListener { b, checked ->
            onRecurringCheckedChanged(
                presenter,
                b,
                checked
            )
        }
        // The combined date-time picker is only wired when isNoLockedNotes is true; otherwise
        // tapping the wrapper does nothing.
        if (state.isNoLockedNotes) {
            binding.timePickerWrapper.setOnClickListener { view ->
                showStartDateTimePicker(
                    state,
                    binding,
                    presenter,
                    manager,
                    view
                )
            }
        }
        // The pickers get this instance explicitly so they all read and write the same dayGap.
        val facade = this
        binding.startDate.setOnClickListener { view ->
            showStartDatePicker(
                state,
                binding,
                facade,
                presenter,
                view
            )
        }
        binding.endDate.setOnClickListener { view ->
            showEndDatePicker(
                state,
                binding,
                facade,
                presenter,
                view
            )
        }

        binding.repeat.setOnClickListener { view ->
            showRepeatChooser(
                state,
                facade,
                presenter,
                manager,
                view
            )
        }
        // Only opens the ending-type dialog; the count or date for that ending is picked through
        // repeatEndingAfter.
        binding.repeatEnding.setOnClickListener { view -> showTerminationTimeChooser(manager, view) }
        binding.repeatEndingAfter.setOnClickListener { view ->
            showTerminationPicker(
                state,
                presenter,
                manager,
                binding,
                view
            )
        }
    }

    fun bind(
        activity: Activity, binding: AppointmentFormBinding, router: Router,
        presenter: AppointmentFormPresenter, fragmentManager: FragmentManager
    ) {
        // Must run before the listeners can be clicked; with no loaded appointment it counts as
        // not recurring.
        recurring = presenter.appointment?.isRecurring() ?: false
        // Each group sets its own views' listeners; calling bind again sets them again but adds
        // another title watcher.
        setupClientSection(activity, binding, presenter.viewState, router, presenter, fragmentManager)
        bindPrimaryActions(binding, presenter.viewState, presenter)
        bindRecurrenceActions(binding, presenter.viewState, fragmentManager, presenter)
        bindSecondaryActions(activity, binding, router, presenter, fragmentManager)
    }

    fun setupClientSection(
        activity: Activity,
        binding: AppointmentFormBinding,
        state: AppointmentFormViewState,
        router: Router,
        presenter: AppointmentFormPresenter,
        manager: FragmentManager,
    ) {
        // Each keystroke updates the title and invalidates the options menu so its items are
        // prepared again against the new title.
        binding.title.addTextChangedListener(TextWatcherAdapter { s ->
            presenter.setTitle(s.toString())
            activity.invalidateOptionsMenu()
        })
        binding.mainClient.setOnClickListener { view ->
            openClientPicker(
                presenter,
                router,
                activity,
                view
            )
        }
        binding.type.setOnClickListener { view -> showSessionTypeChooser(presenter, manager, view) }
        binding.additionalClient.setOnClickListener { view ->
            openClientGroupPicker(
                state,
                router,
                activity,
                view
            )
        }
    }
}
