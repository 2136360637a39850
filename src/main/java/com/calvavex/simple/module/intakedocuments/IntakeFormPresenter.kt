/*
 * Loads the document requests for one recipient, turns them into view states for the screen, and
 * assembles the email that the view is asked to send. onCreate picks a flow from the bundle's
 * category: INTAKE requests documents directly, while every other category first looks up the
 * appointment request. Both request methods store documentRequests and documents inside map and
 * then call refreshScreenState. canSendIntake, sendIntake and refreshScreenState read that shared
 * state, so their results depend on whether a load has finished; until then documents is null and
 * is treated as empty.
 */
package com.calvavex.simple.module.intakedocuments

import com.bugsnag.android.Bugsnag
import com.calvavex.simple.R
import com.calvavex.simple.base.view.PresenterGenericSubscriber
import com.calvavex.simple.base.view.SimplePresenter
import com.calvavex.simple.module.intakedocuments.model.EmailTemplateCategory
import com.calvavex.simple.module.intakedocuments.model.response.IntakeResponse
import com.calvavex.simple.module.intakedocuments.model.viewstate.IntakeDocumentViewState
import com.calvavex.simple.module.intakemessage.model.DocumentRequests
import com.calvavex.simple.module.settings.model.Setting
import app.intake.documents.IntakeDocumentMapper
import org.kodein.di.DI
import org.kodein.di.instance
import app.settings.AppSettings2 as AppSettings
import app.intake.hasNoPendingDocuments

