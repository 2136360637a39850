/*
 * Backs the appointment and event create/edit form, keeping every editable value in one
 * AppointmentFormViewState that the view callbacks change and then push back to the screen through
 * refresh. initialize builds that state once, either from a stored appointment or from the launch
 * arguments and app settings, and then, for client appointments, loads billing data
 * asynchronously. Saving sends the state through the form repository, may fetch manual reminders,
 * records analytics, and ends with either a reminder prompt or finishAppointment. Deleting calls
 * one of two API endpoints and passes the result through the sync wrapper.
 */
package com.calvavex.simple.module.appointment.screens.form

import android.text.TextUtils
import appointmentanalytics.NoOpAnalyticEvent
import appointmentanalytics.StatusChangeRequest
import com.evernote.android.state.State
import com.calvavex.simple.R
import com.calvavex.simple.base.view.PresenterGenericSubscriber
import com.calvavex.simple.base.view.SimplePresenter
import com.calvavex.simple.model.appointment.AppointmentStatus
import com.calvavex.simple.model.appointment.Type
import com.calvavex.simple.model.appointment.isNonClientAppointment
import com.calvavex.simple.model.appointment.isRecurring
import com.calvavex.simple.model.realm.Appointment
import com.calvavex.simple.model.realm.AppointmentClient
import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.model.realm.Clinician
import com.calvavex.simple.model.realm.Office
import com.calvavex.simple.model.realm.RecurringAppointment
import com.calvavex.simple.module.appointment.screens.form.model.viewstate.AppointmentFormRepeatType
import com.calvavex.simple.module.appointment.screens.form.model.viewstate.AppointmentFormRepeatingInfo
import com.calvavex.simple.module.appointment.screens.form.model.viewstate.AppointmentFormViewState
import com.calvavex.simple.module.appointmentreminders.model.ManualRemindersResponse
import com.calvavex.simple.module.billing.model.AppointmentCpt
import com.calvavex.simple.module.billing.model.BillingServiceCombineItem
import com.calvavex.simple.module.billing.service.BillingService
import com.calvavex.simple.module.clientform.util.ClinicianRoleChecker
import com.calvavex.simple.module.clientform.util.hasOwnerRole
import com.calvavex.simple.module.clientform.view.dialog.ClinicianChooserDialog
import com.calvavex.simple.module.clientform.view.dialog.OfficeChooserDialog
import app.settings.AppSettings2
import app.extensions.capitalize
import com.calvavex.simple.network.SyncResponseWrapper
import com.calvavex.simple.util.analytic.AnalyticsManager
import com.calvavex.simple.util.analytic.event.appointment.AppointmentCreatedAnalyticEvent
import io.reactivex.Observable
import java.util.Date
import kotlin.properties.Delegates
import org.joda.time.LocalDateTime
import org.kodein.di.DI
import org.kodein.di.instance

/**
 * Presenter that also receives office and clinician picks from the chooser dialogs; it needs
 * onCreate to run before any method that uses the repositories, viewState or the screen.
 */
