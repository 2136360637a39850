/*
 * Turns a list of intake contacts and the available document catalogue into one IntakeBatchRequest
 * holding one DocumentRequest per contact. buildRequests picks the mode: buildAllRequests keeps
 * every contact, while buildFilteredRequests drops contacts with no matching selection. Both modes
 * share collectDocumentsInfo, which intersects each contact's selected IDs with each catalogue
 * category, and buildDocumentRequestWithInfo, which copies that result into the request.
 */
package app.intake.request

import com.calvavex.simple.module.intakeclients.adapter.ClientIntakeHolder
import com.calvavex.simple.module.intakemessage.model.DocumentRequest
import com.calvavex.simple.module.intakemessage.model.DocumentRequests
import com.calvavex.simple.module.intakemessage.model.IntakeBatchRequest

class IntakeBatchRequestBuilder {

    fun buildAllRequests(contactList: List<ClientIntakeHolder>,
                                 documentRequests: DocumentRequests?)
            = IntakeBatchRequest().apply {
        // Every contact gets exactly one request, in list order. A contact with nothing selected
        // still gets one, with both flags false and only recipientId set to its client ID.
        contactList.forEach { intakeHolder ->
            val request = if (intakeHolder.documentIdsToInclude.isNotEmpty()) {
                // Only reached when the contact has at least one selected ID, but the matched
                // lists can still come out empty if none of those IDs exist in the catalogue.
                val documentsInfo = collectDocumentsInfo(documentRequests, intakeHolder)
                buildDocumentRequestWithInfo(intakeHolder, documentsInfo)
            } else {
                buildDocumentRequest(intakeHolder)
            }
            this.documentRequests.add(request)
        }
    }

    fun buildRequests(contactList: List<ClientIntakeHolder>,
                              documentRequests: DocumentRequests?,
                              isAllClientIntake: Boolean)
            = if (isAllClientIntake) buildAllRequests(contactList, documentRequests) else buildFilteredRequests(contactList, documentRequests)

    /**
     * A contact is skipped when every category list is null or empty and neither flag is set, so a
     * null documentRequests keeps only contacts that selected -1 or -2.
     */
    fun buildFilteredRequests(contactList: List<ClientIntakeHolder>,
                                  documentRequests: DocumentRequests?)
            = IntakeBatchRequest().apply {
        contactList.forEach { intakeHolder ->
            val documentsInfo = collectDocumentsInfo(documentRequests, intakeHolder)
            if (documentsInfo.stored.isNullOrEmpty() &&
                    documentsInfo.consents.isNullOrEmpty() &&
                    documentsInfo.questionnaires.isNullOrEmpty() &&
                    (documentsInfo.signed.isNullOrEmpty() &&
                            !documentsInfo.demographicInfo &&
                            !documentsInfo.creditCard)) {
                return@forEach
            } else {
                val request = buildDocumentRequestWithInfo(intakeHolder, documentsInfo)
                this.documentRequests.add(request)
            }
        }
    }

    private fun buildDocumentRequest(intakeHolder: ClientIntakeHolder)
            = DocumentRequest(
            emailBodytext = intakeHolder.intakeMessage ?: "",
            contactInfo = false,
            askCreditCard = false,
            recipientId = intakeHolder.id
    )

    /**
     * Each list keeps the catalogue's order, not the selection order, and is null when
     * documentRequests or that category is null. For example, with selected IDs [5, -1] and
     * consent documents 5 and 7, consents is [5] and creditCard is true. An ID found in two
     * categories is listed in both.
     */
    private fun collectDocumentsInfo(documentRequests: DocumentRequests?,
                                     intakeHolder: ClientIntakeHolder): DocumentsInfo {

        val consents = documentRequests?.consentDocuments?.filter {
            intakeHolder.documentIdsToInclude.contains(it.externalId)
        }?.map { it.externalId }

        val questionnaires = documentRequests?.questionnaires?.filter {
            intakeHolder.documentIdsToInclude.contains(it.externalId)
        }?.map { it.externalId }

        val stored = documentRequests?.storedDocuments?.filter {
            intakeHolder.documentIdsToInclude.contains(it.externalId)
        }?.map { it.externalId }

        val signed = documentRequests?.signedNotesDocuments?.filter {
            intakeHolder.documentIdsToInclude.contains(it.externalId)
        }?.map { it.externalId }

        // The negative IDs are not matched against the catalogue; they only set these two flags.
        val demographic = intakeHolder.documentIdsToInclude.contains(-2)
        val creditCard = intakeHolder.documentIdsToInclude.contains(-1)

        return DocumentsInfo(
                consents = consents,
                questionnaires = questionnaires,
                stored = stored,
                signed = signed,
                demographicInfo = demographic,
                creditCard = creditCard
        )

    }

    /**
     * Null lists pass through unchanged, so the request can carry null rather than empty ID lists.
     */
    private fun buildDocumentRequestWithInfo(intakeHolder: ClientIntakeHolder,
                                             documentsInfo: DocumentsInfo)
            = DocumentRequest(
            emailBodytext = intakeHolder.intakeMessage ?: "",
            questionnaireIds = documentsInfo.questionnaires,
            consentDocumentIds = documentsInfo.consents,
            storedDocumentIds = documentsInfo.stored,
            signedNotesDocumentsIds = documentsInfo.signed,
            contactInfo = documentsInfo.demographicInfo,
            askCreditCard = documentsInfo.creditCard,
            recipientId = intakeHolder.id
    )

    /**
     * The result of matching one contact against the catalogue; a null list means the category was
     * absent, and an empty list means nothing in it was selected.
     */
    data class DocumentsInfo(
            val consents: List<Int>?,
            val questionnaires: List<Int>?,
            val stored: List<Int>?,
            val signed: List<Int>?,
            val demographicInfo: Boolean,
            val creditCard: Boolean
    )
}
