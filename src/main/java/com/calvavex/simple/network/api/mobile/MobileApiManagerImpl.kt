/*
 * Routes each mobile API operation to one method of a Retrofit-generated MobileApi service and
 * returns the resulting RxJava Observable, with the thread and retry composers inherited from
 * BaseApiManager attached. A caller invokes an override, the override builds the request through
 * the lazily created apiClient, and the composed stream goes back to the caller without being
 * subscribed here. The only state this class adds is apiClient and the platform string used for
 * note locking. Several overrides are aliases that call another override, so they get its
 * composition instead of adding their own. Two members skip the retry composer, and one passes it
 * an explicit argument.
 */
package com.calvavex.simple.network.api.mobile

import com.calvavex.simple.core.auth.OAuthManager
import com.calvavex.simple.model.Payment
import com.calvavex.simple.model.User
import com.calvavex.simple.model.request.ClientRequest
import com.calvavex.simple.model.request.CoupleRequest
import com.calvavex.simple.model.request.PaymentAllocationRequest
import com.calvavex.simple.model.request.StripePaymentIntentsRequest
import com.calvavex.simple.model.request.UpdateClientInsuranceRequest
import com.calvavex.simple.module.appointment.screens.form.model.AppointmentFormRequest
import com.calvavex.simple.module.appointment.screens.form.model.AppointmentFormRequestWrapper
import com.calvavex.simple.module.appointmentreminders.model.ManualRemindersResponse
import com.calvavex.simple.module.clientstoreddocs.model.UpdateStoredDocumentTitleRequest
import com.calvavex.simple.module.intakemessage.model.AppointmentConfirms
import com.calvavex.simple.module.intakemessage.model.AppointmentRejects
import com.calvavex.simple.module.intakemessage.model.IntakeBatchRequest
import com.calvavex.simple.module.note.ui.complex.model.ComplexNoteAnswer
import com.calvavex.simple.module.settings.model.AppSettings
import com.calvavex.simple.module.settings.model.AppSettingsRequest
import com.calvavex.simple.module.settings.model.NotificationUpdateRequest
import com.calvavex.simple.module.settings.model.PushNotificationRequest
import com.calvavex.simple.module.note.ui.complex.model.ComplexNoteTemplates
import com.calvavex.simple.response.taptopay.StripeConnectionTokensResponse
import io.reactivex.Observable
import com.calvavex.simple.network.api.BaseApiManager
import com.calvavex.simple.util.SchedulersProvider
import okhttp3.MultipartBody
import retrofit2.Retrofit

/**
 * Implements MobileApiManager by forwarding each call to the Retrofit service and returning its stream
 * after composing the helpers from BaseApiManager. Nearly every method applies ioToMainComposer
 * first and retryPolicyComposer second, so the retry composer wraps the output of the thread
 * composer. Keep that order when adding calls so that new ones behave like the rest.
 */
