/*
 * Drives a multi-step screen that sends appointment intake requests to a set of recipients. After
 * the view is created it loads the client, then fetches the batch document requests for the
 * recipient ids through mobileApiManager. It stores the response in `documents` and builds the
 * `contactList` holders, filling each with status text, message bodies and checked document ids.
 * The screen then moves between the client list and one or two message steps, tracked by `state`
 * and changed by onNextPressed and onBackPressed. Message edits and document choices are written
 * back into the same holders that sendAppointmentRequestIntake later filters and posts.
 */
package com.calvavex.simple.module.intakeclients.coupleappointmentintake

import android.annotation.SuppressLint
import com.bugsnag.android.Bugsnag
import com.calvavex.simple.R
import com.calvavex.simple.base.view.PresenterGenericSubscriber
import com.calvavex.simple.base.view.Router
import com.calvavex.simple.base.view.SimplePresenter
import com.calvavex.simple.domain.clients.LoadClientUseCase
import com.calvavex.simple.domain.clients.RelatedClientsLoader
import com.calvavex.simple.model.mapper.client.ClientToClientIntakeHolderMapper
import com.calvavex.simple.module.intakeclients.adapter.ClientIntakeCell
import com.calvavex.simple.module.intakeclients.adapter.ClientIntakeHolder
import com.calvavex.simple.module.intakeclients.IntakeDocumentsHolder
import com.calvavex.simple.module.intakedocuments.model.viewstate.IntakeDocumentViewState
import com.calvavex.simple.module.intakemessage.model.AppointmentConfirms
import com.calvavex.simple.module.intakemessage.model.DocumentRequests
import com.calvavex.simple.module.intakemessage.model.RecipientRequirement
import com.calvavex.simple.module.pushnotifications.NotificationDelegate
import com.calvavex.simple.network.SyncResponseWrapper
import app.intake.documents.IntakeDocumentMapper
import app.intake.request.IntakeBatchRequestBuilder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.kodein.di.DI
import org.kodein.di.instance

/**
 * Subscriptions returned by subscribe are not stored; their lifetime is bounded by the screen's
 * bind transformers instead.
 */
