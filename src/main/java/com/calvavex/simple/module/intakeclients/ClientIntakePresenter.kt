/*
 * Loads a client and its visible related clients, turns them into intake rows, and tracks which
 * documents each row will send. onViewCreated fetches the client, then loadData either asks the
 * API for document statuses (when documents is null) or rebuilds the rows directly. Both paths end
 * in loadIntakeClients, which refills contactList and applies the statuses. contactList is shared
 * state: the delegate callbacks, onDocumentsSelected and setIntakeMessageForClient change it, and
 * sendIntake reads it to submit the checked rows as one batch. The send button state is recomputed
 * after each change.
 */
package com.calvavex.simple.module.intakeclients

import android.annotation.SuppressLint
import com.bugsnag.android.Bugsnag
import com.calvavex.simple.R
import com.calvavex.simple.base.view.PresenterGenericSubscriber
import com.calvavex.simple.base.view.Router
import com.calvavex.simple.base.view.SimplePresenter
import com.calvavex.simple.domain.clients.LoadClientUseCase
import com.calvavex.simple.domain.clients.RelatedClientsLoader
import com.calvavex.simple.model.mapper.client.ClientToClientIntakeHolderMapper
import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.module.intakeclients.adapter.ClientIntakeCell
import com.calvavex.simple.module.intakeclients.adapter.ClientIntakeHolder
import com.calvavex.simple.module.intakedocuments.model.viewstate.IntakeDocumentViewState
import com.calvavex.simple.module.intakemessage.model.DocumentRequests
import com.calvavex.simple.network.SyncResponseWrapper
import com.calvavex.simple.util.RealmStack
import com.calvavex.simple.util.SchedulersProvider
import app.intake.documents.IntakeDocumentMapper
import app.intake.request.IntakeBatchRequestBuilder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.kodein.di.DI
import org.kodein.di.instance

