/*
 * Declares the mobile API calls for clients, couples, insurance, documents, notes, appointments,
 * intake messages, payments, Stripe, settings and push tokens, each returning an RxJava
 * Observable. Ids come in two widths: client, couple, note, document and insurance ids are Int,
 * and appointment ids are Long. Many id parameters are nullable. Several pairs share a signature
 * and differ only in name, so the compiler cannot catch a call to the wrong one of a pair. Uploads
 * take ready-made multipart parts, and downloads return a Response of a raw ResponseBody.
 */
package com.calvavex.simple.network.api.mobile

import com.calvavex.simple.model.Payment
import com.calvavex.simple.model.realm.Appointment
import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.model.realm.ClientInsuranceDocument
import com.calvavex.simple.model.realm.Note
import com.calvavex.simple.model.request.ClientRequest
import com.calvavex.simple.model.request.CoupleRequest
import com.calvavex.simple.model.request.PaymentAllocationRequest
import com.calvavex.simple.model.request.StripePaymentIntentsRequest
import com.calvavex.simple.model.request.UpdateClientInsuranceRequest
import com.calvavex.simple.module.appointment.screens.form.model.AppointmentFormRequest
import com.calvavex.simple.module.appointment.screens.form.model.AppointmentFormRequestWrapper
import com.calvavex.simple.module.appointmentreminders.model.ManualRemindersResponse
import com.calvavex.simple.module.billing.model.CptCodesResponse
import com.calvavex.simple.module.clientshareddocs.model.SharedDocumentListResponse
import com.calvavex.simple.module.clientstoreddocs.model.StoredDocument
import com.calvavex.simple.module.clientstoreddocs.model.StoredDocumentsResponse
import com.calvavex.simple.module.clientstoreddocs.model.UpdateStoredDocumentTitleRequest
import com.calvavex.simple.module.intakemessage.model.AppointmentConfirms
import com.calvavex.simple.module.intakemessage.model.AppointmentRejects
import com.calvavex.simple.module.intakemessage.model.DocumentRequests
import com.calvavex.simple.module.intakemessage.model.IntakeBatchRequest
import com.calvavex.simple.module.note.ui.complex.model.ComplexNote
import com.calvavex.simple.module.note.ui.complex.model.ComplexNoteAnswer
import com.calvavex.simple.module.note.ui.complex.model.ComplexNoteTemplates
import com.calvavex.simple.module.settings.model.AppSettings
import com.calvavex.simple.module.settings.model.AppSettingsRequest
import com.calvavex.simple.module.settings.model.NotificationUpdateRequest
import com.calvavex.simple.module.settings.model.PushNotificationRequest
import com.calvavex.simple.response.AppointmentRequestResponse
import com.calvavex.simple.response.BillingInfoResponse
import com.calvavex.simple.response.NoteResponse
import com.calvavex.simple.response.sync.AppointmentsResponse
import com.calvavex.simple.response.sync.ClientsResponse
import com.calvavex.simple.response.taptopay.StripeConnectionTokensResponse
import com.calvavex.simple.response.taptopay.StripeLocationsResponse
import com.calvavex.simple.response.taptopay.StripePaymentIntentsResponse
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body

/**
 * Each call returns the Observable of the MobileApi call it forwards to, typed as MobileApi
 * declares it. MobileApiService is another name for this interface.
 */
interface MobileApiManager {
    fun getStripeLocations(): Observable<StripeLocationsResponse>

    /**
     * This is the paged full client list. getUpdatedClients below returns the same ClientsResponse
     * for a Long since value, so one parser serves both.
     */
    fun getClientsPage(
        page: Int
    ): Observable<ClientsResponse>

    fun getUpdatedClients(
        since: Long
    ): Observable<ClientsResponse>

    /**
     * clientId is nullable here, while getClient takes a non-null Int. Nothing in this interface
     * rejects null, so callers decide what a missing id means.
     */
    fun fetchSharedDocuments(
        clientId: Int?
    ): Observable<SharedDocumentListResponse>

    fun getBillingInfo(
        clientId: Int?
    ): Observable<BillingInfoResponse>

    /**
     * There are two overloads of createClient: this one also takes a nullable clientId, and the
     * next takes only the request. Kotlin picks between them by argument count.
     */
    fun createClient(
        clientId: Int?,
        client: ClientRequest
    ): Observable<Client>

    fun createClient(
        client: ClientRequest
    ): Observable<Client>

    fun getClientCouple(
        clientId: Int
    ): Observable<Client>