class AppointmentFormPresenter(kodein: DI, bundle: AppointmentFormArgs) :
    SimplePresenter<AppointmentFormPresenter.AppointmentFormScreen>(kodein),
    OfficeChooserDialog.OfficeSelectedListener,
    ClinicianChooserDialog.ClinicianSelectedListener {
    /**
     * Delegates.notNull makes reads before onCreate throw IllegalStateException, so anything that
     * saves must run after onCreate.
     */
    private var appointmentFormService: AppointmentFormRepository by Delegates.notNull()
    var billingService: BillingService by Delegates.notNull()
    private val syncResponseWrapper by kodein.instance<SyncResponseWrapper>()
    private val analyticsManager by kodein.instance<AnalyticsManager>()
    val preferenceRepository by kodein.instance<AppSettings2>()
    /**
     * Assigned only by initialize; until then any read throws, and initialize uses exactly that to
     * tell whether it has already run.
     */
    lateinit var viewState: AppointmentFormViewState
    /**
     * Server warning from the last save, carried into the reminder prompt or the finish call.
     */
    private var warning: String? = null
    var appointment: Appointment? = null
    /**
     * Set only when an existing appointment is loaded; it decides whether the saved appointment is
     * read from newAppointment or from the first entry of appointments.
     */
    private var isRecurringAppointment = false

    // Saved state
    @State
    var isNewAppointment = false

    /**
     * Becomes true on the first real start-time change, or on saving a new appointment, and never
     * resets; it is one of the conditions for fetching manual reminders after a save.
     */
    @State
    var isStartDateChanged = false

    /**
     * Starts from the launch arguments and is overwritten with the saved id after a save, or with
     * 0 if the response has no appointment; delete uses this value.
     */
    @State
    var appointmentId = bundle.externalId

    @State
    var clientId = bundle.clientId

    @State
    var startDate = bundle.startTime

    @State
    var isNonClient = bundle.isNonClient

    @State
    var source = bundle.source

    /**
     * Builds both repositories before initialize, because handleBillingValues inside initialize
     * already needs billingService.
     */
    override fun onCreate(screen: AppointmentFormScreen) {
        super.onCreate(screen)
        appointmentFormService =
            AppointmentFormRepository(mobileApiManager, mapperyHolder, syncResponseWrapper)
        billingService =
            BillingService(mobileApiManager, preferenceRepository)
        initialize()
    }

    /**
     * Does not call refresh, so the screen only shows the new title on the next refresh.
     */
    fun setTitle(title: String) {
        viewState.title = title
    }

    /**
     * Role names are lowercased before they are sent, so the analytics payload does not depend on
     * how the server spells them.
     */
    fun trackStatusChange(appointmentStatus: String) {
        val clinicianRoles =
            user.defaultClinician().roles().map { clinicianRole -> clinicianRole.name.lowercase() }
        analyticsManager.track(
            StatusChangeRequest(
                appointmentId,
                clinicianRoles,
                appointmentStatus
            )
        )
    }

    /**
     * Throws IllegalStateException through error() when the id is unknown; a managed Realm object
     * is copied out so form edits never write to the database directly.
     */
    fun findAppointment(appointmentId: Long): Appointment {
        val appointment = dao.clinicianDefaults().getAppointmentById(appointmentId)
            ?: error("Can't find appointment with id = $appointmentId")
        return if (appointment.isValid && appointment.isManaged)
            dao.copyFromRealm(appointment)
        else
            appointment
    }

    /**
     * Used only for ON_DATE termination: if the start moves past the termination date, termination
     * is pulled up to the start, so the series never ends before it begins.
     */
    fun clampTerminationTime() {
        val endDate = viewState.terminationTime
        val startDate = viewState.startTime
        if (endDate != null && startDate != null && viewState.terminationType === RecurringAppointment.TerminationType.ON_DATE && endDate.before(
                startDate
            )
        ) {
            viewState.terminationTime = startDate
        }
    }

    /**
     * A missing termination type becomes AFTER, and AFTER with a count of 0 becomes 5 occurrences,
     * so choosing a repeat never leaves a series with no end.
     */
    fun applyDefaultTerminationType() {
        if (viewState.terminationType == null)
            viewState.terminationType = RecurringAppointment.TerminationType.AFTER
        if (viewState.terminationType === RecurringAppointment.TerminationType.AFTER && viewState.appointmentCount == 0) {
            viewState.appointmentCount = 5
        }
    }

    fun entityName(): String {
        return if (!viewState.isNonClient) {
            stringProvider.formatStrings(R.string.appointment)
        } else {
            stringProvider.formatStrings(R.string.event)
        }
    }

    /**
     * A missing clinician is sent as id 0.
     */
    fun billingItems() =
        billingService.getBillingServiceItems(viewState.clientId, viewState.clinicianId ?: 0)

    fun updateGroupClientIds(groupIds: List<Int>) {
        viewState.groupClientIds = groupIds
        refresh()
    }

    /**
     * forceClear drops the CPT codes already chosen so that defaults are picked again for a new
     * client or clinician; with false, codes loaded from an existing appointment are kept.
     */
    fun handleBillingValues(forceClear: Boolean) {
        // With no client selected, nothing is requested and the screen is not refreshed.
        if (viewState.clientId > 0)
            billingItems()
                .compose(screen.bindUntilDestroy())
                .subscribe(
                    PresenterGenericSubscriber(
                        screen,
                        { item ->
                            item as BillingServiceCombineItem?
                            val defaultAddon = item?.defaultAddonDetail

                            // The primary code is seeded from the default add-on only on new
                            // appointments (externalId 0), so an edited appointment keeps its
                            // stored code.
                            if (viewState.externalId == 0L) {
                                viewState.primaryCode = defaultAddon?.code
                                viewState.primaryCodeRate = defaultAddon?.rate ?: 0.0
                                viewState.primaryCodeDescription = defaultAddon?.addonDescription
                            }

                            viewState.primaryToAddons = item?.primaryToAddons
                            viewState.billingCodesAndRates = item?.billingCodesAndRates
                            viewState.cptCodesClinicianSource = item?.clinicianCptCodes
                            viewState.cptCodesClientSource = item?.clientCptCodes

                            if (forceClear) {
                                viewState.cptCodes = ArrayList()
                            }
                            if (viewState.cptCodes.isEmpty()) {
                                // Default lookup order: the client's default CPT, then the
                                // clinician's default, then the clinician's primary one; if none
                                // matches, cptCodes stays empty.
                                val cptCode = viewState.cptCodesClientSource.orEmpty()
                                    .find { c -> c.default }
                                    ?: viewState.cptCodesClinicianSource.orEmpty()
                                        .find { c -> c.default }
                                    ?: viewState.cptCodesClinicianSource.orEmpty()
                                        .find { c -> c.primary }
                                cptCode?.let { cpt ->
                                    viewState.cptCodes =
                                        mapperyHolder.mappery().convert(
                                            listOf(cpt),
                                            AppointmentCpt::class.java
                                        )
                                    // Setting duration to 0 once a CPT code is picked follows the
                                    // same rule as updateCptCodes and setManualDuration.
                                    viewState.duration = 0
                                }
                            }
                            refresh()
                        },
                        { errors -> apiError.describe(errors) })
                )
    }

    /**
     * Reads a detached copy of the current client, or null if there is none, each time, so the
     * form always shows the client's latest stored data next to the view state.
     */
    fun refresh() {
        val client = dao.unmanagedCopy(dao.clientDao().findById(viewState.clientId)) as Client?
        screen.showForm(viewState, client)
    }

    /**
     * Return true if this is a client appointment whose start date was changed and lies in the future
     */
    private fun isStartDateInFuture(appointment: Appointment?): Boolean {
        // With a null appointment this is false, because the safe call on startTime yields null;
        // so reminders are only fetched for a real, non-event appointment whose changed start is
        // still ahead.
        return (appointment == null || !appointment.isNonClientAppointment()) &&
            isStartDateChanged &&
            appointment?.startTime?.after(Date()) == true
    }

    /**
     * && binds tighter than ||: an event passes with a title that is not blank after trimming, and
     * anything passes once a client id above 0 is set, so an event titled only with spaces and
     * with no client fails.
     */
    fun hasTitleOrClient(): Boolean {
        val title = viewState.title?.trim { it <= ' ' }?.toString().orEmpty()
        return viewState.isNonClient && !TextUtils.isEmpty(title) || viewState.clientId > 0
    }

    /**
     * Ids at or below the NONE id, and offices that are missing or no longer valid, all resolve to
     * Office.NONE, so callers never get null.
     */
    fun findOffice(officeId: Int) =
        if (officeId > Office.NONE.externalId) {
            dao.officeDao().findById(officeId).takeIf { office -> office != null && office.isValid }
                ?.let { office -> dao.copyFromRealm(office) as Office } ?: Office.NONE
        } else {
            Office.NONE
        }

    fun fetchOffices() = dao.officeDao().getAll().map { dao.copyFromRealm(it) as Office }

    /**
     * alertValue must be a decimal integer, or toInt throws NumberFormatException; "0" turns the
     * alert off, and for example "15" turns it on with 15 minutes.
     */
    fun setAlert(alertValue: String) {
        val alert = alertValue.toInt()
        if (alert == 0) {
            viewState.alertStatus = false
            viewState.alertMinutes = 0
        } else {
            viewState.alertStatus = true
            viewState.alertMinutes = alert
        }
        refresh()
    }

    /**
     * When isNoLockedNotes is false the call is ignored; no refresh happens in either case, so the
     * view must redraw itself.
     */
    fun setFullDay(checked: Boolean) {
        if (viewState.isNoLockedNotes) {
            viewState.fullDay = checked
            if (viewState.fullDay) {
                viewState.duration = 0
                viewState.durationManual = 1440
                val endTime = viewState.endTime
                // Keeps a full-day appointment from ending before it starts by moving endTime up
                // to startTime.
                if (endTime != null && endTime.before(viewState.startTime)) {
                    viewState.endTime = viewState.startTime
                }
            } else {
                viewState.duration = 50
                viewState.durationManual = 0
            }
        }
    }

    fun setAppointmentCount(count: Int) {
        viewState.appointmentCount = count
        refresh()
    }

    fun setCoPay(coPay: Double) {
        viewState.coPay = coPay
    }

    /**
     * Choosing the NONE office is stored as a null officeId, not as the NONE id.
     */
    override fun onOfficeSelected(office: Office) {
        viewState.officeId =
            if (office.externalId == Office.NONE.externalId) null else office.externalId
        refresh()
    }

    fun updateCptCodes(codes: List<AppointmentCpt>) {
        viewState.cptCodes = codes
        // The preset duration is cleared only while notes are not locked; the new codes are stored
        // either way.
        if (viewState.isNoLockedNotes) {
            viewState.duration = 0
        }
        refresh()
    }

    override fun onClinicianSelected(clinician: Clinician) {
        viewState.clinicianId = clinician.externalId
        handleBillingValues(true)
        refresh()
    }

    /**
     * Setting duration to 0 with a manual value is the same pattern that setFullDay and the
     * billing defaults use.
     */
    fun setManualDuration(duration: Int) {
        viewState.duration = 0
        viewState.durationManual = duration
        refresh()
    }

    fun setEndTime(endTime: LocalDateTime?) {
        viewState.endTime = endTime?.toDate()
        refresh()
    }

    fun onRepeatSelected(
        repeat: AppointmentFormRepeatType,
        currentRepeatingInfo: AppointmentFormRepeatingInfo
    ) {
        // Without a start time the repeat choice is dropped, but the form is still refreshed.
        val startTime = viewState.startTime
        if (startTime != null) {
            when (repeat) {
                // CUSTOM does not change the state here; it opens the custom editor with the start
                // in epoch milliseconds and the current info only if it is already Custom, and the
                // result comes back through setRepeatingInfo.
                AppointmentFormRepeatType.CUSTOM ->
                    screen.showCustomRepeat(
                        startTime.time,
                        currentRepeatingInfo as? AppointmentFormRepeatingInfo.Custom
                    )

                else ->
                    viewState.repeatingInfo = AppointmentFormRepeatingInfo.from(repeat)
            }
            applyDefaultTerminationType()
        }
        refresh()
    }

    fun setRepeatingInfo(repeatingInfo: AppointmentFormRepeatingInfo) {
        viewState.repeatingInfo = repeatingInfo
        refresh()
    }

    fun onStartTimeChanged(startTime: LocalDateTime?) {
        // The flag is sticky: once true it stays true; it turns true only when a non-null time
        // differs from the current start, so clearing the start or picking the same time does not
        // set it.
        isStartDateChanged =
            isStartDateChanged || startTime !== null && startTime != viewState.startTime?.let {
                LocalDateTime.fromDateFields(it)
            }
        viewState.startTime = startTime?.toDate()
        // Clamping after the new start is stored keeps an ON_DATE end from falling before it.
        clampTerminationTime()
        refresh()
    }

    fun setStatus(status: String) {
        viewState.status = status
        refresh()
    }

    fun setTerminationType(terminationType: RecurringAppointment.TerminationType) {
        viewState.terminationType = terminationType
        // ON_DATE defaults the end to one month after the start; every other type clears it before
        // the count default is applied.
        if (viewState.terminationType === RecurringAppointment.TerminationType.ON_DATE) {
            viewState.terminationTime = LocalDateTime(viewState.startTime).plusMonths(1).toDate()
        } else {
            viewState.terminationTime = null
        }
        applyDefaultTerminationType()
        refresh()
    }

    fun setType(type: Type) {
        viewState.type = type
        refresh()
    }

    fun onSaveClicked() {
        // For existing, unfinished recurring appointments the screen first asks how to apply the
        // edit instead of saving.
        if (viewState.isExist) {
            if (viewState.isNotFinishedRecurring) {
                screen.showRecurringEditPrompt()
            } else {
                saveAppointment(false)
            }
        } else {
            // A new appointment always counts as having a changed start, so saving a future one
            // can lead to the reminder prompt.
            isStartDateChanged = true
            saveAppointment(false)
        }
    }

    /**
     * updateFuture is passed straight to the repository together with the recurring flag; the HUD
     * text and the status analytics run before the response is handled.
     */
    fun saveAppointment(updateFuture: Boolean) {
        appointmentFormService
            .saveAppointmentForm(viewState, updateFuture, viewState.isRecurring)
            .doOnSubscribe {
                screen.showHudDialog(
                    stringProvider.formatStrings(
                        if (viewState.externalId > 0)
                            R.string.updating_object
                        else
                            R.string.creating_object,
                        entityName()
                    )
                )
            }
            .compose(screen.bindToLifecycle())
            .doOnNext {
                // Status analytics are sent only when viewState.status matches an
                // AppointmentStatus apiValue, and they use its display string.
                AppointmentStatus.values().firstOrNull { it.apiValue == viewState.status }?.apply {
                    trackStatusChange(stringProvider.formatStrings(getDisplayValue()))
                }
            }
            .flatMap { response ->
                appointment =
                    (if (isRecurringAppointment) response.newAppointment else response.appointments?.firstOrNull())
                appointmentId = appointment?.externalId ?: 0L
                warning = response.warning
                // When reminders are not needed, an empty ManualRemindersResponse keeps the chain
                // going, and since it has no clients or contacts it leads to finishAppointment.
                if (isStartDateInFuture(appointment)) {
                    mobileApiManager.getManualReminders(appointmentId)
                } else Observable.just(ManualRemindersResponse())
            }
            .subscribe(
                PresenterGenericSubscriber(
                    screen,
                    {
                        // Events track NoOpAnalyticEvent, client appointments from a known source
                        // track a created event, and the rest track nothing.
                        when {
                            isNonClient -> NoOpAnalyticEvent
                            source != AppointmentCreatedAnalyticEvent.AppointmentCreatedScreenSource.None ->
                                AppointmentCreatedAnalyticEvent(source)

                            else -> null
                        }?.let { event -> analyticsManager.track(event) }

                        // The prompt is shown only if the practice setting is on and the reminders
                        // response lists at least one client or contact.
                        it as ManualRemindersResponse?
                        if (it != null && preferenceRepository.setting.practiceSettings.enableRemindersPrompt &&
                            (!it.clients.isNullOrEmpty() || !it.contacts.isNullOrEmpty())
                        ) {
                            screen.showReminderPrompt(
                                appointment?.externalId ?: 0L,
                                it,
                                isNewAppointment,
                                warning
                            )
                        } else {
                            // The start time is passed so the screen can act on future
                            // appointments; the server warning goes along as the message.
                            screen.finishAppointment(
                                appointmentId,
                                isDeleted = false,
                                startDateInTheFuture = appointment?.startTime,
                                message = warning
                            )
                        }
                    },
                    { throwable -> apiError.describe(throwable) }
                )
            )
    }

    fun screenTitle(): String =
        stringProvider.formatStrings(
            if (viewState.isExist) R.string.edit_appointment else R.string.create_appointment,
            entityName().capitalize()
        )

    /**
     * Events see every clinician the DAO returns for them, while client appointments are limited
     * to clinicians with full access or those assigned to the client as primary or secondary.
     */
    fun filteredClinicians() = clinicianList().run {
        val client = findClient(viewState.clientId)
        if (viewState.isNonClient) this else filter {
            ClinicianRoleChecker().hasFullAccessRole(it.roles()) ||
                client?.clinicianId == it.externalId ||
                client?.secondaryClinicianIds?.any { id -> id == it.externalId } == true
        }
    }

    /**
     * Reading clinicianId throws while viewState is uninitialized, and only that path runs the
     * setup, so repeated calls leave an existing state untouched.
     */
    fun initialize() {
        try {
            viewState.clinicianId
        } catch (throwable: Exception) {
            if (appointmentId > 0) {
                val appointment = findAppointment(appointmentId)
                viewState = mapperyHolder.mappery().convert(
                    appointment,
                    AppointmentFormViewState::class.java
                )
                this.appointment = appointment
                // Only this branch records whether the loaded appointment is recurring, which
                // later selects the response field in saveAppointment.
                isRecurringAppointment = appointment.isRecurring()
            } else {
                // A new appointment is built from the saved start date; events get the non-client
                // type name and no client, and client appointments attach the client only when the
                // id is above 0.
                isNewAppointment = true
                val appointment =
                    if (isNonClient) {
                        Appointment(startDate, NON_CLIENT_TYPE_NAME)
                    } else {
                        Appointment(
                            startDate,
                            null
                        ).apply {
                            if (clientId > 0) {
                                this.client = AppointmentClient().apply { id = clientId }
                            }
                        }
                    }
                // Check if it's a single client appointment -> assign the clinician
                appointment.clinicianId =
                    (dao.clientDao().findById(clientId)?.clinicianId ?: user.defaultClinician().externalId)

                viewState =
                    mapperyHolder.mappery().convert(appointment, AppointmentFormViewState::class.java)

                // Propagate the settings
                preferenceRepository.setting.appSettings.alertMinutes.apply {
                    viewState.alertMinutes = this
                    viewState.alertStatus = this > 0
                }
                // Custom assignments
                viewState.officeId = (findClient(clientId)?.officeId ?: dao.officeDao().getDefault()?.externalId)
                    ?: Office.NONE.externalId
            }
            // Billing is only loaded for client appointments, and without forceClear so that
            // stored CPT codes stay.
            if (!viewState.isNonClient) {
                handleBillingValues(false)
            }
        }
    }

    fun findClient(clientId: Int): Client? {
        val client = dao.clientDao().findById(clientId)
        // Returns a detached copy when the client is valid; otherwise returns whatever the DAO
        // gave, null or invalid.
        return if (client != null && client.isValid) dao.unmanagedCopy(client) as Client else client
    }

    /**
     * Picking a different client reassigns clinician, office and possibly the group; picking the
     * same client again only switches the type to Individual. Both cases reload billing with
     * forceClear.
     */
    fun onClientSelected(clientId: Int) {
        if (clientId != viewState.clientId) {
            viewState.clientId = clientId
            val client = dao.clientDao().findById(clientId)

            // Non-owners always get their own default clinician; owners get the client's
            // clinician, which is null if the client is not stored.
            val isOwner: Boolean = user.hasOwnerRole

            // Assign the clinician
            viewState.clinicianId = (
                if (!isOwner) {
                    user.defaultClinician().externalId
                } else {
                    client?.clinicianId
                }
                )
            // Inherit the office
            viewState.officeId = client?.officeId

            // Drop the group clients when the selected client leads the group
            if (viewState.groupClientIds?.firstOrNull() != null &&
                clientId == viewState.groupClientIds!!.firstOrNull()
            ) {
                viewState.groupClientIds = ArrayList()
            }
        } else {
            viewState.type = Type.Individual
        }

        handleBillingValues(true)
        refresh()
    }

    /**
     * Clinician id 0 means the user's default clinician; only managed, valid results are copied
     * out of Realm.
     */
    fun findClinician(clinicianId: Int) =
        dao.clinicianDao()
            .findById(if (clinicianId == 0) user.defaultClinician().externalId else clinicianId)
            .let { clinician ->
                if (clinician.isValid && clinician.isManaged) dao.copyFromRealm(clinician) as Clinician else clinician
            }

    /**
     * The flag passed to getClinicians is true for client appointments and false for events.
     */
    fun clinicianList() =
        dao.clinicianDao().getClinicians(!viewState.isNonClient).map { dao.copyFromRealm(it) as Clinician }

    fun deleteAppointment(deleteFuture: Boolean) {
        deleteAppointmentRequest(appointmentId, deleteFuture)
    }

    fun deleteAppointmentRequest(appointmentId: Long, deleteFuture: Boolean) {
        // deleteFuture picks the endpoint that also removes later occurrences; either response
        // goes through the sync wrapper before the screen is finished with id 0 and isDeleted
        // true.
        val deleteRequest = if (deleteFuture) {
            mobileApiManager.deleteAppointmentWithFuture(appointmentId)
        } else {
            mobileApiManager.deleteAppointment(appointmentId)
        }

        deleteRequest.flatMap(syncResponseWrapper.synchronizer)
            .doOnSubscribe {
                screen.showHudDialog(
                    stringProvider.formatStrings(R.string.deleting_object, entityName())
                )
            }
            .subscribe(
                PresenterGenericSubscriber(
                    screen,
                    { screen.finishAppointment(0, true) },
                    { throwable -> apiError.describe(throwable) }
                )
            )
    }

    companion object {
        /**
         * Type name given to new non-client appointments in initialize.
         */
        private const val NON_CLIENT_TYPE_NAME = "NonClientAppointment"
    }

    /**
     * Callbacks the presenter drives: showForm after every refresh, finishAppointment to close
     * after a save or delete, and the prompts for reminders, recurring edits and custom repeats.
     */
    interface AppointmentFormScreen : SimplePresenter.PresenterScreen {
        fun showForm(viewState: AppointmentFormViewState, client: Client?)
        fun finishAppointment(
            appointmentId: Long,
            isDeleted: Boolean,
            startDateInTheFuture: Date? = null,
            message: String? = null
        )

        fun showReminderPrompt(
            appointmentId: Long,
            reminderResponse: ManualRemindersResponse,
            isNewAppointment: Boolean,
            warning: String?
        )

        fun showRecurringEditPrompt()
        fun showCustomRepeat(startDate: Long, customRepeatingInfo: AppointmentFormRepeatingInfo.Custom?)
    }
}