@SuppressLint("CheckResult")
class AppointmentIntakePresenter(
    kodein: DI,
    val appointmentId: Long,
    val clientId: Int,
    val recipientIds: List<Int>
) : SimplePresenter<AppointmentIntakePresenter.AppointmentScreen>(kodein), ClientIntakeCell.Delegate {

    private val notificationDelegate: NotificationDelegate by kodein.instance()

    private val documentsViewStateFactory: IntakeDocumentMapper by kodein.instance()

    private val batchRequestFactory: IntakeBatchRequestBuilder by kodein.instance()

    private val syncResponseWrapper: SyncResponseWrapper by kodein.instance()

    private val loadClientUseCase: LoadClientUseCase by kodein.instance()

    private val loadClientsUseCase: RelatedClientsLoader by kodein.instance()

    private val clientToClientIntakeHolderMapper: ClientToClientIntakeHolderMapper by kodein.instance()

    val router: Router by kodein.instance()

    /**
     * Stays null until the batch response arrives; loadData uses the null check to decide whether
     * to fetch. buildDocuments and the send request both read it.
     */
    var documents: DocumentRequests? = null

    /**
     * Current step of the flow. It starts at the client list, and only onNextPressed and
     * onBackPressed change it.
     */
    private var state = ScreenProgress.CLIENT_LIST

    /**
     * One holder per recipient id that matched a related client, in recipientIds order. The screen
     * is given this same list, so mutations here are what it renders.
     */
    private var contactList = mutableListOf<ClientIntakeHolder>()

    override fun onViewCreated() {
        super.onViewCreated()

        // The loaded client value is ignored. The call only gates loadData, so documents and
        // holders are built after it succeeds.
        loadClientUseCase.requestClient2(clientId)
            .doOnSubscribe {
                screen.showHudDialog(
                    stringProvider.formatStrings(R.string.intake_document_loading))
            }
            .compose(screen.bindUntilDestroy())
            .subscribe({ loadData() },
                {
                    screen.showError(it.message ?: it.toString())
                    Bugsnag.notify(it)
                })
    }

    /**
     * Pairs the holder with the current `documents`, which may still be null. The mapper result is
     * copied into an ArrayList because showDocuments takes that type.
     */
    private fun buildDocuments(clientIntakeHolder: ClientIntakeHolder): ArrayList<IntakeDocumentViewState> {
        return ArrayList(
            documentsViewStateFactory.mapHolder(
                IntakeDocumentsHolder(clientIntakeHolder, documents)
            )
        )
    }

    private fun loadData() {
        if (documents == null) {
            requestDocumentsBatchBuild(recipientIds)
        } else {
            // Documents are already loaded, so only the client holders are rebuilt, on the
            // main thread. The HUD is dismissed after the list is shown.
            Observable.fromCallable {
                loadIntakeClients()
            }.subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(screen.bindToLifecycle())
                .subscribe(
                    {
                        screen.showContacts(contactList)
                        screen.dismissHud()
                    },
                    {
                        screen.showError(it.message ?: it.toString())
                        Bugsnag.notify(it)
                    })
        }
    }

    /**
     * Clears first so repeated calls do not duplicate holders. Each recipient id takes the first
     * related client with the same externalId, and ids without a match are skipped. For example,
     * recipientIds [7, 9] with only externalId 9 present yields one holder.
     */
    private fun loadIntakeClients() {
        contactList.clear()
        loadClientsUseCase.loadRelatedClients(clientId).let { relatedClients ->
            recipientIds.forEach { recipientId ->
                relatedClients.firstOrNull { it.externalId == recipientId }
                    ?.let { contactList.add(clientToClientIntakeHolderMapper.create(it)) }
            }
            // Statuses are applied only once documents exist. Next is then re-evaluated from the
            // freshly set sendIntakeChecked flags.
            documents?.also { parseDocumentStatuses(it) }
            handleNextButtonVisibility()
        }
    }

    private fun parseDocumentStatuses(documentRequests: DocumentRequests) {
        for (clientIntakeHolder in contactList) {
            // The status is matched by recipientId against the holder id. With no match, every
            // status-derived value below falls back to its null default.
            val status = documentRequests.statuses.firstOrNull { it.recipientId == clientIntakeHolder.id }

            // A holder starts checked when its status is missing or has no requirements. Any
            // requirement at all leaves it unchecked.
            val accessConflict = status?.recipientRequirements?.isNullOrEmpty() ?: true
            clientIntakeHolder.sendIntakeChecked = accessConflict

            // Only one status message is kept, with precedence email, then email-consent, then
            // access-conflict. For example, requirements [access-conflict, email] produce the
            // no-email text.
            var error: String? = ""
            val errorRequirement: RecipientRequirement? = status?.recipientRequirements?.firstOrNull {
                it.requirement == "access-conflict"
            }
            val emailRequirement: RecipientRequirement? = status?.recipientRequirements?.firstOrNull {
                it.requirement == "email"
            }
            if (emailRequirement != null) {
                val nameRequest = clientIntakeHolder.name
                error = stringProvider.formatStrings(R.string.send_client_no_email,
                    nameRequest)
            } else {
                val consentRequirement: RecipientRequirement? = status?.recipientRequirements?.firstOrNull {
                    it.requirement == "email-consent"
                }
                if (consentRequirement != null) {
                    val nameRequest = clientIntakeHolder.name
                    error = stringProvider.formatStrings(R.string.send_client_no_email_consent,
                        nameRequest)
                } else if (errorRequirement != null) {
                    // The conflict text prefers the requirement's email, then the holder's email,
                    // then an empty string.
                    val name = errorRequirement.clientEmail ?: clientIntakeHolder.email ?: ""
                    val access = errorRequirement.accessClientName ?: "another client"
                    error = stringProvider.formatStrings(R.string.send_client_email_conflict, name, access)
                }
            }
            // Error is never null at this point. An empty string means no blocking requirement was
            // found.
            clientIntakeHolder.status = error ?: ""

            // The same variable is reused to carry both message bodies. Both stay null when there
            // is no status.
            error = status?.emailBodytextWithoutDocuments
            clientIntakeHolder.intakeMessage = error
            error = status?.emailBodytextWithDocuments
            clientIntakeHolder.intakeMessageWithDocs = error

            // Counts entries marked "checked" across the consent, stored and questionnaire maps,
            // and adds their keys to the ids to include. For example, two checked consents plus
            // one checked questionnaire gives 3.
            var docCounter = 0
            status?.consentDocumentsStatus?.entries?.forEach { mob ->
                if (mob.value.status == "checked") {
                    clientIntakeHolder.documentIdsToInclude.add(mob.key)
                    docCounter++
                }
            }
            status?.storedDocumentsStatus?.entries?.forEach { mob ->
                if (mob.value.status == "checked") {
                    clientIntakeHolder.documentIdsToInclude.add(mob.key)
                    docCounter++
                }
            }
            status?.questionnairesStatus?.entries?.forEach { mob ->
                if (mob.value.status == "checked") {
                    clientIntakeHolder.documentIdsToInclude.add(mob.key)
                    docCounter++
                }
            }
            // Credit card and contact info requests are marked with negative ids
            if (status?.creditCardInfoRequest == true) {
                // The -1 and -2 markers are not counted in docCounter. A holder whose only
                // requests are card or contact info therefore still gets documentsEnabled set to
                // false.
                clientIntakeHolder.documentIdsToInclude.add(-1)
            }
            if (status?.contactInfoRequest == true) {
                clientIntakeHolder.documentIdsToInclude.add(-2)
            }
            // This is the only place documentsEnabled is written here. With one or more counted
            // documents, the holder keeps whatever value it was created with.
            if (docCounter == 0) {
                clientIntakeHolder.documentsEnabled = false
            }
        }
    }

    /**
     * The response is stored and the holders are built inside map, so onNext only has to show the
     * list. Errors are passed to Bugsnag in addition to the message built from apiError.
     */
    private fun requestDocumentsBatchBuild(clientIds: List<Int>) {
        mobileApiManager.buildAppointmentConfirms(appointmentId, clientIds)
            .map {
                documents = it
                loadIntakeClients()
                Unit
            }
            .compose(screen.bindToLifecycle())
            .subscribe(
                PresenterGenericSubscriber(
                    screen,
                    { screen.showContacts(contactList) },
                    errorMessageProvider = { apiError.getErrorMessage(it) },
                    onErrorAction =  { error ->
                        Bugsnag.notify(error)
                        false
                    }
                )
            )
    }

    /**
     * View contract the presenter calls to render steps and toggle the navigation, Next and send
     * controls.
     */
    interface AppointmentScreen : SimplePresenter.PresenterScreen {
        fun showContacts(items: List<ClientIntakeHolder>)

        fun showDocuments(clientIntakeHolder: ClientIntakeHolder, documents: ArrayList<IntakeDocumentViewState>)

        fun setNextEnabled(enabled: Boolean)

        fun setMessageSendEnabled(enabled: Boolean)

        fun setNavigationEnabled(enabled: Boolean)

        fun showMessage(appointment: IntakeMessageArgs)

        fun showClientList()

        fun setTitle(title: String)

        fun close(force: Boolean = false)
    }

    /**
     * MESSAGE_CLIENT_1 is the first checked recipient's message when two or more are checked.
     * MESSAGE_CLIENT_2 is the last checked recipient's message, or the only one.
     */
    enum class ScreenProgress {
        CLIENT_LIST,
        MESSAGE_CLIENT_1,
        MESSAGE_CLIENT_2,
    }

    fun handleNextButtonVisibility() {
        // Next is enabled while at least one holder is checked.
        val accessClient = contactList.firstOrNull { it.sendIntakeChecked }
        screen.setNextEnabled(accessClient != null)
    }

    /**
     * Only checked holders go into the batch, together with `documents`. The built requests are
     * wrapped in AppointmentConfirms and then passed through the sync wrapper. On success the
     * appointment's notification is dismissed, using the id converted to Int, and the screen
     * closes.
     */
    fun sendAppointmentRequestIntake() {
        mobileApiManager.confirmAppointments(
            appointmentId,
            AppointmentConfirms(
                batchRequestFactory.buildRequests(
                    contactList.filter { it.sendIntakeChecked }.toMutableList(), documents, isAllClientIntake = true).documentRequests
            )
        )
            .flatMap(syncResponseWrapper.synchronizer)
            .doOnSubscribe {
                screen.showHudDialog(stringProvider.formatStrings(R.string.intake_document_sending))
            }
            .compose(screen.bindToLifecycle())
            .subscribe(
                PresenterGenericSubscriber(
                    screen,
                    onNext = {
                        notificationDelegate.dismissNotification(appointmentId.toInt())
                        screen.dismissHud()
                        screen.close()
                    },
                    errorMessageProvider =  { apiError.getErrorMessage(it) }
                )
            )
    }

    fun onBackPressed() {
        // Navigation is disabled before either branch runs, which sets the step.
        screen.setNavigationEnabled(false)
        // Goes back to the first recipient's message only from the last step with exactly two
        // checked. Every other case returns to the list, for example three checked, or backing out
        // of MESSAGE_CLIENT_1.
        if (state == ScreenProgress.MESSAGE_CLIENT_2 && contactList.count { it.sendIntakeChecked } == 2) {
            state = ScreenProgress.MESSAGE_CLIENT_1
            val contact = contactList.first { it.sendIntakeChecked }
            // The title uses the first space-separated word of the name, so "Ann Lee" gives "Ann".
            screen.setTitle(stringProvider.formatStrings(R.string.intake_message_to, contact.name.split(" ")[0]))
            val docs = if (contact.documentsEnabled) {
                buildDocuments(contact).filter { it.checked && it.enabled }
            } else {
                listOf()
            }
            // The body with documents is used only when the holder has ids to include and
            // documents enabled. The same rule picks the body in onNextPressed and
            // onMessageChanged.
            val message = if (contact.documentIdsToInclude.size > 0 && contact.documentsEnabled) {
                contact.intakeMessageWithDocs
            } else {
                contact.intakeMessage
            }
            screen.showMessage(IntakeMessageArgs(contact.id, docs, message ?: "", contact.name))
            screen.setNextEnabled(!contact.intakeMessage?.trim().isNullOrEmpty())
        } else {
            state = ScreenProgress.CLIENT_LIST
            screen.showClientList()
        }
    }

    /**
     * In the last step, Next reflects whether any recipient is checked; in other steps, sending is
     * enabled. Back navigation is enabled only in the last step.
     */
    fun onCreateMenu() {
        if (state == ScreenProgress.MESSAGE_CLIENT_2) {
            screen.setNextEnabled(contactList.firstOrNull { it.sendIntakeChecked } != null)
        } else {
            screen.setMessageSendEnabled(true)
        }
        screen.setNavigationEnabled(state == ScreenProgress.MESSAGE_CLIENT_2)
    }

    override fun onDocumentsClick(clientIntakeHolder: ClientIntakeHolder) {
        // Shows the full mapped list. The message steps, by contrast, show only documents that are
        // both checked and enabled.
        screen.showDocuments(clientIntakeHolder, buildDocuments(clientIntakeHolder))
    }

    fun onDocumentsSelected(contactId: Int?, selected: List<Int>) {
        // Replaces the holder's ids with the selection. A null or unknown id changes nothing, but
        // the list and the Next state are still refreshed.
        contactList.firstOrNull { contactId == it.id }?.let {
            it.documentIdsToInclude.clear()
            it.documentIdsToInclude.addAll(selected)
        }
        screen.showContacts(contactList)
        onRecipientChange()
    }

    fun onMessageChanged(clientId: Int?, message: String) {
        // The edit goes into whichever body the message step reads, so the text reappears when the
        // step is shown again.
        contactList.firstOrNull { clientId == it.id }?.also {
            if (it.documentIdsToInclude.size > 0 && it.documentsEnabled) {
                it.intakeMessageWithDocs = message
            } else {
                it.intakeMessage = message
            }
        }
        // Next and send both follow whether the trimmed text is non-empty.
        val enabled = message.trim().isNotEmpty()
        screen.setNextEnabled(enabled)
        screen.setMessageSendEnabled(enabled)
    }

    fun onNextPressed() {
        val next: ClientIntakeHolder?
        // With several selected recipients the first one gets its own message step before the last one
        if (contactList.count { it.sendIntakeChecked } >= 2 &&
            (state == ScreenProgress.CLIENT_LIST ||
                state == ScreenProgress.MESSAGE_CLIENT_2)
        ) {
            if (state == ScreenProgress.CLIENT_LIST) {
                state = ScreenProgress.MESSAGE_CLIENT_1
                next = contactList.first { it.sendIntakeChecked }
            } else {
                return
            }
        } else {
            state = ScreenProgress.MESSAGE_CLIENT_2
            // If nothing is checked, next is null. Only the step and the navigation state change,
            // and no message is shown.
            next = contactList.lastOrNull { it.sendIntakeChecked }
            screen.setNavigationEnabled(true)
        }

        next?.let {
            val message = if (it.documentIdsToInclude.size > 0 && it.documentsEnabled) {
                it.intakeMessageWithDocs
            } else {
                it.intakeMessage
            }
            val isNextEnabled = !message?.trim().isNullOrEmpty()
            // The last step enables sending, while the first step enables Next.
            if (state == ScreenProgress.MESSAGE_CLIENT_2) {
                screen.setMessageSendEnabled(isNextEnabled)
            } else {
                screen.setNextEnabled(isNextEnabled)
            }
            screen.setTitle(stringProvider.formatStrings(R.string.intake_message_to, it.name.split(" ")[0]))
            val docs = if (it.documentsEnabled) {
                // Inside filter, `it` is the document view state, not the holder.
                buildDocuments(it).filter { it.checked && it.enabled }
            } else {
                listOf()
            }

            screen.showMessage(IntakeMessageArgs(it.id, docs, message ?: "", it.name))
        }
    }

    /**
     * Called by the cell delegate when a recipient's selection changes, so Next tracks the checked
     * set.
     */
    override fun onRecipientChange() {
        handleNextButtonVisibility()
    }
}
