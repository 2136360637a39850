/*
 * Backs an appointment details screen: it loads one appointment by id, shows it as cell items, and
 * turns taps on those cells into navigation, analytics and view calls. The usual flow is
 * loadClientOrAppointment, then loadClient when a client must be fetched first, then
 * loadAppointment. loadAppointment fetches or reuses the appointment, saves it locally, rebuilds
 * the list of sibling appointments used for previous and next navigation, and hands the mapped
 * cells to the view. All reads go through the appointment property, which queries the local store
 * again for the current appointmentId each time. So changing appointmentId and reloading is how
 * the screen moves between appointments.
 */
package com.calvavex.simple.module.appointment.newdesign

import android.app.Activity
import android.view.View
import analytics.NotesAnalyticEvent
import appointmentevents.AppointmentOutOfOfficeViewedAnalyticEvent
import appointmentevents.NonClientAppointmentViewedAnalyticEvent
import com.calvavex.simple.R
import com.calvavex.simple.base.view.PresenterGenericSubscriber
import com.calvavex.simple.base.view.Router
import com.calvavex.simple.base.view.SimplePresenter
import appointment.status.AppointmentStatusHelper
import com.calvavex.simple.domain.clients.LoadClientUseCase
import com.calvavex.simple.model.appointment.AppointmentStatus
import com.calvavex.simple.model.appointment.Type
import com.calvavex.simple.model.appointment.typeValue
import com.calvavex.simple.model.appointment.isGroupAppointment
import com.calvavex.simple.model.appointment.isNonClientAppointment
import com.calvavex.simple.model.appointment.isOutOfOfficeAppointment
import com.calvavex.simple.model.realm.Appointment
import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.model.realm.DraftAiNoteStatus
import com.calvavex.simple.model.realm.Invoice
import com.calvavex.simple.response.sync.AppointmentsResponse
import com.calvavex.simple.module.appointment.newdesign.adapter.AppointmentAddNoteCell
import com.calvavex.simple.module.appointment.newdesign.adapter.AppointmentListener
import com.calvavex.simple.module.appointment.newdesign.adapter.CellItem
import com.calvavex.simple.module.appointment.screens.form.AppointmentFormRepository
import com.calvavex.simple.module.intakedocuments.model.EmailTemplateCategory
import com.calvavex.simple.module.note.model.NoteViewState
import com.calvavex.simple.module.note.ui.regular.screens.edit.NoteEditPayload
import com.calvavex.simple.module.payment.AddPaymentBundle
import com.calvavex.simple.module.payment.allocation.PaymentAllocationRouter
import com.calvavex.simple.util.RealmStack
import com.calvavex.simple.util.SchedulersProvider
import com.calvavex.simple.util.analytic.AnalyticsManager
import com.calvavex.simple.util.analytic.event.appointment.AppointmentDetailsViewedAnalyticEvent
import com.calvavex.simple.util.analytic.event.clientbilling.ClientBillingAnalyticEvent
import com.calvavex.simple.util.analytic.event.note.AiDraftNoteAnalyticEvents
import com.calvavex.simple.util.analytic.event.note.AiDraftNoteStateEvent
import com.calvavex.simple.util.analytic.event.note.NoteAnalyticEvent
import com.calvavex.simple.module.intakeclients.coupleappointmentintake.AppointmentIntakeBundle
import com.calvavex.simple.module.intakedocuments.IntakeFormBundle
import com.calvavex.simple.module.intakemessage.IntakeMessage
import com.calvavex.simple.module.clientform.util.clientDisplayName
import app.extensions.IntegerUtils
import noteargs.LockNoteArgs
import io.reactivex.Observable
import org.kodein.di.DI
import org.kodein.di.instance
import retrofit2.HttpException
import java.util.ArrayList
import java.util.Date

