/*
 * Drives an intake-message compose screen: on creation it sets a title and either fills the body
 * from the bundle or fetches a reject template from the server. The requester id is resolved once,
 * at construction, from the bundle's recipientId or a DAO lookup by the bundle's timestamp. On
 * submit, emailTemplateType picks the path: decline templates post a rejection, and all others
 * build one DocumentRequest from the bundle's documents. That request is then sent either as an
 * intake batch keyed by requestId or as an appointment confirmation keyed by timestamp. Each send
 * shows a HUD on subscribe, is bound to the screen's lifecycle, and closes the screen on success.
 */
package com.calvavex.simple.module.intakemessage

import com.calvavex.simple.R
import com.calvavex.simple.base.view.PresenterGenericSubscriber
import com.calvavex.simple.base.view.Router
import com.calvavex.simple.base.view.SimplePresenter
import com.calvavex.simple.module.clientform.util.clientDisplayName
import com.calvavex.simple.module.intakedocuments.model.EmailTemplateCategory
import com.calvavex.simple.module.intakemessage.model.AppointmentConfirms
import com.calvavex.simple.module.intakemessage.model.AppointmentReject
import com.calvavex.simple.module.intakemessage.model.AppointmentRejects
import com.calvavex.simple.module.intakemessage.model.DocumentRequest
import com.calvavex.simple.module.intakemessage.model.DocumentRequests
import com.calvavex.simple.module.intakemessage.model.IntakeBatchRequest
import com.calvavex.simple.module.intakedocuments.model.viewstate.IntakeDocumentViewState
import com.calvavex.simple.module.pushnotifications.NotificationDelegate
import com.calvavex.simple.network.SyncResponseWrapper
import org.kodein.di.DI
import org.kodein.di.instance

