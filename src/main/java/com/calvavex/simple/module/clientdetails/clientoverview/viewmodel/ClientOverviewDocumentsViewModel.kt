/*
 * Backs a client overview screen showing the client's documents, billing, note and next
 * appointment, and turns taps into navigation events. setupClient must run first because it fills
 * the lateinit client that every other step reads. requestSetupView then publishes the initial
 * state and the next appointment. requestAdditionalClientInfo then merges the fetched billing,
 * document counts and invoice count into that state. Every update copies the current
 * screenState.value data, so each step keeps fields set by earlier ones, and navigation goes out
 * as ConsumableValue-wrapped NavigationEvent values on navigationLiveData.
 */
package com.calvavex.simple.module.clientdetails.clientoverview.viewmodel

import appointment.status.AppointmentStatusHelper
import app.extensions.IntegerUtils
import app.settings.AppSettings2
import logging.AppLogger
import com.calvavex.simple.base.viewmodel.BaseViewModel
import com.calvavex.simple.base.viewmodel.ViewModelGenericSubscriber
import com.calvavex.simple.domain.clients.LoadClientUseCase
import com.calvavex.simple.model.ReminderOption
import com.calvavex.simple.model.User
import com.calvavex.simple.model.appointment.AppointmentStatus
import com.calvavex.simple.model.appointment.ClientConfirmationStatus
import com.calvavex.simple.model.converter.base.MapperyHolder
import com.calvavex.simple.model.realm.AdministrativeNote
import com.calvavex.simple.model.realm.Appointment
import com.calvavex.simple.model.realm.BillingInfo
import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.model.realm.DocumentsInfo
import com.calvavex.simple.module.clientdetails.clientoverview.ClientOverviewDocumentsLoader
import com.calvavex.simple.module.clientdetails.clientoverview.model.ClientOverviewDocumentsScreenInfo
import com.calvavex.simple.module.clientform.util.canAccessClient
import com.calvavex.simple.module.clientform.util.canAccessClientById
import com.calvavex.simple.module.clientform.util.canAccessClientForId
import com.calvavex.simple.module.clientform.util.canViewBilling
import com.calvavex.simple.module.note.model.NoteViewState
import com.calvavex.simple.module.note.ui.regular.screens.edit.NoteEditPayload
import com.calvavex.simple.util.ConsumableValue
import com.calvavex.simple.util.analytic.AnalyticsManager
import com.calvavex.simple.util.analytic.event.InsuranceAnalyticEvent
import org.kodein.di.DI
import org.kodein.di.instance
import appointment.AppointmentArgs
import noteargs.LockNoteArgs

/**
 * clientId is the id given to findClient, canAccessClientForId, requestClient and the note,
 * insurance and analytics routes, while appointment forms, payments, invoices and document screens
 * receive client.externalId.
 */
