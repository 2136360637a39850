/*
 * Flattens a client's document requests into a list of intake rows in a fixed order: consent
 * documents, questionnaires, up to two fixed "other" rows, then stored documents. One status
 * record is picked for the client in the selection, and each row's status is looked up in that
 * record by its external id or a fixed key. documentStatusString builds the row's label, the
 * selection's checked ids set the check mark, and the status string decides whether the row is
 * enabled.
 */
package com.calvavex.simple.model.converter

import com.calvavex.simple.R
import com.calvavex.simple.model.converter.base.Converter
import com.calvavex.simple.model.converter.base.MapperyContext
import com.calvavex.simple.module.intakedocuments.model.DocumentStatus
import com.calvavex.simple.module.intakedocuments.model.viewmodel.IntakeDocumentViewModel
import app.common.core.feature.documents.ClientDocuments
import app.common.core.feature.documents.selection.DocumentSelection
import app.common.core.util.date.DateFormatter
import app.common.core.util.resources.StringProvider

class ClientDocumentsToIntakeDocumentViewModel(val stringProvider: StringProvider) : Converter<ClientDocuments, ArrayList<IntakeDocumentViewModel>> {

    /**
     * A missing status or missing updatedAt yields an empty label. Otherwise "viewed" and "sent"
     * win over both flags, then enabledAsText, then isConsentDocument, so a consent document with
     * status "checked" that is not downloaded gets the signed label.
     */
    private fun documentStatusString(status: DocumentStatus?, enabledAsText: Boolean = false, isConsentDocument: Boolean = false): String {
        val statusViewModel = status?.updatedAt ?: return ""
        // The quoted 'on' is emitted literally, ahead of the abbreviated month, two-digit day and
        // four-digit year.
        val dateText = DateFormatter.format(statusViewModel, "'on' MMM dd, yyyy")
        return when {
            status.status == "viewed" -> stringProvider.getString(R.string.viewed_prefix, dateText)
            status.status == "sent" -> stringProvider.getString(R.string.sent_prefix, dateText)
            enabledAsText -> stringProvider.getString(R.string.downloaded_prefix, dateText)
            isConsentDocument -> stringProvider.getString(R.string.signed_prefix, dateText)
            else -> stringProvider.getString(R.string.completed_prefix, dateText)
        }
    }

    /**
     * The check mark depends only on the selection's checked ids, and the fixed rows are looked up
     * there as -1 and -2.
     */
    private fun isDocumentChecked(status: DocumentStatus?, selection: DocumentSelection, id: Int) = selection.checkedIds().contains(id)

    /**
     * A null status compares unequal to both strings, so rows with no status are disabled.
     */
    private fun isDocumentEnabled(status: DocumentStatus?) = status?.status == "checked" || status?.status == "unchecked"

    override fun sourceClass(): Class<ClientDocuments> = ClientDocuments::class.java

    /**
     * Generic arguments are erased at runtime, so the class comes from an empty list and is cast
     * unchecked.
     */
    override fun targetClass(): Class<ArrayList<IntakeDocumentViewModel>> = ArrayList<IntakeDocumentViewModel>()::class.java as Class<ArrayList<IntakeDocumentViewModel>>

    override fun convert(context: MapperyContext, source: ClientDocuments): ArrayList<IntakeDocumentViewModel> {
        val selection = source.documentSelection()
        val list = arrayListOf<IntakeDocumentViewModel>()

        val documentRequests = source.documentRequests()
        // When documentRequests is null nothing is added and an empty list is returned.
        documentRequests?.apply {
            //Status items
            val status = statuses.find{it.recipientId == selection.clientId()}

            //Consent docs
            list.addAll(consentDocuments.map {
                // This is null when no status record matches the client or it has no entry for
                // this id, giving an empty label and a disabled row.
                val docStatus = status?.consentDocumentsStatus?.get(it.externalId)
                // The isDownloaded flag is passed as enabledAsText, so a downloaded consent
                // document shows the downloaded label unless it was viewed or sent.
                IntakeDocumentViewModel(it.externalId, it.title, documentStatusString(docStatus, it.isDownloaded, true),
                        isDocumentChecked(docStatus, selection, it.externalId),
                        isDocumentEnabled(docStatus),
                        IntakeDocumentViewModel.DocumentType.ConsentDocuments)
            })

            //Questionnaires
            list.addAll(questionnaires.map {
                val docStatus = status?.questionnairesStatus?.get(it.externalId)
                IntakeDocumentViewModel(it.externalId, it.name, documentStatusString(docStatus),
                        isDocumentChecked(docStatus, selection, it.externalId),
                        isDocumentEnabled(docStatus),
                        IntakeDocumentViewModel.DocumentType.Questionnaires)
            })

            // Other docs
            val ccStatus = status?.otherDocumentsStatus?.get("credit_card_info_request")
            // Unlike the mapped lists, these fixed rows are added only when a status entry exists
            // for their key.
            if (ccStatus != null) {
                // The synthetic id -1 is also the id checked against the selection for this row.
                list.add(IntakeDocumentViewModel(-1, stringProvider.getString(R.string.credit_card_information), documentStatusString(ccStatus),
                        isDocumentChecked(ccStatus, selection, -1),
                        isDocumentEnabled(ccStatus),
                        IntakeDocumentViewModel.DocumentType.OtherDocument))
            }

            val demographicStatus = status?.otherDocumentsStatus?.get("contact_info_request")
            if (demographicStatus != null) {
                list.add(IntakeDocumentViewModel(-2, stringProvider.getString(R.string.demographic_information),
                        documentStatusString(demographicStatus), isDocumentChecked(demographicStatus, selection, -2),
                        isDocumentEnabled(demographicStatus),
                        IntakeDocumentViewModel.DocumentType.OtherDocument))
            }

            //Stored documents
            list.addAll(storedDocuments.map {
                val docStatus = status?.storedDocumentsStatus?.get(it.externalId)
                // Stored documents always pass enabledAsText, so any stored document with a date
                // that was not viewed or sent gets the downloaded label.
                IntakeDocumentViewModel(it.externalId, it.name, documentStatusString(docStatus, true),
                        isDocumentChecked(docStatus, selection, it.externalId),
                        isDocumentEnabled(docStatus),
                        IntakeDocumentViewModel.DocumentType.StoredDocuments)
            })
        }
        return list
    }
}