class IntakeMessagePresenter(kodein: DI, intakeMessageBundle: IntakeMessage) :
    SimplePresenter<IntakeMessagePresenter.IntakeMessageScreen>(kodein) {

    interface IntakeMessageScreen : SimplePresenter.PresenterScreen {
        fun enableSend()
        fun disableSend()
        fun close()
        fun setEmailBody(emailBody: String?)
        fun setDocumentStates(documentStates: List<*>)
        fun setTitle(title: String?)
    }

    val bundle = intakeMessageBundle
    val notificationDelegate: NotificationDelegate by kodein.instance()
    private val syncResponseWrapper by kodein.instance<SyncResponseWrapper>()
    private val router: Router by kodein.instance()

    /**
     * A recipientId of 0 counts as absent, so the id comes from the appointment request stored
     * under the bundle's timestamp. It stays null if no such request exists, and then later calls
     * fall back to 0 or to bundle.requestId. This runs during construction, so the dao must
     * already be usable then.
     */
    val requesterId: Int? = if (intakeMessageBundle.recipientId != 0) {
        intakeMessageBundle.recipientId
    } else {
        dao.appointmentRequestDao().findById(intakeMessageBundle.timestamp)?.requesterId
    }

    /**
     * The title is set before the body, and the body may start an asynchronous template fetch.
     */
    override fun onViewCreated() {
        super.onViewCreated()
        updateTitle()
        showInitialEmail()
    }

    /**
     * Whitespace-only text such as "  " counts as blank and disables sending.
     */
    fun updateSendEnabled(text: String) {
        if (text.isNotBlank()) {
            screen.enableSend()
        } else {
            screen.disableSend()
        }
    }

    /**
     * Does nothing when requesterId is null, so the screen keeps an empty body and shows no HUD.
     */
    fun rejectBatchBuild() {
        requesterId?.let {
            mobileApiManager.buildRejectBatch(bundle.timestamp, listOf(it))
                .doOnSubscribe { screen.showHudDialog(stringProvider.formatStrings(R.string.loading_template), false) }
                .compose(screen.bindToLifecycle())
                .subscribe(PresenterGenericSubscriber(screen,
                    { result ->
                        val documentRequests = result as DocumentRequests?
                        // Search the status with client's id
                        val status = documentRequests?.statuses?.find { (it.recipientId == requesterId) }

                        // A missing status, or a status without body text, yields an empty body
                        // rather than null.
                        screen.setEmailBody(if (status == null) "" else status.emailBodytext ?: "")
                        screen.dismissHud()
                    },
                    { apiError.describe(it) }))
        }
    }

    fun updateTitle() {
        // bundle.emailBodytext is taken as the name first, and the stored client's display name is
        // used only when it is null.
        val clientName = bundle.emailBodytext ?: dao.clientDao().findById(requesterId)?.let { client ->
                client.clientDisplayName()
            }
        // Only the text before the first space is used, so "First Last" gives "First", and an
        // empty result falls back to the generic title.
        if (clientName != null && clientName.isNotEmpty()) {
            screen.setTitle(
                stringProvider.formatStrings(
                    R.string.intake_message_to,
                    clientName.toString().split(" ")[0]
                )
            )
        } else {
            screen.setTitle(stringProvider.formatStrings(R.string.intake_message_title))
        }
    }

    fun showInitialEmail() {
        when {
            // A null or empty subject triggers the server template fetch. Otherwise the subject
            // fills the body and the bundle's documents are shown as they are.
            bundle.emailSubject.isNullOrEmpty() -> {
                rejectBatchBuild()
            }
            else -> {
                screen.setEmailBody(bundle.emailSubject)
                screen.setDocumentStates(bundle.documents)
            }
        }
    }

    fun submitEmail(emailText: String) {
        when {
            // Both variants of the decline template (clear and withDocuments) reject. Every other
            // template type goes on to build a document request.
            bundle.emailTemplateType == EmailTemplateCategory.DECLINE_APPOINTMENT_REQUEST.clear ||
                    bundle.emailTemplateType == EmailTemplateCategory.DECLINE_APPOINTMENT_REQUEST.withDocuments ->
                sendRejectBatchRequest(emailText)
            else ->
                buildDocumentRequest(emailText)
        }
    }

    fun sendRejectBatchRequest(emailBody: String) {
        // The same id is later turned into the notification id via toInt. When requesterId is
        // null, the rejection is sent for recipient 0.
        val appointmentRequestId = bundle.timestamp
        mobileApiManager.rejectAppointmentRequest(
            bundle.timestamp, AppointmentRejects(
                listOf(AppointmentReject(requesterId ?: 0, emailBody))
            )
        )
            .flatMap(syncResponseWrapper.synchronizer)
            .doOnSubscribe { screen.showHudDialog(stringProvider.formatStrings(R.string.intake_document_sending)) }
            .compose(screen.bindToLifecycle())
            .subscribe(PresenterGenericSubscriber(screen,
                {
                    // The notification is cancelled before the screen closes, so the pending
                    // request alert goes away once it is rejected.
                    notificationDelegate.cancelNotification(appointmentRequestId.toInt())
                    screen.dismissHud()
                    screen.close()
                },
                { apiError.describe(it) }))
    }

    fun buildDocumentRequest(emailBody: String) {
        // Marker entries: -2 requests a signature, -1 an invite
        val signDocument = bundle.documents.find { it.id == -2 }
        // The -2 entry sets contactInfo and the -1 entry sets askCreditCard in the packet below.
        // Both marker ids are kept out of every id list.
        val signatureDocument = bundle.documents.find { it.id == -1 }
        // Fetch client required information
        val questionnaires = bundle.documents
            .asSequence()
            .filterNot { it.id == -1 }
            .filterNot { it.id == -2 }
            .filter {
                (
                        it.group.equals(IntakeDocumentViewState.DocumentType.Questionnaires)
                    )
            }.map { it.id }.toList()

        // For example, documents 5 (Questionnaires), 7 (ConsentDocuments) and -1 give
        // questionnaires [5], consents [7], and askCreditCard true.
        val consents = // Fetch client required information
            bundle.documents
                .asSequence()
                .filterNot { it.id == -1 }
                .filterNot { it.id == -2 }
                .filter {
                    (
                            it.group.equals(IntakeDocumentViewState.DocumentType.ConsentDocuments)
                        )
                }.map { it.id }.toList()

        val storedDocuments = // Fetch client required information
            bundle.documents
                .asSequence()
                .filterNot { it.id == -1 }
                .filterNot { it.id == -2 }
                .filter {
                    (
                            it.group.equals(IntakeDocumentViewState.DocumentType.StoredDocuments)
                        )
                }.map { it.id }.toList()

        // A document whose group matches none of the four types is left out of the request.
        val signDocuments = // Fetch client required information
            bundle.documents
                .asSequence()
                .filterNot { it.id == -1 }
                .filterNot { it.id == -2 }
                .filter {
                    (
                            it.group.equals(IntakeDocumentViewState.DocumentType.SignedDocuments)
                        )
                }.map { it.id }.toList()

        // Build our Batch using the email the user provided
        val singlePacket = DocumentRequest(
            emailBody,
            questionnaires,
            consents,
            storedDocuments,
            signDocuments,
            contactInfo = signDocument != null,
            askCreditCard = signatureDocument != null,
            recipientId = requesterId ?: bundle.requestId
        )

        // INTAKE templates, with or without documents, go through the intake batch. All other
        // types confirm the appointment request.
        when {
            bundle.emailTemplateType == EmailTemplateCategory.INTAKE.withDocuments ||
                    bundle.emailTemplateType == EmailTemplateCategory.INTAKE.clear ->
                sendIntake(singlePacket)
            else ->
                sendAppointmentRequestIntake(singlePacket)
        }
    }

    fun sendIntake(singlePacket: DocumentRequest) {
        // The batch carries exactly one document request, the one built from this screen.
        val packet = IntakeBatchRequest()
        // Add the singlePacket into the packet
        packet.documentRequests.add(singlePacket)
        // Make the request to send our document request
        mobileApiManager.sendIntakeBatch(bundle.requestId, packet)
            .flatMap(syncResponseWrapper.synchronizer)
            .doOnSubscribe { screen.showHudDialog(stringProvider.formatStrings(R.string.loading)) }
            .compose(screen.bindToLifecycle())
            .subscribe(
                {
                    // The client screen opens only when confirmation is required. The screen
                    // closes either way, and errors are shown through showError.
                    if (bundle.requiresConfirmation)
                        router.openClient(bundle.requestId, true, bundle.emailBodytext ?: "")
                    screen.close()
                },
                { error -> screen.showError(apiError.describe(error)) }
            )
    }

    fun sendAppointmentRequestIntake(document: DocumentRequest) {

        // The confirmation wraps the single request in a one-element list. On success the
        // notification for this timestamp is cancelled and the screen closes.
        mobileApiManager.confirmAppointmentRequest(bundle.timestamp, AppointmentConfirms(listOf(document)))
            .flatMap(syncResponseWrapper.synchronizer)
            .doOnSubscribe { screen.showHudDialog(stringProvider.formatStrings(R.string.intake_document_sending)) }
            .compose(screen.bindToLifecycle())
            .subscribe(
                PresenterGenericSubscriber(screen,
                    {
                        notificationDelegate.cancelNotification(bundle.timestamp.toInt())
                        screen.dismissHud()
                        screen.close()
                    },
                    { apiError.describe(it) }))
    }
}