    /**
     * updateClient and updateContact share this exact signature and result type.
     */
    fun updateClient(
        clientId: Int?,
        client: ClientRequest
    ): Observable<Client>

    fun updateContact(
        clientId: Int?,
        client: ClientRequest
    ): Observable<Client>

    /**
     * name and doc arrive as separate, prebuilt MultipartBody.Part values. Each carries its own
     * form-field name, which the caller sets when building it.
     */
    fun uploadClientDocument(
        clientId: Int?,
        name: MultipartBody.Part,
        doc: MultipartBody.Part
    ): Observable<ResponseBody>

    fun getClient(
        clientId: Int
    ): Observable<Client>

    /**
     * The file comes back as Response<ResponseBody>, so the caller sees the status and headers and
     * must read or close the OkHttp body.
     */
    fun getClientDocument(
        clientId: Int,
        documentId: Int
    ): Observable<Response<ResponseBody>>

    /**
     * Same signature as downloadClientInsuranceDocument below.
     */
    fun downloadInsuranceDocument(
        clientId: Int,
        documentId: Int
    ): Observable<Response<ResponseBody>>

    fun downloadClientInsuranceDocument(
        clientId: Int,
        documentId: Int
    ): Observable<Response<ResponseBody>>

    /**
     * shareClientDocuments needs a non-null clientId, while buildClientDocumentRequests accepts
     * null. Both take a list of recipient ids and return DocumentRequests.
     */
    fun shareClientDocuments(
        clientId: Int,
        recipientIds: List<Int>
    ): Observable<DocumentRequests>

    fun buildClientDocumentRequests(
        clientId: Int?,
        recipientIds: List<Int>
    ): Observable<DocumentRequests>

    /**
     * Returns Response<Unit>, so success is read from the status code.
     */
    fun deleteClientDocument(
        clientId: Int,
        documentId: Int
    ): Observable<Response<Unit>>

    fun deleteNote(
        clientId: Int?
    ): Observable<Response<Unit>>

    fun getCptCodes(
        clientId: Int?,
        clinicianId: Int?
    ): Observable<CptCodesResponse>

    /**
     * fetchClientStoredDocuments and getClientStoredDocuments share one signature and result type.
     */
    fun fetchClientStoredDocuments(
        clientId: Int?
    ): Observable<StoredDocumentsResponse>

    fun getClientStoredDocuments(
        clientId: Int?
    ): Observable<StoredDocumentsResponse>

    fun updateClientInsurance(
        clientId: Int,
        insuranceInfos: UpdateClientInsuranceRequest
    ): Observable<Client>

    /**
     * createCouple takes no id, while updateCouple takes a nullable couple id and the same
     * CoupleRequest body.
     */
    fun createCouple(couple: CoupleRequest): Observable<Client>

    fun updateCouple(
        coupleId: Int?,
        couple: CoupleRequest
    ): Observable<Client>

    fun updateCoupleInsurance(
        coupleId: Int,
        insuranceInfos: UpdateClientInsuranceRequest
    ): Observable<Client>

    /**
     * This upload returns the stored ClientInsuranceDocument model, unlike the client document
     * upload, which returns a raw ResponseBody.
     */
    fun uploadInsuranceDocument(
        insuranceInfoId: Int,
        name: MultipartBody.Part,
        doc: MultipartBody.Part
    ): Observable<ClientInsuranceDocument>

    /**
     * updateInsuranceDocument and replaceInsuranceDocument take the same parts and return the same
     * type.
     */
    fun updateInsuranceDocument(
        insuranceInfoId: Int,
        documentId: Int,
        name: MultipartBody.Part,
        doc: MultipartBody.Part
    ): Observable<ClientInsuranceDocument>

    fun replaceInsuranceDocument(
        insuranceInfoId: Int,
        documentId: Int,
        name: MultipartBody.Part,
        doc: MultipartBody.Part
    ): Observable<ClientInsuranceDocument>

    fun deleteInsuranceDocument(
        insuranceInfoId: Int,
        documentId: Int
    ): Observable<Response<Unit>>

    /**
     * updateClientAdminNote and addClientNote send the note as a plain text String.
     */
    fun updateClientAdminNote(
        clientId: Int?,
        text: String
    ): Observable<NoteResponse>

    fun addClientNote(
        clientId: Int?,
        text: String
    ): Observable<NoteResponse>

    /**
     * lockClientNote and lockNote share a signature, and both return NoteResponse.
     */
    fun lockClientNote(
        clientId: Int?,
        noteId: Int?
    ): Observable<NoteResponse>