internal class MobileApiManagerImpl(
    private val retrofit: Retrofit,
    schedulerProvider: SchedulersProvider,
    user: User,
    oauthResolver: OAuthManager
) : BaseApiManager(schedulerProvider, user, oauthResolver), MobileApiManager {

    /**
     * Built on first access, so Retrofit generates the MobileApi implementation once per manager,
     * and constructing this class does no Retrofit work until a call is made. Kotlin's lazy is
     * synchronized by default, so concurrent first calls still share one instance.
     */
    private val apiClient by lazy {
        retrofit.create(MobileApi::class.java)
    }

    // Platform identifier sent when locking a note
    private val platform = "android"

    /**
     * This is the only call that gives retryPolicyComposer an explicit 0 instead of its default
     * argument. What that number does is decided in BaseApiManager, so changing it changes the
     * retry behaviour of this call alone.
     */
    override fun allocateClientPayment(
        clientId: Int,
        paymentDetails: PaymentAllocationRequest
    ) =
        apiClient.createPaymentAllocation(clientId, paymentDetails)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer(0))

    /**
     * The declared result is the same AppSettingsRequest wrapper that updateAppSettings builds
     * around an AppSettings before sending it.
     */
    override fun getSettings(): Observable<AppSettingsRequest> =
        apiClient.getSettings()
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    /**
     * Wraps the bare AppSettings in a new AppSettingsRequest so the body has the wrapper shape the
     * service method takes. Callers pass the settings, not the wrapper.
     */
    override fun updateAppSettings(settings: AppSettings) =
        apiClient.updateSettings(AppSettingsRequest(settings))
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    /**
     * The page number goes to the service unchanged. No bounds are checked here, so a zero or
     * negative page is sent as given.
     */
    override fun getClientsPage(page: Int) =
        apiClient.getClients(page)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    override fun getClientCouple(clientId: Int) =
        apiClient.getClientCouple(clientId)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    override fun updateClient(clientId: Int?, client: ClientRequest) =
        apiClient.updateClient(clientId, client)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    /**
     * Takes the same ClientRequest type as updateClient but calls the separate updateClientContact
     * service method.
     */
    override fun updateContact(clientId: Int?, client: ClientRequest) =
        apiClient.updateClientContact(clientId, client)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    override fun createClient(clientId: Int?, client: ClientRequest) =
        apiClient.createClient(client)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    override fun getComplexNote(appointmentId: Long?) =
        apiClient.getComplexNote(appointmentId)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    /**
     * Uses the same appointmentId key and ComplexNoteAnswer body as updateComplexNote, but goes
     * through the create service method.
     */
    override fun createComplexNote(
        appointmentId: Long?,
        complexNoteAnswer: ComplexNoteAnswer
    ) =
        apiClient.createComplexNote(appointmentId, complexNoteAnswer)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    /**
     * Because this is a getter, every read builds a fresh stream and nothing is cached. It is
     * composed only with ioToMainComposer, so a failed template fetch is not retried here.
     */
    override val complexNoteTemplates: Observable<ComplexNoteTemplates>
        get() = apiClient.getComplexNoteTemplates()
            .compose(ioToMainComposer())

    /**
     * Only payment.externalId is sent, so no other field of Payment reaches the server from this
     * call. deletePayment below identifies the payment the same way.
     */
    override fun refundPayment(clientId: Int?, payment: Payment) =
        apiClient.refundPayment(clientId, payment.externalId)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    override fun deletePayment(clientId: Int?, payment: Payment) =
        apiClient.deletePayment(clientId, payment.externalId)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    override fun deleteClientDocument(clientId: Int, documentId: Int) =
        apiClient.deleteClientDocument(clientId, documentId)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    /**
     * Sends UpdateClientInsuranceRequest to the single-client endpoint. updateCoupleInsurance
     * takes the same body type but calls a separate couple endpoint.
     */
    override fun updateClientInsurance(
        clientId: Int,
        insuranceInfos: UpdateClientInsuranceRequest
    ) =
        apiClient.updateClientInsurance(clientId, insuranceInfos)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    override fun updateComplexNote(
        appointmentId: Long?,
        complexNoteAnswer: ComplexNoteAnswer
    ) =
        apiClient.updateComplexNote(appointmentId, complexNoteAnswer)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    /**
     * Both this method and updateFutureAppointments take an appointmentId plus an
     * AppointmentFormRequestWrapper and differ only in which service method receives them.
     */
    override fun makeAppointmentNonRecurring(
        appointmentId: Long?,
        appointment: AppointmentFormRequestWrapper
    ) =
        apiClient.makeAppointmentNonRecurring(appointmentId, appointment)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    override fun updateFutureAppointments(appointmentId: Long?, appointmentBody: AppointmentFormRequestWrapper) =
        apiClient.updateFutureAppointments(appointmentId, appointmentBody)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    /**
     * Calls downloadClientDocument on the service. Two insurance download overrides below delegate
     * here, so a change to this method changes all three.
     */
    override fun getClientDocument(clientId: Int, documentId: Int) =
        apiClient.downloadClientDocument(clientId, documentId)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    /**
     * Delegates to getClientDocument, so insurance documents are fetched through the client
     * document download endpoint, and the composition is applied once by that method.
     */
    override fun downloadInsuranceDocument(clientId: Int, documentId: Int) =
        getClientDocument(clientId, documentId)

    /**
     * A second alias of getClientDocument that produces the same request and stream as
     * downloadInsuranceDocument.
     */
    override fun downloadClientInsuranceDocument(clientId: Int, documentId: Int) =
        getClientDocument(clientId, documentId)

    override fun deleteInsuranceDocument(
        clientId: Int,
        documentId: Int
    ) =
        apiClient.deleteInsuranceDocument(clientId, documentId)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    /**
     * name and doc arrive as prebuilt multipart parts and are forwarded in that order without
     * being built or checked here. replaceInsuranceDocument below routes through this method.
     */
    override fun updateInsuranceDocument(
        clientId: Int,
        documentId: Int,
        name: MultipartBody.Part,
        doc: MultipartBody.Part
    ) =
        apiClient.updateInsuranceDocument(clientId, documentId, name, doc)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    override fun replaceInsuranceDocument(
        insuranceInfoId: Int,
        documentId: Int,
        name: MultipartBody.Part,
        doc: MultipartBody.Part
    ) = updateInsuranceDocument(insuranceInfoId, documentId, name, doc)

    override fun getBillingInfo(clientId: Int?) =
        apiClient.getClientBillingInfo(clientId)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    override fun getClient(clientId: Int) =
        apiClient.getClient(clientId)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    /**
     * Paired with fetchAppointment below: both issue the getAppointment service call with
     * identical composition.
     */
    override fun getAppointment(appointmentId: Long?) =
        apiClient.getAppointment(appointmentId)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    /**
     * Same service call and composers as getAppointment, so the two return equivalent streams for
     * the same id.
     */
    override fun fetchAppointment(appointmentId: Long?) =
        apiClient.getAppointment(appointmentId)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    /**
     * Both ids are nullable and are forwarded unchanged, including null.
     */
    override fun getCptCodes(clientId: Int?, clinicianId: Int?) =
        apiClient.getCptCodes(clientId, clinicianId)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    override fun createAppointment(appointment: AppointmentFormRequestWrapper) =
        apiClient.createAppointment(appointment)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    /**
     * The note type and text go as two separate string arguments rather than a request object.
     * updateNote later takes the same pair plus a noteId.
     */
    override fun createNote(
        appointmentId: Long?,
        type: String,
        text: String
    ) =
        apiClient.createNote(appointmentId, type, text)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    /**
     * sortBy is forwarded unchanged, including null, and page is not validated here.
     */
    override fun getAppointmentsPage(
        page: Int,
        sortBy: String?
    ) =
        apiClient.getAppointments(page, sortBy)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    override fun getManualReminders(appointmentId: Long?) =
        apiClient.getManualReminders(appointmentId)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())


    /**
     * The couple is built from a CoupleRequest body alone. updateCouple at the end of the class
     * sends the same type keyed by clientId.
     */
    override fun createCouple(couple: CoupleRequest) =
        apiClient.createClientCouple(couple)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    override fun updateCoupleInsurance(
        clientId: Int,
        insuranceInfos: UpdateClientInsuranceRequest
    ) =
        apiClient.updateClientCoupleInsurance(clientId, insuranceInfos)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())


    override fun getAppointmentRequests() =
        apiClient.getAppointmentRequests()
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    /**
     * The timestamp goes to the service untouched. This class keeps no record of the last sync, so
     * the caller must supply and track it, as with getUpdatedClients.
     */
    override fun getChangedAppointments(timestamp: Long) =
        apiClient.getAppointmentsDelta(timestamp)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    /**
     * Calls the deleteDocumentRequest service method. fetchSharedDocuments reads the same kind of
     * records through getClientDocumentRequests.
     */
    override fun deleteSharedDocument(
        clientId: Int?,
        documentId: Int
    ) =
        apiClient.deleteDocumentRequest(clientId, documentId)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    override fun downloadNotePdf(appointmentId: Long?, noteId: Int?) =
        apiClient.downloadNotePdf(appointmentId, noteId)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    /**
     * A getter, so each read creates a new connection-token request. Unlike complexNoteTemplates,
     * this one is also wrapped by the retry composer.
     */
    override val stripeConnectionToken: Observable<StripeConnectionTokensResponse>
        get() = apiClient.getStripeConnectionTokens()
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    /**
     * Deletes only the given appointment. deleteAppointmentWithFuture calls
     * destroyFutureAppointments instead.
     */
    override fun deleteAppointment(appointmentId: Long?) =
        apiClient.deleteAppointment(appointmentId)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    /**
     * Passes the class-level platform value as the third argument, and this is the only place that
     * value is sent.
     */
    override fun lockClientNote(clientId: Int?, noteId: Int?) =
        apiClient.lockClientNote(clientId, noteId, platform)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    /**
     * Alias of lockClientNote, so it sends the same platform value and carries a single
     * composition.
     */
    override fun lockNote(clientId: Int?, noteId: Int?) =
        lockClientNote(clientId, noteId)

    override fun fetchSharedDocuments(clientId: Int?) =
        apiClient.getClientDocumentRequests(clientId)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    /**
     * Admin notes are addressed by clientId alone. Create, update and delete take no note id, and
     * each passes the text or id straight through.
     */
    override fun addClientNote(clientId: Int?, text: String) =
        apiClient.createClientAdminNote(clientId, text)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    /**
     * Sends only the clientId, with no note identifier, to deleteClientAdminNote.
     */
    override fun deleteNote(clientId: Int?) =
        apiClient.deleteClientAdminNote(clientId)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    /**
     * The new title travels inside an UpdateStoredDocumentTitleRequest body rather than as a bare
     * string.
     */
    override fun renameStoredDocument(
        clientId: Int,
        documentId: Int,
        name: UpdateStoredDocumentTitleRequest
    ) =
        apiClient.updateClientDocumentTitle(clientId, documentId, name)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    /**
     * This call is composed with ioToMainComposer only and never goes
     * through retryPolicyComposer. Any failure reaches the subscriber as soon as the thread
     * composer passes it on.
     */
    override fun getPreviousNote(appointmentId: Long?) =
        apiClient.getPreviousNote(appointmentId)
            .compose(ioToMainComposer())

    /**
     * Maps to the service's registerPushToken method. updatePushToken below changes settings for a
     * token that is already registered.
     */
    override fun sendPushNotification(pushNotificationRequest: PushNotificationRequest) =
        apiClient.registerPushToken(pushNotificationRequest)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    /**
     * The token is passed as its own argument, separate from the NotificationUpdateRequest body.
     */
    override fun updatePushToken(
        pushToken: String,
        pushNotificationRequest: NotificationUpdateRequest
    ) =
        apiClient.updatePushTokenSettings(pushToken, pushNotificationRequest)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    override fun getUpdatedClients(lastSyncedTimestamp: Long) =
        apiClient.getClientsDelta(lastSyncedTimestamp)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    /**
     * joinToString uses its default ", " separator, so recipient ids 3 and 7 become "3, 7", and an
     * empty list becomes an empty string that is still sent.
     */
    override fun shareClientDocuments(clientId: Int, recipientIds: List<Int>) =
        apiClient.buildClientDocumentRequests(clientId, recipientIds.joinToString())
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    /**
     * Builds the same request as shareClientDocuments. The only difference is that clientId may be
     * null here.
     */
    override fun buildClientDocumentRequests(clientId: Int?, recipientIds: List<Int>) =
        apiClient.buildClientDocumentRequests(clientId, recipientIds.joinToString())
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    /**
     * Recipient ids are flattened the same way as for document requests; for example, ids 12 and
     * 40 are sent as "12, 40".
     */
    override fun buildAppointmentConfirms(
        appointmentId: Long?,
        recipientIds: List<Int>
    ) =
        apiClient.buildAppointmentConfirms(appointmentId, recipientIds.joinToString())
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    override fun buildDocumentRequestsBatch(appointmentId: Long?, recipientIds: List<Int>) =
        buildAppointmentConfirms(appointmentId, recipientIds)

    /**
     * Uses the same id-list flattening as buildAppointmentConfirms but calls
     * buildAppointmentRejects.
     */
    override fun buildRejectBatch(
        appointmentId: Long?,
        recipientIds: List<Int>
    ) =
        apiClient.buildAppointmentRejects(appointmentId, recipientIds.joinToString())
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    /**
     * rejectAppointmentRequest below is an alias of this method, so both post the same
     * AppointmentRejects body.
     */
    override fun rejectAppointment(
        appointmentId: Long?,
        appointmentRejects: AppointmentRejects
    ) =
        apiClient.createAppointmentRejects(appointmentId, appointmentRejects)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    override fun rejectAppointmentRequest(appointmentId: Long?, appointmentRejects: AppointmentRejects) =
        rejectAppointment(appointmentId, appointmentRejects)

    override fun updateAppointment(
        appointmentId: Long?,
        appointment: AppointmentFormRequestWrapper
    ) =
        apiClient.updateAppointment(appointmentId, appointment)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    /**
     * Takes a bare AppointmentFormRequest, whereas createAppointment and updateAppointment take
     * the AppointmentFormRequestWrapper.
     */
    override fun createRecurringAppointment(recurringAppointment: AppointmentFormRequest) =
        apiClient.createRecurringAppointment(recurringAppointment)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    override fun getAppointmentNotes(appointmentId: Long?) =
        apiClient.getAppointmentNotes(appointmentId)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    override fun getStripeLocations() =
        apiClient.getStripeLocations()
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    /**
     * confirmAppointmentRequest delegates here, so both names produce one
     * createAppointmentConfirms request.
     */
    override fun confirmAppointments(
        appointmentId: Long?,
        appointmentConfirms: AppointmentConfirms
    ) =
        apiClient.createAppointmentConfirms(appointmentId, appointmentConfirms)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    override fun confirmAppointmentRequest(appointmentId: Long?, appointmentConfirms: AppointmentConfirms) =
        confirmAppointments(appointmentId, appointmentConfirms)

    /**
     * Sends the intake batch through createDocumentRequests. sendIntakeBatch is an alias that
     * calls this method.
     */
    override fun submitIntakeBatch(
        clientId: Int?,
        intakeBatchRequest: IntakeBatchRequest
    ) =
        apiClient.createDocumentRequests(clientId, intakeBatchRequest)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    override fun sendIntakeBatch(clientId: Int?, intakeBatchRequest: IntakeBatchRequest) =
        submitIntakeBatch(clientId, intakeBatchRequest)

    /**
     * Calls destroyFutureAppointments rather than deleteAppointment, keyed by the same appointment
     * id.
     */
    override fun deleteAppointmentWithFuture(appointmentId: Long?) =
        apiClient.destroyFutureAppointments(appointmentId)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    /**
     * Uploads a name part and a document part for a client. uploadStoredDocument adds docId and
     * docType parts and uses a different service method.
     */
    override fun uploadClientDocument(
        clientId: Int?,
        name: MultipartBody.Part,
        doc: MultipartBody.Part
    ) =
        apiClient.uploadClientDocument(clientId, name, doc)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    /**
     * Same two-part upload shape as uploadClientDocument, but with a non-null clientId and the
     * insurance upload endpoint.
     */
    override fun uploadInsuranceDocument(
        clientId: Int,
        name: MultipartBody.Part,
        doc: MultipartBody.Part
    ) =
        apiClient.uploadInsuranceDocument(clientId, name, doc)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    /**
     * All four parts must already be built as MultipartBody.Part. They are forwarded in the order
     * name, doc, docId, docType.
     */
    override fun uploadStoredDocument(
        clientId: Int?,
        name: MultipartBody.Part,
        doc: MultipartBody.Part,
        docId: MultipartBody.Part,
        docType: MultipartBody.Part
    ) =
        apiClient.uploadClientDocumentWithType(clientId, name, doc, docId, docType)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    /**
     * The body has the ManualRemindersResponse type that getManualReminders returns. appointmentId
     * is non-null here, unlike in getManualReminders.
     */
    override fun sendManualReminders(appointmentId: Long, payload: ManualRemindersResponse)
        = apiClient.sendManualReminders(appointmentId, payload)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    override fun getAppointmentStoredDocuments(appointmentId: Long?) =
        apiClient.getAppointmentStoredDocuments(appointmentId)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    override fun updateClientAdminNote(clientId: Int?, text: String) =
        apiClient.updateClientAdminNote(clientId, text)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    /**
     * getClientStoredDocuments below delegates here, so both names return the same composed
     * getClientStoredDocuments request.
     */
    override fun fetchClientStoredDocuments(clientId: Int?) =
        apiClient.getClientStoredDocuments(clientId)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    override fun getClientStoredDocuments(clientId: Int?) = fetchClientStoredDocuments(clientId)

    /**
     * The Stripe request body is forwarded unchanged with a non-null clientId.
     */
    override fun createStripePaymentIntent(
        clientId: Int,
        stripePaymentIntentsRequest: StripePaymentIntentsRequest
    ) =
        apiClient.createStripePaymentIntents(clientId, stripePaymentIntentsRequest)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    /**
     * Adds a noteId to the appointmentId, type and text that createNote sends, and passes all four
     * to updateNote.
     */
    override fun updateNote(
        appointmentId: Long?, noteId: Int?,
        type: String, text: String
    ) =
        apiClient.updateNote(appointmentId, noteId, type, text)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    override fun updateCouple(clientId: Int?, couple: CoupleRequest) =
        apiClient.updateClientCouple(clientId, couple)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    /**
     * Shares the createClient service call and composition with the overload that also takes a
     * clientId.
     */
    override fun createClient(client: ClientRequest) =
        apiClient.createClient(client)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())
}