class IntakeFormPresenter(
    kodein: DI,
    val intakeFormBundle: IntakeFormBundle
) : SimplePresenter<IntakeFormPresenter.IntakeFormView>(kodein) {

    val documentsViewStateFactory: IntakeDocumentMapper by kodein.instance()
    private val preferenceRepository: AppSettings by kodein.instance()

    var requesterId: Int? = null
        private set
    var documentRequests: DocumentRequests? = null
        private set
    var documents: List<IntakeDocumentViewState>? = null
        private set
    var intakeResponse: IntakeResponse? = null

    private val settings: Setting = preferenceRepository.getSetting()

    override fun onCreate(screen: IntakeFormView) {
        super.onCreate(screen)
        if (intakeFormBundle.emailTemplateCategory === EmailTemplateCategory.INTAKE) {
            // intake flow
            val patientId = if (intakeFormBundle.requesterId == 0) {
                intakeFormBundle.clientId
            } else {
                intakeFormBundle.requesterId
            }
            requesterId = patientId
            requestIntakeDocuments(patientId)
        } else {
            // appointment flow
            val emailRequest = dao.appointmentRequests().findById(intakeFormBundle.appointmentId)
            // If no appointment request exists for appointmentId, requesterId stays null, no
            // documents are requested, and documents stays null.
            requesterId = emailRequest?.requesterId
            requesterId?.let { requesterId ->
                requestClientDocuments(intakeFormBundle.appointmentId, requesterId)
            }
        }
    }

    fun requestIntakeDocuments(requesterId: Int) {
        mobileApiManager.buildClientDocumentRequests(intakeFormBundle.clientId, listOf(requesterId))
            .doOnSubscribe {
                screen.showHudDialog(
                    stringProvider.formatStrings(R.string.intake_document_loading)
                )
            }
            .map {
                // The response and its mapped view states are saved as fields here, so that
                // sendIntake and refreshScreenState can read them after the load.
                val documentRequests = it
                this.documentRequests = documentRequests
                val documents = documentsViewStateFactory.mapRequests(this.documentRequests, requesterId)
                this.documents = documents
                documents
            }
            .compose(screen.bindToLifecycle())
            .subscribe(
                PresenterGenericSubscriber(
                    screen,
                    {
                        if (null != it) {
                            screen.showDocuments(it as List<IntakeDocumentViewState>)
                        }
                        refreshScreenState()
                        // Only this intake flow dismisses the HUD on success;
                        // requestClientDocuments shows its HUD with a false argument and never
                        // calls dismissHud.
                        screen.dismissHud()
                    },
                    { apiError.describe(it) },
                    {
                        // Errors are reported to Bugsnag, and this handler then returns false.
                        Bugsnag.notify(it)
                        false
                    }
                )
            )
    }

    fun requestClientDocuments(appointmentId: Long, clientId: Int) {
        mobileApiManager.buildDocumentRequestsBatch(appointmentId, listOf(clientId))
            .doOnSubscribe {
                screen.showHudDialog(
                    stringProvider.formatStrings(R.string.intake_document_loading),
                    false
                )
            }
            .map {
                val documentRequests = it
                this.documentRequests = documentRequests
                val documents = documentsViewStateFactory.mapRequests(this.documentRequests, clientId)
                this.documents = documents
                documents
            }
            .compose(screen.bindToLifecycle())
            .subscribe(
                PresenterGenericSubscriber(
                    screen,
                    {
                        if (null != it) {
                            screen.showDocuments(it as List<IntakeDocumentViewState>)
                        }
                        refreshScreenState()
                    },
                    { apiError.describe(it) },
                    {
                        Bugsnag.notify(it)
                        false
                    }
                )
            )
    }

    fun canSendIntake(): Boolean {
        // For CLIENT-type categories, the result is true only once intakeResponse has been set and
        // has no pending documents. For all other categories, it is true when no document is both
        // checked and enabled, which includes the case where documents have not loaded yet.
        return if (intakeFormBundle.emailTemplateCategory.type === EmailTemplateCategory.Type.CLIENT) {
            val currentResponse = intakeResponse
            currentResponse != null && currentResponse.hasNoPendingDocuments()
        } else {
            documents.orEmpty().none { it.checked && it.enabled }
        }
    }

    fun sendIntake() {
        // The subject is the category's clear text when canSendIntake holds, and its withDocuments
        // text otherwise.
        val subject = if (canSendIntake()) {
            intakeFormBundle.emailTemplateCategory.clear
        } else {
            intakeFormBundle.emailTemplateCategory.withDocuments
        }
        val documentViewStates = documents.orEmpty()
            .filter { it.checked && it.enabled }
            .toMutableList()

        // This picks the status whose recipientId equals requesterId. If none matches, or nothing
        // has loaded, the email body passed to the view is null.
        val status = documentRequests?.statuses?.find { it.recipientId == requesterId }
        val emailBody = when {
            // INTAKE always uses emailBodytext whatever is selected. Other categories use the
            // without-documents body when nothing is both checked and enabled, and the
            // with-documents body otherwise.
            intakeFormBundle.emailTemplateCategory == EmailTemplateCategory.INTAKE -> status?.emailBodytext
            documentViewStates.isEmpty() ->
                status?.emailBodytextWithoutDocuments
            else ->
                status?.emailBodytextWithDocuments
        }
        // A null requesterId is passed on as 0.
        screen.showSendIntake(
            intakeFormBundle.clientId,
            subject,
            documentViewStates,
            emailBody,
            requesterId ?: 0
        )
    }

    fun refreshScreenState() {

        // When the practice settings have Stripe disabled, a checked entry with id -1 triggers the
        // warning and is unchecked in place. The visibility check below then sees it as unchecked.
        if (!settings.practiceSettings.isStripeEnabled) {
            val stripeDoc = documents
                .orEmpty()
                .firstOrNull { it.id == -1 }

            if (stripeDoc != null && stripeDoc.checked) {
                screen.showStripeUnavailable()
                stripeDoc.checked = false
            }
        }

        when {
            // The section is shown if any document is checked and enabled. Otherwise it is hidden,
            // except for the APPOINTMENT_REQUEST type, which keeps it visible even with nothing
            // selected.
            documents.orEmpty().any { it.checked && it.enabled } -> screen.showDocumentsSection()
            intakeFormBundle.emailTemplateCategory.type !== EmailTemplateCategory.Type.APPOINTMENT_REQUEST -> screen.hideDocumentsSection()
            else -> screen.showDocumentsSection()
        }
    }

    /**
     * These are the callbacks the presenter drives; showSendIntake receives only the documents
     * that are both checked and enabled.
     */
    interface IntakeFormView : SimplePresenter.PresenterScreen {

        fun showSendIntake(
            clientId: Int,
            subject: String,
            documents: MutableList<IntakeDocumentViewState>,
            emailBody: String?,
            requesterId: Int
        )

        fun showDocumentsSection()

        fun hideDocumentsSection()

        fun showDocuments(documents: List<IntakeDocumentViewState>)

        fun showStripeUnavailable()
    }
}