@SuppressLint("CheckResult")
class ClientIntakePresenter(
    kodein: DI,
    val clientId: Int,
    var documents: DocumentRequests?,
    private val showSuccessDialog: Boolean? = false
) : SimplePresenter<ClientIntakePresenter.ClientIntakeScreen>(kodein),
    ClientIntakeCell.Delegate {

    private val documentsViewStateFactory: IntakeDocumentMapper by kodein.instance()
    private val batchRequestFactory: IntakeBatchRequestBuilder by kodein.instance()
    private val syncResponseWrapper: SyncResponseWrapper by kodein.instance()
    private val loadClientUseCase: LoadClientUseCase by kodein.instance()
    private val loadClientsUseCase: RelatedClientsLoader by kodein.instance()
    private val clientToClientIntakeHolderMapper: ClientToClientIntakeHolderMapper by kodein.instance()
    private val realmStack: RealmStack by kodein.instance()
    /**
     * Scheduler built from the Realm stack; loadData runs loadIntakeClients on it, then switches
     * to the Android main thread to update the screen.
     */
    private val realmTransactionScheduler = SchedulersProvider(realmStack).createMainScheduler()
    /**
     * Rows shown on screen. loadIntakeClients clears and refills this list, so edits made to
     * holders before a reload do not survive it.
     */
    private var contactList: MutableList<ClientIntakeHolder> = mutableListOf()
    private var client: Client? = null
    private val router: Router by kodein.instance()
    /**
     * Suffix removed from names in the success text of sendIntake, so "Ann (minor)" is reported as
     * "Ann".
     */
    internal val minorMark = " (minor)"

    /**
     * Pairs the holder with the current documents, which may be null, and copies the mapper result
     * into the ArrayList that showDocumentsDialog takes.
     */
    private fun buildDocuments(clientIntakeHolder: ClientIntakeHolder): ArrayList<IntakeDocumentViewState> {
        return ArrayList(
            documentsViewStateFactory.mapHolder(
                IntakeDocumentsHolder(
                    clientIntakeHolder,
                    documents
                )
            )
        )
    }

    override fun onDocumentsClick(clientIntakeHolder: com.calvavex.simple.module.intakeclients.adapter.ClientIntakeHolder) {
        screen.showDocumentsDialog(clientIntakeHolder, buildDocuments(clientIntakeHolder))
    }

    /**
     * Asks for the statuses of the main client and the given ids. The result is stored in
     * documents before loadIntakeClients runs, so parseDocumentStatuses has data to read. Errors
     * go through apiError, and throwables are reported to Bugsnag.
     */
    private fun intakeDocumentRequest(clientIds: List<Int>) {
        mobileApiManager
            .shareClientDocuments(clientId, clientIds)
            .map {
                documents = it
                loadIntakeClients()
            }
            .compose(screen.bindToLifecycle())
            .subscribe(
                PresenterGenericSubscriber(screen,
                    { screen.showContacts(contactList) },
                    { apiError.getErrorMessage(it) },
                    { Bugsnag.notify(it); false }
                )
            )
    }

    /**
     * Does nothing when both client and documents are null, because the request needs the client's
     * ids.
     */
    private fun loadData() {
        if (documents == null) {
            client?.let { client ->
                val allIds = mutableListOf(client.externalId)
                client.clientRelationships
                    .filter { !it.isHidden }
                    .map { it.relatedClientId }
                    .let { allIds.addAll(it) }
                intakeDocumentRequest(allIds)
            }
        } else {
            // Documents are already known here, either passed in or loaded earlier, so only the
            // rows are rebuilt and no request is made.
            Observable.fromCallable {
                loadIntakeClients()
            }
                .subscribeOn(realmTransactionScheduler)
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
                    }
                )
        }
    }

    private fun loadIntakeClients() {
        contactList.clear()
        client?.also { client ->
            if (client.thisType != "ClientCouple") {
                contactList.add(clientToClientIntakeHolderMapper.create(client))
            }

            // Related clients are kept only when their externalId is in this list, then sorted by
            // name.
            val hiddenRelationshipsIds = client.getRelatedNotHiddenRelationshipsIds()
            contactList.addAll(loadClientsUseCase
                .loadRelatedClients(clientId)
                .filter { hiddenRelationshipsIds.contains(it.externalId) }
                .map { clientToClientIntakeHolderMapper.create(it) }
                .sortedWith(compareBy { it.name })
            )
            // Statuses are applied only after every row exists, and the button state is computed
            // last.
            documents?.run { parseDocumentStatuses(this) }
            handleSendButtonVisibility()
        }
    }

    private fun parseDocumentStatuses(documentRequests: DocumentRequests) {
        contactList.forEach { contact ->
            val status = documentRequests.statuses.firstOrNull { it.recipientId == contact.id }
            // A row with no matching status, or with no requirements, stays enabled, because a
            // null or empty list counts as satisfied.
            contact.isEnabled = status?.recipientRequirements.isNullOrEmpty()
            val conflictEmail = status?.recipientRequirements?.find { it.requirement == "access-conflict" }
            val noEmail = status?.recipientRequirements?.find { it.requirement == "email" }
            val noConsent = status?.recipientRequirements?.find { it.requirement == "email-consent" }
            // Order decides the message: a missing email wins over missing consent, which wins
            // over an access conflict. A row with no such requirement gets an empty status.
            contact.status = when {
                noEmail != null -> stringProvider.formatStrings(
                    R.string.send_client_no_email,
                    contact.name
                )
                noConsent != null -> stringProvider.formatStrings(
                    R.string.send_client_no_email_consent,
                    contact.name
                )
                conflictEmail != null -> stringProvider.formatStrings(
                    R.string.send_client_email_conflict,
                    conflictEmail.clientEmail ?: contact.email ?: "",
                    conflictEmail.accessClientName?: "another client"
                )
                else -> ""
            }

            contact.intakeMessage = status?.emailBodytext
            // Counts checked entries across the three status maps. It is used only to decide
            // documentsEnabled.
            var documentsMarked = 0
            status?.consentDocumentsStatus?.forEach { (key, value) ->
                if (value.status == "checked") {
                    contact.documentIdsToInclude.add(key)
                    documentsMarked++
                }
            }
            status?.storedDocumentsStatus?.forEach { (key, value) ->
                if (value.status == "checked") {
                    contact.documentIdsToInclude.add(key)
                    documentsMarked++
                }
            }
            status?.questionnairesStatus?.forEach { (key, value) ->
                if (value.status == "checked") {
                    contact.documentIdsToInclude.add(key)
                    documentsMarked++
                }
            }
            // Reserved ids for the credit card and contact info requests
            if (status?.creditCardInfoRequest == true) contact.documentIdsToInclude.add(-1)
            if (status?.contactInfoRequest == true) contact.documentIdsToInclude.add(-2)
            // The reserved ids -1 and -2 do not raise the counter, so a row with only those
            // requests still has documentsEnabled set to false.
            if (documentsMarked == 0) contact.documentsEnabled = false
        }
    }

    override fun onRecipientChange() {
        handleSendButtonVisibility()
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // The HUD appears when the request starts. The client is stored before loadData because
        // loadData and loadIntakeClients read it.
        loadClientUseCase
            .requestClient(clientId)
            .doOnSubscribe { screen.showHudDialog(stringProvider.formatStrings(R.string.intake_document_loading)) }
            .compose(screen.bindUntilDestroy())
            .subscribe(
                {
                    client = it
                    loadData()
                },
                {
                    screen.showError(it.message ?: it.toString())
                    Bugsnag.notify(it)
                }
            )
    }

    /**
     * Replaces the selection of the matching row; an unknown contactId changes nothing. The list
     * is redrawn and the button state is recomputed either way.
     */
    fun onDocumentsSelected(contactId: Int?, selected: List<Int>) {
        contactList.firstOrNull { it.id == contactId }?.let {
            it.documentIdsToInclude.clear()
            it.documentIdsToInclude.addAll(selected)
        }
        screen.showContacts(contactList)
        onRecipientChange()
    }

    fun sendIntake() {
        // Only rows with sendIntakeChecked are passed to the request builder, together with the
        // current documents.
        mobileApiManager
            .submitIntakeBatch(clientId, batchRequestFactory.buildRequests(contactList.filter { it.sendIntakeChecked }.toMutableList(),
                documents, false))
            .flatMap(syncResponseWrapper.getSynchronizer())
            .doOnSubscribe { screen.showHudDialog(stringProvider.formatStrings(R.string.loading)) }
            .compose(screen.bindToLifecycle())
            .map { _ -> contactList.filter { contact -> contact.sendIntakeChecked && contact.isEnabled && contact.documentIdsToInclude.isNotEmpty() }
                .joinToString { "${if (it.name.endsWith(minorMark)) it.name.substring(0, it.name.length - minorMark.length)
                else it.name}" } }
            .subscribe(PresenterGenericSubscriber(screen,
                { clients ->
                    if (showSuccessDialog == true) router.openClient(clientId, true, clients as String)
                    // Runs whether or not the success dialog was requested.
                    screen.setSendCompleted(true)
                },
                { apiError.getErrorMessage(it) }
            ))
    }

    fun handleSendButtonVisibility() {
        // Enabled when at least one checked row has a document selected; isEnabled is not taken
        // into account here.
        screen.setSendButtonEnabled(contactList.firstOrNull { it.sendIntakeChecked && it.documentIdsToInclude.size > 0 } != null)
    }

    /**
     * Views that host this presenter implement these calls to show the rows, toggle the send
     * button, open the documents dialog and report completion.
     */
    interface ClientIntakeScreen : SimplePresenter.PresenterScreen {
        fun showContacts(contacts: List<ClientIntakeHolder>)
        fun setSendButtonEnabled(enabled: Boolean)
        fun showDocumentsDialog(holder: ClientIntakeHolder,
            documentsViewState: ArrayList<IntakeDocumentViewState>
        )
        fun setSendCompleted(completed: Boolean)
    }

    fun setIntakeMessageForClient(clientId: Int, message: String) {
        // The clientId parameter shadows the property and is matched against row ids; a message
        // for an unknown id is dropped.
        contactList.firstOrNull { it.id == clientId }?.let { it.intakeMessage = message }
    }
}
