/*
 * Turns intake document requests into one flat, ordered checklist of view states for a single
 * recipient. Both public entry points call mapDocuments. That method finds the recipient's status
 * record and emits rows in a fixed order: signed notes sorted by name ignoring case, consent
 * documents, questionnaires, the credit card and demographic requests, and stored documents. Each
 * row's label, checked and enabled flags come from the DocumentStatus extensions, but a non-empty
 * id set replaces the status as the source of checked.
 */
package app.intake.documents

import com.calvavex.simple.R
import com.calvavex.simple.model.SignedNoteDocument
import com.calvavex.simple.module.intakeclients.IntakeDocumentsHolder
import com.calvavex.simple.module.intakedocuments.model.DocumentStatus
import com.calvavex.simple.module.intakedocuments.model.viewstate.IntakeDocumentViewState
import com.calvavex.simple.module.intakemessage.model.DocumentRequests
import com.calvavex.simple.util.extentions.formatDate
import com.calvavex.simple.util.stringprovider.StringResources

class IntakeDocumentMapper constructor(val stringProvider: StringResources) {

    /**
     * Passes the holder's chosen document ids, so whenever that set is non-empty it decides which
     * rows are checked.
     */
    fun mapHolder(holder: IntakeDocumentsHolder): List<IntakeDocumentViewState> {
        return mapDocuments(holder.requests, holder.clientIntakeHolder.id, holder.clientIntakeHolder.documentIdsToInclude)
    }

    /**
     * An empty id set means every row's checked flag is read from its own status.
     */
    fun mapRequests(requests: DocumentRequests?, recipientId: Int): List<IntakeDocumentViewState> {
        return mapDocuments(requests, recipientId, setOf())
    }

    private fun mapDocuments(requests: DocumentRequests?, recipientId: Int, documentIdsToCheck: Set<Int>): List<IntakeDocumentViewState> {
        // Null requests give an empty list.
        requests ?: return listOf()

        // If no status matches the recipient, every per-document status below is null, so rows get
        // an empty label, are disabled and are checked only through the id set.
        val recipientStatus = requests.statuses.firstOrNull { it.recipientId == recipientId }

        val resultList = mutableListOf<IntakeDocumentViewState>()

        // signedNotesDocuments may be null, which skips the section; signed rows put the name and
        // date into the title and carry no status label.
        val signedDocuments = requests.signedNotesDocuments
                ?.sortedWith(NameComparator(String.CASE_INSENSITIVE_ORDER))
                ?.map {
                    val status = recipientStatus?.notesStatus?.get(it.externalId)
                    // With documentIdsToCheck set to {5}, document 5 is checked and document 7 is
                    // not, whatever their statuses say.
                    IntakeDocumentViewState(it.externalId, stringProvider.formatStrings(R.string.signed_document_format, it.name, it.date), null, checked = if (documentIdsToCheck.isEmpty()) status.isChecked() else documentIdsToCheck.contains(it.externalId), enabled = status.isCheckable(), group = IntakeDocumentViewState.DocumentType.SignedDocuments)
                }
        signedDocuments?.let { resultList.addAll(it) }


        val consentDocuments = requests.consentDocuments
                .map {
                    val status = recipientStatus?.consentDocumentsStatus?.get(it.externalId)
                    // Consent rows pass signed = true, so a finished status reads as signed, or as
                    // downloaded when isDownloaded is true, since downloaded is tested first.
                    IntakeDocumentViewState(it.externalId, it.title, status.statusLabel(it.isDownloaded, true), checked = if (documentIdsToCheck.isEmpty()) status.isChecked() else documentIdsToCheck.contains(it.externalId), enabled = status.isCheckable(), group = IntakeDocumentViewState.DocumentType.ConsentDocuments)
                }
        resultList.addAll(consentDocuments)

        val questionnaireDocuments = requests.questionnaires
                .map {
                    val status = recipientStatus?.questionnairesStatus?.get(it.externalId)
                    IntakeDocumentViewState(it.externalId, it.name, status.statusLabel(), checked = if (documentIdsToCheck.isEmpty()) status.isChecked() else documentIdsToCheck.contains(it.externalId), enabled = status.isCheckable(), group = IntakeDocumentViewState.DocumentType.Questionnaires)
                }
        resultList.addAll(questionnaireDocuments)

        // This synthetic row uses the fixed id -1, which is the id the set must contain to check
        // it; the demographic row below uses -2.
        recipientStatus?.otherDocumentsStatus?.get("credit_card_info_request")?.also {
            resultList.add(IntakeDocumentViewState(-1,
                    stringProvider.formatStrings(R.string.credit_card_information),
                    it.statusLabel(),
                    checked = if (documentIdsToCheck.isEmpty()) it.isChecked() else documentIdsToCheck.contains(-1),
                    enabled = it.isCheckable(),
                    group = IntakeDocumentViewState.DocumentType.OtherDocument))
        }

        recipientStatus?.otherDocumentsStatus?.get("contact_info_request")?.also {
            resultList.add(IntakeDocumentViewState(-2,
                    stringProvider.formatStrings(R.string.demographic_form_title),
                    it.statusLabel(),
                    checked = if (documentIdsToCheck.isEmpty()) it.isChecked() else documentIdsToCheck.contains(-2),
                    enabled = it.isCheckable(),
                    group = IntakeDocumentViewState.DocumentType.OtherDocument))
        }

        // Stored rows pass downloaded = true, so any status other than sent or viewed reads as
        // downloaded.
        requests.storedDocuments
                .map {
                    val status = recipientStatus?.storedDocumentsStatus?.get(it.externalId)
                    IntakeDocumentViewState(it.externalId, it.name, status.statusLabel(true), checked = if (documentIdsToCheck.isEmpty()) status.isChecked() else documentIdsToCheck.contains(it.externalId), enabled = status.isCheckable(), group = IntakeDocumentViewState.DocumentType.StoredDocuments)
                }
                .also { resultList.addAll(it) }

        return resultList
    }