class AppointmentPresenter(kodein: DI) : SimplePresenter<AppointmentPresenter.AppointmentView>(kodein) {
    /**
     * Dependencies are resolved lazily from the injected DI container on first use.
     */
    private val router: Router by kodein.instance()
    private val appointmentFormService: AppointmentFormRepository by kodein.instance()
    private val paymentAllocationNavigationUseCase: PaymentAllocationRouter by kodein.instance()
    private val analyticManager: AnalyticsManager by kodein.instance()
    private val appointmentInfoHelper: AppointmentStatusHelper by kodein.instance()
    val loadClientUseCase: LoadClientUseCase by kodein.instance()

    val realmStack: RealmStack by kodein.instance()
    /**
     * Scheduler used to write the fetched appointment to the local store in persistAppointment.
     */
    private val scheduler = SchedulersProvider(realmStack).createMainScheduler()

    /**
     * Id of the appointment on screen. The appointment getter and the listener callbacks read it
     * on each access, and navigation or updateAppointment reassign it before reloading.
     */
    var appointmentId = 0L
    /**
     * Set from outside to ask for a new progress note once the appointment has loaded. It is
     * cleared only when that note editor actually opens.
     */
    var progressNotePending = false
    /**
     * Filled only by loadClient. It stays null for group, non-client and out-of-office
     * appointments, so payment and client-name actions do nothing for those.
     */
    private var currentClient: Client? = null
    /**
     * Becomes true after the first successful load and is one of the conditions in
     * canEditAppointment.
     */
    var appointmentLoaded = false
    /**
     * Appointments of the same kind as the current one, sorted by start time, used to find
     * previous and next neighbours.
     */
    private val cellItems: MutableList<Appointment> = ArrayList()

