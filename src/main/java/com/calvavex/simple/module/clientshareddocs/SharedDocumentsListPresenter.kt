/*
 * Drives the shared-documents screen for one client: it fetches the client's document requests,
 * converts them to sorted view states and hands them to the view, either flat or, for a couple, as
 * one summary row per partner. Pressing a partner row narrows the list to that recipient and sets
 * canClose to false, so onBackPressed restores the grouped list instead of closing. Portal and
 * email-consent settings decide which sharing banner and action buttons appear. Deleting a
 * document refetches the whole list, and documentStates keeps the last fetched result for
 * regrouping.
 */
package com.calvavex.simple.module.clientshareddocs

import com.calvavex.simple.R
import com.calvavex.simple.base.view.PresenterGenericSubscriber
import com.calvavex.simple.base.view.SimplePresenter
import com.calvavex.simple.database.ClientDao
import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.module.clientform.util.clientDisplayName
import com.calvavex.simple.module.clientshareddocs.model.ClientDocumentsGroupHolder
import com.calvavex.simple.module.clientshareddocs.model.SharedDocument
import com.calvavex.simple.module.clientshareddocs.model.SharedDocumentListResponse
import com.calvavex.simple.module.clientshareddocs.model.SharedDocumentViewState
import com.calvavex.simple.module.clientshareddocs.view.cell.ClientDocumentsGroupCell
import com.calvavex.simple.module.intakemessage.model.DocumentRequests
import app.settings.AppSettings2 as PreferenceRepository
import org.kodein.di.DI
import org.kodein.di.instance

