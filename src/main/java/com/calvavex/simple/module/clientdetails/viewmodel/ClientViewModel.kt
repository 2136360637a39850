/*
 * Backs a client detail screen: onCreate resolves the client id (from hashedId when the id is 0),
 * loads the client and tracks an overview event, then requestData builds the ClientScreenInfo
 * state with the edit and document flags turned off. onDetailClientLoaded and requestDocuments
 * later patch that state by copying it, so requestData must run first. Click handlers post
 * one-shot ConsumableValue destinations to navigationLiveData. The session, message and payment
 * handlers read the client from the current state and do nothing until requestData has set it.
 * clientId, client and detailClientInformationLoaded are mutable state shared across these calls.
 */
package com.calvavex.simple.module.clientdetails.viewmodel

import badges.ClientBadgeFactory
import com.calvavex.simple.base.viewmodel.BaseViewModel
import com.calvavex.simple.base.viewmodel.ViewModelGenericSubscriber
import com.calvavex.simple.domain.clients.ClientVisibilityChecker
import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.model.realm.Email
import com.calvavex.simple.module.appointment.screens.form.AppointmentFormArgs
import com.calvavex.simple.module.clientdetails.ClientDetailsStore
import com.calvavex.simple.module.clientdetails.model.ClientScreenInfo
import com.calvavex.simple.module.clientform.ClientFormArgs
import com.calvavex.simple.module.intakeclients.DocumentsIntakeRequest
import com.calvavex.simple.module.intakedocuments.IntakeFormBundle
import com.calvavex.simple.module.intakedocuments.model.EmailTemplateCategory
import com.calvavex.simple.module.intakemessage.model.DocumentRequests
import com.calvavex.simple.module.payment.AddPaymentBundle
import com.calvavex.simple.util.ConsumableValue
import com.calvavex.simple.util.analytic.AnalyticsManager
import com.calvavex.simple.util.analytic.event.appointment.AppointmentCreatedAnalyticEvent
import com.calvavex.simple.util.analytic.event.clientbilling.ClientBillingAnalyticEvent
import com.calvavex.simple.util.analytic.event.clients.ClientAnalyticEvent
import io.realm.RealmList
import org.kodein.di.DI
import org.kodein.di.instance