    /**
     * Click handler for the cells. Each callback reads the appointment property fresh, so it acts
     * on whatever appointmentId currently points to.
     */
    val listener = object : AppointmentListener {
        override fun addNoteClicked(addNoteHolder: AppointmentAddNoteCell.AppointmentAddNoteHolder) {
            // While an AI draft is still being generated, the tap is only recorded and no editor
            // opens.
            if (addNoteHolder.secondaryLabelType == AppointmentAddNoteCell.SecondaryLabelType.DraftNoteGenerationInProgress) {
                analyticManager.track(
                    AiDraftNoteAnalyticEvents.ProgressNoteFromAppointmentClicked(
                        AiDraftNoteAnalyticEvents.AiDraftNoteState.AI_NOTE_GENERATION_IN_PROGRESS
                    )
                )
                return
            }

            // Any add-note type other than PROGRESS_NOTE opens a psychotherapy note.
            val noteType = if (addNoteHolder.addNoteType == AppointmentAddNoteCell.AddNoteType.PROGRESS_NOTE) {
                NoteViewState.NoteType.Progress
            } else {
                NoteViewState.NoteType.Psychotherapy
            }
            // A completed AI draft is tracked for either note type. Without a completed draft,
            // only progress notes record the empty-screen event.
            if (appointment.getDraftAiNoteStatus() == DraftAiNoteStatus.Complete) {
                analyticManager.track(AiDraftNoteStateEvent.AddProgressNoteClicked)
            } else if (noteType == NoteViewState.NoteType.Progress) {
                analyticManager.track(AiDraftNoteStateEvent.ProgressNoteEmptyScreenOpened)
            }
            router.openNoteEdit(
                NoteEditPayload(
                    NoteViewState().also {
                        it.type = noteType
                        it.isDraftNoteAvailable = appointment.getDraftAiNoteStatus() == DraftAiNoteStatus.Complete
                    },
                    addNoteHolder.appointmentId
                )
            )
        }

        override fun addPaymentClicked() {
            // Does nothing until loadClient has stored a client. The last bundle flag is true
            // whenever the uninvoiced fee is not exactly zero.
            currentClient?.run {
                paymentAllocationNavigationUseCase.open(
                    screen as Activity, AddPaymentBundle(
                        externalId,
                        appointment.externalId,
                        ClientBillingAnalyticEvent.ClientBillingScreenSource.AppointmentDetails,
                        appointment.uninvoicedFee != 0.0
                    )
                )
            }
        }

        override fun alertClicked() {
            (screen as AppointmentView).showAlertMinutes(appointment.alertMinutes)
        }

        override fun clientClicked() {
            // Group appointments open the member list, but only when the client collection is
            // present. Other appointments open the client only if one has an id.
            if (appointment.typeValue() == Type.Group) {
                if (appointment.appointmentClients != null)
                    router.openGroupAppointmentClientList(appointmentId)
            } else {
                appointment.client?.id?.let {
                    router.openClient(it)
                }
            }
        }

        override fun noteClicked(noteId: Int) {
            // Looks up the tapped note by external id. An id not found among the appointment's
            // notes leaves the tap without effect.
            appointment.notes.firstOrNull { it.externalId == noteId }?.let { note ->
                val noteViewModel = mapperyHolder.mappery().convert(note, NoteViewState::class.java)
                if (appointment.getDraftAiNoteStatus() == DraftAiNoteStatus.Complete) {
                    analyticManager.track(
                        AiDraftNoteAnalyticEvents.ProgressNoteFromAppointmentClicked(
                            AiDraftNoteAnalyticEvents.AiDraftNoteState.AI_DRAFT_NOTE_AVAILABLE
                        )
                    )
                    // Marks the converted note so the opened screen knows an AI draft exists.
                    noteViewModel.isDraftNoteAvailable = true
                }
                // Progress notes open the complex note screen and all other types the plain note
                // screen, with the same arguments.
                val isProgress = noteViewModel.type == NoteViewState.NoteType.Progress
                analyticManager.track(NoteAnalyticEvent.NoteViewed(isProgress))
                if (isProgress) {
                    router.openComplexNote(
                        LockNoteArgs(
                            noteViewModel,
                            appointment.client?.id,
                            appointmentId
                        )
                    )
                } else {
                    router.openNote(
                        LockNoteArgs(
                            noteViewModel,
                            appointment.client?.id,
                            appointmentId
                        )
                    )
                }
            }
        }

        // Deleting an invoice from this screen is deliberately a no-op.
        override fun onDeleteInvoiceClicked(invoice: Invoice) = Unit

        override fun onDocumentsClicked() {
            router.openStoredDocumentsForAppointment(
                appointment.externalId
            )
        }

        override fun onInstallTelehealthClicked() {
            (screen as AppointmentView).openVideoRoomLink(
                appointment.videoRoomUrl
            )
        }

        override fun onInvoiceClicked(invoice: Invoice) {
            // Passes -1 as the client id when the appointment has no client.
            router.openInvoice(
                invoice,
                appointment.client?.id ?: -1,
                ClientBillingAnalyticEvent.ClientBillingScreenSource.AppointmentDetails
            )
        }

        // The client section of the copy-link alert is shown only for non-group appointments.
        override fun onShowCopyLinkAlertClicked(anchorView: View) {
            (screen as AppointmentView).showCopyLinkAlert(anchorView, !isGroup)
        }

        override fun onStartAiNoteTakerClicked() {
            analyticManager.track(NotesAnalyticEvent.AddNoteClicked)
            (screen as AppointmentView).startAiNoteTaker()
        }

        override fun onStartVideoClicked() {
            (screen as AppointmentView).openVideoRoomLink(
                appointment.videoRoomUrl
            )
        }

        override fun reasonForVisitClicked(reasonText: String?) {
            if (reasonText != null) router.openReasonForVisit(reasonText)
        }
    }