    fun lockNote(
        clientId: Int?,
        noteId: Int?
    ): Observable<NoteResponse>

    /**
     * refundPayment and deletePayment both send a whole Payment model and return only a Response,
     * so the outcome is read from the status.
     */
    fun refundPayment(
        clientId: Int?,
        payment: Payment
    ): Observable<Response<Unit>>

    fun deletePayment(
        clientId: Int?,
        payment: Payment
    ): Observable<Response<Unit>>

    /**
     * A property rather than a function: Kotlin callers read complexNoteTemplates, and Java
     * callers call getComplexNoteTemplates().
     */
    val complexNoteTemplates: Observable<ComplexNoteTemplates>

    /**
     * The emitted Unit carries no data; only success or error matters to the caller.
     */
    fun allocateClientPayment(
        clientId: Int,
        paymentDetails: PaymentAllocationRequest
    ): Observable<Unit>

    fun createStripePaymentIntent(
        clientId: Int,
        stripePaymentIntentsRequest: StripePaymentIntentsRequest
    ): Observable<StripePaymentIntentsResponse>

    /**
     * sortBy defaults to null, so call sites that pass only page still compile.
     */
    fun getAppointmentsPage(
        page: Int,
        sortBy: String? = null
    ): Observable<AppointmentsResponse>

    /**
     * Returns the same AppointmentsResponse as getAppointmentsPage, taking a Long since value
     * instead of a page.
     */
    fun getChangedAppointments(
        since: Long
    ): Observable<AppointmentsResponse>

    fun getAppointmentRequests(): Observable<AppointmentRequestResponse>

    /**
     * Appointment ids are Long, while client, note and document ids are Int. Moving an appointment
     * id into an Int slot would truncate it.
     */
    fun getAppointmentStoredDocuments(
        appointmentId: Long?
    ): Observable<StoredDocumentsResponse>

    /**
     * deleteAppointmentWithFuture and deleteAppointment both return AppointmentsResponse, so the
     * caller receives appointment data after a delete rather than an empty body.
     */
    fun deleteAppointmentWithFuture(
        appointmentId: Long?
    ): Observable<AppointmentsResponse>

    fun getManualReminders(
        appointmentId: Long?
    ): Observable<ManualRemindersResponse>

    /**
     * Yields a realm Note model directly rather than a NoteResponse.
     */
    fun getPreviousNote(
        appointmentId: Long?
    ): Observable<Note>

    /**
     * getAppointment and fetchAppointment share a signature, and both yield a realm Appointment.
     */
    fun getAppointment(
        appointmentId: Long?
    ): Observable<Appointment>

    fun fetchAppointment(
        appointmentId: Long?
    ): Observable<Appointment>

    /**
     * The manual-reminder request body reuses the ManualRemindersResponse model, so a change to
     * that model changes what gets sent.
     */
    fun sendManualReminders(
        appointmentId: Long,
        payload: ManualRemindersResponse
    ): Observable<Response<Unit>>

    /**
     * Yields every note of the appointment as one List emission.
     */
    fun getAppointmentNotes(
        appointmentId: Long?
    ): Observable<List<Note>>

    fun downloadNotePdf(
        appointmentId: Long?,
        noteId: Int?
    ): Observable<Response<ResponseBody>>

    /**
     * updateNote needs both ids; createNote below takes the same type and text without a note id.
     */
    fun updateNote(
        appointmentId: Long?,
        noteId: Int?,
        type: String,
        text: String
    ): Observable<NoteResponse>

    fun createNote(
        appointmentId: Long?,
        type: String,
        text: String
    ): Observable<NoteResponse>

    /**
     * createAppointment takes the wrapper type, while createRecurringAppointment takes the bare
     * AppointmentFormRequest, so callers must build the matching type.
     */
    fun createAppointment(
        appointment: AppointmentFormRequestWrapper
    ): Observable<AppointmentsResponse>

    fun createRecurringAppointment(
        recurringAppointment: AppointmentFormRequest
    ): Observable<AppointmentsResponse>

    fun updateFutureAppointments(
        appointmentId: Long?,
        appointmentBody: AppointmentFormRequestWrapper
    ): Observable<AppointmentsResponse>

    /**
     * confirmAppointments and confirmAppointmentRequest share a signature, as do the two reject
     * calls below.
     */
    fun confirmAppointments(
        appointmentId: Long?,
        appointmentConfirms: AppointmentConfirms
    ): Observable<Response<Unit>>