class ClientOverviewDocumentsViewModel(
    kodein: DI,
    private val clientId: Int
) : BaseViewModel<ClientOverviewDocumentsScreenInfo>(kodein) {

    /**
     * Reading this before setupClient has assigned it throws UninitializedPropertyAccessException.
     */
    private lateinit var client: Client
    private val user: User by kodein.instance()
    private val appointmentInfoHelper: AppointmentStatusHelper by kodein.instance()
    private val useCase: ClientOverviewDocumentsLoader by kodein.instance()
    private val loadClientUseCase: LoadClientUseCase by kodein.instance()
    private val preferenceRepository: AppSettings2 by kodein.instance()
    private val mapperyHolder: MapperyHolder by kodein.instance()
    private val analyticManager: AnalyticsManager by kodein.instance()

    /**
     * Builds the starting state from the loaded client, with all fetched data empty. Billing and
     * appointment fields start null and the counts start at 0, and detailedClientLoaded is false
     * until requestAdditionalClientInfo delivers. A missing admin note is replaced by an empty
     * AdministrativeNote so the mapper always has something to convert into a NoteViewState.
     */
    private fun createInitialViewStateData(): ClientOverviewDocumentsScreenInfo {
        val clientNote = client.clientAdminNote ?: AdministrativeNote()
        val noteState = mapperyHolder.mappery().convert(clientNote, NoteViewState::class.java)
        return ClientOverviewDocumentsScreenInfo(
            client = client,
            canManageDocuments = user.canAccessClientById(client.externalId),
            canViewBilling = user.canAccessClient(client),
            canEditBilling = user.canViewBilling(),
            billingInfo = null,
            nextAppointment = null,
            noteStateHolder = noteState,
            isNoteVisible = preferenceRepository.setting.practiceSettings.isEssentialOrPlusSubscription,
            isCancelledAppointment = null,
            confirmationStatus = null,
            showInsuranceRow = false,
            additionalClientInfo = client.getInActiveTreatment(),
            detailedClientLoaded = false,
            showPendingDocsCount = false,
            sharedDocsPendingCount = 0,
            sharedDocsCount = 0,
            storedDocsCount = 0,
            invoicesCount = 0
        )
    }

    /**
     * Publishes the next appointment, then refines it by status. A null appointment only goes
     * through showNextAppointment, which clears isCancelledAppointment.
     */
    @Suppress("DEPRECATION")
    private fun requestNextAppointment(nextAppointment: Appointment?) {
        // Computed before the status check, so the reminder capability is queried even when no
        // confirmation data is shown.
        val showFreshPhoneNumberError = useCase.canSendAppointmentReminders()

        // Finds the first relationship whose phone reminder type maps to SMS and that has a
        // positive reminderPhoneId. A null or zero id does not count.
        val relationshipSomethingElse = client.clientRelationships
            .find {
                val reminderPhoneId = it.reminderPhoneId
                val relationshipSMSTypePhone = ReminderOption.from(it.phoneReminderType)
                relationshipSMSTypePhone == ReminderOption.SMS &&
                    reminderPhoneId != null &&
                    reminderPhoneId > 0
            }

        val patientConfirmationViewVisibility =
            // confirmation data needs an SMS reminder phone on a relationship or the client's phone reminders flag 2
            relationshipSomethingElse != null ||
                client.phoneRemindersFlag == 2

        // Always runs first, so any branch below overwrites the fields it sets on top of this
        // state.
        showNextAppointment(nextAppointment)

        nextAppointment?.run {
            // Cancelled, late-cancelled, no-show and clinician-cancelled appointments are flagged
            // as cancelled. SHOW and FUTURE get confirmation data only when reminders can be sent
            // and the visibility check passed. Every other status keeps the plain state from
            // showNextAppointment.
            when (appointmentInfoHelper.getStatus(nextAppointment)) {
                AppointmentStatus.CANCELLED,
                AppointmentStatus.LATE_CANCELLED,
                AppointmentStatus.NO_SHOW,
                AppointmentStatus.CLINICIAN_CANCELLED -> showCancelledNextAppointment(nextAppointment)
                AppointmentStatus.SHOW, AppointmentStatus.FUTURE -> {
                    if (showFreshPhoneNumberError && patientConfirmationViewVisibility) showNextAppointmentWithConfirmationData(nextAppointment)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Each show helper copies whatever screenState.value holds when it runs and posts that copy.
     * If the state or its data is null, the post carries null or unchanged null data.
     */
    private fun showCancelledNextAppointment(nextAppointment: Appointment?) {
        screenState.postValue(screenState.value?.run {
            copy(
                data = data?.copy(
                    nextAppointment = nextAppointment,
                    isCancelledAppointment = true,
                    confirmationStatus = null,
                )
            )
        })
    }


    private fun showNextAppointment(nextAppointment: Appointment?) {
        screenState.postValue(screenState.value?.run {
            copy(
                data = data?.copy(
                    nextAppointment = nextAppointment,
                    isCancelledAppointment = null,
                )
            )
        })
    }

    /**
     * Sets isCancelledAppointment to false rather than null and maps the appointment's raw
     * confirmation value through ClientConfirmationStatus.from.
     */
    private fun showNextAppointmentWithConfirmationData(nextAppointment: Appointment) {
        screenState.postValue(screenState.value?.run {
            copy(
                data = data?.copy(
                    nextAppointment = nextAppointment,
                    isCancelledAppointment = false,
                    confirmationStatus = ClientConfirmationStatus.from(nextAppointment.clientConfirmationStatus),
                )
            )
        })
    }

    /**
     * Returns a copy of resultData with the client and the two permission flags refreshed from
     * detailClient.
     */
    private fun updateBillingInfo(
        detailClient: Client,
        billingInfo: BillingInfo,
        resultData: ClientOverviewDocumentsScreenInfo
    ): ClientOverviewDocumentsScreenInfo {
        // When canAccessClient allows it, the balance is negated before saving. For example, a
        // clientBalance of 25.0 is stored as -25.0, and a missing balance counts as 0.0. The
        // client is then persisted and the billing info kept.
        return if (user.canAccessClient(detailClient)) {
            val balanceForClient = billingInfo.balance?.clientBalance ?: 0.0
            detailClient.balance = balanceForClient * -1

            useCase.saveClient(detailClient)
            resultData.copy(
                client = detailClient,
                canViewBilling = user.canAccessClient(detailClient),
                canEditBilling = user.canViewBilling(),
                billingInfo = billingInfo
            )
        } else {
            // Without access, billing is dropped and the next appointment is looked up again for
            // detailClient and re-published.
            requestNextAppointment(useCase.findNextAppointment(detailClient, true))
            resultData.copy(
                client = detailClient,
                canViewBilling = user.canAccessClient(detailClient),
                canEditBilling = user.canViewBilling(),
                billingInfo = null
            )
        }
    }

    /**
     * Merges document counts into the state and leaves the other fields as they are.
     */
    private fun updateDocumentsInfo(
        documentsInfo: DocumentsInfo,
        resultData: ClientOverviewDocumentsScreenInfo
    ): ClientOverviewDocumentsScreenInfo {

        // With 5 shared and 3 completed, the pending badge is shown with 2. With 3 shared and 3
        // completed, the badge is hidden and sharedDocsCount becomes 3. Each branch leaves the
        // other count field at its previous value.
        val shareDocumentsResultData = if (documentsInfo.completedDocumentsCount < documentsInfo.sharedDocumentsCount) {
            resultData.copy(
                showPendingDocsCount = true,
                sharedDocsPendingCount = (documentsInfo.sharedDocumentsCount - documentsInfo.completedDocumentsCount)
            )
        } else {
            resultData.copy(
                showPendingDocsCount = false,
                sharedDocsCount = documentsInfo.sharedDocumentsCount
            )
        }

        // The stored count is applied in both cases.
        return shareDocumentsResultData.copy(storedDocsCount = documentsInfo.storedDocumentsCount)
    }

    /**
     * Starts two independent requests. Each success replaces the whole state with a copy of the
     * current data, so whichever finishes second builds on the first one's result.
     */
    fun requestAdditionalClientInfo() {
        // Loads the client's billing and documents info and, if accessible, its invoices count.

        useCase.fetchDocuments(client)
            .subscribe(
                ViewModelGenericSubscriber(
                    viewModel = this,
                    onNextAction = { result ->
                        val detailClient = result as Client?
                        detailClient?.run {
                            // The fetched client is persisted before its billing and documents
                            // info are read.
                            useCase.saveClient(detailClient)

                            val data = screenState.value?.data
                            // Throws IllegalStateException if requestSetupView has not yet
                            // published data, so that call has to come first.
                            checkNotNull(data) { "screen state should be empty here" }

                            var resData = data.copy(detailedClientLoaded = true)

                            detailClient.billingInfo?.let {
                                resData = updateBillingInfo(detailClient, it, resData)
                                // Repeats the no-access reset after updateBillingInfo, so billing
                                // stays null whenever canAccessClient refuses.
                                if (!user.canAccessClient(detailClient)) {
                                    resData = resData.copy(
                                        client = detailClient,
                                        canViewBilling = user.canAccessClient(detailClient),
                                        canEditBilling = user.canViewBilling(),
                                        billingInfo = null
                                    )
                                }
                            }

                            detailClient.documentsInfo?.let {
                                resData = updateDocumentsInfo(it, resData)
                            }

                            // Set synchronously, so the following reads of screenState.value in
                            // this class already see the merged data.
                            screenState.setValue(
                                ScreenState(resData, null, null)
                            )
                        }
                    },
                    errorMessageProvider = {
                        apiError.describe(it)
                    },
                    onErrorAction = {
                        AppLogger.d(it, "Can't get detail client information for ${client.externalId}")
                        false
                    }
                )
            )

        // Skipped entirely when the user may not access this client id, leaving invoicesCount at
        // its current value. On success it copies the existing data, or a fresh initial state if
        // none exists yet. A null invoicesCount is stored as 0.
        if (user.canAccessClientForId(clientId)) {
            loadClientUseCase.requestClient(clientId)
                .subscribe(
                    ViewModelGenericSubscriber(
                        viewModel = this,
                        onNextAction = {
                            val data = screenState.value?.data ?: createInitialViewStateData()

                            screenState.setValue(
                                ScreenState(
                                    data.copy(
                                        invoicesCount = IntegerUtils.unboxIntOrZero((it as Client).invoicesCount),
                                    ),
                                    null,
                                    null
                                )
                            )
                        },
                        errorMessageProvider = {
                            apiError.describe(it)
                        }
                    )
                )
        }
    }

    fun requestSetupView() {
        // Setup some initial information for a client.
        val initial = createInitialViewStateData()
        // Assigned directly rather than posted, so requestNextAppointment on the next line copies
        // this state instead of a null value.
        screenState.value = ScreenState(initial, null, null)
        requestNextAppointment(useCase.findNextAppointment(client, true))
    }

    fun setupClient() {
        // Throws IllegalStateException with the id in the message when no client is found locally.
        client = useCase.findClient(clientId) ?: error("can't find client with such id = $clientId")
    }

    /**
     * An existing next appointment opens by its externalId; otherwise the appointment form opens
     * for this client's externalId.
     */
    fun onNextAppointmentClick() {
        val nextAppointment = screenState.value?.data?.nextAppointment
        if (nextAppointment != null) {
            navigationLiveData.postValue(ConsumableValue(
                NavigationEvent.OpenAppointment(AppointmentArgs(nextAppointment.externalId))
            ))
        } else {
            navigationLiveData.postValue(ConsumableValue(
                NavigationEvent.OpenAppointmentForm(client.externalId)
            ))
        }
    }

    /**
     * Does nothing before the state has data. A null or blank note text opens the edit screen, and
     * any other text opens the locked note view.
     */
    fun onNoteClick() {
        screenState.value?.data?.let { data ->
            navigationLiveData
                .postValue(ConsumableValue(
                    if (data.noteStateHolder.text.isNullOrBlank()) NavigationEvent.OpenNoteEditScreen(
                        NoteEditPayload(
                            note = data.noteStateHolder,
                            clientId = clientId
                        )
                    )
                    else NavigationEvent.OpenNoteScreen(LockNoteArgs(data.noteStateHolder, clientId))
                ))
        }
    }

    /**
     * Only flips showInsuranceRow. The row is never hidden again here.
     */
    fun onNewInsurance() {
        screenState.postValue(screenState.value?.run {
            copy(
                data = data?.copy(showInsuranceRow = true)
            )
        })
    }

    /**
     * The if/else yields the event, which run then posts. The analytics event is tracked before
     * posting, and which one depends on whether the client already has insurance infos.
     */
    fun onInsuranceClick() {
        if (client.insuranceInfos.isNotEmpty()) {
            analyticManager.track(InsuranceAnalyticEvent.ViewInsuranceClientViewAnalyticEvent)
            NavigationEvent.OpenInsuranceInfo(clientId)
        } else {
            analyticManager.track(InsuranceAnalyticEvent.AddInsuranceClientViewAnalyticEvent)
            NavigationEvent.OpenExternalAddInsurance(clientId)
        }.run {
            navigationLiveData.postValue(ConsumableValue(this))
        }
    }

    /**
     * Ignored while the state has no data.
     */
    fun onPaymentsClick() {
        screenState.value?.data?.let {
            navigationLiveData.postValue(ConsumableValue(
                NavigationEvent.OpenClientPaymentsList(it.client.externalId)
            ))
        }
    }

    /**
     * Both flags default to false and are passed through unchanged to the invoices screen.
     */
    fun onInvoicesClick(showUnpaidOnly: Boolean = false, allowPaymentAllocationTrigger: Boolean = false) {
        screenState.value?.data?.let {
            navigationLiveData.postValue(ConsumableValue(
                NavigationEvent.OpenClientInvoicesList(it.client.externalId, showUnpaidOnly, allowPaymentAllocationTrigger)
            ))
        }
    }

    /**
     * Falls back to client id 0 when the state or its data is not yet set.
     */
    fun onSharedDocumentsClick() {
        navigationLiveData.postValue(
            ConsumableValue(
                NavigationEvent.OpenSharedDocumentsScreen(
                    clientId = screenState.value?.data?.client?.externalId ?: 0
                )
            )
        )
    }

    fun onStoredDocumentsClick() {
        navigationLiveData.postValue(
            ConsumableValue(
                NavigationEvent.OpenStoredDocumentsScreen(
                    clientId = screenState.value?.data?.client?.externalId ?: 0
                )
            )
        )
    }

    /**
     * Destinations this screen can request, each carrying only the ids or argument bundles the
     * target screen needs.
     */
    sealed class NavigationEvent : BaseViewModel.Destination {

        data class OpenNoteScreen(
            val bundle: LockNoteArgs,
        ) : NavigationEvent()

        data class OpenNoteEditScreen(
            val bundle: NoteEditPayload
        ) : NavigationEvent()

        data class OpenAppointment(
            val appointmentBundle: AppointmentArgs,
        ) : NavigationEvent()

        data class OpenAppointmentForm(
            val clientId: Int,
        ) : NavigationEvent()

        data class OpenInsuranceInfo(
            val clientId: Int
        ) : NavigationEvent()

        /**
         * Used when the client has no insurance info.
         */
        data class OpenExternalAddInsurance(
            val clientId: Int
        ) : NavigationEvent()

        data class OpenClientPaymentsList(
            val clientId: Int,
        ) : NavigationEvent()

        data class OpenClientInvoicesList(
            val clientId: Int,
            val showUnpaidOnly: Boolean,
            val allowPaymentAllocationTrigger: Boolean
        ) : NavigationEvent()

        data class OpenSharedDocumentsScreen(
            val clientId: Int
        ) : NavigationEvent()

        data class OpenStoredDocumentsScreen(
            val clientId: Int
        ) : NavigationEvent()
    }
}