    /**
     * Opens the progress note editor only when a prompt is pending, the appointment started before
     * now, it is not a non-client appointment and it has no progress note yet. In any other case
     * the pending flag is kept, so a later successful load can prompt again.
     */
    fun promptProgressNoteIfNeeded() {
        progressNotePending.takeIf { it }
            ?: return
        val appointmentDate = appointment.startTime
        if (appointmentDate != null && appointmentDate.before(Date()) &&
            !appointment.isNonClientAppointment()
        ) {
            val hasNote = appointment.notes.firstOrNull { it.isProgress } != null
            if (!hasNote) {
                progressNotePending = false
                analyticManager.track(AiDraftNoteStateEvent.ProgressNoteEmptyScreenOpened)
                router.openNoteEdit(
                    NoteEditPayload(
                        NoteViewState().also { it.type = NoteViewState.NoteType.Progress },
                        appointmentId
                    )
                )
            }
        }
    }

    /**
     * Uses reference equality on the status. An appointment request gets the review actions and
     * every other status gets the cancel option.
     */
    fun updateActionButtons() = if (appointmentInfoHelper.getStatus(appointment) === AppointmentStatus.APPOINTMENT_REQUEST) {
        (screen as AppointmentView).showRequestReview()
    } else {
        (screen as AppointmentView).showCancelOption()
    }

    fun updateGroupActions() {
        if (isGroup) {
            (screen as AppointmentView).showGroupActions()
        } else {
            (screen as AppointmentView).showSingleActions()
        }
    }

    /**
     * Example with three cells: index 0 hides previous, index 2 hides next, and index 1 keeps
     * both. An index of -1 (current id not in the list) shows both buttons, and with one or no
     * cells they are hidden.
     */
    fun updateNavigationButtons(currentIndex: Int) {
        if (cellItems.size > 1) {
            (screen as AppointmentView).showNavigationButtons()
            if (currentIndex == 0) {
                (screen as AppointmentView).hidePreviousButton()
            } else if (currentIndex == cellItems.size - 1) {
                (screen as AppointmentView).hideNextButton()
            }
        } else {
            (screen as AppointmentView).hideNavigationButtons()
        }
    }

    /**
     * Editing needs a server-side id, a completed load, and an appointment that is neither
     * out-of-office nor group.
     */
    fun canEditAppointment(): Boolean {
        val hasExternalId = appointment.externalId > 0

        return hasExternalId && appointmentLoaded && !isOutOfOffice && !isGroup
    }

    /**
     * Reads the appointment by id and copies it out of Realm, so callers get a detached object. A
     * missing id yields an empty Appointment rather than null, so callers never null-check.
     */
    val appointment: Appointment
        get() = dao.clinicianDefaults().getAppointmentById(appointmentId)
            ?.let { dao.copyFromRealm(it) } ?: Appointment()

    val isGroup: Boolean
        get() = appointment.isGroupAppointment()

    val isOutOfOffice: Boolean
        get() = appointment.isOutOfOfficeAppointment()

    /**
     * Delegates to the status helper with the id only, not with the loaded appointment.
     */
    val isVideoEnabled: Boolean
        get() = appointmentInfoHelper.hasVideoHandshake(appointmentId)