class ClientViewModel(
    kodein: DI,
    private var clientId: Int,
    private val showSuccessIntakeDialog: Boolean,
    private val recipientsNames: String?,
    private val hashedId: String?
) : BaseViewModel<ClientScreenInfo>(kodein) {
    private val analyticManager: AnalyticsManager by kodein.instance()
    private val clientUseCase: ClientDetailsStore by kodein.instance()
    private val calculateContactBadgeUseCase: ClientVisibilityChecker by kodein.instance()
    private val clientBadgeFactory: ClientBadgeFactory by kodein.instance()

    /**
     * Cached client: set by onCreate, replaced by requestData, and read by requestDocuments,
     * isConsentEmailProvided and trackClientOverviewViewed.
     */
    private var client: Client? = null

    /**
     * Gate for onEditClick; only onDetailClientLoaded sets it, and nothing here resets it to
     * false.
     */
    private var detailClientInformationLoaded = false

    /**
     * True only when the client has at least one email with consent given; a null client, null
     * list or empty list all give false.
     */
    private fun isConsentEmailProvided(): Boolean {
        val emails: RealmList<Email>? = client?.emails
        return when {
            emails.isNullOrEmpty() -> false
            else -> emails.any { it.emailConsentGiven }
        }
    }

    private fun trackClientOverviewViewed() {
        client?.let {
            // The analytics type comes from both thisType and isMinor, so the same thisType can
            // map to different tracked types.
            val clientType = ClientAnalyticEvent.ClientType.resolve(it.thisType, it.isMinor)
            analyticManager.track(
                // a contact is tracked with its own event instead of ClientOverviewViewed
                if (clientType == ClientAnalyticEvent.ClientType.Contact) {
                    ClientAnalyticEvent.ClientEditOpened
                } else {
                    ClientAnalyticEvent.ClientAnalyticOverviewViewed(clientType)
                }
            )
        }
    }

    /**
     * With several intake recipients, opens the multi-recipient intake using the loaded requests;
     * otherwise opens the single intake form with the INTAKE template category.
     */
    fun addDocumentClick() {
        val documentRequests = screenState.value?.data?.documentRequests
        // The comparison with true sends a missing state or unloaded documentRequests (null) to
        // the single-form branch.
        val destination = if (documentRequests?.hasMultipleRecipientsForIntake(clientId) == true) {
            val bundle = DocumentsIntakeRequest(clientId, documentRequests)
            Destination.OpenClientIntake(bundle)
        } else {
            val bundle = IntakeFormBundle(clientId = clientId, emailTemplateCategory = EmailTemplateCategory.INTAKE)
            Destination.OpenIntakeForm(bundle)
        }
        navigationLiveData.postValue(ConsumableValue(destination))
    }

    fun onAddSessionClick() {
        // The appointment form receives the client's externalId, not the local clientId.
        screenState.value?.data?.client?.let { client ->
            navigateTo(
                Destination.OpenAppointmentScreen(
                    AppointmentFormArgs(
                        clientId = client.externalId,
                        source = AppointmentCreatedAnalyticEvent.AppointmentCreatedScreenSource.ClientOverviewPlusIcon
                    )
                )
            )
        }
    }

    fun onCloseClick() {
        navigationLiveData.postValue(ConsumableValue(Destination.Close))
    }

    fun onCreate() {
        // The hash is looked up only when no numeric id was passed (0); the resolved id overwrites
        // clientId, so every later call uses it.
        if (hashedId != null && clientId == 0) {
            clientId = clientUseCase.getClientIdFromHash(hashedId)
        }
        client = clientUseCase.getClient(clientId)
        trackClientOverviewViewed()

        // The success dialog is posted only if the client was found; a null client skips it
        // silently.
        if (showSuccessIntakeDialog) {
            client?.let { navigationLiveData.postValue(ConsumableValue(Destination.ShowSuccessIntakeDialog(it, recipientsNames))) }
        }
    }

    /**
     * Copies the current state and changes only allowToEditClient, keeping any documentRequests
     * already merged in.
     */
    fun onDetailClientLoaded() {
        detailClientInformationLoaded = true
        val value = screenState.value
        screenState.setValue(
            value?.copy(
                data = value.data?.copy(allowToEditClient = clientUseCase.canEditClient(clientId))
            )
        )
    }

    fun onEditClick() {
        // prevent navigation until detailed information is loaded
        if (!detailClientInformationLoaded) {
            return
        }

        // Permission is checked again through the store at click time rather than read from
        // allowToEditClient in the state.
        val destination = if (clientUseCase.canEditClient(clientId)) {
            analyticManager.track(ClientAnalyticEvent.ClientEditOpenedDefault)
            Destination.OpenEditClientScreen(ClientFormArgs(clientId))
        } else {
            Destination.EditUnavailable
        }
        navigationLiveData.postValue(ConsumableValue(destination))
    }

    fun onMessageClick() {
        // Needs a hashed id on the loaded client; without one the click posts nothing.
        screenState.value?.data?.client?.hashedId?.let {
            navigationLiveData.postValue(ConsumableValue(Destination.OpenConversationScreen(it)))
        }
    }

    fun onPaymentClick() {
        screenState.value?.data?.client?.let { client ->
            navigationLiveData.postValue(
                ConsumableValue(
                    Destination.OpenPaymentScreen(
                        AddPaymentBundle(
                            client.externalId,
                            source = ClientBillingAnalyticEvent.ClientBillingScreenSource.ClientOverviewPlusIcon
                        )
                    )
                )
            )
        }
    }

    /**
     * Reloads the client on each call; if the store has no client for clientId, the screen is
     * closed instead of updating the state.
     */
    fun requestData() {
        client = clientUseCase.getClient(clientId)
        if (client == null) {
            navigationLiveData.postValue(ConsumableValue(Destination.Close))
        } else {
            // Only a client that was found is recorded as recently viewed.
            clientUseCase.saveRecentlyViewed(clientId)

            // client was checked for null just above, so the assertion holds in this branch.
            val clientInfo = client!!
            val isContactVisible = calculateContactBadgeUseCase.isClientVisible(clientInfo)
            val clientBadges = clientBadgeFactory.createBadges(isContactVisible, clientInfo)

            // Replaces the whole state, so documentRequests, clientAllowedToAddDocuments and
            // allowToEditClient go back to null and false until onDetailClientLoaded and
            // requestDocuments run again. allowToEditBilling is set here, based on whether the
            // client is assigned to the user.
            screenState.value = ScreenState(
                ClientScreenInfo(
                    client = clientInfo,
                    badges = clientBadges,
                    clientId = clientId,
                    emails = clientUseCase.getClientEmails(clientInfo),
                    phones = clientUseCase.getClientPhones(clientInfo),
                    isSecureMessagingEnable = clientUseCase.isMessagingWithClientsAvailable(),
                    hashedId = hashedId,
                    documentRequests = null,
                    clientAllowedToAddDocuments = false,
                    allowToEditClient = false,
                    allowToEditBilling = clientUseCase.isClientAssignedToUser(clientId)
                ),
                null,
                null
            )
        }
    }

    /**
     * Does nothing for a ClientContact or a client with no related ids; otherwise fetches related
     * clients asynchronously and merges the result into the current state.
     */
    fun requestDocuments() {
        client?.let { client ->
            val relatedClientIds = clientUseCase.getRelatedClientIds(client)
            if (client.thisType != "ClientContact" && relatedClientIds.isNotEmpty()) {
                clientUseCase
                    .fetchRelatedClients(clientId, relatedClientIds)
                    .subscribe(ViewModelGenericSubscriber(this, { result ->
                        val documentRequests = result as DocumentRequests?
                        if (documentRequests != null) {
                            // A null result leaves the state unchanged; errors go to
                            // apiError.describe.
                            val value = screenState.value
                            // Example: the portal is accessible, there are no suitable intake
                            // recipients, and one email has consent, so adding documents is
                            // allowed. If the portal is not accessible, it is never allowed.
                            screenState.setValue(
                                value?.copy(
                                    data = value.data?.copy(
                                        documentRequests = documentRequests,
                                        clientAllowedToAddDocuments = (clientUseCase.isClientPortalAccessible(clientId))
                                            && (documentRequests.hasSuitableRecipientsForIntake(clientId) || isConsentEmailProvided()))
                                )
                            )
                        }
                    }, { apiError.describe(it) }))
            }
        }
    }

    /**
     * Navigation targets posted to navigationLiveData; Close and EditUnavailable carry no data,
     * and the others carry the arguments the target screen needs.
     */
    sealed class Destination : BaseViewModel.Destination {
        data class OpenAppointmentScreen(val bundle: AppointmentFormArgs) : Destination()
        data class OpenIntakeForm(val bundle: IntakeFormBundle) : Destination()
        data class OpenClientIntake(val bundle: DocumentsIntakeRequest) : Destination()
        data class OpenConversationScreen(val clientHashedId: String) : Destination()
        data class OpenEditClientScreen(val bundle: ClientFormArgs) : Destination()
        data class OpenPaymentScreen(val bundle: AddPaymentBundle) : Destination()
        object Close : Destination()
        object EditUnavailable : Destination()
        data class ShowSuccessIntakeDialog(val client: Client, val recipientsNames: String?) : Destination()
    }
}