class SharedDocumentsListPresenter(
        kodein: DI,
        val clientId: Int,
        private val documentRequests: DocumentRequests?,
) : SimplePresenter<SharedDocumentsListPresenter.SharedDocumentsView>(kodein) {

    interface SharedDocumentsView : SimplePresenter.PresenterScreen {
        fun setItems(items: List<Any>, keepScroll: Boolean = false)

        fun setTitle(title: String)

        fun setActionButtons(hasConsent: Boolean, recipientId: Int, canClose: Boolean)

        fun showSendConsentPrompt(clientId: Int)

        fun showSharingAllowed()

        fun showPortalDisabled()

        fun close()
    }

    private val preferenceRepository: PreferenceRepository by kodein.instance()
    private val clientAccessObject: ClientDao by kodein.instance()
    /**
     * Looked up once at construction and may be null; onBackPressed reuses it to restore the
     * client-level banner and buttons.
     */
    private val client = clientAccessObject.findById(clientId)

    val clientPortalEnabled = preferenceRepository.setting.practiceSettings.clientPortalEnabled

    /**
     * Null until the first fetch succeeds, so pressing a group row before then does nothing.
     */
    var documentStates: List<SharedDocumentViewState>? = null

    // False while a single recipient's documents are shown; back then returns to the grouped list
    var canClose: Boolean = true

    override fun onViewCreated() {
        updateRecipientView(client)
        updateActionButtons()
        requestSharedDocuments()
    }

    val delegate = object : ClientDocumentsGroupCell.Delegate {
        override fun onClientDocumentsPressed(recipientId: Int?) {
            // Narrows the cached list to one recipient without a new request.
            documentStates?.filter { it.recipientId == recipientId}?.let {
                canClose = false
                showDocuments(it)
                (dao.insert(dao.clientDao().findById(recipientId)) as Client?)?.let { recipient ->
                    val clientTitle = recipient.firstName ?: recipient.clientDisplayName()
                    screen.setTitle(stringProvider.formatStrings(R.string.shared_documents_with, clientTitle))
                    updateRecipientView(recipient)
                    // The third argument, canClose, is false because back must first return to the
                    // grouped list.
                    screen.setActionButtons(clientPortalEnabled && recipient.emails?.any { it.emailConsentGiven } == true, recipientId ?: 0, false)
                }
            }
        }
    }

    fun requestSharedDocuments() {
        mobileApiManager.fetchSharedDocuments(clientId)
                .doOnSubscribe {
                    screen.showHudDialog(stringProvider.formatStrings(R.string.loading))
                }
                .compose(screen.bindUntilDestroy())
                .map { documentState: SharedDocumentListResponse -> documentState.documentRequests }
                .map {
                    // Sorting by the group enum's ordinal lists the groups in the enum's
                    // declaration order.
                    mapperyHolder.mappery().convert(it, SharedDocumentViewState::class.java)
                    .sortedWith(Comparator{ s1, s2 -> s1.group.ordinal.compareTo(s2.group.ordinal) })
                }
                .subscribe(PresenterGenericSubscriber(screen, {
                    // The unchecked cast relies on the mapper returning SharedDocumentViewState
                    // items.
                    documentStates = it as List<SharedDocumentViewState>
                    showGroupedDocuments(documentStates)
                }, { throwable -> apiError.describe(throwable) }))
    }

    fun showDocuments(documentStates: List<SharedDocumentViewState>?) {
        screen.setItems(documentStates ?: emptyList())
    }

    // A couple's documents are grouped into one row per partner
    private fun showGroupedDocuments(documentStates: List<SharedDocumentViewState>?) {
        documentStates?.let { documents ->
            if (client?.thisType == "ClientCouple" &&
                    client?.clientRelationships?.size ?: 0 > 1) {
                // Only a couple with at least two relationships is grouped; the first two
                // relationships become the two rows and any further ones are ignored.
                val primaryClientId = client?.clientRelationships?.get(0)?.relatedClientId
                val secondaryClientId = client?.clientRelationships?.get(1)?.relatedClientId
                val primary = documents.filter { it.recipientId == primaryClientId }
                val secondary = documents.filter { it.recipientId == secondaryClientId }
                // If both ids are equal (for example both null), the map keeps a single entry
                // holding the secondary list, so only one row appears.
                val friendlyNames = mapOf(primaryClientId to primary, secondaryClientId to secondary)
                val sharedWithText = stringProvider.formatStrings(R.string.shared_with)
                val adapterItems = friendlyNames.map { 
                    val requestCount = it.value.size
                    val completedCount = it.value.filter { doc -> doc.statusValue == SharedDocument.DocumentRequestStatus.completed }.size
                    val requestedCount = requestCount - completedCount
                    // With 5 requests of which 2 are completed, requestedCount is 3 and the
                    // pending text shows 3; with all 5 completed it shows the shared text with 5.
                    val ambiguousText = if (requestedCount > 0) stringProvider.formatSingleArg(R.string.shared_documents_pending, requestedCount) else stringProvider.formatSingleArg(R.string.shared_documents_shared, it.value.size)
                    // An empty name is used when no client is found for the partner id.
                    val clientFriendlyName = (dao.insert(dao.clientDao().findById(it.key)) as Client?)?.let { it.clientDisplayName() } ?: ""
                    ClientDocumentsGroupHolder(sharedWithText, it.key, clientFriendlyName, ambiguousText, requestedCount > 0)
                }
                
                // keepScroll is true so regrouping does not jump the list back to the top.
                screen.setItems(adapterItems, true)
                screen.setTitle(stringProvider.formatStrings(R.string.shared_document_title))
            } else {
                showDocuments(documents)
            }
        }
    }

    fun deleteDocument(documentId: Int) {
        mobileApiManager.deleteSharedDocument(clientId, documentId)
                .doOnSubscribe {
                    screen.showHudDialog(stringProvider.formatStrings(R.string.loading))
                }
                .compose(screen.bindUntilDestroy())
                .subscribe(PresenterGenericSubscriber(screen, {
                    // A successful delete reloads everything, which also regroups and retitles the
                    // screen.
                    requestSharedDocuments()
                }, { throwable -> apiError.describe(throwable) }))
    }

    fun hasOtherRecipients(): Boolean {
        // False when there are no requests or no statuses.
        return documentRequests?.statuses?.any { it.recipientId != clientId } ?: false
    }
    
    fun hasUnrequiredOtherStatus(): Boolean {
        // True when some recipient other than this client has a status with no recipient
        // requirements.
        return documentRequests?.statuses?.filter { it.recipientId != clientId }?.any { it.recipientRequirements.isEmpty() } ?: false
    }

    fun updateRecipientView(client: Client?) {
        val hasConsent = client?.emails?.any { it.emailConsentGiven } == true
        if (clientPortalEnabled) {
            // Couples get the sharing-allowed state without their own email consent.
            if (hasConsent || client?.thisType == "ClientCouple") {
                screen.showSharingAllowed()
            } else {
                // Falls back to 0 when the client or its externalId is missing.
                screen.showSendConsentPrompt(client?.externalId ?: 0)
            }
        } else {
            screen.showPortalDisabled()
        }
    }

    fun updateActionButtons() {
        val hasConsent = client?.emails?.any { it.emailConsentGiven } == true
        // Sending is enabled only with the portal on and either email consent or another recipient
        // without requirements; the third argument, canClose, receives hasOtherRecipients().
        screen.setActionButtons(clientPortalEnabled && (hasConsent || hasUnrequiredOtherStatus()), clientId, hasOtherRecipients())
    }

    fun onBackPressed() {
        if (canClose) {
            screen.close()
        } else {
            // Reset before regrouping, so a second back press closes the screen.
            canClose = true
            showGroupedDocuments(documentStates)
            updateRecipientView(client)
            updateActionButtons()
        }
    }
}