    /**
     * Out-of-office appointments are shown from the local copy without a network call. All others
     * are fetched from the API by id.
     */
    fun loadAppointment(addAdjacentData: Boolean = true) {
        val appointment = this.appointment
        val getPresenter = if (appointment.isOutOfOfficeAppointment()) {
            analyticManager.track(AppointmentOutOfOfficeViewedAnalyticEvent)
            Observable.just(appointment)
        } else {
            mobileApiManager.fetchAppointment(appointmentId)
        }

        // The stream is bound to the view's lifetime, so results arriving after destroy are
        // dropped.
        getPresenter
            .compose((screen as AppointmentView).bindUntilDestroy())
            .doOnNext {
                // Side effects run before mapping: save the result, optionally rebuild the
                // neighbour list, then place the navigation buttons for this appointment's
                // position.
                persistAppointment(it)
                if (addAdjacentData) loadAdjacentAppointments(it)
                val currentIndex = cellItems.indexOfFirst { cellItem -> cellItem.externalId == it.externalId }
                // When addAdjacentData is false, the index is taken from the list built by an
                // earlier load. This keeps navigation working while the user steps through it.
                updateNavigationButtons(currentIndex)
            }
            .map { mapperyHolder.mappery().convert(it, ArrayList<CellItem>().javaClass) }
            .subscribe(PresenterGenericSubscriber(
                screen as SimplePresenter.PresenterScreen,
                {
                    if (it != null) {
                        // Only a non-null cell list marks the screen loaded and may trigger the
                        // pending progress-note prompt.
                        appointmentLoaded = true
                        (screen as AppointmentView).showCellItems(it as List<CellItem>)
                        (screen as AppointmentView).finishLoading()
                        promptProgressNoteIfNeeded()
                    }
                },
                { apiError.describe(it) },
                {
                    // A deleted appointment closes the screen instead of showing an error
                    if (it is HttpException && it.code() == 404) {
                        (screen as AppointmentView).close()
                        return@PresenterGenericSubscriber true
                    }
                    // Errors other than 404 are printed and reported back as not handled.
                    it.printStackTrace()
                    return@PresenterGenericSubscriber false
                }
            ))
    }

    fun loadClient(addAdjacentData: Boolean) {
        // A missing client id becomes 0 before the request.
        loadClientUseCase.requestClient(IntegerUtils.unboxIntOrZero(appointment.client?.id))
            .doOnSubscribe {
                (screen as AppointmentView).showHudDialog(
                    stringProvider.formatStrings(R.string.loading), false
                )
            }
            .compose((screen as AppointmentView).bindUntilDestroy())
            .subscribe(
                {
                    // Stores the client before loading the appointment, so client-dependent
                    // actions work once cells appear.
                    currentClient = it
                    loadAppointment(addAdjacentData)
                },
                {
                    (screen as AppointmentView).showError(
                        it.localizedMessage.orEmpty()
                    )
                }
            )
    }

    /**
     * Group, non-client and out-of-office appointments have no single client to fetch and go
     * straight to loadAppointment.
     */
    fun loadClientOrAppointment(addAdjacentData: Boolean) = if (
        appointment.isGroupAppointment() ||
        appointment.isNonClientAppointment() ||
        appointment.isOutOfOfficeAppointment()
    ) loadAppointment(addAdjacentData) else loadClient(addAdjacentData)

    /**
     * Replaces the neighbour list with appointments of the same kind. Whatever the source branch,
     * the final list is ordered by start time.
     */
    fun loadAdjacentAppointments(appointment: Appointment) {
        cellItems.clear()

        cellItems.addAll(
            when {
                appointment.isOutOfOfficeAppointment() -> dao.clinicianDefaults().getOutOfOfficeAppointments()
                    .sortedWith(OutOfOfficeStartTimeComparator())
                appointment.isNonClientAppointment() -> dao.clinicianDefaults().getNonClientAppointments()
                appointment.isGroupAppointment() -> dao.clinicianDefaults().getGroupAppointments()
                else -> dao.clinicianDefaults().getAppointmentsForClient(appointment.client?.id)
            }.sortedWith(StartTimeComparator())
        )
        // A single cell means there is nothing to navigate to. An empty list is left to
        // updateNavigationButtons.
        if (cellItems.size == 1) (screen as AppointmentView).hideNavigationButtons()
    }