    fun confirmAppointmentRequest(
        appointmentId: Long?,
        appointmentConfirms: AppointmentConfirms
    ): Observable<Response<Unit>>

    fun rejectAppointment(
        appointmentId: Long?,
        appointmentRejects: AppointmentRejects
    ): Observable<Response<Unit>>

    fun rejectAppointmentRequest(
        appointmentId: Long?,
        appointmentRejects: AppointmentRejects
    ): Observable<Response<Unit>>

    fun deleteAppointment(
        appointmentId: Long?
    ): Observable<AppointmentsResponse>

    /**
     * getComplexNote, createComplexNote and updateComplexNote all yield ComplexNote; create and
     * update send the same ComplexNoteAnswer body.
     */
    fun getComplexNote(
        appointmentId: Long?
    ): Observable<ComplexNote>

    fun createComplexNote(
        appointmentId: Long?,
        complexNoteAnswer: ComplexNoteAnswer
    ): Observable<ComplexNote>

    /**
     * Unlike uploadClientDocument, this also takes docId and docType as their own parts, each
     * built by the caller.
     */
    fun uploadStoredDocument(
        clientId: Int?,
        name: MultipartBody.Part,
        doc: MultipartBody.Part,
        docId: MultipartBody.Part,
        docType: MultipartBody.Part
    ): Observable<ResponseBody>

    fun buildAppointmentConfirms(
        appointmentId: Long?,
        recipientIds: List<Int>
    ): Observable<DocumentRequests>

    /**
     * Takes the same arguments and yields the same type as buildAppointmentConfirms.
     */
    fun buildDocumentRequestsBatch(
        appointmentId: Long?,
        recipientIds: List<Int>
    ): Observable<DocumentRequests>

    /**
     * clientId and documentId are non-null here, unlike the nullable clientId of
     * uploadStoredDocument; the new title travels in the request object.
     */
    fun renameStoredDocument(
        clientId: Int,
        documentId: Int,
        @Body name: UpdateStoredDocumentTitleRequest
    ): Observable<StoredDocument>

    /**
     * This has the same signature as buildAppointmentConfirms, so only the method name decides which
     * one a call site hits.
     */
    fun buildRejectBatch(
        appointmentId: Long?,
        recipientIds: List<Int>
    ): Observable<DocumentRequests>

    /**
     * Shares its signature with updateAppointment and updateFutureAppointments; each sends the
     * full wrapper body.
     */
    fun makeAppointmentNonRecurring(
        appointmentId: Long?,
        appointment: AppointmentFormRequestWrapper
    ): Observable<AppointmentsResponse>

    fun updateAppointment(
        appointmentId: Long?,
        appointment: AppointmentFormRequestWrapper
    ): Observable<AppointmentsResponse>

    fun updateComplexNote(
        appointmentId: Long?,
        complexNoteAnswer: ComplexNoteAnswer
    ): Observable<ComplexNote>

    /**
     * documentRequestId is non-null even though clientId may be null.
     */
    fun deleteSharedDocument(
        clientId: Int?,
        documentRequestId: Int
    ): Observable<Response<Unit>>

    /**
     * Observable<Any> leaves the result untyped. submitIntakeBatch and sendIntakeBatch share a
     * signature, so callers cannot rely on the type of the emitted value.
     */
    fun submitIntakeBatch(
        clientId: Int?,
        intakeBatchRequest: IntakeBatchRequest
    ): Observable<Any>

    fun sendIntakeBatch(
        clientId: Int?,
        intakeBatchRequest: IntakeBatchRequest
    ): Observable<Any>

    /**
     * Also a property: Java callers call getStripeConnectionToken().
     */
    val stripeConnectionToken: Observable<StripeConnectionTokensResponse>

    /**
     * Settings are read as AppSettingsRequest but written as AppSettings, so a round trip needs a
     * conversion between the two models.
     */
    fun getSettings(): Observable<AppSettingsRequest>

    fun updateAppSettings(settings: AppSettings): Observable<Response<Unit>>

    /**
     * The token goes as its own argument, apart from the request body.
     */
    fun updatePushToken(
        pushToken: String,
        pushNotificationRequest: NotificationUpdateRequest
    ): Observable<Response<Any>>

    /**
     * Returns the raw ResponseBody, which the caller must read or close.
     */
    fun sendPushNotification(
        pushNotificationRequest: PushNotificationRequest
    ): Observable<ResponseBody>
}

/**
 * A typealias is the same type, not a subtype, so binding both names in one DI container binds the
 * same type twice.
 */
typealias MobileApiService = MobileApiManager