    /**
     * Returns empty when there is no status or no update time; otherwise it formats the date with
     * the pattern MMM dd, yyyy. Sent and viewed get their own prefixes. Any other status falls
     * through to downloaded, then signed, then completed, in that priority, so a call with both
     * flags true yields downloaded_prefix.
     */
    private fun DocumentStatus?.statusLabel(downloaded: Boolean = false, signed: Boolean = false): String {
        if (this?.updatedAt == null) return ""

        val formattedDate = updatedAt!!.formatDate("MMM dd, yyyy")
        return when (this.status) {
            "sent" -> stringProvider.formatStrings(R.string.sent_prefix, formattedDate)
            "viewed" -> stringProvider.formatStrings(R.string.viewed_prefix, formattedDate)
            else -> {
                when {
                    downloaded -> stringProvider.formatStrings(R.string.downloaded_prefix, formattedDate)
                    signed -> stringProvider.formatStrings(R.string.signed_prefix, formattedDate)
                    else -> stringProvider.formatStrings(R.string.completed_prefix, formattedDate)
                }
            }
        }
    }

    /**
     * Only the literal status checked counts; a null status is unchecked.
     */
    private fun DocumentStatus?.isChecked(): Boolean = this?.status == "checked"

    /**
     * A row can be toggled only while its status is checked or unchecked; any other status, such
     * as sent or viewed, or a missing status, disables it.
     */
    private fun DocumentStatus?.isCheckable(): Boolean = this?.status == "checked" || this?.status == "unchecked"

    companion object {

    }

    // sorts signed documents by name
    class NameComparator(private val comparator: Comparator<String>) : Comparator<SignedNoteDocument> {
        /**
         * Compares by name through the wrapped comparator; with CASE_INSENSITIVE_ORDER, alpha
         * sorts before Beta.
         */
        override fun compare(o1: SignedNoteDocument, o2: SignedNoteDocument): Int {
            return comparator.compare(o1.name, o2.name)
        }
    }


}