    /**
     * Does nothing when no appointment request is stored for this id.
     */
    fun routeAppointmentRequest() {
        val clientId = appointment.client?.id ?: 0
        val request = dao.appointmentRequestDao().findById(appointmentId)
        val requesterId = request?.requesterId
        if (request != null) {
            // A request with more than one recipient goes to the multi-client intake flow instead
            // of the single intake form.
            if (request.recipientIds.size > 1) {
                router.openAppointmentIntake(
                    AppointmentIntakeBundle(
                        request.appointmentId,
                        clientId,
                        request.recipientIds
                    )
                )
            } else {
                val documentRequest = when {
                    // When the requester is not the appointment's client, the plain accept
                    // template is used. Otherwise the video confirmation template is used if a
                    // video handshake exists.
                    requesterId != appointment.client?.id ->
                        IntakeFormBundle(
                            appointment.client?.id ?: 0,
                            appointment.externalId,
                            false,
                            EmailTemplateCategory.ACCEPT_APPOINTMENT_REQUEST
                        )
                    else ->
                        IntakeFormBundle(
                            clientId,
                            appointment.externalId,
                            false,
                            when {
                                (isVideoEnabled) -> EmailTemplateCategory.APPOINTMENT_CONFIRMATION_VIDEO
                                else -> EmailTemplateCategory.ACCEPT_APPOINTMENT_REQUEST
                            }
                        )
                }
                // The intake form is opened for a result, tagged with ACCEPT_REQUEST_CODE.
                router.openIntakeFormForResult(screen as Activity, documentRequest, ACCEPT_REQUEST_CODE)
            }
        }
    }

    /**
     * The note taker opens only once the microphone permission was granted.
     */
    fun onPermissionRequestCompleted(granted: Boolean) {
        // Without a loaded client the note taker receives an empty name.
        if (granted) router.openNoteTaker(appointmentId, currentClient?.clientDisplayName().orEmpty())
    }

    fun openVideoRoom() {
        (screen as AppointmentView).copyVideoRoomUrl(appointment.videoRoomUrl)
    }

    fun openSuperbill() {
        // A superbill id of 0 means none exists yet, so the create view is offered.
        if (appointment.superbillId != 0) {
            (screen as AppointmentView).showSuperbillView()
        } else {
            (screen as AppointmentView).showCreateSuperbill()
        }
    }

    fun showClientName(isPressed: Boolean) {
        // Ignored until a client is loaded. The toggle is tracked on every call, but the name is
        // only set when pressed.
        currentClient?.run {
            analyticManager.track(
                NotesAnalyticEvent.ClientNameToggled(isPressed))
            // Null first or last names are formatted as empty strings.
            if (isPressed)
                (screen as AppointmentView).setClientName(
                    appointmentId,
                    stringProvider.formatStrings(
                        R.string.client_name_format,
                        *arrayOf(firstName, lastName).map { it ?: "" }.toTypedArray()
                    )
                )
        }
    }

    /**
     * Builds the decline message with the appointment's client id (0 when absent) and hands it to
     * the view's decline form.
     */
    fun declineAppointmentRequest() {
        val clientId = appointment.client?.id ?: 0
        val request = dao.appointmentRequestDao().findById(appointmentId)
        val requesterId = request?.requesterId
        val ownerId = when {
            requesterId != appointment.client?.id ->
                IntakeMessage(
                    appointment.client?.id ?: 0,
                    appointment.externalId,
                    EmailTemplateCategory.DECLINE_APPOINTMENT_REQUEST.clear
                )
            else ->
                IntakeMessage(
                    clientId,
                    appointment.externalId,
                    EmailTemplateCategory.DECLINE_APPOINTMENT_REQUEST.clear
                )
        }
        (screen as AppointmentView).openDeclineForm(ownerId)
    }

    fun hasExternalId(): Boolean {
        return appointment.externalId > 0
    }

    fun openRescheduleScreen() {
        (screen as AppointmentView).showReschedule(appointmentId, IntegerUtils.unboxIntOrZero(appointment.client?.id))
    }

    /**
     * Example: with ids [5, 8, 9] and current id 8, the screen moves to 9. On the last item, or
     * when the current id is not in the list, nothing happens.
     */
    fun navigateToNextAppointment() {
        val currentAppointmentIndex = cellItems.indexOfFirst { it.externalId == appointmentId }

        if (currentAppointmentIndex != -1 && currentAppointmentIndex != cellItems.size - 1) {
            appointmentId = cellItems[currentAppointmentIndex + 1].externalId
            // Passing false keeps the existing neighbour list, so positions stay stable while
            // stepping.
            loadClientOrAppointment(false)
        }
    }

    fun navigateToPreviousAppointment() {
        val currentAppointmentIndex = cellItems.indexOfFirst { it.externalId == appointmentId }

        // Index 0 and -1 (not found) both leave the screen unchanged.
        if (currentAppointmentIndex > 0) {
            appointmentId = cellItems[currentAppointmentIndex - 1].externalId
            loadClientOrAppointment(false)
        }
    }

    fun trackAppointmentViewed(source: AppointmentDetailsViewedAnalyticEvent.AppointmentViewedScreenSource) {

        // Non-client appointments always get their own event. For other appointments, a None
        // source records nothing.
        when {
            appointment.isNonClientAppointment() ->
                analyticManager.track(NonClientAppointmentViewedAnalyticEvent)
            source != AppointmentDetailsViewedAnalyticEvent.AppointmentViewedScreenSource.None ->
                analyticManager.track(AppointmentDetailsViewedAnalyticEvent(source))
        }
    }

    fun updateAppointment(appointment: Appointment) {
        // Syncs the edited appointment with a loading HUD that is dismissed on completion.
        appointmentFormService.syncAppointment(appointment)
            .doOnSubscribe {
                screen.showHudDialog(
                    stringProvider.formatStrings(R.string.loading))
            }
            .doOnComplete { (screen as AppointmentView).dismissHud() }
            .compose((screen as AppointmentView).bindUntilDestroy())
            .subscribe(PresenterGenericSubscriber(
                screen as SimplePresenter.PresenterScreen,
                {
                    (it as AppointmentsResponse?)?.newAppointment?.let { newAppointment -> appointmentId = newAppointment.externalId }
                    loadAppointment()
                },
                { apiError.describe(it) }
            ))
    }

    // Saves the loaded appointment locally on the Realm scheduler
    private fun persistAppointment(appointment: Appointment) {
        Observable.fromCallable {
            dao.clinicianDefaults().saveAppointment(appointment)
        }.subscribeOn(scheduler)
            .observeOn(scheduler)
            .subscribe()
    }

    /**
     * Orders by start time using compareValues, which places appointments with a null start time
     * before dated ones.
     */
    class StartTimeComparator : Comparator<Appointment> {

        override fun compare(o1: Appointment, o2: Appointment): Int {
            return compareValues(o1.startTime, o2.startTime)
        }
    }

    class OutOfOfficeStartTimeComparator : Comparator<Appointment> {

        override fun compare(o1: Appointment, o2: Appointment): Int {
            return compareValues(o1.startTime, o2.startTime)
        }
    }

    companion object {
        /**
         * Request code matched against the intake form result opened in routeAppointmentRequest.
         */
        private const val ACCEPT_REQUEST_CODE = 671
    }

    /**
     * Operations the presenter calls on its screen. Code here casts the generic screen to this
     * type before each call.
     */
    interface AppointmentView : SimplePresenter.PresenterScreen {
        fun setClientName(appointmentId: Long, name: String)
        fun showAlertMinutes(minutes: Int)
        fun hidePreviousButton()
        fun openDeclineForm(ownerId: IntakeMessage)
        fun showSingleActions()
        fun showReschedule(appointmentId: Long, clientId: Int)
        fun showGroupActions()
        fun showCellItems(items: List<CellItem>)
        fun showRequestReview()
        fun showSuperbillView()
        fun finishLoading()
        fun close()
        fun copyVideoRoomUrl(url: String?)
        fun showNavigationButtons()
        fun hideNextButton()
        fun showCopyLinkAlert(anchorView: View, showClientSection: Boolean)
        fun startAiNoteTaker()
        fun showCancelOption()
        fun showCreateSuperbill()
        fun openVideoRoomLink(url: String?)
        fun hideNavigationButtons()
    }
}
